/*
 * Writes and reads SharesData in an Android Parcel, using Parceler's IdentityCollection so an
 * instance that appears more than once is written once and then referenced by key. After the
 * object's key, the layout is exactUsers through ExactSharees$$Parcelable, then the users count or
 * -1, then each Sharee through Sharee$$Parcelable. read takes the values in exactly this order, so
 * the two methods must change together.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SharesData$$Parcelable implements Parcelable, ParcelWrapper<SharesData> {

  private SharesData sharesData$$0;

  public SharesData$$Parcelable(SharesData sharesData) {
    this.sharesData$$0 = sharesData;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(sharesData$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(SharesData sharesData, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(sharesData);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(sharesData));
      ExactSharees$$Parcelable.write(sharesData.exactUsers, parcel, flags, identityMap);
      // -1 marks a null list, distinct from 0 for an empty one, so read restores null or empty as
      // it was.
      if (sharesData.users == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(sharesData.users.size());
        // Each element goes to Sharee$$Parcelable.write with the same identity map that holds this
        // object's key.
        for (Sharee sharee : sharesData.users) {
          Sharee$$Parcelable.write(sharee, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public SharesData getParcel() {
    return sharesData$$0;
  }

  public static final Parcelable.Creator<SharesData$$Parcelable> CREATOR = new Parcelable.Creator<SharesData$$Parcelable>() {
    @Override
    public SharesData$$Parcelable createFromParcel(Parcel parcel) {
      return new SharesData$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SharesData$$Parcelable[] newArray(int size) {
      return new SharesData$$Parcelable[size];
    }
  };

  public static SharesData read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved key means this instance is still being filled further up the same read, so the
    // read fails rather than return it.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SharesData) identityMap.get(identity);
    } else {
      int reservedKey = identityMap.reserve();
      SharesData sharesData = new SharesData();
      identityMap.put(reservedKey, sharesData);
      sharesData.exactUsers = ExactSharees$$Parcelable.read(parcel, identityMap);
      int size = parcel.readInt();
      ArrayList<Sharee> list;
      // Any negative count restores null; a count of 2 reads two Sharee entries, in order, into a
      // list sized for 2.
      if (size < 0) {
        list = null;
      } else {
        list = new ArrayList<Sharee>(size);
        for (int i = 0; i < size; i++) {
          list.add(Sharee$$Parcelable.read(parcel, identityMap));
        }
      }
      sharesData.users = list;
      // Also storing the object under the parcel's key lets later back-references in this read
      // return this same instance.
      identityMap.put(identity, sharesData);
      return sharesData;
    }
  }
}
