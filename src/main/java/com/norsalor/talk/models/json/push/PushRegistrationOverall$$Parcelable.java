/*
 * Writes a PushRegistrationOverall into an Android Parcel and rebuilds it from one. write and read
 * must handle the same fields in the same order: an identity int first, then the nested ocs
 * through PushRegistrationOCS$$Parcelable. An IdentityCollection shared across one write or read
 * pass lets an object reached twice be sent once and referred to by its key afterwards.
 */
package com.norsalor.talk.models.json.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Type-safe generated parcelable
public class PushRegistrationOverall$$Parcelable implements Parcelable, ParcelWrapper<PushRegistrationOverall> {

  private PushRegistrationOverall pushRegistrationOverall;

  public PushRegistrationOverall$$Parcelable(PushRegistrationOverall overall) {
    pushRegistrationOverall = overall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new IdentityCollection, so keys are numbered afresh for this
    // parcel.
    PushRegistrationOverall$$Parcelable.write(pushRegistrationOverall, parcel, flags, new IdentityCollection());
  }

  public static void write(PushRegistrationOverall overall, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass; an object already written is
    // sent as its key alone, with no fields after it.
    int identity = identityMap.getKey(overall);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put gives the object a new key, and that key goes ahead of its fields; read later takes it
      // as the instance's identity.
      parcel.writeInt(identityMap.put(overall));
      PushRegistrationOCS$$Parcelable.write(overall.ocs, parcel, flags, identityMap);
    }
  }

  @Override
  public PushRegistrationOverall getParcel() {
    return pushRegistrationOverall;
  }

  public static PushRegistrationOverall read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already present means the object was rebuilt earlier in this pass; an entry still
    // marked reserved can't be handed back, so reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PushRegistrationOverall) identityMap.get(identity);
    }
    // The empty instance is registered under a reserved key before ocs is read. Once its fields
    // are set, it is stored under the parcel's identity, so later references with that identity
    // return this same object.
    int reservedKey = identityMap.reserve();
    PushRegistrationOverall overall = new PushRegistrationOverall();
    identityMap.put(reservedKey, overall);
    overall.ocs = PushRegistrationOCS$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, overall);
    return overall;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<PushRegistrationOverall$$Parcelable> CREATOR = new Parcelable.Creator<PushRegistrationOverall$$Parcelable>() {

    @Override
    @SuppressWarnings("unchecked")
    public PushRegistrationOverall$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel starts a fresh IdentityCollection, so identities from one parcel never
      // resolve against another.
      return new PushRegistrationOverall$$Parcelable(PushRegistrationOverall$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public PushRegistrationOverall$$Parcelable[] newArray(int size) {
      return new PushRegistrationOverall$$Parcelable[size];
    }

  };

}
