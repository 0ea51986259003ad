/*
 * Flattens a RoomWebSocketMessage into an Android Parcel and rebuilds it: an integer identity key
 * first, then roomId and sessionId as strings, either of which may be null. writeToParcel and the
 * CREATOR each begin with a fresh IdentityCollection. The static write and read accept a
 * collection from outside, so an enclosing object can share one; the same message reached twice in
 * that pass is then stored once and rebuilt as one instance.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RoomWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<RoomWebSocketMessage> {

  private RoomWebSocketMessage roomWebSocketMessage$$0;

  public RoomWebSocketMessage$$Parcelable(RoomWebSocketMessage roomWebSocketMessage) {
    roomWebSocketMessage$$0 = roomWebSocketMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(roomWebSocketMessage$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(RoomWebSocketMessage roomWebSocketMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(roomWebSocketMessage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(roomWebSocketMessage));
      // roomId comes before sessionId, and read() relies on this order. Since both are strings, a
      // swap would not fail; it would quietly exchange the two values.
      parcel.writeString(roomWebSocketMessage.roomId);
      parcel.writeString(roomWebSocketMessage.sessionId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RoomWebSocketMessage getParcel() {
    return roomWebSocketMessage$$0;
  }

  public static final Parcelable.Creator<RoomWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<RoomWebSocketMessage$$Parcelable>() {
    @Override
    public RoomWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new RoomWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RoomWebSocketMessage$$Parcelable[] newArray(int size) {
      return new RoomWebSocketMessage$$Parcelable[size];
    }
  };

  public static RoomWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen earlier in this pass stands for a message already rebuilt, and no fields follow
    // it.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RoomWebSocketMessage) identityMap.get(identity);
    }
    // Reserving marks the key while the message is being filled in, which is the state the
    // isReserved check above detects.
    int reservedKey = identityMap.reserve();
    RoomWebSocketMessage roomWebSocketMessage = new RoomWebSocketMessage();
    identityMap.put(reservedKey, roomWebSocketMessage);
    roomWebSocketMessage.roomId = parcel.readString();
    roomWebSocketMessage.sessionId = parcel.readString();
    identityMap.put(identity, roomWebSocketMessage);
    return roomWebSocketMessage;
  }
}
