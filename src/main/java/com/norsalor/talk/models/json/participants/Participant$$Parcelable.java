/*
 * Flattens a Participant into an Android Parcel and rebuilds it. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and call the static write or read, which walk the same
 * eight fields in the same order. The collection maps each instance to an integer key, so an
 * object reached twice in one pass is stored once. getParcel hands back the wrapped participant:
 * the one given to the constructor, or the one just read.
 */
package com.norsalor.talk.models.json.participants;

import android.os.Parcel;
import android.os.Parcelable;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Participant$$Parcelable implements Parcelable, ParcelWrapper<Participant> {

  private Participant participant$$0;

  public Participant$$Parcelable(Participant participant) {
    participant$$0 = participant;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(participant$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(Participant participant, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(participant);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(participant));
      parcel.writeString(participant.userId);
      // The enum travels as its constant name, not its position, and a null type travels as a null
      // string. read() turns the name back with valueOf, so a name with no matching constant
      // throws IllegalArgumentException.
      parcel.writeString(participant.type == null ? null : participant.type.name());
      parcel.writeString(participant.name);
      parcel.writeLong(participant.lastPing);
      parcel.writeString(participant.sessionId);
      parcel.writeLong(participant.inCall);
      parcel.writeString(participant.source);
      // The boolean is written as an int: true becomes 1 and false 0. read() treats only 1 as
      // true.
      parcel.writeInt(participant.selected ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Participant getParcel() {
    return participant$$0;
  }

  public static final Parcelable.Creator<Participant$$Parcelable> CREATOR = new Parcelable.Creator<Participant$$Parcelable>() {
    @Override
    public Participant$$Parcelable createFromParcel(Parcel parcel) {
      return new Participant$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Participant$$Parcelable[] newArray(int size) {
      return new Participant$$Parcelable[size];
    }
  };

  public static Participant read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already in the collection means this participant was read earlier in the same pass. It
    // is shared rather than read again, and no fields follow that key in the parcel.
    if (identityMap.containsKey(identity)) {
      // A key that is still reserved belongs to an instance that is only partly built, so the data
      // refers back into itself and reading cannot go on.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Participant) identityMap.get(identity);
    }
    int reservedKey = identityMap.reserve();
    Participant participant = new Participant();
    identityMap.put(reservedKey, participant);
    participant.userId = parcel.readString();
    String typeName = parcel.readString();
    participant.type = typeName == null ? null : Participant.ParticipantType.valueOf(typeName);
    participant.name = parcel.readString();
    participant.lastPing = parcel.readLong();
    participant.sessionId = parcel.readString();
    participant.inCall = parcel.readLong();
    participant.source = parcel.readString();
    participant.selected = parcel.readInt() == 1;
    // Registers the finished participant under the key that came from the parcel, which is what
    // later back-references in this pass look up.
    identityMap.put(identity, participant);
    return participant;
  }
}
