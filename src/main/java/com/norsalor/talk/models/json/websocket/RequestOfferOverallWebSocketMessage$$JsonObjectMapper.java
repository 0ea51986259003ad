/*
 * Converts RequestOfferOverallWebSocketMessage to and from JSON on top of the BaseWebSocketMessage
 * mapper. The JSON key "message" maps to the field requestOfferOverallWebSocketMessage, whose
 * value is a RequestOfferSignalingMessage handled by that type's own mapper. parseField passes
 * every other key to the parent mapper. serialize writes "message" first, then the parent's fields
 * into the same object.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestOfferOverallWebSocketMessage$$JsonObjectMapper extends JsonMapper<RequestOfferOverallWebSocketMessage> {
  private static final JsonMapper<BaseWebSocketMessage> parentObjectMapper = LoganSquare.mapperFor(BaseWebSocketMessage.class);

  /**
   * Shared mapper for the nested signaling message, used by both parse and serialize.
   */
  private static final JsonMapper<RequestOfferSignalingMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_REQUESTOFFERSIGNALINGMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RequestOfferSignalingMessage.class);

  @Override
  public RequestOfferOverallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    RequestOfferOverallWebSocketMessage instance = new RequestOfferOverallWebSocketMessage();
    // With no current token yet, parsing first moves onto the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, is skipped and yields a null message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, keeping the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestOfferOverallWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      // The key is "message", even though the field has a different name.
      instance.requestOfferOverallWebSocketMessage = COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_REQUESTOFFERSIGNALINGMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RequestOfferOverallWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null signaling message leaves the "message" key out entirely rather than writing a JSON
    // null.
    if (object.requestOfferOverallWebSocketMessage != null) {
      jsonGenerator.writeFieldName("message");
      COM_NEXTCLOUD_TALK_MODELS_JSON_WEBSOCKET_REQUESTOFFERSIGNALINGMESSAGE__JSONOBJECTMAPPER.serialize(object.requestOfferOverallWebSocketMessage, jsonGenerator, true);
    }
    // Passing false has the parent add its fields without opening or closing another object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
