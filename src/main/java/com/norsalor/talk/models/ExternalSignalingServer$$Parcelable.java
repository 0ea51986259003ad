/*
 * Wraps an ExternalSignalingServer so it can pass through an Android Parcel, using Parceler's
 * IdentityCollection to track instances. Every written instance starts with an int identity. On
 * first sight that identity is followed by the server string, then the ticket string, and read
 * must consume them in the same order because parcel strings carry no names. A repeat of an
 * instance already written is stored as its identity alone, and read resolves it to the object
 * built earlier, so shared references stay shared.
 */
package com.norsalor.talk.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExternalSignalingServer$$Parcelable implements Parcelable, ParcelWrapper<ExternalSignalingServer> {

  private ExternalSignalingServer externalSignalingServer$$0;

  public static final Parcelable.Creator<ExternalSignalingServer$$Parcelable> CREATOR = new Parcelable.Creator<ExternalSignalingServer$$Parcelable>() {
    @Override
    public ExternalSignalingServer$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets a fresh IdentityCollection, so identities only have meaning
      // within that one parcel.
      return new ExternalSignalingServer$$Parcelable(ExternalSignalingServer$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ExternalSignalingServer$$Parcelable[] newArray(int size) {
      return new ExternalSignalingServer$$Parcelable[size];
    }
  };

  public ExternalSignalingServer$$Parcelable(ExternalSignalingServer externalSignalingServer$$2) {
    externalSignalingServer$$0 = externalSignalingServer$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per call means identities start over for each top-level write.
    ExternalSignalingServer$$Parcelable.write(externalSignalingServer$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ExternalSignalingServer externalSignalingServer$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this instance has not been written yet in the current collection.
    int identity = identityCollection.getKey(externalSignalingServer$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new identity, which goes ahead of the fields so
      // the reader sees it first.
      parcel.writeInt(identityCollection.put(externalSignalingServer$$1));
      parcel.writeString(externalSignalingServer$$1.getExternalSignalingServer());
      parcel.writeString(externalSignalingServer$$1.getExternalSignalingTicket());
    }
  }

  @Override
  public ExternalSignalingServer getParcel() {
    return externalSignalingServer$$0;
  }

  public static ExternalSignalingServer read(Parcel parcel, IdentityCollection identityCollection) {
    ExternalSignalingServer externalSignalingServer$$2;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is only reserved belongs to an object still being built, so meeting it again
      // means a loop that cannot be resolved.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExternalSignalingServer) identityCollection.get(identity);
    } else {
      // Reserve a slot and store the empty instance in it before reading fields, so a cycle back
      // to it is caught by the reserved check.
      int reservation = identityCollection.reserve();
      externalSignalingServer$$2 = new ExternalSignalingServer();
      identityCollection.put(reservation, externalSignalingServer$$2);
      externalSignalingServer$$2.setExternalSignalingServer(parcel.readString());
      externalSignalingServer$$2.setExternalSignalingTicket(parcel.readString());
      // Store the instance under the identity from the parcel so later back-references resolve to
      // this same object.
      identityCollection.put(identity, externalSignalingServer$$2);
      return externalSignalingServer$$2;
    }
  }

  @Override
  public int describeContents() {
    // Returns 0: the contents contain no special objects such as file descriptors.
    return 0;
  }
}
