/*
 * Writes a ContactsByNumberOverall into an Android Parcel and rebuilds it. The layout is an
 * identity int followed by the nested ocs through ContactsByNumberOCS$$Parcelable, and write and
 * read must keep that order. One IdentityCollection per pass lets an object met twice be written
 * once, then referred to by its key.
 */
package com.norsalor.talk.models.json.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Type-safe generated parcelable
public class ContactsByNumberOverall$$Parcelable implements Parcelable, ParcelWrapper<ContactsByNumberOverall> {

  private ContactsByNumberOverall contactsByNumberOverall;

  public ContactsByNumberOverall$$Parcelable(ContactsByNumberOverall overall) {
    contactsByNumberOverall = overall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Every top-level write begins a fresh IdentityCollection, numbering keys from scratch.
    ContactsByNumberOverall$$Parcelable.write(contactsByNumberOverall, parcel, flags, new IdentityCollection());
  }

  public static void write(ContactsByNumberOverall overall, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an object not yet seen in this pass; a repeated object is written as its key alone,
    // with no fields after it.
    int identity = identityMap.getKey(overall);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key from put precedes the fields, and read uses it as this instance's identity.
      parcel.writeInt(identityMap.put(overall));
      ContactsByNumberOCS$$Parcelable.write(overall.ocs, parcel, flags, identityMap);
    }
  }

  @Override
  public ContactsByNumberOverall getParcel() {
    return contactsByNumberOverall;
  }

  public static ContactsByNumberOverall read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already present returns the instance built earlier; one still reserved signals a
    // loop and stops reading with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ContactsByNumberOverall) identityMap.get(identity);
    }
    // The new instance is registered under a reserved key before ocs is read, then stored under
    // the parcel's identity, so later references with that identity get this same object.
    int reservedKey = identityMap.reserve();
    ContactsByNumberOverall overall = new ContactsByNumberOverall();
    identityMap.put(reservedKey, overall);
    overall.ocs = ContactsByNumberOCS$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, overall);
    return overall;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ContactsByNumberOverall$$Parcelable> CREATOR = new Parcelable.Creator<ContactsByNumberOverall$$Parcelable>() {

    @Override
    @SuppressWarnings("unchecked")
    public ContactsByNumberOverall$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel uses its own IdentityCollection, so identities don't carry over between
      // parcels.
      return new ContactsByNumberOverall$$Parcelable(ContactsByNumberOverall$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ContactsByNumberOverall$$Parcelable[] newArray(int size) {
      return new ContactsByNumberOverall$$Parcelable[size];
    }

  };

}
