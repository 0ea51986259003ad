/*
 * Reads and writes the status block of an answer with Jackson's streaming parser for LoganSquare.
 * parse walks the object's fields one by one and hands each to parseField, which fills the three
 * known keys and ignores the rest; serialize writes the same keys back, leaving out null strings.
 */
package com.norsalor.talk.models.json.generic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericMeta$$JsonObjectMapper extends JsonMapper<GenericMeta> {
  @Override
  public GenericMeta parse(JsonParser jsonParser) throws IOException {
    GenericMeta instance = new GenericMeta();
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
      // Needed after each field so that an unknown key whose value is an object or array is
      // skipped whole; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The server writes the code as "statuscode", all lowercase.
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("statuscode".equals(fieldName)) {
      // getValueAsInt falls back to 0 for a non-numeric or null value, so an odd code reads as 0.
      instance.statusCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GenericMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    // Written even when 0, since an int has no null; a parsed meta without statuscode thus gains
    // "statuscode": 0 on output.
    jsonGenerator.writeNumberField("statuscode", object.statusCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
