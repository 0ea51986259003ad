/*
 * Lets a JoinedRoomOverallWebSocketMessage travel in an Android Parcel through Parceler, using an
 * IdentityCollection so an instance reached twice is written once and read back as the same
 * object. write sends the nested room message through RoomWebSocketMessage$$Parcelable with the
 * same collection, then the inherited type string. read takes them back in exactly that order, so
 * the two methods must change together.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JoinedRoomOverallWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<JoinedRoomOverallWebSocketMessage> {

  /**
   * The wrapped message that getParcel returns, set either by the caller or by CREATOR after
   * reading.
   */
  private JoinedRoomOverallWebSocketMessage joinedRoomOverallWebSocketMessage$$0;

  public JoinedRoomOverallWebSocketMessage$$Parcelable(JoinedRoomOverallWebSocketMessage joinedRoomOverallWebSocketMessage$$2) {
    joinedRoomOverallWebSocketMessage$$0 = joinedRoomOverallWebSocketMessage$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(joinedRoomOverallWebSocketMessage$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(JoinedRoomOverallWebSocketMessage joinedRoomOverallWebSocketMessage$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key of -1 means this instance has not yet been written in this pass, so its fields follow.
    int identity$$0 = identityMap$$0.getKey(joinedRoomOverallWebSocketMessage$$1);
    if (identity$$0 != -1) {
      // When the instance was already written, only its key goes out, and read returns the object
      // it built earlier.
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(joinedRoomOverallWebSocketMessage$$1));
      RoomWebSocketMessage$$Parcelable.write(joinedRoomOverallWebSocketMessage$$1.roomWebSocketMessage, parcel$$1, flags$$0, identityMap$$0);
      // Of the superclass state, only type is written here, and it is read back below.
      parcel$$1.writeString(joinedRoomOverallWebSocketMessage$$1.type);
    }
  }

  @Override
  public JoinedRoomOverallWebSocketMessage getParcel() {
    return joinedRoomOverallWebSocketMessage$$0;
  }

  public static final android.os.Parcelable.Creator<JoinedRoomOverallWebSocketMessage$$Parcelable> CREATOR = new Parcelable.Creator<JoinedRoomOverallWebSocketMessage$$Parcelable>() {
    @Override
    public JoinedRoomOverallWebSocketMessage$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new identity collection per top-level read, so keys from different parcels never mix.
      return new JoinedRoomOverallWebSocketMessage$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public JoinedRoomOverallWebSocketMessage$$Parcelable[] newArray(int size) {
      return new JoinedRoomOverallWebSocketMessage$$Parcelable[size];
    }
  };

  public static JoinedRoomOverallWebSocketMessage read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key marks an instance still being built, so reaching it again is a loop that
      // cannot complete.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (JoinedRoomOverallWebSocketMessage) identityMap$$1.get(identity$$1);
    } else {
      // Reserves a key and stores the empty instance under it before the nested room message is
      // read.
      int key$$0 = identityMap$$1.reserve();
      JoinedRoomOverallWebSocketMessage joinedRoomOverallWebSocketMessage$$3 = new JoinedRoomOverallWebSocketMessage();
      identityMap$$1.put(key$$0, joinedRoomOverallWebSocketMessage$$3);
      joinedRoomOverallWebSocketMessage$$3.roomWebSocketMessage = RoomWebSocketMessage$$Parcelable.read(parcel$$4, identityMap$$1);
      joinedRoomOverallWebSocketMessage$$3.type = parcel$$4.readString();
      // Binds the parcel's key only after every field is read, so later references to it get the
      // finished object.
      identityMap$$1.put(identity$$1, joinedRoomOverallWebSocketMessage$$3);
      return joinedRoomOverallWebSocketMessage$$3;
    }
  }
}
