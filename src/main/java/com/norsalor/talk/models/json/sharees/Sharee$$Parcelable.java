/*
 * Writes a Sharee to an Android Parcel and reads it back, sharing Parceler's IdentityCollection
 * across the whole object graph. Each record is an identity int, then id, label and the nested
 * Value in that order, and read must consume them in the same order.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Sharee$$Parcelable
    implements Parcelable, ParcelWrapper<Sharee> {

  private Sharee sharee$$0;

  public Sharee$$Parcelable(Sharee sharee$$2) {
    sharee$$0 = sharee$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    Sharee$$Parcelable.write(sharee$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Sharee sharee$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // -1 means the object has not been written in this pass; an object already written contributes
    // only its key.
    int key$$0 = identityMap$$0.getKey(sharee$$1);
    if (key$$0 != -1) {
      parcel$$0.writeInt(key$$0);
    } else {
      parcel$$0.writeInt(identityMap$$0.put(sharee$$1));
    parcel$$0.writeString(sharee$$1.id);
    parcel$$0.writeString(sharee$$1.label);
    // Passes the caller's identity map on instead of a new one, which keeps one key space for the
    // whole graph.
    Value$$Parcelable.write(sharee$$1.value, parcel$$0, flags, identityMap$$0);
    }
  }

  @Override
  public Sharee getParcel() {
    return sharee$$0;
  }

  public static final android.os.Parcelable.Creator<Sharee$$Parcelable> CREATOR = new Creator<Sharee$$Parcelable>() {

    @Override
    public Sharee$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Sharee$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public Sharee$$Parcelable[] newArray(int size) {
      return new Sharee$$Parcelable[size];
    }
  };

  /**
   * Mirrors write: a known id returns the instance already built, and a new id is followed by the
   * fields.
   */
  public static Sharee read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int id$$1 = parcel$$2.readInt();
    if(identityMap$$1.containsKey(id$$1)) {
      if(identityMap$$1.isReserved(id$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Sharee) identityMap$$1.get(id$$1);
    } else {
    // Reserving before the fields are read marks this Sharee as in progress, so a nested read that
    // reaches its id throws instead of returning a half-built object.
    int key$$2 = identityMap$$1.reserve();
    Sharee sharee$$3 = new Sharee();
    identityMap$$1.put(key$$2, sharee$$3);
    // The order id, label, value matches write; swapping any two would misread the rest of the
    // parcel.
    sharee$$3.id = parcel$$2.readString();
    sharee$$3.label = parcel$$2.readString();
    sharee$$3.value = Value$$Parcelable.read(parcel$$2, identityMap$$1);
    // Registers the finished instance under the parcel's id so later back-references return it.
    identityMap$$1.put(id$$1, sharee$$3);
    return sharee$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
