/*
 * Writes a NotificationRichObject into an Android Parcel and rebuilds it. An IdentityCollection
 * lets an instance already written in the same parcel go out as a bare key and come back as the
 * same object. writeToParcel and the CREATOR start a fresh collection, while the static write and
 * read can share one with enclosing wrappers.
 */
package com.norsalor.talk.models.json.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationRichObject$$Parcelable implements Parcelable, ParcelWrapper<NotificationRichObject> {
    public static final Creator<NotificationRichObject$$Parcelable> CREATOR = new Creator<NotificationRichObject$$Parcelable>() {
        // Each top-level read gets its own collection, so keys from one parcel never resolve
        // against another.
        public NotificationRichObject$$Parcelable createFromParcel(Parcel parcel) {
            return new NotificationRichObject$$Parcelable(NotificationRichObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NotificationRichObject$$Parcelable[] newArray(int size) {
            return new NotificationRichObject$$Parcelable[size];
        }
    };
    private NotificationRichObject notificationRichObject;

    public NotificationRichObject$$Parcelable(NotificationRichObject richObject) {
        this.notificationRichObject = richObject;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.notificationRichObject, parcel, flags, new IdentityCollection());
    }

    public static void write(NotificationRichObject richObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(richObject);
        // getKey gives -1 for an unseen instance; a seen one is written only as its key.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(richObject));
            // The order name, label, type must match read, since Parcel values are positional;
            // swapping two would silently exchange their contents.
            parcel.writeString(richObject.name);
            parcel.writeString(richObject.label);
            parcel.writeString(richObject.type);
        }

    }

    public NotificationRichObject getParcel() {
        return this.notificationRichObject;
    }

    public static NotificationRichObject read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A key that is still only reserved refers to an instance not yet finished, so reading
            // stops with an exception.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (NotificationRichObject)identityCollection.get(identity);
        } else {
            int key = identityCollection.reserve();
            NotificationRichObject notificationRichObject = new NotificationRichObject();
            // The instance is registered before its strings are read, and the parcel's identity is
            // mapped to it once they are.
            identityCollection.put(key, notificationRichObject);
            notificationRichObject.name = parcel.readString();
            notificationRichObject.label = parcel.readString();
            notificationRichObject.type = parcel.readString();
            identityCollection.put(identity, notificationRichObject);
            return notificationRichObject;
        }
    }

    public int describeContents() {
        return 0;
    }
}
