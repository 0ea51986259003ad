/*
 * Moves an error message through an Android Parcel. write stores an IdentityCollection key and
 * then code and message, and read takes the same values back in the same order. When read meets a
 * key it has already seen, it returns the instance it built before. writeToParcel and CREATOR each
 * start a new IdentityCollection, so keys only mean something inside one parcel.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ErrorWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage> {

  private com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage errorWebSocketMessage;

  public ErrorWebSocketMessage$$Parcelable(com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage message) {
    errorWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(errorWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance that has not yet been written into this collection.
    int identity = identityMap.getKey(message);
    if (identity != -1) {
      // already written: only the reference key is stored
      parcel.writeInt(identity);
    } else {
      int newIdentity = identityMap.put(message);

      parcel.writeInt(newIdentity);
      // The field order here must match read exactly; writeString accepts null, and readString
      // gives null back.
      parcel.writeString(message.code);
      parcel.writeString(message.message);
    }
  }

  public static final Parcelable.Creator<ErrorWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<ErrorWebSocketMessage$$Parcelable>() {
        @Override
        public ErrorWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
          return new ErrorWebSocketMessage$$Parcelable(ErrorWebSocketMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ErrorWebSocketMessage$$Parcelable[] newArray(int size) {
          return new ErrorWebSocketMessage$$Parcelable[size];
        }
      };

  @Override
  public int describeContents() {
    // No file descriptors are held, so no content flags are reported.
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage getParcel() {
    return errorWebSocketMessage;
  }

  public static com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen before means this object was already read, so the same instance is returned
    // rather than a copy.
    if (identityMap.containsKey(identity)) {
      // A key that is only reserved belongs to an object that is still being read, so reading
      // stops with an exception rather than return a half-built instance.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage) identityMap.get(identity);
    }
    // reserve a slot while reading so that reference loops can be detected
    int key = identityMap.reserve();
    com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage message = new com.norsalor.talk.models.json.websocket.ErrorWebSocketMessage();
    identityMap.put(key, message);
    message.code = parcel.readString();
    message.message = parcel.readString();
    // Registers the finished instance under the key read from the parcel, so later references to
    // it resolve to this object.
    identityMap.put(identity, message);
    return message;
  }
}
