/*
 * Wraps a CallOverallWebSocketMessage as an Android Parcelable using Parceler's identity tracking.
 * The parcel holds the message identity. On first occurrence, that is followed by the nested
 * CallWebSocketMessage, written through its own wrapper's static write with the same
 * IdentityCollection, and then type. Sharing one collection numbers the outer and nested instances
 * in a single sequence. read must consume the nested data before type, in the same order.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CallOverallWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<CallOverallWebSocketMessage> {

  /**
   * The wrapped message, returned by getParcel.
   */
  private CallOverallWebSocketMessage callOverallWebSocketMessage;

  public CallOverallWebSocketMessage$$Parcelable(CallOverallWebSocketMessage message) {
    this.callOverallWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per top-level write keeps identities local to this parcel.
    write(callOverallWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(CallOverallWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(message);
    // An instance already written is sent only as its identity.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityCollection.put(message);
      parcel.writeInt(identity);
      // The nested write shares flags and the collection, so its data sits between this message's
      // identity and its type.
      CallWebSocketMessage$$Parcelable.write(message.callWebSocketMessage, parcel, flags, identityCollection);
      parcel.writeString(message.type);
    }
  }

  @Override
  public CallOverallWebSocketMessage getParcel() {
    return callOverallWebSocketMessage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<CallOverallWebSocketMessage$$Parcelable> CREATOR = new Creator<CallOverallWebSocketMessage$$Parcelable>() {


    @Override
    public CallOverallWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
      // Reading begins with its own collection, matching writeToParcel.
      return new CallOverallWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CallOverallWebSocketMessage$$Parcelable[] newArray(int size) {
      return new CallOverallWebSocketMessage$$Parcelable[size];
    }
  };

  public static CallOverallWebSocketMessage read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known identity either resolves to the finished instance or, if only reserved, throws
    // because the read has looped back into an unfinished instance.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CallOverallWebSocketMessage) identityCollection.get(identity);
    }
    // The slot is reserved before the nested message is read, so a reference back to this outer
    // instance during that read hits the isReserved check.
    int reservation = identityCollection.reserve();
    CallOverallWebSocketMessage message = new CallOverallWebSocketMessage();
    identityCollection.put(reservation, message);
    // Using the same collection lets identities written during the nested write resolve here.
    message.callWebSocketMessage = CallWebSocketMessage$$Parcelable.read(parcel, identityCollection);
    message.type = parcel.readString();
    // Registering under the parcel's identity lets later back-references return this instance.
    identityCollection.put(identity, message);
    return message;
  }
}
