/*
 * Converts an object whose "data" key holds one Conversation. Every other key goes to the
 * GenericOCS mapper, so the parent's fields are read and written inside the same JSON object.
 * parse routes each field through parseField, and serialize writes data first and then the
 * parent's fields.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class RoomOCS$$JsonObjectMapper extends JsonMapper<RoomOCS> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<Conversation> COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Conversation.class);

  @Override
  public RoomOCS parse(JsonParser jsonParser) throws IOException {
    RoomOCS instance = new RoomOCS();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object value gives null instead of an empty RoomOCS.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RoomOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // This delegation is what fills the fields RoomOCS inherits from GenericOCS; without it
      // those keys would be dropped.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RoomOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Passing false stops the parent mapper from opening and closing its own object, so its fields
    // sit beside "data".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
