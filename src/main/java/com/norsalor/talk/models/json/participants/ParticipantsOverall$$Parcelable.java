/*
 * Writes a ParticipantsOverall into an Android Parcel and rebuilds it using Parceler's identity
 * scheme. Each object written is first given an integer key in an IdentityCollection, and a
 * repeated reference is written as that key alone. Its one field, ocs, is delegated to
 * ParticipantsOCS$$Parcelable with the same collection, so shared references keep their identity
 * across both classes. CREATOR is the entry point Android uses to restore the wrapper.
 */
package com.norsalor.talk.models.json.participants;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParticipantsOverall$$Parcelable implements Parcelable, ParcelWrapper<ParticipantsOverall> {

  private ParticipantsOverall participantsOverall$$0;

  public ParticipantsOverall$$Parcelable(com.norsalor.talk.models.json.participants.ParticipantsOverall participantsOverall$$2) {
    participantsOverall$$0 = participantsOverall$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(participantsOverall$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.participants.ParticipantsOverall participantsOverall, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
    // -1 means the object has not been written yet in this pass; otherwise only its key is
    // emitted, so a second reference costs one int and the reader returns the same instance.
    int identity = identityMap$$1.getKey(participantsOverall);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
      return;
    }
    // put registers the object and returns its new key, which leads the object's record so that
    // read can match it.
    parcel$$0.writeInt(identityMap$$1.put(participantsOverall));
    ParticipantsOCS$$Parcelable.write(participantsOverall.ocs, parcel$$0, flags, identityMap$$1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.participants.ParticipantsOverall getParcel() {
    return participantsOverall$$0;
  }

  public static final Parcelable.Creator<ParticipantsOverall$$Parcelable> CREATOR = new Parcelable.Creator<ParticipantsOverall$$Parcelable>() {
    @Override
    public ParticipantsOverall$$Parcelable[] newArray(int size) {
      return new ParticipantsOverall$$Parcelable[size];
    }

    @Override
    public ParticipantsOverall$$Parcelable createFromParcel(Parcel parcel$$1) {
      // Each top-level read starts with a fresh collection, matching writeToParcel, which also
      // starts a new one.
      return new ParticipantsOverall$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.norsalor.talk.models.json.participants.ParticipantsOverall read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity = parcel$$3.readInt();
    // A key that is already present is either a finished object, which is returned as is, or a key
    // still reserved because its object is being built, which signals a cycle that cannot be
    // resolved.
    if (identityMap$$2.containsKey(identity)) {
      if (identityMap$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.participants.ParticipantsOverall) identityMap$$2.get(identity);
    }
    com.norsalor.talk.models.json.participants.ParticipantsOverall participantsOverall;
    // The reserved key holds the new instance while ocs is read, so nested reads can see it;
    // afterwards the instance is also stored under the identity taken from the stream.
    int key = identityMap$$2.reserve();
    participantsOverall = new com.norsalor.talk.models.json.participants.ParticipantsOverall();
    identityMap$$2.put(key, participantsOverall);
    participantsOverall.ocs = ParticipantsOCS$$Parcelable.read(parcel$$3, identityMap$$2);
    identityMap$$2.put(identity, participantsOverall);
    return participantsOverall;
  }
}
