/*
 * Converts an object whose "data" key is an array of Conversation objects; each element is parsed
 * and written by the Conversation mapper. All other keys go to the GenericOCS mapper, so inherited
 * fields share the same JSON object. parse routes fields through parseField, and serialize writes
 * the list and then the parent's fields.
 */
package com.norsalor.talk.models.json.conversations;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RoomsOCS$$JsonObjectMapper extends JsonMapper<RoomsOCS> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<Conversation> COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Conversation.class);

  @Override
  public RoomsOCS parse(JsonParser jsonParser) throws IOException {
    RoomsOCS instance = new RoomsOCS();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RoomsOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Anything but an array under "data", such as null or an object, sets data to null; the
      // skipChildren in parse then steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Conversation> collection0 = new ArrayList<Conversation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Conversation item0;
          // A JSON null element parses to null and is kept, so [{...}, null] gives a list of size
          // 2.
          item0 = COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.data = collection0;
      } else {
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RoomsOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Conversation> lslocaldata = object.data;
    // A null list leaves out the "data" key entirely, while an empty list writes "data": [].
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (Conversation lsitemlocaldata : lslocaldata) {
        // Null elements are left out, so that size-2 list is written back as a one-element array.
        if (lsitemlocaldata != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERSATIONS_CONVERSATION__JSONOBJECTMAPPER.serialize(lsitemlocaldata, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // false makes the GenericOCS fields join this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
