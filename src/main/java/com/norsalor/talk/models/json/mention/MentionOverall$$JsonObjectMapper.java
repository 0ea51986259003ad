/*
 * Maps the outer JSON object. Its only recognised field, "ocs", is parsed and written by the
 * MentionOCS mapper, and any other field is skipped.
 */
package com.norsalor.talk.models.json.mention;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MentionOverall$$JsonObjectMapper extends JsonMapper<MentionOverall> {

  private static final JsonMapper<MentionOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTIONOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(MentionOCS.class);

  @Override
  public MentionOverall parse(JsonParser jsonParser) throws IOException {
    MentionOverall instance = new MentionOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For "ocs", the nested mapper has already consumed up to its END_OBJECT, so this does
      // nothing. For an unknown field, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MentionOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTIONOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MentionOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      // true makes the nested mapper open and close its own object after the field name.
      COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTIONOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
