/*
 * Converts JSON objects that have a single "ocs" key to and from ParticipantsOverall instances,
 * handing the nested value to the ParticipantsOCS mapper. parse walks the object's fields and
 * passes each one to parseField, which recognises only "ocs". serialize writes that key back only
 * when it is set.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ParticipantsOverall$$JsonObjectMapper extends JsonMapper<ParticipantsOverall> {
  /**
   * LoganSquare resolves this mapper once, when the class is initialised, and every parse and
   * serialize call reuses it.
   */
  private static final JsonMapper<ParticipantsOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANTSOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ParticipantsOCS.class);

  @Override
  public ParticipantsOverall parse(JsonParser jsonParser) throws IOException {
    ParticipantsOverall instance = new ParticipantsOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, yields null; skipChildren
    // steps over an array's contents so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField did not consume, such as an unknown
      // key holding a nested object, so the next nextToken lands on a field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(
      ParticipantsOverall instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANTSOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(
      ParticipantsOverall object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd)
      throws IOException {
    // When false, only the fields are written, so a caller can embed them in an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANTSOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
