/*
 * Writes a ContactsByNumberOCS into an Android Parcel and rebuilds it. The layout is an identity
 * int, then the map as a size followed by key and value string pairs, then meta through
 * GenericMeta$$Parcelable. read consumes these fields in the same order, so any change must be
 * made to both. A shared IdentityCollection makes an object met again in one pass appear as its
 * key alone.
 */
package com.norsalor.talk.models.json.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Type-safe generated parcelable
public class ContactsByNumberOCS$$Parcelable implements Parcelable, ParcelWrapper<ContactsByNumberOCS> {

  private ContactsByNumberOCS contactsByNumberOCS;

  public ContactsByNumberOCS$$Parcelable(ContactsByNumberOCS ocs) {
    contactsByNumberOCS = ocs;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write keeps keys local to this parcel.
    ContactsByNumberOCS$$Parcelable.write(contactsByNumberOCS, parcel, flags, new IdentityCollection());
  }

  public static void write(ContactsByNumberOCS ocs, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means this object hasn't been written in this pass; otherwise only its key is
    // written.
    int identity = identityMap.getKey(ocs);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(ocs));
      // A null map is written as size -1, which read turns back into null; an empty map writes 0
      // and comes back as an empty HashMap.
      if (ocs.map == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(ocs.map.size());
        // Each entry takes two strings, key then value, so a map of size 2 writes four strings
        // after the count; entry order follows the map's iteration.
        for (Map.Entry<String, String> entry : ocs.map.entrySet()) {
          parcel.writeString(entry.getKey());
          parcel.writeString(entry.getValue());
        }
      }
      // meta is written last, after every map entry, matching read.
      GenericMeta$$Parcelable.write(ocs.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public ContactsByNumberOCS getParcel() {
    return contactsByNumberOCS;
  }

  public static ContactsByNumberOCS read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity seen before returns the instance already built; one still reserved means a loop
    // and stops reading with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ContactsByNumberOCS) identityMap.get(identity);
    }
    // The blank instance is registered under a reserved key before the map and meta are read, then
    // stored under the parcel's identity at the end.
    int reservedKey = identityMap.reserve();
    ContactsByNumberOCS ocs = new ContactsByNumberOCS();
    identityMap.put(reservedKey, ocs);
    HashMap<String, String> map = null;
    int size = parcel.readInt();
    // a negative size marks a null map
    if (size >= 0) {
      // MapsUtil sizes the HashMap for the expected entry count, and each put reads the key string
      // then the value string, the order write used.
      map = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(size));
      for (int i = 0; i < size; i++) {
        map.put(parcel.readString(), parcel.readString());
      }
    }
    // Assigning null here replaces the field's empty default, so a map parcelled as null stays
    // null.
    ocs.map = map;
    ocs.meta = GenericMeta$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, ocs);
    return ocs;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ContactsByNumberOCS$$Parcelable> CREATOR = new Parcelable.Creator<ContactsByNumberOCS$$Parcelable>() {

    @Override
    @SuppressWarnings("unchecked")
    public ContactsByNumberOCS$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per unparcel keeps identities local to that parcel.
      return new ContactsByNumberOCS$$Parcelable(ContactsByNumberOCS$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public ContactsByNumberOCS$$Parcelable[] newArray(int size) {
      return new ContactsByNumberOCS$$Parcelable[size];
    }

  };

}
