/*
 * Reads and writes the two-string error message as JSON: parse walks one object's keys through
 * parseField, which fills code and message, and serialize writes back whichever of them are
 * non-null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ErrorWebSocketMessage$$JsonObjectMapper extends JsonMapper<ErrorWebSocketMessage> {
  public ErrorWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    ErrorWebSocketMessage object = new ErrorWebSocketMessage();
    // A parser that has not started yet has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any unread object or array value, such as one under an unknown key; a scalar value
      // is left as is.
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(ErrorWebSocketMessage object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // Scalar values come back as text, so a numeric code 4001 yields "4001"; null, objects and
      // arrays yield null.
      object.code = jsonParser.getValueAsString(null);
    }
    else if ("message".equals(fieldName)) {
      object.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ErrorWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
