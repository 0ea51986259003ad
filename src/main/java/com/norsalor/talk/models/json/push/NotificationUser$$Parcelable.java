/*
 * Writes a NotificationUser into an Android Parcel and rebuilds it using Parceler's identity
 * scheme. write gives each new object an integer key and then writes its three strings; a repeated
 * reference writes only the key. read reverses this, returning an already-built instance when it
 * sees a known key. CREATOR starts each top-level read with a fresh IdentityCollection.
 */
package com.norsalor.talk.models.json.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationUser$$Parcelable implements Parcelable, ParcelWrapper<NotificationUser> {

  private NotificationUser notificationUser$$0;

  public NotificationUser$$Parcelable(com.norsalor.talk.models.json.push.NotificationUser notificationUser$$2) {
    notificationUser$$0 = notificationUser$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(notificationUser$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.push.NotificationUser notificationUser, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
    // -1 means the object has not been written in this pass; a known object is reduced to its key
    // so read hands back the same instance.
    int identity = identityMap$$1.getKey(notificationUser);
    if (identity != -1) {
      parcel$$0.writeInt(identity);
      return;
    }
    // After the key come name, id and type in that order; read expects exactly this sequence, and
    // a change on one side only would assign each string to the wrong field.
    parcel$$0.writeInt(identityMap$$1.put(notificationUser));
    parcel$$0.writeString(notificationUser.name);
    parcel$$0.writeString(notificationUser.id);
    parcel$$0.writeString(notificationUser.type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.push.NotificationUser getParcel() {
    return notificationUser$$0;
  }

  public static final Parcelable.Creator<NotificationUser$$Parcelable> CREATOR = new Parcelable.Creator<NotificationUser$$Parcelable>() {
    @Override
    public NotificationUser$$Parcelable[] newArray(int size) {
      return new NotificationUser$$Parcelable[size];
    }

    @Override
    public NotificationUser$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new NotificationUser$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.norsalor.talk.models.json.push.NotificationUser read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
    int identity = parcel$$3.readInt();
    // A reserved key means this object is still being built higher up the call chain, so the data
    // forms a cycle and reading stops with an exception.
    if (identityMap$$2.containsKey(identity)) {
      if (identityMap$$2.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.push.NotificationUser) identityMap$$2.get(identity);
    }
    com.norsalor.talk.models.json.push.NotificationUser notificationUser;
    // The new instance is parked under a reserved key while its strings are read, then stored
    // under the identity from the stream so later references resolve to it.
    int key = identityMap$$2.reserve();
    notificationUser = new com.norsalor.talk.models.json.push.NotificationUser();
    identityMap$$2.put(key, notificationUser);
    notificationUser.name = parcel$$3.readString();
    notificationUser.id = parcel$$3.readString();
    notificationUser.type = parcel$$3.readString();
    identityMap$$2.put(identity, notificationUser);
    return notificationUser;
  }
}
