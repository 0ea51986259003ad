/*
 * Converts chat messages between JSON and ChatMessage objects with Jackson streaming calls, under
 * LoganSquare's JsonMapper contract. parse checks that the parser sits on an object and hands each
 * field's value to parseField, which fills the matching public field and ignores unknown names.
 * serialize writes the same names back. The parent field nests another message, which both
 * directions handle through the mapper registered for ChatMessage, so a reply chain is read and
 * written recursively.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ChatMessage$$JsonObjectMapper extends JsonMapper<ChatMessage> {
  /**
   * Looked up once from LoganSquare's registry and used for the nested parent message in both
   * parse and serialize.
   */
  private static final JsonMapper<ChatMessage> chatMessageMapper = LoganSquare.mapperFor(ChatMessage.class);

  @Override
  public ChatMessage parse(JsonParser jsonParser) throws IOException {
    ChatMessage instance = new ChatMessage();
    // A fresh parser has no current token yet, so it is advanced once; in a nested call the parser
    // already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object gives null, so "parent": null leaves parentMessage null. skipChildren
    // passes over an array value so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave an unknown field's object or array unread; skipChildren steps past it
      // so the next nextToken lands on a field name. After a value that was fully read, such as
      // messageParameters ending on its END_OBJECT, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt and getValueAsLong give 0 for a value that is not a number, and
      // getValueAsString(null) gives null for a JSON null.
      instance.jsonMessageId = jsonParser.getValueAsInt();
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("actorType".equals(fieldName)) {
      instance.actorType = jsonParser.getValueAsString(null);
    } else if ("actorId".equals(fieldName)) {
      instance.actorId = jsonParser.getValueAsString(null);
    } else if ("actorDisplayName".equals(fieldName)) {
      instance.actorDisplayName = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("messageParameters".equals(fieldName)) {
      // The server writes an empty map as an empty array, which gives an empty map here.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // Example: {"actor":{"type":"user","id":"a"}} gives one entry, actor, mapped to a
        // two-entry map. An entry whose value is JSON null is kept with a null map.
        HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, String> inner = new HashMap<String, String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String innerKey = jsonParser.getText();
              jsonParser.nextToken();
              inner.put(innerKey, jsonParser.getValueAsString(null));
            }
            map.put(key, inner);
          } else {
            // A scalar value under a key is dropped, so the key is absent from the map rather than
            // present with null.
            jsonParser.skipChildren();
          }
        }
        instance.messageParameters = map;
      } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        jsonParser.skipChildren();
        instance.messageParameters = new HashMap<String, HashMap<String, String>>();
      } else {
        // A JSON null or any scalar leaves messageParameters null, unlike the array case.
        instance.messageParameters = null;
      }
    } else if ("systemMessage".equals(fieldName)) {
      instance.systemMessage = jsonParser.getValueAsString(null);
    } else if ("messageType".equals(fieldName)) {
      instance.messageType = jsonParser.getValueAsString(null);
    } else if ("isReplyable".equals(fieldName)) {
      // getValueAsBoolean gives false for any value it cannot read as a boolean.
      instance.replyable = jsonParser.getValueAsBoolean();
    } else if ("parent".equals(fieldName)) {
      instance.parentMessage = chatMessageMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ChatMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller owns the enclosing braces and only the fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, while null object fields are left out, so parse leaves
    // those at null.
    jsonGenerator.writeNumberField("id", object.jsonMessageId);
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.actorType != null) {
      jsonGenerator.writeStringField("actorType", object.actorType);
    }
    if (object.actorId != null) {
      jsonGenerator.writeStringField("actorId", object.actorId);
    }
    if (object.actorDisplayName != null) {
      jsonGenerator.writeStringField("actorDisplayName", object.actorDisplayName);
    }
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.messageParameters != null) {
      jsonGenerator.writeFieldName("messageParameters");
      // An empty map is written as {}, not as the server's empty array; parse reads both back as
      // an empty map. A null inner map is written as JSON null, so it also survives the round
      // trip.
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, HashMap<String, String>> entry : object.messageParameters.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, String> inner : entry.getValue().entrySet()) {
            jsonGenerator.writeStringField(inner.getKey(), inner.getValue());
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.systemMessage != null) {
      jsonGenerator.writeStringField("systemMessage", object.systemMessage);
    }
    if (object.messageType != null) {
      jsonGenerator.writeStringField("messageType", object.messageType);
    }
    jsonGenerator.writeBooleanField("isReplyable", object.replyable);
    if (object.parentMessage != null) {
      jsonGenerator.writeFieldName("parent");
      // The nested message gets its own braces because only its field name has been written so
      // far.
      chatMessageMapper.serialize(object.parentMessage, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
