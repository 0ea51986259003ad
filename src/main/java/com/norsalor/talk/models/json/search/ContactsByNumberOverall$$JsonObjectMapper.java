/*
 * Converts a ContactsByNumberOverall to and from a JSON object with one recognised key, "ocs",
 * whose value goes through the ContactsByNumberOCS mapper. parse loops over the keys and calls
 * parseField for each, and serialize mirrors this by delegating the nested object.
 */
package com.norsalor.talk.models.json.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContactsByNumberOverall$$JsonObjectMapper extends JsonMapper<ContactsByNumberOverall> {
  /**
   * Fetched once from LoganSquare and reused by both parse and serialize.
   */
  private static final JsonMapper<ContactsByNumberOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_SEARCH_CONTACTSBYNUMBEROCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContactsByNumberOCS.class);

  public ContactsByNumberOverall parse(JsonParser jsonParser) throws IOException {
    ContactsByNumberOverall instance = new ContactsByNumberOverall();
    // A parser that hasn't started has no current token, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that isn't an object, such as null or an array, is skipped and produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField didn't read, such as an unknown key holding an object,
      // so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ContactsByNumberOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any key besides "ocs" is ignored.
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_SEARCH_CONTACTSBYNUMBEROCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(ContactsByNumberOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ocs is omitted instead of written as null; true lets the nested mapper add its own
    // braces.
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_SEARCH_CONTACTSBYNUMBEROCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
