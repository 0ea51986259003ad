/*
 * Converts a PushRegistrationOverall to and from a JSON object whose only recognised key is "ocs",
 * and hands that nested value to the PushRegistrationOCS mapper. parse walks the object's keys and
 * calls parseField for each one, while serialize writes the outer braces and delegates the inner
 * object.
 */
package com.norsalor.talk.models.json.push;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushRegistrationOverall$$JsonObjectMapper extends JsonMapper<PushRegistrationOverall> {
  /**
   * Looked up once through LoganSquare and shared by parse and serialize for the nested "ocs"
   * value.
   */
  private static final JsonMapper<PushRegistrationOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_PUSH_PUSHREGISTRATIONOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PushRegistrationOCS.class);

  public PushRegistrationOverall parse(JsonParser jsonParser) throws IOException {
    PushRegistrationOverall instance = new PushRegistrationOverall();
    // A fresh parser has no current token yet, so it is advanced once; when called for a nested
    // value, the parser already sits on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so an unknown key like
      // "x":{...} doesn't derail the loop; after a consumed or scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PushRegistrationOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "ocs" are ignored.
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_PUSH_PUSHREGISTRATIONOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(PushRegistrationOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ocs is left out of the output rather than written as "ocs":null; passing true lets
    // the inner mapper write its own braces.
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_PUSH_PUSHREGISTRATIONOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
