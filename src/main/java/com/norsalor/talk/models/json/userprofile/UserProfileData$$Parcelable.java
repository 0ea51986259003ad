/*
 * Lets a UserProfileData travel in an Android Parcel through Parceler, with an IdentityCollection
 * so that each instance is written only once per pass. write emits an identity int and then four
 * strings, and read consumes them in exactly that order, so the two methods must change together.
 * CREATOR rebuilds the wrapper on the receiving side.
 */
package com.norsalor.talk.models.json.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProfileData$$Parcelable implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.userprofile.UserProfileData> {

private com.norsalor.talk.models.json.userprofile.UserProfileData userProfileData$$0;

public UserProfileData$$Parcelable(com.norsalor.talk.models.json.userprofile.UserProfileData userProfileData$$2) {
    userProfileData$$0 = userProfileData$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userProfileData$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.norsalor.talk.models.json.userprofile.UserProfileData userProfileData$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
    // getKey returns -1 for an object not yet seen in this write pass. Otherwise only its earlier
    // identity is written, so an object reached twice is stored once and read back as one shared
    // instance.
    int identity = identityCollection$$1.getKey(userProfileData$$1);
    if (identity != -1) {
        parcel$$1.writeInt(identity);
    } else {
        // The order here (displayNameAlt, phone, displayName, userId) differs from the order the
        // fields are declared in. Only read's order matters, and it must match this one.
        parcel$$1.writeInt(identityCollection$$1.put(userProfileData$$1));
        parcel$$1.writeString(userProfileData$$1.displayNameAlt);
        parcel$$1.writeString(userProfileData$$1.phone);
        parcel$$1.writeString(userProfileData$$1.displayName);
        parcel$$1.writeString(userProfileData$$1.userId);
    }
}

@Override
public com.norsalor.talk.models.json.userprofile.UserProfileData getParcel() {
    return userProfileData$$0;
}

public static com.norsalor.talk.models.json.userprofile.UserProfileData read(Parcel parcel$$2, IdentityCollection identityCollection$$2) {
    int token$$0 = parcel$$2.readInt();
    // A known token means the instance was already rebuilt in this pass. If the token is still
    // only reserved, the instance's construction is unfinished and reading stops with an
    // exception.
    if (identityCollection$$2.containsKey(token$$0)) {
        if (identityCollection$$2.isReserved(token$$0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.norsalor.talk.models.json.userprofile.UserProfileData) identityCollection$$2.get(token$$0);
    }
    // The empty instance is registered under a reserved key before its fields are read. Once it is
    // complete, it is stored under the token from the parcel, so later identity ints that carry
    // that token return this same object.
    int reserve = identityCollection$$2.reserve();
    com.norsalor.talk.models.json.userprofile.UserProfileData userProfileData$$3 = new com.norsalor.talk.models.json.userprofile.UserProfileData();
    identityCollection$$2.put(reserve, userProfileData$$3);
    userProfileData$$3.displayNameAlt = parcel$$2.readString();
    userProfileData$$3.phone = parcel$$2.readString();
    userProfileData$$3.displayName = parcel$$2.readString();
    userProfileData$$3.userId = parcel$$2.readString();
    identityCollection$$2.put(token$$0, userProfileData$$3);
    return userProfileData$$3;
}

@Override
public int describeContents() {
    // Zero flags mean the parcel content holds no special objects such as file descriptors.
    return 0;
}

public static final Parcelable.Creator<UserProfileData$$Parcelable> CREATOR = new Parcelable.Creator<UserProfileData$$Parcelable>() {
    @Override
    public UserProfileData$$Parcelable createFromParcel(Parcel parcel$$3) {
        // Each call starts a new IdentityCollection, so shared identities hold only within a
        // single parcel's object graph.
        return new UserProfileData$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public UserProfileData$$Parcelable[] newArray(int size) {
        return new UserProfileData$$Parcelable[size];
    }
};
}
