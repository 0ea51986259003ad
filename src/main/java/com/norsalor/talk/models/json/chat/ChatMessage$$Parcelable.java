/*
 * Wraps a ChatMessage as an Android Parcelable through Parceler's ParcelWrapper, writing the
 * fields by position into a Parcel and rebuilding them from it. write and read walk the same
 * fields in the same order and pass one IdentityCollection down through the parent message. A
 * message reached twice in one pass is therefore written once and referenced by key afterwards.
 * writeToParcel and CREATOR each start from an empty identity collection.
 */
package com.norsalor.talk.models.json.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMessage$$Parcelable implements Parcelable, ParcelWrapper<ChatMessage> {

  private ChatMessage chatMessage$$0;

  public ChatMessage$$Parcelable(ChatMessage chatMessage) {
    chatMessage$$0 = chatMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatMessage$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(ChatMessage chatMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet recorded in this pass.
    int identity = identityMap.getKey(chatMessage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the instance and returns its new key. The key is written before the fields so
      // read can register the instance under it.
      parcel.writeInt(identityMap.put(chatMessage));
      parcel.writeInt(chatMessage.jsonMessageId);
      parcel.writeString(chatMessage.token);
      parcel.writeString(chatMessage.actorType);
      parcel.writeString(chatMessage.actorId);
      parcel.writeString(chatMessage.actorDisplayName);
      parcel.writeLong(chatMessage.timestamp);
      parcel.writeString(chatMessage.message);
      if (chatMessage.messageParameters == null) {
        // -1 marks a null map, which read tells apart from an empty one written as 0. Example:
        // {file={id=7, name=a.txt}} is written as 1, "file", 2, then the two key and value pairs.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(chatMessage.messageParameters.size());
        for (Map.Entry<String, HashMap<String, String>> entry : chatMessage.messageParameters.entrySet()) {
          parcel.writeString(entry.getKey());
          if (entry.getValue() == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(entry.getValue().size());
            for (Map.Entry<String, String> inner : entry.getValue().entrySet()) {
              parcel.writeString(inner.getKey());
              parcel.writeString(inner.getValue());
            }
          }
        }
      }
      parcel.writeString(chatMessage.systemMessage);
      parcel.writeString(chatMessage.messageType);
      // Booleans go as 1 or 0, and read turns anything but 1 into false.
      parcel.writeInt(chatMessage.replyable ? 1 : 0);
      // The parent is written last and inline, so its fields follow this message's fields in the
      // parcel.
      ChatMessage$$Parcelable.write(chatMessage.parentMessage, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChatMessage getParcel() {
    return chatMessage$$0;
  }

  public static final Parcelable.Creator<ChatMessage$$Parcelable> CREATOR = new Parcelable.Creator<ChatMessage$$Parcelable>() {
    @Override
    public ChatMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new ChatMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatMessage$$Parcelable[] newArray(int size) {
      return new ChatMessage$$Parcelable[size];
    }
  };

  public static ChatMessage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key is a reference to an instance already read. If that key is still only reserved,
    // the instance has not finished building and the read stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChatMessage) identityMap.get(identity);
    }
    // The new instance is stored under a reserved key before its fields are read. A reference back
    // to it met while reading the parent can then resolve to the same object.
    int reservedKey = identityMap.reserve();
    ChatMessage chatMessage = new ChatMessage();
    identityMap.put(reservedKey, chatMessage);
    chatMessage.jsonMessageId = parcel.readInt();
    chatMessage.token = parcel.readString();
    chatMessage.actorType = parcel.readString();
    chatMessage.actorId = parcel.readString();
    chatMessage.actorDisplayName = parcel.readString();
    chatMessage.timestamp = parcel.readLong();
    chatMessage.message = parcel.readString();
    int messageParametersCount = parcel.readInt();
    // Any negative count restores null; 0 restores an empty map.
    if (messageParametersCount < 0) {
      chatMessage.messageParameters = null;
    } else {
      HashMap<String, HashMap<String, String>> messageParametersMap = new HashMap<String, HashMap<String, String>>();
      for (int index = 0; index < messageParametersCount; index++) {
        String key = parcel.readString();
        int innerCount = parcel.readInt();
        HashMap<String, String> inner = null;
        if (innerCount >= 0) {
          inner = new HashMap<String, String>();
          for (int innerIndex = 0; innerIndex < innerCount; innerIndex++) {
            inner.put(parcel.readString(), parcel.readString());
          }
        }
        messageParametersMap.put(key, inner);
      }
      chatMessage.messageParameters = messageParametersMap;
    }
    chatMessage.systemMessage = parcel.readString();
    chatMessage.messageType = parcel.readString();
    chatMessage.replyable = parcel.readInt() == 1;
    chatMessage.parentMessage = ChatMessage$$Parcelable.read(parcel, identityMap);
    // Once fully built, the instance is also stored under the key read from the parcel.
    identityMap.put(identity, chatMessage);
    return chatMessage;
  }
}
