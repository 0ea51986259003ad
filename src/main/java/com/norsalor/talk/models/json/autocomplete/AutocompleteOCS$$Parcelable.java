/*
 * Carries an AutocompleteOCS through an Android Parcel. It writes the data list and then the meta
 * object, and it shares one IdentityCollection with the AutocompleteUser and GenericMeta wrappers.
 * Because of that, an instance reached twice in one parcel is written once and read back as one
 * object. read must consume exactly what write produced: identity key, then list size or -1, then
 * each user in order, then meta.
 */
package com.norsalor.talk.models.json.autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AutocompleteOCS$$Parcelable
    implements Parcelable, ParcelWrapper<com.norsalor.talk.models.json.autocomplete.AutocompleteOCS> {

  private com.norsalor.talk.models.json.autocomplete.AutocompleteOCS autocompleteOCS$$0;

  public static final Parcelable.Creator<AutocompleteOCS$$Parcelable> CREATOR
      = new Parcelable.Creator<AutocompleteOCS$$Parcelable>() {
    @Override
    public AutocompleteOCS$$Parcelable createFromParcel(Parcel parcel) {
      return new AutocompleteOCS$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public AutocompleteOCS$$Parcelable[] newArray(int size) {
      return new AutocompleteOCS$$Parcelable[size];
    }
  };

  public AutocompleteOCS$$Parcelable(
      com.norsalor.talk.models.json.autocomplete.AutocompleteOCS autocompleteOCS$$2) {
    autocompleteOCS$$0 = autocompleteOCS$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection for each top-level write limits shared-instance tracking to this parcel.
    write(autocompleteOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.norsalor.talk.models.json.autocomplete.AutocompleteOCS autocompleteOCS$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // A result of -1 means the instance has not been written yet.
    int identity = identityCollection.getKey(autocompleteOCS$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key is written first so that read can tell a new instance from a back-reference.
      parcel.writeInt(identityCollection.put(autocompleteOCS$$1));
      if (autocompleteOCS$$1.data == null) {
        // The value -1 marks a null list so read can tell it apart from an empty list, which is
        // written as size 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(autocompleteOCS$$1.data.size());
        Iterator<com.norsalor.talk.models.json.autocomplete.AutocompleteUser> iter$$0 = autocompleteOCS$$1.data.iterator();
        while (iter$$0.hasNext()) {
          // Elements are written with the shared collection, so a user that appears twice is
          // written in full once and then as its key.
          AutocompleteUser$$Parcelable.write(iter$$0.next(), parcel, flags, identityCollection);
        }
      }
      // meta follows the list, and read must take them in the same order.
      GenericMeta$$Parcelable.write(autocompleteOCS$$1.meta, parcel, flags, identityCollection);
    }
  }

  @Override
  public com.norsalor.talk.models.json.autocomplete.AutocompleteOCS getParcel() {
    return autocompleteOCS$$0;
  }

  public static com.norsalor.talk.models.json.autocomplete.AutocompleteOCS read(Parcel parcel, IdentityCollection identityCollection) {
    com.norsalor.talk.models.json.autocomplete.AutocompleteOCS autocompleteOCS$$3;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A reserved key points to an instance that is still being built, so reading stops instead
      // of returning a partial object.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.norsalor.talk.models.json.autocomplete.AutocompleteOCS) identityCollection.get(identity);
    } else {
      // The instance is registered before its nested parts are read, so nested references to it
      // can resolve.
      int key = identityCollection.reserve();
      autocompleteOCS$$3 = new com.norsalor.talk.models.json.autocomplete.AutocompleteOCS();
      identityCollection.put(key, autocompleteOCS$$3);
      List<com.norsalor.talk.models.json.autocomplete.AutocompleteUser> list$$1;
      int int$$1 = parcel.readInt();
      // Any negative count restores null; for example, 0 gives an empty list and 3 reads three
      // users.
      if (int$$1 < 0) {
        list$$1 = null;
      } else {
        // The count read from the parcel sets the list's initial capacity.
        list$$1 = new ArrayList<com.norsalor.talk.models.json.autocomplete.AutocompleteUser>(int$$1);
        for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
          list$$1.add(AutocompleteUser$$Parcelable.read(parcel, identityCollection));
        }
      }
      autocompleteOCS$$3.data = list$$1;
      // meta is read after the list, which matches the order write used.
      autocompleteOCS$$3.meta = GenericMeta$$Parcelable.read(parcel, identityCollection);
      // Register the instance under the key read from the parcel so that later back-references
      // find it.
      identityCollection.put(identity, autocompleteOCS$$3);
    }
    return autocompleteOCS$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
