/*
 * Reads and writes AutocompleteUser as a flat JSON object with three string fields, id, label and
 * source, using LoganSquare over Jackson streaming. parse checks for an object and loops over its
 * fields, passing each to parseField, which copies the names it recognises and ignores the rest.
 * serialize writes back only the fields that are not null.
 */
package com.norsalor.talk.models.json.autocomplete;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutocompleteUser$$JsonObjectMapper extends JsonMapper<AutocompleteUser> {
  @Override
  public AutocompleteUser parse(JsonParser jsonParser) throws IOException {
    AutocompleteUser instance = new AutocompleteUser();
    // Reads the first token only when the parser has not started, so a parser positioned by an
    // enclosing mapper keeps its place.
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
      // Skips the nested objects or arrays of ignored fields, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutocompleteUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and for numbers or booleans, and null for
      // a JSON null, object or array.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AutocompleteUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller owns the braces, so these fields can be written into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so parsing the output gives null for them again.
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
