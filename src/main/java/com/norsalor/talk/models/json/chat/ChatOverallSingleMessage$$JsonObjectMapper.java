/*
 * Converts a JSON object with a single "ocs" key to a ChatOverallSingleMessage and back, handing
 * the nested value to the ChatOCSSingleMessage mapper in both directions. parse walks the object's
 * fields through parseField, and serialize writes "ocs" only when it is set.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChatOverallSingleMessage$$JsonObjectMapper extends JsonMapper<ChatOverallSingleMessage> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<ChatOCSSingleMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCSSINGLEMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatOCSSingleMessage.class);

  @Override
  public ChatOverallSingleMessage parse(JsonParser jsonParser) throws IOException {
    ChatOverallSingleMessage instance = new ChatOverallSingleMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, yields null rather than an empty instance;
    // skipChildren steps over an array so the parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes an unread object or array value of an ignored key; after a nested parse the
      // parser sits on END_OBJECT, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatOverallSingleMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every other key is ignored, and its value is skipped by the loop in parse.
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCSSINGLEMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ChatOverallSingleMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATOCSSINGLEMESSAGE__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
