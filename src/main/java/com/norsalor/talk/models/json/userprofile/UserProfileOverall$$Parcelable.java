/*
 * Lets a UserProfileOverall travel in an Android Parcel. write records an identity int and then
 * writes the ocs member through UserProfileOCS$$Parcelable. read consumes the int, rebuilds the
 * object, and reads ocs back with the same IdentityCollection. CREATOR starts each top-level read.
 */
package com.norsalor.talk.models.json.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProfileOverall$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.userprofile.UserProfileOverall> {

private com.norsalor.talk.models.json.userprofile.UserProfileOverall userProfileOverall$$0;

public UserProfileOverall$$Parcelable(com.norsalor.talk.models.json.userprofile.UserProfileOverall userProfileOverall$$2) {
    userProfileOverall$$0 = userProfileOverall$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userProfileOverall$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.norsalor.talk.models.json.userprofile.UserProfileOverall userProfileOverall$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
    // -1 marks an object not yet written in this pass. A repeat costs only its identity int.
    int identity = identityCollection$$1.getKey(userProfileOverall$$1);
    if (identity != -1) {
        parcel$$1.writeInt(identity);
    } else {
        parcel$$1.writeInt(identityCollection$$1.put(userProfileOverall$$1));
        // The same collection is passed down, so the whole chain from this object through ocs to
        // its data and meta shares one identity table per parcel write.
        com.norsalor.talk.models.json.userprofile.UserProfileOCS$$Parcelable.write(userProfileOverall$$1.ocs, parcel$$1, flags, identityCollection$$1);
    }
}

@Override
public com.norsalor.talk.models.json.userprofile.UserProfileOverall getParcel() {
    return userProfileOverall$$0;
}

public static com.norsalor.talk.models.json.userprofile.UserProfileOverall read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
    int token$$0 = parcel$$2.readInt();
    if (identityCollection$$2.containsKey(token$$0)) {
        // A reserved token means the object is still under construction. Returning it would expose
        // an unfinished instance, so reading stops instead.
        if (identityCollection$$2.isReserved(token$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.norsalor.talk.models.json.userprofile.UserProfileOverall) identityCollection$$2.get(token$$0);
    }
    int reserve = identityCollection$$2.reserve();
    com.norsalor.talk.models.json.userprofile.UserProfileOverall userProfileOverall$$3 = new com.norsalor.talk.models.json.userprofile.UserProfileOverall();
    // Registered before ocs is read, then re-stored under the parcel's token once complete, so
    // later references return this instance.
    identityCollection$$2.put(reserve, userProfileOverall$$3);
    userProfileOverall$$3.ocs = com.norsalor.talk.models.json.userprofile.UserProfileOCS$$Parcelable.read(parcel$$2, identityCollection$$2);
    identityCollection$$2.put(token$$0, userProfileOverall$$3);
    return userProfileOverall$$3;
}

@Override
public int describeContents() {
    // Zero means the parcel carries no file descriptors or other special objects.
    return 0;
}

public static final Parcelable.Creator<UserProfileOverall$$Parcelable> CREATOR = new Parcelable.Creator<UserProfileOverall$$Parcelable>() {
    @Override
    public UserProfileOverall$$Parcelable createFromParcel(Parcel parcel$$3) {
        // Each unparcel starts with an empty IdentityCollection.
        return new UserProfileOverall$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public UserProfileOverall$$Parcelable[] newArray(int size) {
        return new UserProfileOverall$$Parcelable[size];
    }
};
}
