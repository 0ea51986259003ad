/*
 * Carries a ShareesOCS across an Android Parcel: an identity int, then the SharesData, then the
 * inherited GenericMeta, each through its own Parcelable helper with one shared
 * IdentityCollection. read consumes the same sequence and returns an existing instance when the id
 * has already been seen.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareesOCS$$Parcelable
    implements Parcelable, ParcelWrapper<ShareesOCS> {

  private ShareesOCS shareesOCS$$0;

  public ShareesOCS$$Parcelable(ShareesOCS shareesOCS$$2) {
    shareesOCS$$0 = shareesOCS$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    ShareesOCS$$Parcelable.write(shareesOCS$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ShareesOCS shareesOCS$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // -1 means this instance is new to the pass; otherwise only its key is written.
    int key$$0 = identityMap$$0.getKey(shareesOCS$$1);
    if (key$$0 != -1) {
      parcel$$0.writeInt(key$$0);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(shareesOCS$$1));
    // data comes before meta, and read takes them in the same order.
    SharesData$$Parcelable.write(shareesOCS$$1.data, parcel$$0, flags, identityMap$$0);
    GenericMeta$$Parcelable.write(shareesOCS$$1.meta, parcel$$0, flags, identityMap$$0);
    }
  }

  @Override
  public ShareesOCS getParcel() {
    return shareesOCS$$0;
  }

  public static final android.os.Parcelable.Creator<ShareesOCS$$Parcelable> CREATOR = new Creator<ShareesOCS$$Parcelable>() {

    @Override
    public ShareesOCS$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new ShareesOCS$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public ShareesOCS$$Parcelable[] newArray(int size) {
      return new ShareesOCS$$Parcelable[size];
    }
  };

  public static ShareesOCS read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int id$$1 = parcel$$2.readInt();
    if(identityMap$$1.containsKey(id$$1)) {
      // A reserved id belongs to an instance that is still being read, so Parceler stops instead
      // of returning it incomplete.
      if(identityMap$$1.isReserved(id$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ShareesOCS) identityMap$$1.get(id$$1);
    } else {
    // Reserved before the children are read, so a nested read that loops back to this instance is
    // caught.
    int key$$2 = identityMap$$1.reserve();
    ShareesOCS shareesOCS$$3 = new ShareesOCS();
    identityMap$$1.put(key$$2, shareesOCS$$3);
    shareesOCS$$3.data = SharesData$$Parcelable.read(parcel$$2, identityMap$$1);
    shareesOCS$$3.meta = GenericMeta$$Parcelable.read(parcel$$2, identityMap$$1);
    // Registers the finished instance under the parcel's id for later back-references.
    identityMap$$1.put(id$$1, shareesOCS$$3);
    return shareesOCS$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
