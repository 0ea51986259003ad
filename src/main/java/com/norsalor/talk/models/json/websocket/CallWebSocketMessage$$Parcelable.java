/*
 * Flattens a CallWebSocketMessage into an Android Parcel and rebuilds it. Both actors are handed
 * to ActorWebSocketMessage$$Parcelable together with the same IdentityCollection. Sharing the
 * collection across these nested calls lets one actor used as both recipient and sender be written
 * once and read back as a single instance. Each top-level writeToParcel or createFromParcel starts
 * a new collection, so sharing never spans two parcels.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CallWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<CallWebSocketMessage> {

  private CallWebSocketMessage callWebSocketMessage$$0;

  public CallWebSocketMessage$$Parcelable(CallWebSocketMessage callWebSocketMessage) {
    callWebSocketMessage$$0 = callWebSocketMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(callWebSocketMessage$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(CallWebSocketMessage callWebSocketMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(callWebSocketMessage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(callWebSocketMessage));
      // The recipient is written before the sender, and read() takes them in that order. Changing
      // the order on one side only would swap the two actors.
      ActorWebSocketMessage$$Parcelable.write(callWebSocketMessage.recipientWebSocketMessage, parcel, flags, identityMap);
      ActorWebSocketMessage$$Parcelable.write(callWebSocketMessage.senderWebSocketMessage, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public CallWebSocketMessage getParcel() {
    return callWebSocketMessage$$0;
  }

  public static final Parcelable.Creator<CallWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<CallWebSocketMessage$$Parcelable>() {
    @Override
    public CallWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new CallWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CallWebSocketMessage$$Parcelable[] newArray(int size) {
      return new CallWebSocketMessage$$Parcelable[size];
    }
  };

  public static CallWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen earlier in this pass stands for a message already rebuilt, and nothing else
    // follows it in the parcel.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CallWebSocketMessage) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    CallWebSocketMessage callWebSocketMessage = new CallWebSocketMessage();
    // The half-built message sits under a reserved key while its actors are read. If the parcel
    // refers back to it during that time, the isReserved check throws instead of returning an
    // incomplete object.
    identityMap.put(reservedKey, callWebSocketMessage);
    callWebSocketMessage.recipientWebSocketMessage = ActorWebSocketMessage$$Parcelable.read(parcel, identityMap);
    callWebSocketMessage.senderWebSocketMessage = ActorWebSocketMessage$$Parcelable.read(parcel, identityMap);
    // Replaces the reservation with the finished message under the key from the parcel.
    identityMap.put(identity, callWebSocketMessage);
    return callWebSocketMessage;
  }
}
