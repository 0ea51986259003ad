/*
 * Lets an AutocompleteOverall travel through Android Parcels via the Parceler runtime. The wrapper
 * holds one instance, and writeToParcel and CREATOR each start a fresh IdentityCollection before
 * calling the static write and read. These pass that same collection down to
 * AutocompleteOCS$$Parcelable, so each object is written once and later references to it become
 * just its integer identity. write and read must keep the same field order.
 */
package com.norsalor.talk.models.json.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AutocompleteOverall$$Parcelable implements Parcelable, ParcelWrapper<AutocompleteOverall> {

  private AutocompleteOverall autocompleteOverall$$0;

  public AutocompleteOverall$$Parcelable(AutocompleteOverall autocompleteOverall$$2) {
    autocompleteOverall$$0 = autocompleteOverall$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(autocompleteOverall$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(AutocompleteOverall autocompleteOverall$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means this object has not been written in the current pass; otherwise only its identity
    // is written, and the reader returns the instance it already built.
    int identity$$0 = identityMap$$0.getKey(autocompleteOverall$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // A new object gets an identity from put, which is written before its fields so the reader
      // can register the instance first.
      parcel$$1.writeInt(identityMap$$0.put(autocompleteOverall$$1));
      AutocompleteOCS$$Parcelable.write(autocompleteOverall$$1.ocs, parcel$$1, flags, identityMap$$0);
    }
  }

  @Override
  public AutocompleteOverall getParcel() {
    return autocompleteOverall$$0;
  }

  public static final Parcelable.Creator<AutocompleteOverall$$Parcelable> CREATOR = new Parcelable.Creator<AutocompleteOverall$$Parcelable>() {
    @Override
    public AutocompleteOverall$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new AutocompleteOverall$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public AutocompleteOverall$$Parcelable[] newArray(int size) {
      return new AutocompleteOverall$$Parcelable[size];
    }
  };

  public static AutocompleteOverall read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A known identity returns the existing instance, unless it is still only reserved, meaning
    // its construction has not finished, which ends reading with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AutocompleteOverall) identityMap$$1.get(identity$$1);
    }

    // The instance is registered under a reserved key before the nested ocs is read, and under its
    // written identity only once it is complete.
    int key$$0 = identityMap$$1.reserve();
    AutocompleteOverall autocompleteOverall$$3 = new AutocompleteOverall();
    identityMap$$1.put(key$$0, autocompleteOverall$$3);

    autocompleteOverall$$3.ocs = AutocompleteOCS$$Parcelable.read(parcel$$3, identityMap$$1);

    identityMap$$1.put(identity$$1, autocompleteOverall$$3);
    return autocompleteOverall$$3;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }
}
