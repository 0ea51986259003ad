/*
 * Wraps a GenericOverall for Android parceling, writing an identity number before the data so that
 * an object met twice in one parcel is written once and read back as the same instance. The static
 * write and read methods recurse into nested types while sharing one IdentityCollection across the
 * whole pass; writeToParcel and the CREATOR each start a new collection.
 */
package com.norsalor.talk.models.json.generic;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenericOverall$$Parcelable implements Parcelable, ParcelWrapper<GenericOverall> {

  private GenericOverall genericOverall;

  public static final Parcelable.Creator<GenericOverall$$Parcelable> CREATOR = new Parcelable.Creator<GenericOverall$$Parcelable>() {
    @Override
    public GenericOverall$$Parcelable createFromParcel(Parcel parcel) {
      return new GenericOverall$$Parcelable(GenericOverall$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GenericOverall$$Parcelable[] newArray(int size) {
      return new GenericOverall$$Parcelable[size];
    }
  };

  public GenericOverall$$Parcelable(GenericOverall genericOverall) {
    this.genericOverall = genericOverall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(genericOverall, parcel, flags, new IdentityCollection());
  }

  public static void write(GenericOverall genericOverall, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey gives -1 for an object not yet written; otherwise only the object's earlier number is
    // written.
    int identity = identityCollection.getKey(genericOverall);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(genericOverall));
      // The ocs field is written inline with the same collection, so read must consume it at
      // exactly this point.
      GenericOCS$$Parcelable.write(genericOverall.ocs, parcel, flags, identityCollection);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GenericOverall getParcel() {
    return genericOverall;
  }

  public static GenericOverall read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GenericOverall) identityCollection.get(identity);
    } else {
      // The new instance is registered under a reserved key before its fields are read, so a
      // nested read that reaches this key while it is still reserved throws instead of recursing
      // forever.
      int key = identityCollection.reserve();
      GenericOverall genericOverall = new GenericOverall();
      identityCollection.put(key, genericOverall);
      genericOverall.ocs = GenericOCS$$Parcelable.read(parcel, identityCollection);
      identityCollection.put(identity, genericOverall);
      return genericOverall;
    }
  }
}
