/*
 * Converts JoinedRoomOverallWebSocketMessage to and from JSON by adding the "room" key on top of
 * the BaseWebSocketMessage mapper. parseField handles "room" itself and passes every other key to
 * the parent mapper, so base fields and unknown keys are handled there. serialize writes "room"
 * first, then lets the parent mapper add its fields into the same open object.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JoinedRoomOverallWebSocketMessage$$JsonObjectMapper extends JsonMapper<JoinedRoomOverallWebSocketMessage> {
  /**
   * Mapper for the superclass, used for every key and field this class does not declare.
   */
  private static final JsonMapper<BaseWebSocketMessage> parentObjectMapper = LoganSquare.mapperFor(BaseWebSocketMessage.class);

  private static final JsonMapper<RoomWebSocketMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_ROOMWEBSOCKETMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RoomWebSocketMessage.class);

  @Override
  public JoinedRoomOverallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    JoinedRoomOverallWebSocketMessage instance = new JoinedRoomOverallWebSocketMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and read as null rather than as an empty message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handlers did not consume, so the loop stays on field-name
      // tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JoinedRoomOverallWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("room".equals(fieldName)) {
      instance.roomWebSocketMessage = COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_ROOMWEBSOCKETMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JoinedRoomOverallWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.roomWebSocketMessage != null) {
      jsonGenerator.writeFieldName("room");
      COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_ROOMWEBSOCKETMESSAGE__JSONOBJECTMAPPER.serialize(object.roomWebSocketMessage, jsonGenerator, true);
    }
    // Passing false keeps the parent mapper from opening or closing a second object, so the output
    // is one flat object holding "room" and the base fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
