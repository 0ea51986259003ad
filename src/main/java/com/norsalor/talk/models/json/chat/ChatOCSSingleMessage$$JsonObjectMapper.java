/*
 * Converts between JSON objects and ChatOCSSingleMessage. It follows the same flow as the list
 * mapper, except that "data" holds one ChatMessage object rather than an array. parse iterates the
 * fields and hands each to parseField, which sends "data" to the ChatMessage mapper and every
 * other name to the GenericOCS mapper. serialize writes data and then the inherited fields into
 * one object.
 */
package com.norsalor.talk.models.json.chat;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class ChatOCSSingleMessage$$JsonObjectMapper extends JsonMapper<ChatOCSSingleMessage> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<ChatMessage> COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChatMessage.class);

  @Override
  public ChatOCSSingleMessage parse(JsonParser jsonParser) throws IOException {
    ChatOCSSingleMessage instance = new ChatOCSSingleMessage();
    // A parser with no current token is advanced onto the first token; a nested call arrives
    // already positioned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any nested value that parseField left unread, so the loop stays aligned on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatOCSSingleMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The ChatMessage mapper returns null for a non-object value, so a JSON null leaves data
      // null.
      instance.data = COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChatOCSSingleMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null message omits the "data" key.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CHAT_CHATMESSAGE__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false keeps the parent mapper from opening or closing its own object, so its fields join
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
