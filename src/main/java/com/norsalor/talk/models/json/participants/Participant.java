package com.norsalor.talk.models.json.participants;

import org.parceler.Parcel;

import lombok.Data;

/**
 * A participant of a conversation, or a user or group offered for one.
 */
@Parcel
@Data
public class Participant {
    public String userId;
    public ParticipantType type;
    public String name;
    public long lastPing;
    public String sessionId;
    public long inCall;
    public String source;
    public boolean selected;

    /** Index = the number the server sends. */
    public enum ParticipantType {
        DUMMY, OWNER, MODERATOR, USER, GUEST, USER_FOLLOWING_LINK
    }
}
