/*
 * Writes a DecryptedPushMessage into an Android Parcel and reads it back for Parceler. On its
 * first write, each object gets an integer key in an IdentityCollection, and a later reference to
 * the same object writes only that key. write and read handle all ten fields in one fixed order,
 * including the nested NotificationUser, which is delegated to its own wrapper with the shared
 * collection. CREATOR lets Android rebuild the wrapper from a parcel.
 */
package com.norsalor.talk.models.json.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DecryptedPushMessage$$Parcelable implements Parcelable, ParcelWrapper<DecryptedPushMessage> {

  private DecryptedPushMessage decryptedPushMessage$$0;

  public DecryptedPushMessage$$Parcelable(com.norsalor.talk.models.json.push.DecryptedPushMessage decryptedPushMessage$$2) {
    decryptedPushMessage$$0 = decryptedPushMessage$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(decryptedPushMessage$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.push.DecryptedPushMessage decryptedPushMessage, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
    // -1 marks an object not yet written in this pass; a known object is reduced to its key so
    // that read returns the same instance.
    int identity = identityMap$$1.getKey(decryptedPushMessage);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
      return;
    }
    // The key returned by put is written first, and the field order after it must match read
    // exactly or every later value shifts; swapping app and subject here, for example, would
    // exchange their contents.
    parcel$$0.writeInt(identityMap$$1.put(decryptedPushMessage));
    parcel$$0.writeString(decryptedPushMessage.app);
    parcel$$0.writeString(decryptedPushMessage.subject);
    // Booleans are written as ints, 1 for true and 0 for false; read compares with 1, so any other
    // value becomes false.
    parcel$$0.writeInt(decryptedPushMessage.deleteAll?1:0);
    // Passing the same identityMap means a NotificationUser referenced from several places is
    // written only once.
    NotificationUser$$Parcelable.write(decryptedPushMessage.notificationUser, parcel$$0, flags, identityMap$$1);
    parcel$$0.writeLong(decryptedPushMessage.notificationId);
    parcel$$0.writeString(decryptedPushMessage.id);
    parcel$$0.writeString(decryptedPushMessage.text);
    parcel$$0.writeString(decryptedPushMessage.type);
    parcel$$0.writeInt(decryptedPushMessage.delete?1:0);
    parcel$$0.writeLong(decryptedPushMessage.timestamp);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.push.DecryptedPushMessage getParcel() {
    return decryptedPushMessage$$0;
  }

  public static final Parcelable.Creator<DecryptedPushMessage$$Parcelable> CREATOR = new Parcelable.Creator<DecryptedPushMessage$$Parcelable>() {
    @Override
    public DecryptedPushMessage$$Parcelable[] newArray(int size) {
      return new DecryptedPushMessage$$Parcelable[size];
    }

    @Override
    public DecryptedPushMessage$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new DecryptedPushMessage$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.norsalor.talk.models.json.push.DecryptedPushMessage read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity = parcel$$3.readInt();
    // A key that is already present is either a finished instance, returned directly, or one
    // reserved while it is still being built, which means a reference cycle and aborts the read.
    if (identityMap$$2.containsKey(identity)) {
      if (identityMap$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.push.DecryptedPushMessage) identityMap$$2.get(identity);
    }
    com.norsalor.talk.models.json.push.DecryptedPushMessage decryptedPushMessage;
    // The instance is registered under a reserved key before its fields are read, so nested reads
    // can find it; once all ten fields are read, it is also stored under the stream's identity.
    int key = identityMap$$2.reserve();
    decryptedPushMessage = new com.norsalor.talk.models.json.push.DecryptedPushMessage();
    identityMap$$2.put(key, decryptedPushMessage);
    decryptedPushMessage.app = parcel$$3.readString();
    decryptedPushMessage.subject = parcel$$3.readString();
    decryptedPushMessage.deleteAll = parcel$$3.readInt() == 1;
    decryptedPushMessage.notificationUser = NotificationUser$$Parcelable.read(parcel$$3, identityMap$$2);
    decryptedPushMessage.notificationId = parcel$$3.readLong();
    decryptedPushMessage.id = parcel$$3.readString();
    decryptedPushMessage.text = parcel$$3.readString();
    decryptedPushMessage.type = parcel$$3.readString();
    decryptedPushMessage.delete = parcel$$3.readInt() == 1;
    decryptedPushMessage.timestamp = parcel$$3.readLong();
    identityMap$$2.put(identity, decryptedPushMessage);
    return decryptedPushMessage;
  }
}
