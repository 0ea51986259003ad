/*
 * Maps the outer response to and from JSON; the only key it handles is "ocs", which goes to the
 * AddParticipantOCS mapper. parse advances a fresh parser to its first token, returns null for
 * non-object input, and passes each key to parseField, which ignores all but "ocs". serialize
 * writes braces only when asked, so a caller embedding this object can supply its own.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AddParticipantOverall$$JsonObjectMapper extends JsonMapper<AddParticipantOverall> {
  private static final JsonMapper<AddParticipantOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_ADDPARTICIPANTOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddParticipantOCS.class);

  @Override
  public AddParticipantOverall parse(JsonParser jsonParser) throws IOException {
    AddParticipantOverall instance = new AddParticipantOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level null or scalar is skipped and produces null rather than an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the values of ignored keys so the loop keeps landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddParticipantOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      // Any other key falls through and is dropped, and the calling loop skips its value.
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_ADDPARTICIPANTOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AddParticipantOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ocs leaves the key out. The AddParticipantOCS mapper writes its own braces.
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_ADDPARTICIPANTOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
