/*
 * Wraps a ChatOCSSingleMessage as an Android Parcelable in Parceler's format. write puts the
 * identity, then a single ChatMessage record, then meta. read consumes them in that order and
 * shares one IdentityCollection so that repeated instances are restored as the same object.
 */
package com.norsalor.talk.models.json.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatOCSSingleMessage$$Parcelable
    implements Parcelable, ParcelWrapper<ChatOCSSingleMessage>
{

  /**
   * The wrapped instance, used by writeToParcel and getParcel.
   */
  private ChatOCSSingleMessage chatOCSSingleMessage$$0;

  public static final Parcelable.Creator<ChatOCSSingleMessage$$Parcelable> CREATOR = new Parcelable.Creator<ChatOCSSingleMessage$$Parcelable>() {


    @Override
    public ChatOCSSingleMessage$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with a new IdentityCollection, so identities are scoped to one
      // parcel.
      return new ChatOCSSingleMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatOCSSingleMessage$$Parcelable[] newArray(int size) {
      return new ChatOCSSingleMessage$$Parcelable[size];
    }

  };

  public ChatOCSSingleMessage$$Parcelable(ChatOCSSingleMessage chatOCSSingleMessage) {
    chatOCSSingleMessage$$0 = chatOCSSingleMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatOCSSingleMessage$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatOCSSingleMessage chatOCSSingleMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the instance has not yet been written in this operation.
    int identity = identityMap.getKey(chatOCSSingleMessage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The identity returned by put is written first, so read can register the rebuilt object
      // under it.
      parcel.writeInt(identityMap.put(chatOCSSingleMessage));
      // No count or null marker is written here; the message goes in as one nested record.
      ChatMessage$$Parcelable.write(chatOCSSingleMessage.data, parcel, flags, identityMap);
      GenericMeta$$Parcelable.write(chatOCSSingleMessage.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public ChatOCSSingleMessage getParcel() {
    return chatOCSSingleMessage$$0;
  }

  public static ChatOCSSingleMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the object already rebuilt in this read.
    if (identityMap.containsKey(identity)) {
      // A reserved identity makes reading stop with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChatOCSSingleMessage) identityMap.get(identity));
    } else {
      com.norsalor.talk.models.json.chat.ChatOCSSingleMessage chatOCSSingleMessage;
      // The instance is registered under a reserved key before its message and meta are read.
      int reservedIdentity = identityMap.reserve();
      chatOCSSingleMessage = new ChatOCSSingleMessage();
      identityMap.put(reservedIdentity, chatOCSSingleMessage);
      com.norsalor.talk.models.json.chat.ChatMessage chatMessage;
      chatMessage = ChatMessage$$Parcelable.read(parcel, identityMap);
      chatOCSSingleMessage .data = chatMessage;
      chatOCSSingleMessage .meta = GenericMeta$$Parcelable.read(parcel, identityMap);
      // The instance is mapped to the parcel's identity, so later references to it resolve here.
      identityMap.put(identity, chatOCSSingleMessage);
      return chatOCSSingleMessage;
    }
  }

  @Override
  public int describeContents() {
    // No special contents flags are reported.
    return  0;
  }

}
