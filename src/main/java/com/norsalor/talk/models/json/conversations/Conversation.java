/*
 * Holds one conversation's fields and derives a few flags from them: whether the room is public,
 * whether the current participant counts as a guest (GUEST or USER_FOLLOWING_LINK) or can
 * moderate, and whether the lobby view applies. Each check calls equals on a constant with the
 * field as the argument, so a null type, participantType or lobbyState yields false instead of
 * throwing.
 */
package com.norsalor.talk.models.json.conversations;

import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.participants.Participant;

import org.parceler.Parcel;

import lombok.Data;

/**
 * A conversation (room) as the server lists it.
 */
@Parcel
@Data
public class Conversation {
    public String roomId;
    public String token;
    public String name;
    public String displayName;
    public ConversationType type;
    public Participant.ParticipantType participantType;
    public boolean hasPassword;
    public boolean hasCall;
    public String sessionId;
    public boolean favorite;
    public long lastActivity;
    public int unreadMessages;
    public boolean unreadMention;
    public ChatMessage lastMessage;
    public String objectType;
    public NotificationLevel notificationLevel;
    public LobbyState lobbyState;
    public long lobbyTimer;
    public int lastReadMessage;
    public boolean canDeleteConversation;
    public boolean canLeaveConversation;

    public boolean isPublic() {
        return ConversationType.ROOM_PUBLIC_CALL.equals(type);
    }

    public boolean isGuest() {
        return Participant.ParticipantType.GUEST.equals(participantType)
            || Participant.ParticipantType.USER_FOLLOWING_LINK.equals(participantType);
    }

    public boolean canModerate() {
        return Participant.ParticipantType.OWNER.equals(participantType)
            || Participant.ParticipantType.MODERATOR.equals(participantType);
    }

    /**
     * True only for a participant who is neither owner nor moderator in a room whose lobby admits
     * moderators only; for example a GUEST with LOBBY_STATE_MODERATORS_ONLY gets true, while an
     * OWNER in the same room gets false.
     */
    public boolean isLobbyViewApplicable() {
        return !canModerate() && LobbyState.LOBBY_STATE_MODERATORS_ONLY.equals(lobbyState);
    }

    /** Index = the number the server sends. */
    public enum ConversationType {
        DUMMY, ROOM_TYPE_ONE_TO_ONE_CALL, ROOM_GROUP_CALL, ROOM_PUBLIC_CALL, ROOM_SYSTEM
    }

    public enum NotificationLevel {
        DEFAULT, ALWAYS, MENTION, NEVER
    }

    public enum LobbyState {
        LOBBY_STATE_ALL_PARTICIPANTS, LOBBY_STATE_MODERATORS_ONLY
    }
}
