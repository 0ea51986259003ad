/*
 * Wraps a BaseWebSocketMessage as an Android Parcelable, using Parceler's IdentityCollection to
 * track instances already written or read. write and read must stay in step: each message is an
 * int identity, followed by its type string only the first time that instance is met. The
 * collection is passed down through nested calls. A message reachable twice through one parcel is
 * therefore written once and later referenced by identity, and read restores one shared instance.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BaseWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<BaseWebSocketMessage> {

  /**
   * The wrapped message, returned by getParcel and written by writeToParcel.
   */
  private BaseWebSocketMessage baseWebSocketMessage;

  public BaseWebSocketMessage$$Parcelable(BaseWebSocketMessage message) {
    this.baseWebSocketMessage = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection for each top-level write numbers identities from scratch for this parcel.
    write(baseWebSocketMessage, parcel, flags, new IdentityCollection());
  }

  public static void write(BaseWebSocketMessage message, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A key of -1 means this instance has not yet been written with this collection.
    int identity = identityCollection.getKey(message);
    if (identity != -1) {
      // Only the back-reference is written, because the fields went out at the first occurrence.
      parcel.writeInt(identity);
    } else {
      identity = identityCollection.put(message);
      parcel.writeInt(identity);
      // Field order here must match the reads in read.
      parcel.writeString(message.type);
    }
  }

  @Override
  public BaseWebSocketMessage getParcel() {
    return baseWebSocketMessage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<BaseWebSocketMessage$$Parcelable> CREATOR = new Creator<BaseWebSocketMessage$$Parcelable>() {


    @Override
    public BaseWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
      // Reading also starts a fresh collection, mirroring writeToParcel.
      return new BaseWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public BaseWebSocketMessage$$Parcelable[] newArray(int size) {
      return new BaseWebSocketMessage$$Parcelable[size];
    }
  };

  public static BaseWebSocketMessage read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known identity is either a finished instance to reuse or a reserved slot whose instance is
    // still being built.
    if (identityCollection.containsKey(identity)) {
      // A reserved identity means the instance is still under construction, so reaching it again
      // is a loop that cannot be resolved.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BaseWebSocketMessage) identityCollection.get(identity);
    }
    // The new instance is registered under a reserved key before its fields are read, so a nested
    // read that leads back to it trips the isReserved check above.
    int reservation = identityCollection.reserve();
    BaseWebSocketMessage message = new BaseWebSocketMessage();
    identityCollection.put(reservation, message);
    message.type = parcel.readString();
    // Registering under the identity from the parcel lets later back-references to it resolve to
    // this same instance.
    identityCollection.put(identity, message);
    return message;
  }
}
