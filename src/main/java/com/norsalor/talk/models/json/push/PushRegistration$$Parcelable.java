/*
 * Lets a push registration travel through an Android Parcel using the Parceler library. The
 * wrapper holds one registration, and writeToParcel and CREATOR delegate to the static write and
 * read. Other wrappers also call write and read with a shared IdentityCollection, so an instance
 * reachable more than once is stored once. The three strings must be read in the same order they
 * are written.
 */
package com.norsalor.talk.models.json.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({ "unchecked", "ConstantConditions" })
public class PushRegistration$$Parcelable
    implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.push.PushRegistration> {


    private com.norsalor.talk.models.json.push.PushRegistration registration;

    public PushRegistration$$Parcelable(com.norsalor.talk.models.json.push.PushRegistration wrappedRegistration) {
        registration = wrappedRegistration;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(registration, parcel, flags, new IdentityCollection());
    }

    public static void write(com.norsalor.talk.models.json.push.PushRegistration registration, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(registration);
        // A registration already in this map is written only as its id, so the reader can return
        // the instance it has already built.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new id, which is written before the fields so read can file the
            // object under it.
            parcel.writeInt(identityMap.put(registration));
            parcel.writeString(registration.deviceIdentifier);
            parcel.writeString(registration.signature);
            parcel.writeString(registration.publicKey);
        }
    }

    @Override
    public com.norsalor.talk.models.json.push.PushRegistration getParcel() {
        return registration;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static com.norsalor.talk.models.json.push.PushRegistration read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.norsalor.talk.models.json.push.PushRegistration) identityMap.get(identity);
        }
        // The reserved slot marks this object as under construction; meeting that id again while
        // its fields are being read is the loop reported above.
        int reservedKey = identityMap.reserve();
        com.norsalor.talk.models.json.push.PushRegistration registration = new com.norsalor.talk.models.json.push.PushRegistration();
        identityMap.put(reservedKey, registration);
        // Same order as write: deviceIdentifier, signature, then publicKey; swapping either side
        // shifts every string into the wrong field.
        registration.deviceIdentifier = parcel.readString();
        registration.signature = parcel.readString();
        registration.publicKey = parcel.readString();
        identityMap.put(identity, registration);
        return registration;
    }

    public static final Parcelable.Creator<PushRegistration$$Parcelable> CREATOR = new Creator<PushRegistration$$Parcelable>() {


        @Override
        public PushRegistration$$Parcelable[] newArray(int size) {
            return new PushRegistration$$Parcelable[size];
        }

        @Override
        public PushRegistration$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with an empty identity map.
            return new PushRegistration$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
