/*
 * Maps a ByeWebSocketMessage to and from JSON: a "bye" object holding arbitrary values, plus the
 * inherited "type" field. Parsing loops over the fields, handles "bye" in its own branch and sends
 * every other name to the base mapper's parseField. Serialization writes "bye" first and then has
 * the base mapper append type to the same object. Values inside "bye" pass through LoganSquare's
 * mapper for Object, so their Java types depend on that mapper.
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

public final class ByeWebSocketMessage$$JsonObjectMapper extends JsonMapper<ByeWebSocketMessage> {
  /**
   * Looked up once per class load and used to delegate the inherited type field in both
   * directions.
   */
  private static final JsonMapper<BaseWebSocketMessage> parentObjectMapper = LoganSquare.mapperFor(BaseWebSocketMessage.class);
  private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

  @Override
  public ByeWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    ByeWebSocketMessage instance = new ByeWebSocketMessage();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ByeWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // For example, {"type":"bye","bye":{"a":null}} gives type "bye" and a map holding a=null.
    if ("bye".equals(fieldName)) {
      // Only a JSON object fills the map. Any other value sets bye to null, and the parse loop's
      // skipChildren then steps over an array.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the object, each field-name token supplies the key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // Explicit nulls are stored as null entries and are not passed to the Object mapper.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, objectMapper.parse(jsonParser));
          }
        }
        // Each parse builds a new map, so a repeated "bye" field replaces the earlier one, and a
        // duplicate key inside it keeps the last value.
        instance.bye = map;
      } else {
        instance.bye = null;
      }
    } else {
      // Names other than "bye" go to the base mapper, which acts only on type.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ByeWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, Object> byeMap = object.bye;
    // A null map leaves the field out entirely, while an empty map is written as {}.
    if (byeMap != null) {
      jsonGenerator.writeFieldName("bye");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, Object> entry : byeMap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null values are written as JSON null, so parsing turns them back into null entries.
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          objectMapper.serialize(entry.getValue(), jsonGenerator, false);
        }
      }
      jsonGenerator.writeEndObject();
    }
    // false, because the base fields belong inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
