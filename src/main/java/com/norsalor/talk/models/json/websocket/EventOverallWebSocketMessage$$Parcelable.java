/*
 * Carries an event message through an Android Parcel. write stores an IdentityCollection key, then
 * the event map as a serialized object, then two strings: this class's type and the type from
 * BaseWebSocketMessage. read takes these back in that order. A key seen earlier in the same parcel
 * returns the instance already built.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventOverallWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage> {

  private com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage eventOverallWebSocketMessage;

  public EventOverallWebSocketMessage$$Parcelable(com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage message) {
    eventOverallWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(eventOverallWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance that has not yet been written into this collection.
    int identity = identityMap.getKey(message);
    if (identity != -1) {
      // already written: only the reference key is stored
      parcel.writeInt(identity);
    } else {
      int newIdentity = identityMap.put(message);

      parcel.writeInt(newIdentity);
      // writeSerializable encodes the whole HashMap with Java serialization, so every key and
      // value must be Serializable; a null map reads back as null.
      parcel.writeSerializable(message.eventMap);
      parcel.writeString(message.type);
      // the superclass declares its own, shadowed type field
      parcel.writeString(((com.norsalor.talk.models.json.websocket.BaseWebSocketMessage) message).type);
    }
  }

  public static final Parcelable.Creator<EventOverallWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<EventOverallWebSocketMessage$$Parcelable>() {
        @Override
        public EventOverallWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
          return new EventOverallWebSocketMessage$$Parcelable(EventOverallWebSocketMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public EventOverallWebSocketMessage$$Parcelable[] newArray(int size) {
          return new EventOverallWebSocketMessage$$Parcelable[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage getParcel() {
    return eventOverallWebSocketMessage;
  }

  public static com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is only reserved belongs to an object that is still being read, so reading
      // stops with an exception rather than return a half-built instance.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage) identityMap.get(identity);
    }
    // reserve a slot while reading so that reference loops can be detected
    int key = identityMap.reserve();
    com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage message = new com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage();
    identityMap.put(key, message);
    // The value comes back as whatever Serializable was written and is cast to HashMap to fit the
    // field.
    message.eventMap = (HashMap) parcel.readSerializable();
    // The two readString calls follow the order of write: first the subclass field, then the base
    // field through the cast.
    message.type = parcel.readString();
    ((com.norsalor.talk.models.json.websocket.BaseWebSocketMessage) message).type = parcel.readString();
    // Registers the finished instance under the parcel's key, so later references to it resolve to
    // this object.
    identityMap.put(identity, message);
    return message;
  }
}
