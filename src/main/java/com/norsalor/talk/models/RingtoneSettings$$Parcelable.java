/*
 * Wraps a RingtoneSettings so Android can pass it through a Parcel, using Parceler's
 * IdentityCollection to write each instance once per parcel and refer back to it by key after
 * that. write and read must keep the same order: identity key, then ringtoneName, then ringtoneUri
 * as a Parcelable. CREATOR rebuilds a wrapper by calling read with an empty collection.
 */
package com.norsalor.talk.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RingtoneSettings$$Parcelable
    implements Parcelable, ParcelWrapper<com.norsalor.talk.models.RingtoneSettings> {

  private com.norsalor.talk.models.RingtoneSettings ringtoneSettings$$0;

  public static final Parcelable.Creator<RingtoneSettings$$Parcelable> CREATOR
      = new Parcelable.Creator<RingtoneSettings$$Parcelable>() {
    @Override
    public RingtoneSettings$$Parcelable createFromParcel(Parcel parcel) {
      return new RingtoneSettings$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RingtoneSettings$$Parcelable[] newArray(int size) {
      return new RingtoneSettings$$Parcelable[size];
    }
  };

  public RingtoneSettings$$Parcelable(com.norsalor.talk.models.RingtoneSettings ringtoneSettings$$2) {
    ringtoneSettings$$0 = ringtoneSettings$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection for each top-level write means shared instances are tracked only within
    // this one parcel.
    write(ringtoneSettings$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.RingtoneSettings ringtoneSettings$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A result of -1 means this instance has not yet been written to this parcel.
    int identity = identityCollection.getKey(ringtoneSettings$$1);
    if (identity != -1) {
      // An instance that was already written gets only its key here, and read resolves that key
      // back to the same object.
      parcel.writeInt(identity);
    } else {
      // put assigns a new key, and writing the key before the fields lets read tell a first
      // occurrence from a back-reference.
      parcel.writeInt(identityCollection.put(ringtoneSettings$$1));
      parcel.writeString(ringtoneSettings$$1.ringtoneName);
      // The fields go in the same order that read consumes them, name first and then URI.
      parcel.writeParcelable(ringtoneSettings$$1.ringtoneUri, flags);
    }
  }

  @Override
  public com.norsalor.talk.models.RingtoneSettings getParcel() {
    return ringtoneSettings$$0;
  }

  public static com.norsalor.talk.models.RingtoneSettings read(Parcel parcel, IdentityCollection identityCollection) {
    com.norsalor.talk.models.RingtoneSettings ringtoneSettings$$3;
    int identity = parcel.readInt();
    // A key that is already known refers to an instance read earlier in this parcel.
    if (identityCollection.containsKey(identity)) {
      // A key that is still reserved belongs to an instance whose fields are still being read, so
      // it cannot be returned complete.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.RingtoneSettings) identityCollection.get(identity);
    } else {
      // Reserve a slot and register the empty instance before reading its fields.
      int key = identityCollection.reserve();
      ringtoneSettings$$3 = new com.norsalor.talk.models.RingtoneSettings();
      identityCollection.put(key, ringtoneSettings$$3);
      ringtoneSettings$$3.ringtoneName = parcel.readString();
      // This wrapper's class loader is used to find the creator that restores the Uri.
      ringtoneSettings$$3.ringtoneUri = (Uri) parcel.readParcelable(RingtoneSettings$$Parcelable.class.getClassLoader());
      // Also register the instance under the key read from the parcel, because later
      // back-references in the same parcel use that key.
      identityCollection.put(identity, ringtoneSettings$$3);
    }
    return ringtoneSettings$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
