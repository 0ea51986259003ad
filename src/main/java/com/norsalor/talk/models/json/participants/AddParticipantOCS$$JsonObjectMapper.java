/*
 * Maps a response payload whose "data" is a single conversation object to and from JSON.
 * parseField handles "data" through the Conversation mapper and passes every other key to the
 * GenericOCS mapper. serialize mirrors this by writing "data" and then the parent fields inside
 * the same object. parse drives the loop over keys and returns null when the input is not an
 * object.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class AddParticipantOCS$$JsonObjectMapper extends JsonMapper<AddParticipantOCS> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);

  private static final JsonMapper<Conversation> COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Conversation.class);

  @Override
  public AddParticipantOCS parse(JsonParser jsonParser) throws IOException {
    AddParticipantOCS instance = new AddParticipantOCS();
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
      // Skips whatever parseField left unread, such as a nested value under a key the parent does
      // not map, before the loop reads the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddParticipantOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Unlike the notifications list, "data" here is one object; a value that is not an object
      // becomes null.
      instance.data = COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AddParticipantOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data leaves the key out entirely rather than writing "data" as null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Passing false keeps the parent from opening a second object, so its fields sit beside
    // "data".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
