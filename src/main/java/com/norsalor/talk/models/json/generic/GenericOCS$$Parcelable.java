/*
 * Carries a GenericOCS through an Android Parcel by way of Parceler: the wrapper's writeToParcel
 * and CREATOR open a fresh IdentityCollection and hand it to the static write and read. write
 * emits an identity key and then the meta object through GenericMeta$$Parcelable with the same
 * collection, so identity keys stay unique across the nested objects; read reverses this in the
 * same order.
 */
package com.norsalor.talk.models.json.generic;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericOCS$$Parcelable implements Parcelable, ParcelWrapper<GenericOCS> {

  private GenericOCS genericOCS$$0;

  public GenericOCS$$Parcelable(GenericOCS genericOCS) {
    genericOCS$$0 = genericOCS;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(genericOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(GenericOCS genericOCS, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(genericOCS);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(genericOCS));
      // Sharing identityMap with the nested write means a meta already written in this pass is
      // sent as its key alone.
      GenericMeta$$Parcelable.write(genericOCS.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GenericOCS getParcel() {
    return genericOCS$$0;
  }

  public static final Parcelable.Creator<GenericOCS$$Parcelable> CREATOR = new Parcelable.Creator<GenericOCS$$Parcelable>() {
    @Override
    public GenericOCS$$Parcelable createFromParcel(Parcel parcel) {
      return new GenericOCS$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public GenericOCS$$Parcelable[] newArray(int size) {
      return new GenericOCS$$Parcelable[size];
    }
  };

  public static GenericOCS read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GenericOCS) identityMap.get(identity);
    }
    // Reserving before the nested meta read lets a cycle back to this object be detected rather
    // than recursing without end.
    int reservedKey = identityMap.reserve();
    GenericOCS genericOCS = new GenericOCS();
    identityMap.put(reservedKey, genericOCS);
    genericOCS.meta = GenericMeta$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, genericOCS);
    return genericOCS;
  }
}
