/*
 * Converts a Mention to and from a JSON object with the string fields id, label and source, using
 * Jackson streaming tokens. parse walks the object and passes each field to parseField, while
 * serialize writes only the fields that are not null.
 */
package com.norsalor.talk.models.json.mention;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Mention$$JsonObjectMapper extends JsonMapper<Mention> {
  @Override
  public Mention parse(JsonParser jsonParser) throws IOException {
    Mention instance = new Mention();
    // A parser that has not read any token yet is moved forward once, so parse works both on a
    // fresh parser and on one already placed at an element inside an array.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a number, is skipped whole and yields
    // null rather than an empty Mention.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array value, so an unknown field with structured
      // content does not throw the loop off the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Mention instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString turns scalars such as 5 or true into "5" or "true", and gives null for
      // JSON null, objects and arrays.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Mention object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
