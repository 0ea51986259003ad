/*
 * Reads and writes RoomsOverall as JSON over a Jackson streaming parser: parse walks the top-level
 * object's fields and hands each to parseField, which keeps only "ocs" through the RoomsOCS
 * mapper; serialize writes "ocs" back when it is set.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RoomsOverall$$JsonObjectMapper extends JsonMapper<RoomsOverall> {
  /**
   * Looked up once, when the class loads, and shared by parse and serialize.
   */
  private static final JsonMapper<RoomsOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_ROOMSOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(RoomsOCS.class);

  @Override
  public RoomsOverall parse(JsonParser jsonParser) throws IOException {
    RoomsOverall instance = new RoomsOverall();
    // A fresh parser has no current token yet, so one is read first; anything but an object is
    // skipped and gives null.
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
      // Moves past an unknown field's nested object or array, so the loop lands on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RoomsOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_ROOMSOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RoomsOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ocs writes no field at all, not "ocs": null.
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_ROOMSOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
