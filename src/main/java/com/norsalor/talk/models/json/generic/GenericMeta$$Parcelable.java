/*
 * Wraps a GenericMeta for Android Parcel transport through Parceler: writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and delegate to the static write and read, which other
 * wrappers also call with a shared collection so that one instance reached twice in a pass travels
 * once. write emits an identity key and then status, statusCode and message, and read must consume
 * them in exactly that order.
 */
package com.norsalor.talk.models.json.generic;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericMeta$$Parcelable implements Parcelable, ParcelWrapper<GenericMeta> {

  private GenericMeta genericMeta$$0;

  public GenericMeta$$Parcelable(GenericMeta genericMeta) {
    genericMeta$$0 = genericMeta;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(genericMeta$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GenericMeta genericMeta, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this instance has not been written in the current pass; any other key is a
    // back-reference, and the fields are not repeated.
    int identity = identityMap.getKey(genericMeta);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(genericMeta));
      parcel.writeString(genericMeta.status);
      parcel.writeInt(genericMeta.statusCode);
      parcel.writeString(genericMeta.message);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GenericMeta getParcel() {
    return genericMeta$$0;
  }

  public static final Parcelable.Creator<GenericMeta$$Parcelable> CREATOR = new Parcelable.Creator<GenericMeta$$Parcelable>() {
    @Override
    public GenericMeta$$Parcelable createFromParcel(Parcel parcel) {
      return new GenericMeta$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public GenericMeta$$Parcelable[] newArray(int size) {
      return new GenericMeta$$Parcelable[size];
    }
  };

  public static GenericMeta read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GenericMeta) identityMap.get(identity);
    }
    // The object is registered under a reserved key before its fields are read, so a nested read
    // that meets this key again finds it reserved and throws instead of looping.
    int reservedKey = identityMap.reserve();
    GenericMeta genericMeta = new GenericMeta();
    identityMap.put(reservedKey, genericMeta);
    genericMeta.status = parcel.readString();
    genericMeta.statusCode = parcel.readInt();
    genericMeta.message = parcel.readString();
    // Registering under the key that write emitted lets a later back-reference with the same
    // number return this very instance.
    identityMap.put(identity, genericMeta);
    return genericMeta;
  }
}
