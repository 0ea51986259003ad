/*
 * Wraps a SignatureVerification so it can travel through an Android Parcel, writing each instance
 * once per parcel under an IdentityCollection key and referring back to it by key when it repeats.
 * The fields go in a fixed order: identity key, then userEntity as a Parcelable, then
 * signatureValid as an int. read consumes them in that same order. CREATOR starts each read with
 * an empty collection, so back-references only resolve within a single parcel.
 */
package com.norsalor.talk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.database.UserEntity;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SignatureVerification$$Parcelable
    implements Parcelable, ParcelWrapper<com.norsalor.talk.models.SignatureVerification> {

  private com.norsalor.talk.models.SignatureVerification signatureVerification$$0;

  public static final Parcelable.Creator<SignatureVerification$$Parcelable> CREATOR
      = new Parcelable.Creator<SignatureVerification$$Parcelable>() {
    @Override
    public SignatureVerification$$Parcelable createFromParcel(Parcel parcel) {
      return new SignatureVerification$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SignatureVerification$$Parcelable[] newArray(int size) {
      return new SignatureVerification$$Parcelable[size];
    }
  };

  public SignatureVerification$$Parcelable(com.norsalor.talk.models.SignatureVerification signatureVerification$$2) {
    signatureVerification$$0 = signatureVerification$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection for each top-level write limits sharing to this parcel.
    write(signatureVerification$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.SignatureVerification signatureVerification$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A result of -1 means the instance has not been written yet in this parcel.
    int identity = identityCollection.getKey(signatureVerification$$1);
    if (identity != -1) {
      // A repeated instance is written as its key alone.
      parcel.writeInt(identity);
    } else {
      // The new key is written ahead of the fields so that read can tell a first occurrence from a
      // back-reference.
      parcel.writeInt(identityCollection.put(signatureVerification$$1));
      parcel.writeParcelable(
          signatureVerification$$1.userEntity,
          flags
      );
      // The flag is stored as an int, with true written as 1 and false as 0.
      parcel.writeInt(signatureVerification$$1.signatureValid ? 1 : 0);
    }
  }

  @Override
  public com.norsalor.talk.models.SignatureVerification getParcel() {
    return signatureVerification$$0;
  }

  public static com.norsalor.talk.models.SignatureVerification read(Parcel parcel, IdentityCollection identityCollection) {
    com.norsalor.talk.models.SignatureVerification signatureVerification$$3;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key points to an instance that is still being built, so deserialization stops
      // instead of returning it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.SignatureVerification) identityCollection.get(identity);
    } else {
      // Reserve a slot and register the new instance before its fields are read.
      int key = identityCollection.reserve();
      signatureVerification$$3 = new com.norsalor.talk.models.SignatureVerification();
      identityCollection.put(key, signatureVerification$$3);
      // The userEntity is restored through its own Parcelable creator, which is found with this
      // class's loader.
      signatureVerification$$3.userEntity = (UserEntity) parcel.readParcelable(SignatureVerification$$Parcelable.class.getClassLoader());
      // Only the value 1 reads back as true, and any other int gives false.
      signatureVerification$$3.signatureValid = parcel.readInt() == 1;
      // Register the instance under the parcel's key as well, so later back-references to it
      // resolve.
      identityCollection.put(identity, signatureVerification$$3);
    }
    return signatureVerification$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
