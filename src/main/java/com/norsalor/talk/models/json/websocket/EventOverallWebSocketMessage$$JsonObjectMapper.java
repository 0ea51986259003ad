/*
 * Maps an event message to and from JSON. parseField reads "event" into a string-keyed map of
 * arbitrary values and "type" into this class's own field, and it passes every other key to the
 * parent mapper. serialize writes event, then type, then the parent's fields, all inside the same
 * braces.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class EventOverallWebSocketMessage$$JsonObjectMapper extends JsonMapper<EventOverallWebSocketMessage> {
  private static final JsonMapper<BaseWebSocketMessage> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseWebSocketMessage.class);


  /**
   * A generic mapper for values of unknown shape, used for each non-null value inside the event
   * map.
   */
  private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);
  public EventOverallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    EventOverallWebSocketMessage object = new EventOverallWebSocketMessage();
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
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(EventOverallWebSocketMessage object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("event".equals(fieldName)) {
      // A JSON null or any other non-object value under "event" leaves eventMap null, while {}
      // gives an empty map.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        object.eventMap = null;
        return;
      }
      HashMap<String,Object> map = new HashMap<String,Object>();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        // Inside the map the current token is a field name, so getText yields the key; a repeated
        // key keeps its last value.
        String key = jsonParser.getText();
        jsonParser.nextToken();
        // Example: {"a":null,"b":1} stores a mapped to null, so containsKey("a") is true, and b
        // goes through the generic mapper.
        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
          map.put(key, null);
        } else {
          map.put(key, COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser));
        }
      }
      object.eventMap = map;
    }
    else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString(null);
    } else {
      PARENT_OBJECT_MAPPER.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(EventOverallWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in HashMap iteration order, which need not match the order in which they
    // were parsed.
    java.util.Map<String, Object> lmap = (java.util.Map<String, Object>) object.eventMap;
    if (lmap != null) {
      jsonGenerator.writeFieldName("event");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, Object> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() == null) {
          // Null values are written as JSON null, so they survive a round trip through parse.
          jsonGenerator.writeNull();
        } else {
          COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, false);
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // Passing false makes the parent add its fields without opening or closing another object.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
