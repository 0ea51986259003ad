/*
 * Wraps a ChatOCS as an Android Parcelable in Parceler's format. write puts an identity int first.
 * For an instance not yet seen, it then writes the data list size (-1 for null), each ChatMessage
 * record, and finally meta. read consumes the same values in the same order, so the two methods
 * must change together. One IdentityCollection is shared across a whole write or read, so an
 * instance reached twice is written the second time as its identity alone and is restored as the
 * same object.
 */
package com.norsalor.talk.models.json.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.norsalor.talk.models.json.generic.GenericMeta$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatOCS$$Parcelable
    implements Parcelable, ParcelWrapper<ChatOCS>
{

  /**
   * Wrapped instance; writeToParcel writes it and getParcel returns it.
   */
  private ChatOCS chatOCS$$0;

  public static final Parcelable.Creator<ChatOCS$$Parcelable> CREATOR = new Parcelable.Creator<ChatOCS$$Parcelable>() {


    @Override
    public ChatOCS$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read starts with an empty IdentityCollection, so identities only match
      // within one parcel.
      return new ChatOCS$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatOCS$$Parcelable[] newArray(int size) {
      return new ChatOCS$$Parcelable[size];
    }

  };

  public ChatOCS$$Parcelable(ChatOCS chatOCS) {
    chatOCS$$0 = chatOCS;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatOCS$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatOCS chatOCS, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written in this operation.
    int identity = identityMap.getKey(chatOCS);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new identity, which is written ahead of the
      // fields so the reader can key the rebuilt object by it.
      parcel.writeInt(identityMap.put(chatOCS));
      if (chatOCS.data == null) {
        // -1 marks a null list, so it stays distinct from an empty list, which writes 0.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(chatOCS.data.size());
        for (Iterator<com.norsalor.talk.models.json.chat.ChatMessage> iterator = chatOCS.data.iterator(); iterator.hasNext();) {
          com.norsalor.talk.models.json.chat.ChatMessage chatMessage = iterator.next();
          ChatMessage$$Parcelable.write(chatMessage, parcel, flags, identityMap);
        }
      }
      // meta, inherited from GenericOCS, follows the data records, and read expects exactly this
      // order.
      GenericMeta$$Parcelable.write(chatOCS.meta, parcel, flags, identityMap);
    }
  }

  @Override
  public ChatOCS getParcel() {
    return chatOCS$$0;
  }

  public static ChatOCS read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map refers to an instance rebuilt earlier in this read, so that
    // object is returned instead of a new one.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChatOCS) identityMap.get(identity));
    } else {
      com.norsalor.talk.models.json.chat.ChatOCS chatOCS;
      // The new instance is registered under a reserved key before its children are read.
      int reservedIdentity = identityMap.reserve();
      chatOCS = new ChatOCS();
      identityMap.put(reservedIdentity, chatOCS);
      int count = parcel.readInt();
      ArrayList<com.norsalor.talk.models.json.chat.ChatMessage> list;
      // A negative count is the null marker written by write; a count of 3, for example, reads
      // three ChatMessage records in turn.
      if (count < 0) {
        list = null;
      } else {
        list = new ArrayList<com.norsalor.talk.models.json.chat.ChatMessage>(count);
        for (int index = 0; (index < count); index = (index + 1)) {
          com.norsalor.talk.models.json.chat.ChatMessage chatMessage;
          chatMessage = ChatMessage$$Parcelable.read(parcel, identityMap);
          list .add(chatMessage);
        }
      }
      chatOCS.data = list;
      chatOCS.meta = GenericMeta$$Parcelable.read(parcel, identityMap);
      // Storing the instance under the identity from the parcel lets later records carrying that
      // same identity resolve to this object.
      identityMap.put(identity, chatOCS);
      return chatOCS;
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no special contents flags are reported.
    return  0;
  }

}
