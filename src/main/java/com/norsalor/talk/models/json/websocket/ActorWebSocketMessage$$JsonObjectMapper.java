/*
 * Converts ActorWebSocketMessage to and from a flat JSON object whose string keys are sessionid,
 * type and userid. parse walks the object key by key and hands each value to parseField, which
 * fills the matching field and ignores any other key. serialize writes only the fields that are
 * not null, so a null field comes back after a round trip as a missing key.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActorWebSocketMessage$$JsonObjectMapper extends JsonMapper<ActorWebSocketMessage> {
  
  
  @Override
  public ActorWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    ActorWebSocketMessage instance = new ActorWebSocketMessage();
    // A fresh parser has no current token yet, so it takes one step to reach the opening brace; a
    // parser already on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null, an array or a number, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, this moves past it so that the next
      // nextToken lands on a field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(ActorWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is case-sensitive. getValueAsString(null) gives numbers and booleans as text
    // and gives null for JSON null, objects and arrays; for example {"userid": 42} stores "42".
    if ("sessionid".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("userid".equals(fieldName)) {
      instance.userid = jsonParser.getValueAsString(null);
    }
}
  
  @Override
  public void serialize(ActorWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller has already opened the enclosing object, and these
    // fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionid", object.sessionId);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.userid != null) {
      jsonGenerator.writeStringField("userid", object.userid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
