/*
 * Carries an AutocompleteUser across Android Parcels through the Parceler runtime. The wrapper
 * keeps one instance, and writeToParcel and CREATOR create a new IdentityCollection for each pass
 * before deferring to the static write and read. Callers that already hold a shared collection can
 * invoke write and read directly for nested objects. Each object is written as an integer
 * identity, followed the first time only by its three strings.
 */
package com.norsalor.talk.models.json.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AutocompleteUser$$Parcelable implements Parcelable, ParcelWrapper<AutocompleteUser> {

  private AutocompleteUser autocompleteUser$$0;

  public AutocompleteUser$$Parcelable(AutocompleteUser autocompleteUser$$2) {
    autocompleteUser$$0 = autocompleteUser$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(autocompleteUser$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(AutocompleteUser autocompleteUser$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(autocompleteUser$$1);
    // A key other than -1 means this same object was already written in this pass, so only its
    // identity goes out and the reader will return the shared instance.
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(autocompleteUser$$1));
      // The three strings must be read back in exactly this order, id, label, source; writeString
      // accepts null and readString returns it as null.
      parcel$$1.writeString(autocompleteUser$$1.id);
      parcel$$1.writeString(autocompleteUser$$1.label);
      parcel$$1.writeString(autocompleteUser$$1.source);
    }
  }

  @Override
  public AutocompleteUser getParcel() {
    return autocompleteUser$$0;
  }

  public static final Parcelable.Creator<AutocompleteUser$$Parcelable> CREATOR = new Parcelable.Creator<AutocompleteUser$$Parcelable>() {
    @Override
    public AutocompleteUser$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each top-level unparcel uses its own identity collection, so identities from other parcels
      // never match.
      return new AutocompleteUser$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public AutocompleteUser$$Parcelable[] newArray(int size) {
      return new AutocompleteUser$$Parcelable[size];
    }
  };

  public static AutocompleteUser read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // An identity seen before returns the earlier instance; if that identity is only reserved, the
    // object is still being built and reading stops with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AutocompleteUser) identityMap$$1.get(identity$$1);
    }

    // The empty instance is registered under a reserved key before its fields are read, then
    // stored under its written identity once it is filled.
    int key$$0 = identityMap$$1.reserve();
    AutocompleteUser autocompleteUser$$3 = new AutocompleteUser();
    identityMap$$1.put(key$$0, autocompleteUser$$3);

    autocompleteUser$$3.id = parcel$$3.readString();
    autocompleteUser$$3.label = parcel$$3.readString();
    autocompleteUser$$3.source = parcel$$3.readString();

    identityMap$$1.put(identity$$1, autocompleteUser$$3);
    return autocompleteUser$$3;
  }

  @Override
  public int describeContents() {
    // Zero, since only strings are written and no file descriptors.
    return 0;
  }
}
