/*
 * Maps Value to and from JSON through its single string field, shareWith. parse returns null for
 * input that is not an object and ignores every other key. serialize leaves out shareWith when it
 * is null.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Value$$JsonObjectMapper extends JsonMapper<Value> {
  @Override
  public Value parse(JsonParser jsonParser) throws IOException {
    Value instance = new Value();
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
      // Skips nested values under unknown keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Value instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shareWith".equals(fieldName)) {
      // With a null default, JSON null, objects and arrays give null, while numbers and booleans
      // give their text; for example 42 becomes "42".
      instance.shareWith = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Value object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.shareWith != null) {
      jsonGenerator.writeStringField("shareWith", object.shareWith);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
