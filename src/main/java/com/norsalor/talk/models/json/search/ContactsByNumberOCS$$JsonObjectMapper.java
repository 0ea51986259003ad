/*
 * Maps a ContactsByNumberOCS to and from JSON by decoding the "data" object into a
 * String-to-String map and passing every other key to the GenericOCS mapper. Serializing writes
 * "data" first and then lets the parent mapper add its fields into the same object. For example,
 * {"data":{"+491234":"alice","x":null}} gives a map of two entries, with x mapped to null.
 */
package com.norsalor.talk.models.json.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ContactsByNumberOCS$$JsonObjectMapper extends JsonMapper<ContactsByNumberOCS> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  

  public ContactsByNumberOCS parse(JsonParser jsonParser) throws IOException {
    ContactsByNumberOCS instance = new ContactsByNumberOCS();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null, yields null rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField didn't consume, so unread nested values don't
      // break the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ContactsByNumberOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      Map<String, String> map = null;
          // If "data" isn't an object, for example null or an array, map stays null and overwrites
          // the field's empty default.
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              // Inside this loop the current token is the key's field name, so getText returns the
              // key.
              String key = jsonParser.getText();
              String value = null;
              jsonParser.nextToken();
              // A JSON null becomes a null map value; other scalars are read as text, so 5 or true
              // are stored as "5" or "true".
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                hashMap.put(key, null);
              } else {
                value = jsonParser.getValueAsString(null);
                hashMap.put(key, value);
              }
            }
            map = hashMap;
          }
      instance.map = map;
    } else {
      // Inherited fields are filled by the parent's parseField, so this mapper only needs to know
      // "data".
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ContactsByNumberOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lmap = object.map;
    if (lmap != null) {
      // A null map omits "data" entirely, while an empty map writes "data":{}.
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          jsonGenerator.writeString(entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    // false stops the parent from opening or closing its own object, so its fields land after
    // "data" inside the braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
