/*
 * Carries a Value through an Android Parcel as an identity key followed, on first occurrence, by
 * the shareWith string. The IdentityCollection passed to write and read maps each instance to a
 * key, so a repeated instance is written once and read back as the same object. CREATOR begins
 * each top-level read with an empty map.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Value$$Parcelable implements Parcelable, ParcelWrapper<Value> {

  private Value value$$0;

  public Value$$Parcelable(Value value) {
    this.value$$0 = value;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(value$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Value value, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(value);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(value));
      // Parcel's writeString accepts null and readString gives it back as null, so a missing
      // shareWith survives the round trip.
      parcel.writeString(value.shareWith);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Value getParcel() {
    return value$$0;
  }

  public static final Parcelable.Creator<Value$$Parcelable> CREATOR = new Parcelable.Creator<Value$$Parcelable>() {
    @Override
    public Value$$Parcelable createFromParcel(Parcel parcel) {
      return new Value$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Value$$Parcelable[] newArray(int size) {
      return new Value$$Parcelable[size];
    }
  };

  public static Value read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key here means the instance is still being filled, so the read fails instead of
      // returning it.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Value) identityMap.get(identity);
    } else {
      int reservedKey = identityMap.reserve();
      Value value = new Value();
      identityMap.put(reservedKey, value);
      value.shareWith = parcel.readString();
      identityMap.put(identity, value);
      return value;
    }
  }
}
