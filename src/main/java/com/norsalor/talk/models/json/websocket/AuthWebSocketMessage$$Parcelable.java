/*
 * Lets AuthWebSocketMessage pass through an Android Parcel as a Parceler wrapper. It writes the
 * nested AuthParametersWebSocketMessage through that type's static write and read, using the same
 * IdentityCollection. In the parcel the layout is this message's key, then the nested message's
 * key and strings, then url. write and read must follow that same order.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<AuthWebSocketMessage> {

    /**
     * The message this wrapper carries; getParcel returns it.
     */
    private AuthWebSocketMessage authWebSocketMessage;

    public AuthWebSocketMessage$$Parcelable(AuthWebSocketMessage authWebSocketMessage) {
        this.authWebSocketMessage = authWebSocketMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(authWebSocketMessage, parcel, flags, new IdentityCollection());
    }

    public static void write(AuthWebSocketMessage authWebSocketMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written in this pass yet; any other key is written
        // alone as a back-reference.
        int key = identityMap.getKey(authWebSocketMessage);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(authWebSocketMessage));
            // Passing the shared identityMap means a nested message that is already written
            // appears only as its key.
            AuthParametersWebSocketMessage$$Parcelable.write(authWebSocketMessage.authParametersWebSocketMessage, parcel, flags, identityMap);
            parcel.writeString(authWebSocketMessage.url);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public AuthWebSocketMessage getParcel() {
        return authWebSocketMessage;
    }

    public static final Creator<AuthWebSocketMessage$$Parcelable> CREATOR = new Creator<AuthWebSocketMessage$$Parcelable>() {
        @Override
        public AuthWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new AuthWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AuthWebSocketMessage$$Parcelable[] newArray(int size) {
            return new AuthWebSocketMessage$$Parcelable[size];
        }
    };

    public static AuthWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A known key returns the object already rebuilt for it. A reserved key means that object
        // is still being read, so an exception is thrown instead.
        if (identityMap.containsKey(key)) {
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AuthWebSocketMessage) identityMap.get(key);
        }

        // The new instance is registered before the nested read, so the identity map already holds
        // it while the nested message is read.
        int realKey = identityMap.reserve();
        AuthWebSocketMessage authWebSocketMessage;
        authWebSocketMessage = new AuthWebSocketMessage();

        identityMap.put(realKey, authWebSocketMessage);
        // Must run at the same point in the read order that write used, before url.
        authWebSocketMessage.authParametersWebSocketMessage = AuthParametersWebSocketMessage$$Parcelable.read(parcel, identityMap);
        authWebSocketMessage.url = parcel.readString();
        // Also registers the instance under the key read from the parcel, so later back-references
        // to it find the same object.
        identityMap.put(key, authWebSocketMessage);
        return authWebSocketMessage;
    }
}
