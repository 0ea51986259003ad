/*
 * Wraps a ByeWebSocketMessage as an Android Parcelable on top of Parceler's IdentityCollection.
 * Each message goes out as an int identity. On its first occurrence, the identity is followed by
 * the bye map through Java serialization and then the type string. read consumes the same
 * sequence, so the map-then-type order must match in both methods.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ByeWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<ByeWebSocketMessage> {

  /**
   * The wrapped message, handed back by getParcel.
   */
  private ByeWebSocketMessage byeWebSocketMessage;

  public ByeWebSocketMessage$$Parcelable(ByeWebSocketMessage message) {
    this.byeWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection for each parcel restarts identity numbering.
    write(byeWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(ByeWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(message);
    // An instance already written goes out as its identity alone.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityCollection.put(message);
      parcel.writeInt(identity);
      // writeSerializable needs the map and every value in it to be Serializable, and a null map
      // reads back as null.
      parcel.writeSerializable(message.bye);
      parcel.writeString(message.type);
    }
  }

  @Override
  public ByeWebSocketMessage getParcel() {
    return byeWebSocketMessage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ByeWebSocketMessage$$Parcelable> CREATOR = new Creator<ByeWebSocketMessage$$Parcelable>() {


    @Override
    public ByeWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
      // Reading starts its own collection, mirroring writeToParcel.
      return new ByeWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ByeWebSocketMessage$$Parcelable[] newArray(int size) {
      return new ByeWebSocketMessage$$Parcelable[size];
    }
  };

  @SuppressWarnings("unchecked")
  public static ByeWebSocketMessage read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known identity returns the finished instance, or throws if it is only reserved, because
    // that marks a loop back into an instance still being built.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ByeWebSocketMessage) identityCollection.get(identity);
    }
    // Reserving and registering before the fields are read is what lets re-entry into this
    // instance be detected.
    int reservation = identityCollection.reserve();
    ByeWebSocketMessage message = new ByeWebSocketMessage();
    identityCollection.put(reservation, message);
    // The unchecked cast holds because write puts message.bye, a HashMap or null, at this
    // position.
    message.bye = (HashMap<String, Object>) parcel.readSerializable();
    message.type = parcel.readString();
    // The final registration under the parcel's identity lets later back-references resolve to
    // this instance.
    identityCollection.put(identity, message);
    return message;
  }
}
