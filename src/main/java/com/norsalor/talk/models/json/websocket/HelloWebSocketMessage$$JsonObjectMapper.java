/*
 * Converts HelloWebSocketMessage to and from JSON through Jackson's streaming parser and
 * generator, inside a LoganSquare JsonMapper. parse walks the keys of one object and hands each
 * one to parseField. parseField fills auth, resumeid and version and ignores any other key. The
 * nested auth object goes through the shared AuthWebSocketMessage mapper in both directions, and
 * serialize writes only the fields that are not null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HelloWebSocketMessage$$JsonObjectMapper extends JsonMapper<HelloWebSocketMessage> {
  /**
   * Looked up once when the class loads, then reused by parse and serialize for the nested "auth"
   * object.
   */
  private static final JsonMapper<AuthWebSocketMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_AUTHWEBSOCKETMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthWebSocketMessage.class);

  @Override
  public HelloWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    HelloWebSocketMessage instance = new HelloWebSocketMessage();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before checking for an object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and read as a
    // null message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField left unread, for example an unknown
      // key holding {"x":1}, so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HelloWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth".equals(fieldName)) {
      instance.authWebSocketMessage = COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_AUTHWEBSOCKETMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resumeid".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for a value that is not a scalar.
      instance.resumeid = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HelloWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets another mapper write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.authWebSocketMessage != null) {
      jsonGenerator.writeFieldName("auth");
      COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_AUTHWEBSOCKETMESSAGE__JSONOBJECTMAPPER.serialize(object.authWebSocketMessage, jsonGenerator, true);
    }

    if (object.resumeid != null) {
      jsonGenerator.writeStringField("resumeid", object.resumeid);
    }

    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
