/*
 * Maps a hello message to and from JSON. parseField hands the value under "hello" to the
 * HelloWebSocketMessage mapper and every other key to the parent mapper. serialize writes the
 * nested hello object before the parent's fields.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HelloOverallWebSocketMessage$$JsonObjectMapper extends JsonMapper<HelloOverallWebSocketMessage> {
  private static final JsonMapper<BaseWebSocketMessage> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseWebSocketMessage.class);


  private static final JsonMapper<HelloWebSocketMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_HELLOWEBSOCKETMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(HelloWebSocketMessage.class);

  public HelloOverallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    HelloOverallWebSocketMessage object = new HelloOverallWebSocketMessage();
    // A parser that has not started yet has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as [] or 5, is skipped and yields null instead of an
    // exception.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(HelloOverallWebSocketMessage object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hello".equals(fieldName)) {
      // Only "hello" is handled here; "type" and every other key fall through to the parent
      // mapper.
      object.helloWebSocketMessage = COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_HELLOWEBSOCKETMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      PARENT_OBJECT_MAPPER.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(HelloOverallWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.helloWebSocketMessage != null) {
      jsonGenerator.writeFieldName("hello");
      // Passing true makes the nested mapper open and close its own braces, which gives
      // {"hello":{...}, followed by the parent's fields}.
      COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_HELLOWEBSOCKETMESSAGE__JSONOBJECTMAPPER.serialize(object.helloWebSocketMessage, jsonGenerator, true);
    }
    // Passing false lets the parent write its fields into the object already opened above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
