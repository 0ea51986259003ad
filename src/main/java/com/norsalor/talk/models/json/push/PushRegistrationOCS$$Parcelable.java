/*
 * Lets the OCS envelope of a push registration travel through an Android Parcel using Parceler.
 * write stores the envelope's id and, the first time it sees the envelope, its data and then its
 * meta, by calling the nested wrappers' static write with the same IdentityCollection. read
 * rebuilds them in that order with the same map. Sharing the map means an object met twice is
 * stored once and restored as the same instance.
 */
package com.norsalor.talk.models.json.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({ "unchecked", "ConstantConditions" })
public class PushRegistrationOCS$$Parcelable
    implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.push.PushRegistrationOCS> {

   private com.norsalor.talk.models.json.push.PushRegistrationOCS ocs;

    public PushRegistrationOCS$$Parcelable(com.norsalor.talk.models.json.push.PushRegistrationOCS wrappedOcs) {
      ocs = wrappedOcs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    write(ocs, parcel, flags, new IdentityCollection());
    }

    public static void write(com.norsalor.talk.models.json.push.PushRegistrationOCS ocs, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(ocs);
        // -1 means this envelope has not yet been written in the current parcel; otherwise only
        // its id is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(ocs));
          // data must come before meta here because read takes them in that order from one stream.
          PushRegistration$$Parcelable.write(ocs.data, parcel, flags, identityMap);
          GenericMeta$$Parcelable.write(ocs.meta, parcel, flags, identityMap);
        }
    }

    @Override
    public com.norsalor.talk.models.json.push.PushRegistrationOCS getParcel() {
        return ocs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.norsalor.talk.models.json.push.PushRegistrationOCS read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.norsalor.talk.models.json.push.PushRegistrationOCS) identityMap.get(identity);
        }
        int reservedKey = identityMap.reserve();
        com.norsalor.talk.models.json.push.PushRegistrationOCS ocs = new com.norsalor.talk.models.json.push.PushRegistrationOCS();
        // The envelope is filed under a reserved key before its children are read, so a child that
        // refers back to it hits the reserved check above.
        identityMap.put(reservedKey, ocs);
        ocs.data = PushRegistration$$Parcelable.read(parcel, identityMap);
        ocs.meta = GenericMeta$$Parcelable.read(parcel, identityMap);
        // Once complete, the envelope is stored under the id read from the parcel so later
        // references resolve to it.
        identityMap.put(identity, ocs);
        return ocs;
    }

    public static final Parcelable.Creator<PushRegistrationOCS$$Parcelable> CREATOR = new Creator<PushRegistrationOCS$$Parcelable>() {
        @Override
        public PushRegistrationOCS$$Parcelable[] newArray(int size) {
            return new PushRegistrationOCS$$Parcelable[size];
        }

        @Override
        public PushRegistrationOCS$$Parcelable createFromParcel(Parcel parcel) {
            return new PushRegistrationOCS$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };
}
