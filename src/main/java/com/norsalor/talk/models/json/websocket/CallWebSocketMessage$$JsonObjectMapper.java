/*
 * Converts between a JSON object with optional "recipient" and "sender" members and a
 * CallWebSocketMessage, using LoganSquare over Jackson's streaming parser and generator. parse
 * walks the object's members and hands each to parseField, which sends both actor objects to the
 * shared ActorWebSocketMessage mapper. serialize writes them back through the same mapper and
 * leaves out any that are null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CallWebSocketMessage$$JsonObjectMapper extends JsonMapper<CallWebSocketMessage> {
  private static final JsonMapper<ActorWebSocketMessage> actorWebSocketMessageMapper = LoganSquare.mapperFor(ActorWebSocketMessage.class);

  @Override
  public CallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    CallWebSocketMessage instance = new CallWebSocketMessage();
    // A parser that has not been advanced yet has no current token; stepping once puts it on the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and gives null
    // rather than an empty message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a member value that parseField left unread, so an unknown object or array
      // doesn't derail the loop. After a scalar, or after an object the nested mapper already
      // consumed, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CallWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly; any other member, including a differently cased one, is ignored.
    if ("recipient".equals(fieldName)) {
      instance.recipientWebSocketMessage = actorWebSocketMessageMapper.parse(jsonParser);
    } else if ("sender".equals(fieldName)) {
      instance.senderWebSocketMessage = actorWebSocketMessageMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CallWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.recipientWebSocketMessage != null) {
      jsonGenerator.writeFieldName("recipient");
      actorWebSocketMessageMapper.serialize(object.recipientWebSocketMessage, jsonGenerator, true);
    }
    if (object.senderWebSocketMessage != null) {
      jsonGenerator.writeFieldName("sender");
      actorWebSocketMessageMapper.serialize(object.senderWebSocketMessage, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
