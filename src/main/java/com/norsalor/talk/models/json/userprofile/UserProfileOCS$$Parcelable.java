/*
 * Lets a UserProfileOCS cross an Android Parcel. write records the object's identity, then writes
 * data through UserProfileData$$Parcelable and meta through GenericMeta$$Parcelable, and all three
 * share one IdentityCollection. read consumes the same items in the same order. CREATOR builds the
 * wrapper from a parcel.
 */
package com.norsalor.talk.models.json.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProfileOCS$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.userprofile.UserProfileOCS> {

private com.norsalor.talk.models.json.userprofile.UserProfileOCS userProfileOCS$$0;

public UserProfileOCS$$Parcelable(com.norsalor.talk.models.json.userprofile.UserProfileOCS userProfileOCS$$2) {
    userProfileOCS$$0 = userProfileOCS$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userProfileOCS$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.norsalor.talk.models.json.userprofile.UserProfileOCS userProfileOCS$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
    // -1 means the object has not been written in this pass. A repeat is written only as its
    // earlier identity.
    int identity = identityCollection$$1.getKey(userProfileOCS$$1);
    if (identity != -1) {
        parcel$$1.writeInt(identity);
    } else {
        parcel$$1.writeInt(identityCollection$$1.put(userProfileOCS$$1));
        // Sharing the collection means a profile already written elsewhere in the same graph is
        // stored only as an int. data comes before meta, and read relies on that order.
        com.norsalor.talk.models.json.userprofile.UserProfileData$$Parcelable.write(userProfileOCS$$1.data, parcel$$1, flags, identityCollection$$1);
        com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable.write(userProfileOCS$$1.meta, parcel$$1, flags, identityCollection$$1);
    }
}

@Override
public com.norsalor.talk.models.json.userprofile.UserProfileOCS getParcel() {
    return userProfileOCS$$0;
}

public static com.norsalor.talk.models.json.userprofile.UserProfileOCS read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
    int token$$0 = parcel$$2.readInt();
    // Already-rebuilt tokens return the existing instance. A reserved token means that object is
    // still being built, and reading stops with an exception.
    if (identityCollection$$2.containsKey(token$$0)) {
        if (identityCollection$$2.isReserved(token$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.norsalor.talk.models.json.userprofile.UserProfileOCS) identityCollection$$2.get(token$$0);
    }
    int reserve = identityCollection$$2.reserve();
    com.norsalor.talk.models.json.userprofile.UserProfileOCS userProfileOCS$$3 = new com.norsalor.talk.models.json.userprofile.UserProfileOCS();
    // The instance is registered before its nested objects are read. They are read with the same
    // collection, so their identity ints resolve against this pass.
    identityCollection$$2.put(reserve, userProfileOCS$$3);
    userProfileOCS$$3.data = com.norsalor.talk.models.json.userprofile.UserProfileData$$Parcelable.read(parcel$$2, identityCollection$$2);
    userProfileOCS$$3.meta = com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable.read(parcel$$2, identityCollection$$2);
    // Stored under the parcel's token, so later references to this object in the same parcel
    // return this instance.
    identityCollection$$2.put(token$$0, userProfileOCS$$3);
    return userProfileOCS$$3;
}

@Override
public int describeContents() {
    // No file descriptors or other special objects are flagged.
    return 0;
}

public static final Parcelable.Creator<UserProfileOCS$$Parcelable> CREATOR = new Parcelable.Creator<UserProfileOCS$$Parcelable>() {
    @Override
    public UserProfileOCS$$Parcelable createFromParcel(Parcel parcel$$3) {
        // A fresh IdentityCollection per parcel keeps identities from leaking between separate
        // reads.
        return new UserProfileOCS$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public UserProfileOCS$$Parcelable[] newArray(int size) {
        return new UserProfileOCS$$Parcelable[size];
    }
};
}
