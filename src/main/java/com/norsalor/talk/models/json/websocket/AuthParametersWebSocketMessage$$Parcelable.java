/*
 * Lets AuthParametersWebSocketMessage pass through an Android Parcel as a Parceler wrapper. The
 * instance methods each start a new IdentityCollection and call the static write and read. Other
 * wrappers, such as the one for AuthWebSocketMessage, call the static methods with their own
 * shared collection. The parcel layout is an int key followed, the first time an instance appears,
 * by ticket and then userid. write and read must agree on that order or later values shift.
 */
package com.norsalor.talk.models.json.websocket;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AuthParametersWebSocketMessage$$Parcelable implements Parcelable, ParcelWrapper<AuthParametersWebSocketMessage> {

    /**
     * The message this wrapper carries; getParcel returns it.
     */
    private AuthParametersWebSocketMessage authParametersWebSocketMessage;

    public AuthParametersWebSocketMessage$$Parcelable(AuthParametersWebSocketMessage authParametersWebSocketMessage) {
        this.authParametersWebSocketMessage = authParametersWebSocketMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(authParametersWebSocketMessage, parcel, flags, new IdentityCollection());
    }

    public static void write(AuthParametersWebSocketMessage authParametersWebSocketMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this same instance was already written in this pass, so
        // only its key is written and the strings are not repeated.
        int key = identityMap.getKey(authParametersWebSocketMessage);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key comes first so that read can register the instance before it reads the
            // strings.
            parcel.writeInt(identityMap.put(authParametersWebSocketMessage));
            parcel.writeString(authParametersWebSocketMessage.ticket);
            parcel.writeString(authParametersWebSocketMessage.userid);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public AuthParametersWebSocketMessage getParcel() {
        return authParametersWebSocketMessage;
    }

    public static final Creator<AuthParametersWebSocketMessage$$Parcelable> CREATOR = new Creator<AuthParametersWebSocketMessage$$Parcelable>() {
        @Override
        public AuthParametersWebSocketMessage$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a new identity map, so keys from this parcel never mix with
            // keys from another parcel.
            return new AuthParametersWebSocketMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AuthParametersWebSocketMessage$$Parcelable[] newArray(int size) {
            return new AuthParametersWebSocketMessage$$Parcelable[size];
        }
    };

    public static AuthParametersWebSocketMessage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        // A key seen before refers to an instance already rebuilt in this parcel, so that object
        // is returned and no strings are read for it.
        if (identityMap.containsKey(key)) {
            // A reserved key marks an instance that is still being filled in, so reading cannot
            // continue safely.
            if(identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AuthParametersWebSocketMessage) identityMap.get(key);
        }

        // The instance is registered under a reserved key before its fields are read. The final
        // put also stores it under the key taken from the parcel, so later back-references resolve
        // to it.
        int realKey = identityMap.reserve();
        AuthParametersWebSocketMessage authParametersWebSocketMessage;
        authParametersWebSocketMessage = new AuthParametersWebSocketMessage();

        identityMap.put(realKey, authParametersWebSocketMessage);
        authParametersWebSocketMessage.ticket = parcel.readString();
        authParametersWebSocketMessage.userid = parcel.readString();
        identityMap.put(key, authParametersWebSocketMessage);
        return authParametersWebSocketMessage;
    }
}
