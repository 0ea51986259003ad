/*
 * Wraps a ChatOverall as an Android Parcelable in Parceler's format. write puts the identity and
 * then hands ocs to the ChatOCS wrapper's write, sharing the same IdentityCollection. read mirrors
 * this order, so a ChatOCS reached twice within one parcel comes back as a single object.
 */
package com.norsalor.talk.models.json.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatOverall$$Parcelable
    implements Parcelable, ParcelWrapper<ChatOverall>
{

  /**
   * The wrapped instance, used by writeToParcel and getParcel.
   */
  private ChatOverall chatOverall$$0;

  public static final Parcelable.Creator<ChatOverall$$Parcelable> CREATOR = new Parcelable.Creator<ChatOverall$$Parcelable>() {


    @Override
    public ChatOverall$$Parcelable createFromParcel(Parcel parcel) {
      // A new IdentityCollection per top-level read keeps identities local to one parcel.
      return new ChatOverall$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatOverall$$Parcelable[] newArray(int size) {
      return new ChatOverall$$Parcelable[size];
    }

  };

  public ChatOverall$$Parcelable(ChatOverall chatOverall) {
    chatOverall$$0 = chatOverall;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatOverall$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatOverall chatOverall, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks an instance not yet written in this operation; otherwise only its identity is
    // written.
    int identity = identityMap.getKey(chatOverall);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The identity from put comes first, so the reader can key the rebuilt object.
      parcel.writeInt(identityMap.put(chatOverall));
      // ocs is written as a nested ChatOCS record, which writes only its identity if it has
      // already been written.
      ChatOCS$$Parcelable.write(chatOverall.ocs, parcel, flags, identityMap);
    }
  }

  @Override
  public ChatOverall getParcel() {
    return chatOverall$$0;
  }

  public static ChatOverall read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity ends reading with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChatOverall) identityMap.get(identity));
    } else {
      com.norsalor.talk.models.json.chat.ChatOverall chatOverall;
      // The instance is registered under a reserved key before the nested ChatOCS is read.
      int reservedIdentity = identityMap.reserve();
      chatOverall = new ChatOverall();
      identityMap.put(reservedIdentity, chatOverall);
      com.norsalor.talk.models.json.chat.ChatOCS chatOCS;
      chatOCS = ChatOCS$$Parcelable.read(parcel, identityMap);
      chatOverall .ocs = chatOCS;
      // Mapping the parcel's identity to this object lets later references to it resolve here.
      identityMap.put(identity, chatOverall);
      return chatOverall;
    }
  }

  @Override
  public int describeContents() {
    // No special contents flags are reported.
    return  0;
  }

}
