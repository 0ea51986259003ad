/*
 * Lets a ShareesOverall travel in an Android Parcel, using Parceler's IdentityCollection so an
 * instance is written in full once and afterwards only as its integer key. write puts out the key
 * and then, on first sight, the ocs field through ShareesOCS$$Parcelable. read must take the same
 * values in the same order. CREATOR starts each top-level read with a new identity map.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShareesOverall$$Parcelable implements Parcelable, ParcelWrapper<ShareesOverall> {

  private ShareesOverall shareesOverall$$0;

  public ShareesOverall$$Parcelable(ShareesOverall shareesOverall) {
    this.shareesOverall$$0 = shareesOverall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(shareesOverall$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ShareesOverall shareesOverall, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an object not yet written with this map; otherwise only its earlier key is written,
    // and read turns that key back into the same instance.
    int identity = identityMap.getKey(shareesOverall);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(shareesOverall));
      ShareesOCS$$Parcelable.write(shareesOverall.ocs, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ShareesOverall getParcel() {
    return shareesOverall$$0;
  }

  public static final Parcelable.Creator<ShareesOverall$$Parcelable> CREATOR = new Parcelable.Creator<ShareesOverall$$Parcelable>() {
    @Override
    public ShareesOverall$$Parcelable createFromParcel(Parcel parcel) {
      return new ShareesOverall$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ShareesOverall$$Parcelable[] newArray(int size) {
      return new ShareesOverall$$Parcelable[size];
    }
  };

  public static ShareesOverall read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map is a back-reference; a reserved key means that instance is still
    // being built, so returning it would hand out a half-filled object.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ShareesOverall) identityMap.get(identity);
    } else {
      // The new instance is stored under a reserved key before its fields are read, and again
      // under the key read from the parcel once ocs is filled.
      int reservedKey = identityMap.reserve();
      ShareesOverall shareesOverall = new ShareesOverall();
      identityMap.put(reservedKey, shareesOverall);
      shareesOverall.ocs = ShareesOCS$$Parcelable.read(parcel, identityMap);
      identityMap.put(identity, shareesOverall);
      return shareesOverall;
    }
  }
}
