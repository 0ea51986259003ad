/*
 * Maps a sharee JSON object with keys "id", "label" and "value" to a Sharee and back. parse loops
 * over the fields and sends each to parseField, which reads the two strings directly and hands
 * "value" to the shared Value mapper. serialize writes only non-null fields, nesting value through
 * that mapper.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Sharee$$JsonObjectMapper extends JsonMapper<Sharee> {
  private static final JsonMapper<Value> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_VALUE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Value.class);

  @Override
  public Sharee parse(JsonParser jsonParser) throws IOException {
    Sharee instance = new Sharee();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value; the ExactSharees mapper adds that null to its list as
    // it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested structure, so an unknown key holding an object or array does
      // not throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sharee instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays, and returns numbers
      // and booleans as their text.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_VALUE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Sharee object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so an explicit null in the
    // input is dropped on the way back out.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.value != null) {
      jsonGenerator.writeFieldName("value");
      COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_VALUE__JSONOBJECTMAPPER.serialize(object.value, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
