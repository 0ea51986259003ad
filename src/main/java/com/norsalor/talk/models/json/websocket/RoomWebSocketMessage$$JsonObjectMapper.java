/*
 * Converts between a JSON object with "roomid" and "sessionid" members and a RoomWebSocketMessage,
 * both held as strings. A member that is missing or null leaves its field null, and a null field
 * is left out on write.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RoomWebSocketMessage$$JsonObjectMapper extends JsonMapper<RoomWebSocketMessage> {

  @Override
  public RoomWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    RoomWebSocketMessage instance = new RoomWebSocketMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RoomWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON names are all lower case and matched exactly, so a member spelled "roomId" would be
    // ignored.
    if ("roomid".equals(fieldName)) {
      // getValueAsString turns a number into its text and gives null for JSON null or an object.
      instance.roomId = jsonParser.getValueAsString(null);
    } else if ("sessionid".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RoomWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.roomId != null) {
      jsonGenerator.writeStringField("roomid", object.roomId);
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionid", object.sessionId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
