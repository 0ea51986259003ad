/*
 * Carries a RoomsOCS through an Android Parcel. Each top-level write or read starts a fresh
 * IdentityCollection, shared with the nested Conversation and GenericMeta wrappers, so an object
 * seen again is written as its id only. The layout is: the RoomsOCS id, the list length, each
 * Conversation, then meta. read consumes them in exactly that order, and changing one side alone
 * misaligns every value that follows.
 */
package com.norsalor.talk.models.json.conversations;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta;
import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RoomsOCS$$Parcelable implements Parcelable, ParcelWrapper<RoomsOCS> {

  private RoomsOCS roomsOCS$$0;

  public RoomsOCS$$Parcelable(RoomsOCS ocs) {
    roomsOCS$$0 = ocs;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(roomsOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RoomsOCS ocs, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this RoomsOCS has not been written in this pass; otherwise only its id is emitted.
    int identity0 = identityCollection.getKey(ocs);
    if (identity0 != -1) {
       parcel.writeInt(identity0);
    } else {
      int identity1 = identityCollection.put(ocs);
      parcel.writeInt(identity1);
      if (ocs.data == null) {
        // -1 marks a null list so it stays distinct from an empty one, which writes 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(ocs.data.size());
        for (Conversation conversation : ocs.data) {
          Conversation$$Parcelable.write(conversation, parcel, flags, identityCollection);
        }
      }
      GenericMeta$$Parcelable.write(ocs.meta, parcel, flags, identityCollection);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RoomsOCS getParcel() {
    return roomsOCS$$0;
  }

  public static RoomsOCS read(Parcel parcel, IdentityCollection identityCollection) {
    java.util.List<Conversation> list;
    RoomsOCS ocs;
    GenericMeta meta;
    int identity2 = parcel.readInt();
    // The new instance is registered under a reserved key before its children are read, then under
    // the read id, so repeated references to that id resolve to one object.
    if (!identityCollection.containsKey(identity2)) {
      int identity3 = identityCollection.reserve();
      ocs = new RoomsOCS();
      identityCollection.put(identity3, ocs);
      int size = parcel.readInt();
      // This mirrors the writer: a length of -1 restores null, 0 restores an empty ArrayList, and
      // 3 reads three Conversation records.
      if (size < 0) {
      list = null;
      } else {
      list = new ArrayList<Conversation>(size);
      for (int i = 0; i < size; ++i) {
        Conversation conversation;
        conversation = Conversation$$Parcelable.read(parcel, identityCollection);
        list.add(conversation);
      }
          }
      ocs.data = list;
      meta = GenericMeta$$Parcelable.read(parcel, identityCollection);
      ocs.meta = meta;
      identityCollection.put(identity2, ocs);
    } else if (identityCollection.isReserved(identity2)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      ocs = (RoomsOCS) identityCollection.get(identity2);
    }
    return ocs;
  }

  public static final Parcelable.Creator<RoomsOCS$$Parcelable> CREATOR = new Parcelable.Creator<RoomsOCS$$Parcelable>() {

    @Override
    public RoomsOCS$$Parcelable createFromParcel(Parcel parcel) {
      // Each parcel gets its own IdentityCollection, so ids from different parcels never mix.
      return new RoomsOCS$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RoomsOCS$$Parcelable[] newArray(int size) {
      return new RoomsOCS$$Parcelable[size];
    }
  };

}
