/*
 * Parcels a Status by writing an identity number followed by its seven fields, and rebuilds it by
 * reading them back in the same order. A Status already written or read within the same
 * IdentityCollection is stored only as its number and returned as the existing instance.
 */
package com.norsalor.talk.models.json.generic;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Status$$Parcelable implements Parcelable, ParcelWrapper<Status> {

  private Status status;

  public static final Parcelable.Creator<Status$$Parcelable> CREATOR = new Parcelable.Creator<Status$$Parcelable>() {
    @Override
    public Status$$Parcelable createFromParcel(Parcel parcel) {
      return new Status$$Parcelable(Status$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Status$$Parcelable[] newArray(int size) {
      return new Status$$Parcelable[size];
    }
  };

  public Status$$Parcelable(Status status) {
    this.status = status;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(status, parcel, flags, new IdentityCollection());
  }

  public static void write(Status status, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(status);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(status));
      // Booleans are stored as the ints 1 or 0. The order installed, needsUpgrade, versionString,
      // edition, maintenance, version, productName must match read exactly, because a Parcel holds
      // no field names.
      parcel.writeInt(status.installed ? 1 : 0);
      parcel.writeInt(status.needsUpgrade ? 1 : 0);
      parcel.writeString(status.versionString);
      parcel.writeString(status.edition);
      parcel.writeInt(status.maintenance ? 1 : 0);
      parcel.writeString(status.version);
      parcel.writeString(status.productName);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Status getParcel() {
    return status;
  }

  public static Status read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Status) identityCollection.get(identity);
    } else {
      // Reserving a key and registering the new Status before its fields are read marks it as
      // under construction; a read that reaches a reserved key throws.
      int key = identityCollection.reserve();
      Status status = new Status();
      identityCollection.put(key, status);
      // Only 1 reads as true, so the 0 written for false, or any other int, gives false.
      status.installed = parcel.readInt() == 1;
      status.needsUpgrade = parcel.readInt() == 1;
      status.versionString = parcel.readString();
      status.edition = parcel.readString();
      status.maintenance = parcel.readInt() == 1;
      status.version = parcel.readString();
      status.productName = parcel.readString();
      // The finished Status is also filed under the number read from the parcel, so later
      // references to that number return this instance.
      identityCollection.put(identity, status);
      return status;
    }
  }
}
