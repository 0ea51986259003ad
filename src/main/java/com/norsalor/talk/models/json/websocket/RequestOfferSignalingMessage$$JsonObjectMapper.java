/*
 * Converts between a JSON object with "recipient" and "data" members and a
 * RequestOfferSignalingMessage. parse walks the members and hands each to parseField. There the
 * recipient goes to the shared ActorWebSocketMessage mapper, while data is read by hand into a
 * string-to-string HashMap. serialize writes the same two members and leaves out whichever is
 * null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RequestOfferSignalingMessage$$JsonObjectMapper extends JsonMapper<RequestOfferSignalingMessage> {
  private static final JsonMapper<ActorWebSocketMessage> actorWebSocketMessageMapper = LoganSquare.mapperFor(ActorWebSocketMessage.class);

  @Override
  public RequestOfferSignalingMessage parse(JsonParser jsonParser) throws IOException {
    RequestOfferSignalingMessage instance = new RequestOfferSignalingMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a value that parseField did not read, such as an unknown nested object, so the loop
      // stays on member names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestOfferSignalingMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("recipient".equals(fieldName)) {
      instance.actorWebSocketMessage = actorWebSocketMessageMapper.parse(jsonParser);
    } else if ("data".equals(fieldName)) {
      // The server writes an empty map as an empty array, which gives an empty map here.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map loop each token is a member name until the closing brace, so getText
          // here yields the key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // Scalar values are kept as text: the number 5 becomes "5" and true becomes "true".
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        instance.data = map;
      } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Moves to the matching closing bracket so parsing resumes after the array. Any items in a
        // non-empty array are dropped too, leaving the map empty.
        jsonParser.skipChildren();
        instance.data = new HashMap<String, String>();
      } else {
        // JSON null, a string or a number leaves data null.
        instance.data = null;
      }
    }
  }

  @Override
  public void serialize(RequestOfferSignalingMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actorWebSocketMessage != null) {
      jsonGenerator.writeFieldName("recipient");
      actorWebSocketMessageMapper.serialize(object.actorWebSocketMessage, jsonGenerator, true);
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // The map is always written as an object, so an empty map goes out as {} rather than an
      // array. Entries come in HashMap iteration order, which is not fixed.
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : object.data.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          jsonGenerator.writeString(entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
