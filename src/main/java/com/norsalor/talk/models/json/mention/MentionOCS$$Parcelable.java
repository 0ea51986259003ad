/*
 * Writes a MentionOCS into a Parcel as its identity key, its mention list and its GenericMeta, and
 * reads them back in the same order. Each Mention and the meta go through their own Parcelable
 * helpers with one shared IdentityCollection, so repeated instances are stored once.
 */
package com.norsalor.talk.models.json.mention;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MentionOCS$$Parcelable implements Parcelable, ParcelWrapper<MentionOCS> {

  private MentionOCS mentionOCS$$0;

  public MentionOCS$$Parcelable(MentionOCS mentionOCS) {
    mentionOCS$$0 = mentionOCS;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    MentionOCS$$Parcelable.write(mentionOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(MentionOCS mentionOCS, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(mentionOCS);
    // An instance already written in this parcel is stored as its key alone, with no list or meta
    // after it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(mentionOCS);
      parcel.writeInt(identity);
      if (mentionOCS.data == null) {
        // -1 marks a null list, so read can tell it apart from an empty list, which writes 0.
        parcel.writeInt(-1);
      } else {
        // For a list of two new mentions, this writes 2, then for each mention its key followed by
        // three strings.
        parcel.writeInt(mentionOCS.data.size());
        for (Mention mention : mentionOCS.data) {
          Mention$$Parcelable.write(mention, parcel, flags, identityMap);
        }
      }
      // The meta must follow the list, because read takes the list first and then the meta.
      GenericMeta$$Parcelable.write(mentionOCS.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MentionOCS getParcel() {
    return mentionOCS$$0;
  }

  public static final Parcelable.Creator<MentionOCS$$Parcelable> CREATOR = new Parcelable.Creator<MentionOCS$$Parcelable>() {
    @Override
    public MentionOCS$$Parcelable createFromParcel(Parcel parcel) {
      return new MentionOCS$$Parcelable(MentionOCS$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public MentionOCS$$Parcelable[] newArray(int size) {
      return new MentionOCS$$Parcelable[size];
    }
  };

  public static MentionOCS read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key here means the object refers back to itself before it is complete, which
      // cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MentionOCS) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    MentionOCS entity = new MentionOCS();
    // The entity is registered before the list and meta are read, so nested reads run with it
    // already in the map.
    identityMap.put(reservedKey, entity);
    ArrayList<Mention> list;
    int count = parcel.readInt();
    // Any negative count, not only -1, gives a null list.
    if (count < 0) {
      list = null;
    } else {
      list = new ArrayList<Mention>(count);
      for (int i = 0; i < count; i++) {
        list.add(Mention$$Parcelable.read(parcel, identityMap));
      }
    }
    entity.data = list;
    entity.meta = GenericMeta$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, entity);
    return entity;
  }

}
