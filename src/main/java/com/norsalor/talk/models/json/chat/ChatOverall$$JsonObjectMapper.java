/*
 * Converts between JSON and ChatOverall, whose only mapped field is the "ocs" object. parse
 * iterates the fields and hands each to parseField. parseField delegates "ocs" to the ChatOCS
 * mapper and drops every other field. serialize writes "ocs" through the same mapper.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatOverall$$JsonObjectMapper extends JsonMapper<ChatOverall> {
  private static final JsonMapper<ChatOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatOCS.class);

  @Override
  public ChatOverall parse(JsonParser jsonParser) throws IOException {
    ChatOverall instance = new ChatOverall();
    // A fresh parser is moved onto its first token; an already positioned one is not.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Top-level JSON that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any ignored object or array field, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names other than "ocs" do nothing here, so they are discarded.
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ChatOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null ocs omits the key, and since no parent mapper is involved, only this field is
    // written.
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
