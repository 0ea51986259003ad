/*
 * Wraps a NotificationsOCS so Android can pass it through a Parcel, writing the notification list
 * and then the meta object in a fixed order. write and read share an IdentityCollection keyed by
 * integers: an instance written before is written only as its key and is read back as the same
 * object, so shared references survive the round trip. writeToParcel and the CREATOR each start
 * with a fresh collection, and read must consume values in exactly the order write produced them.
 */
package com.norsalor.talk.models.json.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationsOCS$$Parcelable implements Parcelable, ParcelWrapper<NotificationsOCS> {

    private NotificationsOCS notificationsOCS;

    public NotificationsOCS$$Parcelable(NotificationsOCS wrapped) {
        notificationsOCS = wrapped;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(notificationsOCS, parcel, flags, new IdentityCollection());
    }

    public static void write(NotificationsOCS ocs, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this object was already written in this pass, so only its key
        // goes into the parcel and nothing else.
        int identity = identityCollection.getKey(ocs);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is recorded before the children are written, so a child that points back to
            // this object writes a reference instead of recursing.
            identity = identityCollection.put(ocs);
            parcel.writeInt(identity);
            if (ocs.notificationsList == null) {
                // A count of -1 marks a null list, which keeps it distinct from 0 for an empty
                // one.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(ocs.notificationsList.size());
                for (Notification notification : ocs.notificationsList) {
                    Notification$$Parcelable.write(notification, parcel, flags, identityCollection);
                }
            }
            GenericMeta$$Parcelable.write(ocs.meta, parcel, flags, identityCollection);
        }
    }

    @Override
    public NotificationsOCS getParcel() {
        return notificationsOCS;
    }

    public static final Creator<NotificationsOCS$$Parcelable> CREATOR = new Creator<NotificationsOCS$$Parcelable>() {

        @Override
        public NotificationsOCS$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationsOCS$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NotificationsOCS$$Parcelable[] newArray(int size) {
            return new NotificationsOCS$$Parcelable[size];
        }
    };

    public static NotificationsOCS read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means the object was already rebuilt and is returned as is; a key that is
        // only reserved belongs to an object still being built, which cannot be handed out.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NotificationsOCS) identityCollection.get(identity);
        }
        // The empty instance is stored in a reserved slot before its children are read, and at the
        // end it is stored under the key read from the parcel, so later references to that key
        // return this object.
        int reservation = identityCollection.reserve();
        NotificationsOCS ocs = new NotificationsOCS();
        identityCollection.put(reservation, ocs);
        int count = parcel.readInt();
        ArrayList<Notification> list;

        // A negative count restores a null list, matching the -1 written for null.
        if (count < 0) {
            list = null;
        } else {
            list = new ArrayList<Notification>(count);
            Notification notification;
            for (int i = 0; i < count; i++) {
                notification = Notification$$Parcelable.read(parcel, identityCollection);
                list.add(notification);
            }
        }
        ocs.notificationsList = list;
        ocs.meta = GenericMeta$$Parcelable.read(parcel, identityCollection);
        identityCollection.put(identity, ocs);
        return ocs;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }
}
