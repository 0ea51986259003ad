/*
 * Passes LoginData through an Android Parcel using Parceler's identity scheme. An int identity
 * comes first. On first sight it is followed by serverUrl, username and token in that order, and
 * read must take the strings in exactly that order. A LoginData already written in the same
 * IdentityCollection is stored as its identity only and read back as the identical object.
 */
package com.norsalor.talk.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginData$$Parcelable implements Parcelable, ParcelWrapper<LoginData> {
  private LoginData loginData$$0;

  public static final Parcelable.Creator<LoginData$$Parcelable> CREATOR = new Parcelable.Creator<LoginData$$Parcelable>() {
    @Override
    public LoginData$$Parcelable createFromParcel(Parcel parcel) {
      return new LoginData$$Parcelable(LoginData$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public LoginData$$Parcelable[] newArray(int size) {
      return new LoginData$$Parcelable[size];
    }
  };

  public LoginData$$Parcelable(LoginData loginData$$2) {
    loginData$$0 = loginData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per call resets identities for every top-level write.
    LoginData$$Parcelable.write(loginData$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(LoginData loginData$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(loginData$$1);
    // A known identity means the fields were already written earlier in this parcel, so only the
    // reference goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(loginData$$1));
      // The fields are package-private, so they can be read directly here; read sets them through
      // the Lombok setters instead.
      parcel.writeString(loginData$$1.serverUrl);
      parcel.writeString(loginData$$1.username);
      parcel.writeString(loginData$$1.token);
    }
  }

  @Override
  public LoginData getParcel() {
    return loginData$$0;
  }

  public static LoginData read(Parcel parcel, IdentityCollection identityCollection) {
    LoginData loginData$$2;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key is an object still mid-read, so reaching it again is a loop and reading
      // stops.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returning the earlier instance keeps two references to one LoginData as one object after
      // reading.
      return (LoginData) identityCollection.get(identity);
    } else {
      int reservation = identityCollection.reserve();
      loginData$$2 = new LoginData();
      // The placeholder is registered before any field is read, so the reserved check above can
      // catch a loop.
      identityCollection.put(reservation, loginData$$2);
      loginData$$2.setServerUrl(parcel.readString());
      loginData$$2.setUsername(parcel.readString());
      loginData$$2.setToken(parcel.readString());
      identityCollection.put(identity, loginData$$2);
      return loginData$$2;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
