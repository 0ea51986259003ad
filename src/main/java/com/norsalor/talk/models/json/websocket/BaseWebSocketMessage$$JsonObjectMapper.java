/*
 * Converts a BaseWebSocketMessage to and from a JSON object with an optional string "type", using
 * Jackson's streaming parser and generator under LoganSquare's JsonMapper contract. parse walks
 * the object's fields and hands each one to parseField, and serialize writes them back. Subclass
 * mappers call parseField and serialize to handle the shared type field.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseWebSocketMessage$$JsonObjectMapper extends JsonMapper<BaseWebSocketMessage> {

  @Override
  public BaseWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    BaseWebSocketMessage instance = new BaseWebSocketMessage();
    // A parser that has not been advanced yet has no current token, so it is stepped once to reach
    // the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the loop's next token is
      // always the next field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // Numbers and booleans come back as their text, while a JSON null or a nested structure
      // leaves type null.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a subclass mapper write these fields inside an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null type is left out rather than written as JSON null.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
