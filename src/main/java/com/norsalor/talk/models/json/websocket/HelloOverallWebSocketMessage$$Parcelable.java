/*
 * Carries a hello message through an Android Parcel. write stores an IdentityCollection key, then
 * the nested HelloWebSocketMessage through its own Parcelable helper, then the inherited type
 * string; read takes them back in the same order. Both helpers share one IdentityCollection within
 * a parcel.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HelloOverallWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage> {

  private com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage helloOverallWebSocketMessage;

  public HelloOverallWebSocketMessage$$Parcelable(com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage message) {
    helloOverallWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new collection, so keys never carry over between parcels.
    write(helloOverallWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance that has not yet been written into this collection.
    int identity = identityMap.getKey(message);
    if (identity != -1) {
      // already written: only the reference key is stored
      parcel.writeInt(identity);
    } else {
      int newIdentity = identityMap.put(message);

      parcel.writeInt(newIdentity);
      // Passing the same identityMap lets the nested writer record its object in the collection
      // that the matching read rebuilds.
      com.norsalor.talk.models.json.websocket.HelloWebSocketMessage$$Parcelable.write(message.helloWebSocketMessage, parcel, flags, identityMap);
      // HelloOverallWebSocketMessage declares no type of its own, so this is the field it inherits
      // from BaseWebSocketMessage.
      parcel.writeString(message.type);
    }
  }

  public static final Parcelable.Creator<HelloOverallWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<HelloOverallWebSocketMessage$$Parcelable>() {
        @Override
        public HelloOverallWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
          return new HelloOverallWebSocketMessage$$Parcelable(HelloOverallWebSocketMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HelloOverallWebSocketMessage$$Parcelable[] newArray(int size) {
          return new HelloOverallWebSocketMessage$$Parcelable[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage getParcel() {
    return helloOverallWebSocketMessage;
  }

  public static com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is only reserved belongs to an object that is still being read, so reading
      // stops with an exception rather than return a half-built instance.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage) identityMap.get(identity);
    }
    // reserve a slot while reading so that reference loops can be detected
    int key = identityMap.reserve();
    com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage message = new com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage();
    identityMap.put(key, message);
    // This must come before readString, because write stored the nested object ahead of type.
    message.helloWebSocketMessage = com.norsalor.talk.models.json.websocket.HelloWebSocketMessage$$Parcelable.read(parcel, identityMap);
    message.type = parcel.readString();
    // Registers the finished instance under the parcel's key, so later references to it resolve to
    // this object.
    identityMap.put(identity, message);
    return message;
  }
}
