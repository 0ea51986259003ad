/*
 * Lets a HelloWebSocketMessage travel in an Android Parcel through Parceler. write and read handle
 * one instance against an IdentityCollection that is shared across the whole object graph. An
 * instance reached a second time is written only as its integer key and comes back as the same
 * object. Fields go out and come in the same fixed order (auth, resumeid, version), so write and
 * read must change together, or reading shifts onto the wrong values.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HelloWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<HelloWebSocketMessage> {

  private HelloWebSocketMessage helloWebSocketMessage$$0;

  public HelloWebSocketMessage$$Parcelable(HelloWebSocketMessage helloWebSocketMessage$$2) {
    helloWebSocketMessage$$0 = helloWebSocketMessage$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity collection, and nested writes share it.
    write(helloWebSocketMessage$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(HelloWebSocketMessage helloWebSocketMessage$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key of -1 means this instance has not been written yet in this pass.
    int identity$$0 = identityMap$$0.getKey(helloWebSocketMessage$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the next key and records the instance, and that key goes out before the fields
      // so read can register the object under it.
      parcel$$1.writeInt(identityMap$$0.put(helloWebSocketMessage$$1));
      // The nested auth message shares the same identity collection, so repeated references inside
      // it are also written once.
      AuthWebSocketMessage$$Parcelable.write(helloWebSocketMessage$$1.authWebSocketMessage, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(helloWebSocketMessage$$1.resumeid);
      parcel$$1.writeString(helloWebSocketMessage$$1.version);
    }
  }

  @Override
  public HelloWebSocketMessage getParcel() {
    return helloWebSocketMessage$$0;
  }

  public static final Parcelable.Creator<HelloWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<HelloWebSocketMessage$$Parcelable>() {
    @Override
    public HelloWebSocketMessage$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts its own identity collection, matching the one used when
      // writing.
      return new HelloWebSocketMessage$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public HelloWebSocketMessage$$Parcelable[] newArray(int size) {
      return new HelloWebSocketMessage$$Parcelable[size];
    }
  };

  public static HelloWebSocketMessage read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    // A key already seen points either to a finished instance, which is returned as is, or to one
    // still being built, which means a cycle that read cannot resolve.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (HelloWebSocketMessage) identityMap$$1.get(identity$$1);
    } else {
      // A key is reserved and the empty instance is stored under it before the nested auth message
      // is read, while the parcel's own key is bound only after every field is filled.
      int key$$0 = identityMap$$1.reserve();
      HelloWebSocketMessage helloWebSocketMessage$$3 = new HelloWebSocketMessage();
      identityMap$$1.put(key$$0, helloWebSocketMessage$$3);
      helloWebSocketMessage$$3.authWebSocketMessage = AuthWebSocketMessage$$Parcelable.read(parcel$$4, identityMap$$1);
      helloWebSocketMessage$$3.resumeid = parcel$$4.readString();
      helloWebSocketMessage$$3.version = parcel$$4.readString();
      // From here on, a later occurrence of the same key in this parcel returns this same
      // instance.
      identityMap$$1.put(identity$$1, helloWebSocketMessage$$3);
      return helloWebSocketMessage$$3;
    }
  }
}
