/*
 * Converts JSON objects to and from ExactSharees, whose only mapped key is "users", an array of
 * sharee objects. parse walks the object field by field and hands each field to parseField, which
 * passes every array element to the shared Sharee mapper. serialize writes the list back under the
 * same key through that mapper.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExactSharees$$JsonObjectMapper extends JsonMapper<ExactSharees> {
  /**
   * Looked up once and reused for every element, in both parsing and serializing.
   */
  private static final JsonMapper<Sharee> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sharee.class);

  @Override
  public ExactSharees parse(JsonParser jsonParser) throws IOException {
    ExactSharees instance = new ExactSharees();
    // A fresh parser has no current token, so it is advanced once; a parser already on a value is
    // left alone, which lets this mapper run nested inside another.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or a number, is skipped whole and yields null instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever object or array a field left unconsumed, such as an unknown key's value, so
      // the next token is a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExactSharees instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves exactSharees null rather than an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Sharee> lists = new ArrayList<Sharee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lists.add(COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.exactSharees = lists;
      } else {
        instance.exactSharees = null;
      }
    }
  }

  @Override
  public void serialize(ExactSharees object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Sharee> lists = object.exactSharees;
    if (lists != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();

      for (Sharee lists_element : lists) {
        // Null entries are dropped, so a three-element list with one null writes a two-element
        // array.
        if (lists_element != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER.serialize(lists_element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
