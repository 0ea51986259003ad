package com.norsalor.talk.models.json.chat;

import java.util.HashMap;

import org.parceler.Parcel;

import lombok.Data;

/**
 * One chat message; messageParameters holds the rich objects (mentions, files) that {name}
 * placeholders in the message stand for.
 */
@Parcel
@Data
public class ChatMessage {
    public int jsonMessageId;
    public String token;
    public String actorType;
    public String actorId;
    public String actorDisplayName;
    public long timestamp;
    public String message;
    public HashMap<String, HashMap<String, String>> messageParameters;
    public String systemMessage;
    public String messageType;
    public boolean replyable;
    public ChatMessage parentMessage;
}
