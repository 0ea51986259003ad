/*
 * Wraps ParticipantsOCS so that Parceler can pass it through an Android Parcel. write and read
 * must use the same order: an identity int, then a list count (-1 for null) followed by each
 * Participant, then the GenericMeta. The IdentityCollection records instances already handled. A
 * repeated instance is written only as its key and resolved back to the same object on read, and a
 * reference loop found during a read raises an error.
 */
package com.norsalor.talk.models.json.participants;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta;
import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class ParticipantsOCS$$Parcelable implements Parcelable, ParcelWrapper<ParticipantsOCS> {

  /**
   * The wrapped instance, set by the constructor or by CREATOR and returned by getParcel.
   */
  private ParticipantsOCS participantsOCS$$0;

  public ParticipantsOCS$$Parcelable(ParticipantsOCS participantsOCS) {
    participantsOCS$$0 = participantsOCS;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write means identity keys are only meaningful
    // within this one parcel.
    write(participantsOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ParticipantsOCS participantsOCS, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(participantsOCS);
    // An instance already written in this parcel is recorded only by its key, which read later
    // looks up.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key is written before the fields, so read can register the instance before reading
      // nested objects.
      parcel.writeInt(identityMap.put(participantsOCS));
      // -1 marks a null list, which keeps it distinct from an empty list, written as 0.
      if (participantsOCS.data == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(participantsOCS.data.size());
        for (Participant participant : participantsOCS.data) {
          Participant$$Parcelable.write(participant, parcel, flags, identityMap);
        }
      }
      GenericMeta$$Parcelable.write(participantsOCS.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public ParticipantsOCS getParcel() {
    return participantsOCS$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static ParticipantsOCS read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key means this instance was already read, or is still being built higher up the call
    // chain.
    if (identityMap.containsKey(identity)) {
      // A reserved key that has not yet been filled means the instance refers back to itself
      // before it exists.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ParticipantsOCS) identityMap.get(identity);
    }
    // The slot is reserved and filled with the empty instance before the children are read, so a
    // child referring back resolves to it.
    int reservation = identityMap.reserve();
    ParticipantsOCS participantsOCS;
    participantsOCS = new ParticipantsOCS();
    identityMap.put(reservation, participantsOCS);
    int count = parcel.readInt();
    List<Participant> list;
    // A negative count restores the null list that write encoded as -1.
    if (count < 0) {
      list = null;
    } else {
      list = new ArrayList<Participant>(count);
      for (int i = 0; i < count; i++) {
        Participant participant;
        participant = Participant$$Parcelable.read(parcel, identityMap);
        list.add(participant);
      }
    }
    participantsOCS.data = list;
    GenericMeta genericMeta;
    genericMeta = GenericMeta$$Parcelable.read(parcel, identityMap);
    participantsOCS.meta = genericMeta;
    // Also registers the instance under the key taken from the parcel, so later references to that
    // key return this object.
    identityMap.put(identity, participantsOCS);
    return participantsOCS;
  }

  public static final Parcelable.Creator<ParticipantsOCS$$Parcelable> CREATOR = new Parcelable.Creator<ParticipantsOCS$$Parcelable>() {
    @Override
    public ParticipantsOCS$$Parcelable createFromParcel(Parcel parcel) {
      // Each createFromParcel starts its own IdentityCollection, matching the fresh one used in
      // writeToParcel.
      return new ParticipantsOCS$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ParticipantsOCS$$Parcelable[] newArray(int size) {
      return new ParticipantsOCS$$Parcelable[size];
    }
  };
}
