/*
 * Writes a NotificationOCS into an Android Parcel and rebuilds it. It delegates its notification
 * to Notification$$Parcelable and its inherited meta to GenericMeta$$Parcelable. Passing the same
 * IdentityCollection to both keeps shared instances as single objects across the whole tree.
 * writeToParcel and CREATOR each begin with a fresh collection.
 */
package com.norsalor.talk.models.json.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationOCS$$Parcelable implements Parcelable, ParcelWrapper<NotificationOCS> {
    public static final Creator<NotificationOCS$$Parcelable> CREATOR = new Creator<NotificationOCS$$Parcelable>() {
        public NotificationOCS$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationOCS$$Parcelable(NotificationOCS$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NotificationOCS$$Parcelable[] newArray(int size) {
            return new NotificationOCS$$Parcelable[size];
        }
    };
    private NotificationOCS notificationOCS;

    public NotificationOCS$$Parcelable(NotificationOCS ocs) {
        this.notificationOCS = ocs;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.notificationOCS, parcel, flags, new IdentityCollection());
    }

    public static void write(NotificationOCS ocs, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result of -1 means this instance has not been written with this collection yet;
        // otherwise only its key goes out.
        int identity = identityCollection.getKey(ocs);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(ocs));
            // notification must come before meta, mirroring read, because both nested writers
            // append to the same Parcel in sequence.
            Notification$$Parcelable.write(ocs.notification, parcel, flags, identityCollection);
            GenericMeta$$Parcelable.write(ocs.meta, parcel, flags, identityCollection);
        }

    }

    public NotificationOCS getParcel() {
        return this.notificationOCS;
    }

    public static NotificationOCS read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A key that is still only reserved points to an instance not yet finished, so reading
            // throws.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (NotificationOCS)identityCollection.get(identity);
        } else {
            int key = identityCollection.reserve();
            NotificationOCS notificationOCS = new NotificationOCS();
            // The empty instance is registered before the nested reads, which share this
            // collection and may add their own entries.
            identityCollection.put(key, notificationOCS);
            notificationOCS.notification = Notification$$Parcelable.read(parcel, identityCollection);
            notificationOCS.meta = GenericMeta$$Parcelable.read(parcel, identityCollection);
            // Once both parts are read, the identity written by write maps to this instance for
            // later back-references.
            identityCollection.put(identity, notificationOCS);
            return notificationOCS;
        }
    }

    public int describeContents() {
        return 0;
    }
}
