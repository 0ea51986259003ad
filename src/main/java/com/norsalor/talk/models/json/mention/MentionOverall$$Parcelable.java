/*
 * Parcels a MentionOverall by writing its identity key and then handing its ocs value to the
 * MentionOCS helper, which writes the list and the meta. read reverses these steps with the same
 * IdentityCollection, so the whole tree shares one identity space.
 */
package com.norsalor.talk.models.json.mention;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MentionOverall$$Parcelable implements Parcelable, ParcelWrapper<MentionOverall> {

  private MentionOverall mentionOverall$$0;

  public MentionOverall$$Parcelable(MentionOverall mentionOverall) {
    mentionOverall$$0 = mentionOverall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh identity map is made for each parcel, so keys never carry over between parcels.
    MentionOverall$$Parcelable.write(mentionOverall$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(MentionOverall mentionOverall, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(mentionOverall);
    // A repeated instance is written as its key alone.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(mentionOverall);
      parcel.writeInt(identity);
      MentionOCS$$Parcelable.write(mentionOverall.ocs, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MentionOverall getParcel() {
    return mentionOverall$$0;
  }

  public static final Parcelable.Creator<MentionOverall$$Parcelable> CREATOR = new Parcelable.Creator<MentionOverall$$Parcelable>() {
    @Override
    public MentionOverall$$Parcelable createFromParcel(Parcel parcel) {
      // Android uses CREATOR to rebuild the wrapper from a parcel; callers then unwrap the model
      // through getParcel.
      return new MentionOverall$$Parcelable(MentionOverall$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public MentionOverall$$Parcelable[] newArray(int size) {
      return new MentionOverall$$Parcelable[size];
    }
  };

  public static MentionOverall read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        // A reserved key means the object refers to itself while still being built, so reading
        // cannot continue.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MentionOverall) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    MentionOverall entity = new MentionOverall();
    // The entity is registered before ocs is read and is stored under the key from the parcel only
    // after ocs is complete.
    identityMap.put(reservedKey, entity);
    entity.ocs = MentionOCS$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, entity);
    return entity;
  }

}
