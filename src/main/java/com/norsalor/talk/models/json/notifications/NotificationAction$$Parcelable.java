/*
 * Writes a NotificationAction into an Android Parcel and rebuilds it. An IdentityCollection tracks
 * instances, so one met again in the same parcel is written as a bare key and read back as the
 * same object. writeToParcel and CREATOR each start a fresh collection, while the static write and
 * read accept a shared one.
 */
package com.norsalor.talk.models.json.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationAction$$Parcelable implements Parcelable, ParcelWrapper<NotificationAction> {
    public static final Creator<NotificationAction$$Parcelable> CREATOR = new Creator<NotificationAction$$Parcelable>() {
        public NotificationAction$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationAction$$Parcelable(NotificationAction$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NotificationAction$$Parcelable[] newArray(int size) {
            return new NotificationAction$$Parcelable[size];
        }
    };
    private NotificationAction notificationAction;

    public NotificationAction$$Parcelable(NotificationAction action) {
        this.notificationAction = action;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.notificationAction, parcel, flags, new IdentityCollection());
    }

    public static void write(NotificationAction action, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written; a known instance is written only as
        // its key.
        int identity = identityCollection.getKey(action);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(action));
            // The order link, label, type, primary must match read exactly, because a Parcel
            // stores values by position and not by name.
            parcel.writeString(action.link);
            parcel.writeString(action.label);
            parcel.writeString(action.type);
            // The boolean goes in as an int, 1 for true and 0 for false.
            parcel.writeInt(action.primary?1:0);
        }

    }

    public NotificationAction getParcel() {
        return this.notificationAction;
    }

    public static NotificationAction read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A key that is still only reserved means the instance is mid-construction, so reading
            // stops with an exception.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (NotificationAction)identityCollection.get(identity);
        } else {
            // An empty instance fills a reserved slot before its fields are read; the parcel's own
            // identity is mapped to it afterwards.
            int key = identityCollection.reserve();
            NotificationAction notificationAction = new NotificationAction();
            identityCollection.put(key, notificationAction);
            notificationAction.link = parcel.readString();
            notificationAction.label = parcel.readString();
            notificationAction.type = parcel.readString();
            notificationAction.primary = parcel.readInt() == 1;
            identityCollection.put(identity, notificationAction);
            return notificationAction;
        }
    }

    public int describeContents() {
        return 0;
    }
}
