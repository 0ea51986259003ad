/*
 * Flattens a Mention into an Android Parcel and rebuilds it, wrapping it as a Parcelable. write
 * and read share an IdentityCollection, so an instance met twice in one parcel is stored once and
 * later referred to by its integer key.
 */
package com.norsalor.talk.models.json.mention;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Mention$$Parcelable implements Parcelable, ParcelWrapper<Mention> {

  private Mention mention$$0;

  public Mention$$Parcelable(Mention mention) {
    mention$$0 = mention;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh identity map, so shared references only span one parcel.
    Mention$$Parcelable.write(mention$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Mention mention, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written; an instance already written is recorded as
    // its key alone.
    int identity = identityMap.getKey(mention);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(mention);
      parcel.writeInt(identity);
      // The strings go in the order id, label, source, and read must take them in exactly that
      // order; Parcel stores a null string as null.
      parcel.writeString(mention.id);
      parcel.writeString(mention.label);
      parcel.writeString(mention.source);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Mention getParcel() {
    return mention$$0;
  }

  public static final Parcelable.Creator<Mention$$Parcelable> CREATOR = new Parcelable.Creator<Mention$$Parcelable>() {
    @Override
    public Mention$$Parcelable createFromParcel(Parcel parcel) {
      return new Mention$$Parcelable(Mention$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Mention$$Parcelable[] newArray(int size) {
      return new Mention$$Parcelable[size];
    }
  };

  public static Mention read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the map is a back-reference and resolves to the same instance. A key that
    // is still only reserved means an object refers to itself while it is being built, which ends
    // in an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Mention) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    Mention entity = new Mention();
    // The new entity is registered under a freshly reserved key before its fields are read, and
    // under the key read from the parcel once it is complete.
    identityMap.put(reservedKey, entity);
    entity.id = parcel.readString();
    entity.label = parcel.readString();
    entity.source = parcel.readString();
    identityMap.put(identity, entity);
    return entity;
  }

}
