/*
 * Wraps a Conversation as an Android Parcelable through Parceler's ParcelWrapper, writing its
 * fields by position into a Parcel and rebuilding them in read. write and read must walk the
 * fields in the same order. The last message goes to ChatMessage$$Parcelable with the same
 * IdentityCollection, so conversations and messages share one key sequence, and a message already
 * written in the pass is sent as its key. Unlike the JSON mapper, enums travel as constant names
 * rather than positions.
 */
package com.norsalor.talk.models.json.conversations;

import android.os.Parcel;
import android.os.Parcelable;
import com.norsalor.talk.models.json.chat.ChatMessage$$Parcelable;
import com.norsalor.talk.models.json.participants.Participant;


import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Conversation$$Parcelable implements Parcelable, ParcelWrapper<Conversation> {

  private Conversation conversation$$0;

  public Conversation$$Parcelable(Conversation conversation) {
    conversation$$0 = conversation;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with an empty identity collection, like the fresh one CREATOR
    // uses for reading.
    write(conversation$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(Conversation conversation, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the instance has not been written in this pass.
    int identity = identityMap.getKey(conversation);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key returned by put goes first so read can register the instance under it.
      parcel.writeInt(identityMap.put(conversation));
      parcel.writeString(conversation.roomId);
      parcel.writeString(conversation.token);
      parcel.writeString(conversation.name);
      parcel.writeString(conversation.displayName);
      // Enums are written by name, or as a null string when unset, and read maps them back with
      // valueOf. Renaming a constant therefore breaks reading a parcel written with the old name,
      // while reordering the constants does not.
      parcel.writeString(conversation.type == null ? null : conversation.type.name());
      parcel.writeString(conversation.participantType == null ? null : conversation.participantType.name());
      parcel.writeInt(conversation.hasPassword ? 1 : 0);
      parcel.writeInt(conversation.hasCall ? 1 : 0);
      parcel.writeString(conversation.sessionId);
      parcel.writeInt(conversation.favorite ? 1 : 0);
      parcel.writeLong(conversation.lastActivity);
      parcel.writeInt(conversation.unreadMessages);
      parcel.writeInt(conversation.unreadMention ? 1 : 0);
      // The message is written inline between unreadMention and objectType. read must call
      // ChatMessage$$Parcelable.read at the same point, or every later field shifts.
      ChatMessage$$Parcelable.write(conversation.lastMessage, parcel, flags, identityMap);
      parcel.writeString(conversation.objectType);
      parcel.writeString(conversation.notificationLevel == null ? null : conversation.notificationLevel.name());
      parcel.writeString(conversation.lobbyState == null ? null : conversation.lobbyState.name());
      parcel.writeLong(conversation.lobbyTimer);
      parcel.writeInt(conversation.lastReadMessage);
      // Booleans are written as 1 or 0, and read accepts only 1 as true.
      parcel.writeInt(conversation.canDeleteConversation ? 1 : 0);
      parcel.writeInt(conversation.canLeaveConversation ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Conversation getParcel() {
    return conversation$$0;
  }

  public static final Parcelable.Creator<Conversation$$Parcelable> CREATOR = new Parcelable.Creator<Conversation$$Parcelable>() {
    @Override
    public Conversation$$Parcelable createFromParcel(Parcel parcel) {
      return new Conversation$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Conversation$$Parcelable[] newArray(int size) {
      return new Conversation$$Parcelable[size];
    }
  };

  public static Conversation read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key refers to an instance read earlier. If the key is still reserved, that instance
    // has not finished building and the read aborts.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Conversation) identityMap.get(identity);
    }
    // Storing the empty instance before its fields are read lets a reference back to it from the
    // nested message resolve to this object.
    int reservedKey = identityMap.reserve();
    Conversation conversation = new Conversation();
    identityMap.put(reservedKey, conversation);
    conversation.roomId = parcel.readString();
    conversation.token = parcel.readString();
    conversation.name = parcel.readString();
    conversation.displayName = parcel.readString();
    String typeName = parcel.readString();
    // valueOf throws IllegalArgumentException for a name that is not a constant; a null string
    // restores a null enum.
    conversation.type = typeName == null ? null : Conversation.ConversationType.valueOf(typeName);
    String participantTypeName = parcel.readString();
    conversation.participantType = participantTypeName == null ? null : Participant.ParticipantType.valueOf(participantTypeName);
    conversation.hasPassword = parcel.readInt() == 1;
    conversation.hasCall = parcel.readInt() == 1;
    conversation.sessionId = parcel.readString();
    conversation.favorite = parcel.readInt() == 1;
    conversation.lastActivity = parcel.readLong();
    conversation.unreadMessages = parcel.readInt();
    conversation.unreadMention = parcel.readInt() == 1;
    conversation.lastMessage = ChatMessage$$Parcelable.read(parcel, identityMap);
    conversation.objectType = parcel.readString();
    String notificationLevelName = parcel.readString();
    conversation.notificationLevel = notificationLevelName == null ? null : Conversation.NotificationLevel.valueOf(notificationLevelName);
    String lobbyStateName = parcel.readString();
    conversation.lobbyState = lobbyStateName == null ? null : Conversation.LobbyState.valueOf(lobbyStateName);
    conversation.lobbyTimer = parcel.readLong();
    conversation.lastReadMessage = parcel.readInt();
    conversation.canDeleteConversation = parcel.readInt() == 1;
    conversation.canLeaveConversation = parcel.readInt() == 1;
    // Once complete, the instance is also stored under the key read from the parcel, so later
    // references find it.
    identityMap.put(identity, conversation);
    return conversation;
  }
}
