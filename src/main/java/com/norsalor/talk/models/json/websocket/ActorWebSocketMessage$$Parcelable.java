/*
 * Lets ActorWebSocketMessage pass through an Android Parcel by wrapping it for Parceler.
 * writeToParcel and CREATOR each start a new IdentityCollection and call the static write and
 * read. Other wrappers can call write and read with a shared collection, so an instance that
 * appears twice is written once and read back as the same object. write and read must keep the
 * same order: an int key, then sessionId, type and userid.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActorWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<ActorWebSocketMessage> {

    /**
     * The wrapped instance, which getParcel returns unchanged.
     */
    private ActorWebSocketMessage actorWebSocketMessage;

    public ActorWebSocketMessage$$Parcelable(ActorWebSocketMessage actorWebSocketMessage) {
        this.actorWebSocketMessage = actorWebSocketMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(actorWebSocketMessage, parcel, flags, new IdentityCollection());
    }

    public static void write(ActorWebSocketMessage actorWebSocketMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this pass; otherwise only its
        // earlier key goes into the parcel, as a back-reference.
        int key = identityMap.getKey(actorWebSocketMessage);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns and returns a new key. The three strings follow in the order read
            // expects, which differs from the order the fields are declared in the class.
            parcel.writeInt(identityMap.put(actorWebSocketMessage));
            parcel.writeString(actorWebSocketMessage.sessionId);
            parcel.writeString(actorWebSocketMessage.type);
            parcel.writeString(actorWebSocketMessage.userid);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public ActorWebSocketMessage getParcel() {
        return actorWebSocketMessage;
    }

    public static final Creator<ActorWebSocketMessage$$Parcelable> CREATOR = new Creator<ActorWebSocketMessage$$Parcelable>() {
        @Override
        public ActorWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new ActorWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActorWebSocketMessage$$Parcelable[] newArray(int size) {
            return new ActorWebSocketMessage$$Parcelable[size];
        }
    };

    public static ActorWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key means this instance was already rebuilt earlier in the same parcel, so the
        // existing object is shared and nothing more is read.
        if (identityMap.containsKey(key)) {
            // A reserved key belongs to an instance still being built, so returning it would hand
            // out an object whose fields are only partly filled.
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActorWebSocketMessage) identityMap.get(key);
        }

        // The new instance is reserved and registered before its fields are read, so any nested
        // read can see that it is under construction. The last put then also links the key read
        // from the parcel to the instance.
        int realKey = identityMap.reserve();
        ActorWebSocketMessage actorWebSocketMessage;
        actorWebSocketMessage = new ActorWebSocketMessage();

        identityMap.put(realKey, actorWebSocketMessage);
        actorWebSocketMessage.sessionId = parcel.readString();
        actorWebSocketMessage.type = parcel.readString();
        actorWebSocketMessage.userid = parcel.readString();
        identityMap.put(key, actorWebSocketMessage);
        return actorWebSocketMessage;
    }
}
