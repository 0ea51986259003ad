/*
 * Converts conversations between JSON and Conversation objects with Jackson streaming calls, under
 * LoganSquare's JsonMapper contract. parse requires an object and passes each field's value to
 * parseField, which fills the matching fields and ignores unknown names. parseField turns numeric
 * codes into enum constants by position. lastMessage is handed to the ChatMessage mapper in both
 * directions, and serialize writes the same field names, with enums written back as their
 * ordinals.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.participants.Participant;

import java.io.IOException;

public final class Conversation$$JsonObjectMapper extends JsonMapper<Conversation> {
  /**
   * Shared by parse and serialize for the nested lastMessage.
   */
  private static final JsonMapper<ChatMessage> chatMessageMapper = LoganSquare.mapperFor(ChatMessage.class);

  @Override
  public Conversation parse(JsonParser jsonParser) throws IOException {
    Conversation instance = new Conversation();
    // A parser placed before any token is advanced once; a nested call already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object gives null instead of a Conversation, after skipping any
      // array it starts.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array that parseField left unread for an unknown field, so the
      // loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Conversation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The id is kept as text; getValueAsString returns a numeric id as its digits.
      instance.roomId = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("displayName".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The server sends the enum as its index; an unknown index gives null.
      int index = jsonParser.getValueAsInt(-1);
      // getValueAsInt(-1) turns a string or null into -1, so the bounds check rejects it as well.
      // If the enum had three constants, 1 would pick the second and 3 would give null.
      Conversation.ConversationType[] values = Conversation.ConversationType.values();
      instance.type = index >= 0 && index < values.length ? values[index] : null;
    } else if ("participantType".equals(fieldName)) {
      // The server sends the enum as its index; an unknown index gives null.
      int index = jsonParser.getValueAsInt(-1);
      // Matching by position makes the order in which the constants are declared the wire format.
      // Reordering the constants, or inserting one, shifts every code after it.
      Participant.ParticipantType[] values = Participant.ParticipantType.values();
      instance.participantType = index >= 0 && index < values.length ? values[index] : null;
    } else if ("hasPassword".equals(fieldName)) {
      instance.hasPassword = jsonParser.getValueAsBoolean();
    } else if ("hasCall".equals(fieldName)) {
      instance.hasCall = jsonParser.getValueAsBoolean();
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else if ("isFavorite".equals(fieldName)) {
      instance.favorite = jsonParser.getValueAsBoolean();
    } else if ("lastActivity".equals(fieldName)) {
      // getValueAsLong and getValueAsInt give 0 for a null or non-numeric value, so a null count
      // reads the same as zero.
      instance.lastActivity = jsonParser.getValueAsLong();
    } else if ("unreadMessages".equals(fieldName)) {
      instance.unreadMessages = jsonParser.getValueAsInt();
    } else if ("unreadMention".equals(fieldName)) {
      instance.unreadMention = jsonParser.getValueAsBoolean();
    } else if ("lastMessage".equals(fieldName)) {
      // A JSON null here gives a null lastMessage, because the ChatMessage mapper returns null for
      // anything that is not an object.
      instance.lastMessage = chatMessageMapper.parse(jsonParser);
    } else if ("objectType".equals(fieldName)) {
      instance.objectType = jsonParser.getValueAsString(null);
    } else if ("notificationLevel".equals(fieldName)) {
      // The server sends the enum as its index; an unknown index gives null.
      int index = jsonParser.getValueAsInt(-1);
      Conversation.NotificationLevel[] values = Conversation.NotificationLevel.values();
      instance.notificationLevel = index >= 0 && index < values.length ? values[index] : null;
    } else if ("lobbyState".equals(fieldName)) {
      // The server sends the enum as its index; an unknown index gives null.
      int index = jsonParser.getValueAsInt(-1);
      Conversation.LobbyState[] values = Conversation.LobbyState.values();
      instance.lobbyState = index >= 0 && index < values.length ? values[index] : null;
    } else if ("lobbyTimer".equals(fieldName)) {
      instance.lobbyTimer = jsonParser.getValueAsLong();
    } else if ("lastReadMessage".equals(fieldName)) {
      instance.lastReadMessage = jsonParser.getValueAsInt();
    } else if ("canDeleteConversation".equals(fieldName)) {
      instance.canDeleteConversation = jsonParser.getValueAsBoolean();
    } else if ("canLeaveConversation".equals(fieldName)) {
      instance.canLeaveConversation = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Conversation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that owns the braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.roomId != null) {
      jsonGenerator.writeStringField("id", object.roomId);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.displayName != null) {
      jsonGenerator.writeStringField("displayName", object.displayName);
    }
    if (object.type != null) {
      // Enums go out as ordinals, matching what parseField reads, so a round trip keeps the
      // constant as long as the order of constants stays the same.
      jsonGenerator.writeNumberField("type", object.type.ordinal());
    }
    if (object.participantType != null) {
      jsonGenerator.writeNumberField("participantType", object.participantType.ordinal());
    }
    // Booleans and numbers are always written, while a null string, enum or message field is left
    // out, and parse then leaves that field at its default.
    jsonGenerator.writeBooleanField("hasPassword", object.hasPassword);
    jsonGenerator.writeBooleanField("hasCall", object.hasCall);
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    jsonGenerator.writeBooleanField("isFavorite", object.favorite);
    jsonGenerator.writeNumberField("lastActivity", object.lastActivity);
    jsonGenerator.writeNumberField("unreadMessages", object.unreadMessages);
    jsonGenerator.writeBooleanField("unreadMention", object.unreadMention);
    if (object.lastMessage != null) {
      jsonGenerator.writeFieldName("lastMessage");
      // The nested message is written with its own braces because only its field name has been
      // written.
      chatMessageMapper.serialize(object.lastMessage, jsonGenerator, true);
    }
    if (object.objectType != null) {
      jsonGenerator.writeStringField("objectType", object.objectType);
    }
    if (object.notificationLevel != null) {
      jsonGenerator.writeNumberField("notificationLevel", object.notificationLevel.ordinal());
    }
    if (object.lobbyState != null) {
      jsonGenerator.writeNumberField("lobbyState", object.lobbyState.ordinal());
    }
    jsonGenerator.writeNumberField("lobbyTimer", object.lobbyTimer);
    jsonGenerator.writeNumberField("lastReadMessage", object.lastReadMessage);
    jsonGenerator.writeBooleanField("canDeleteConversation", object.canDeleteConversation);
    jsonGenerator.writeBooleanField("canLeaveConversation", object.canLeaveConversation);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
