/*
 * Maps a MentionOCS JSON object. Its "data" array becomes a list of Mention objects through the
 * Mention mapper, and every other field goes to the GenericOCS mapper, which fills the inherited
 * fields. serialize writes data first and then lets the parent mapper add its fields into the same
 * object.
 */
package com.norsalor.talk.models.json.mention;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MentionOCS$$JsonObjectMapper extends JsonMapper<MentionOCS> {

  /**
   * Both mappers are looked up once from LoganSquare when the class loads and are reused for every
   * call.
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<Mention> COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Mention.class);

  @Override
  public MentionOCS parse(JsonParser jsonParser) throws IOException {
    MentionOCS instance = new MentionOCS();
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
  public void parseField(MentionOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Mention> collection1;
        // Each nextToken moves onto the first token of the next element. The Mention mapper
        // returns null for an element that is not an object, so [{"id":"a"},null] gives a list of
        // two whose second entry is null.
        for (collection1 = new ArrayList<Mention>(); jsonParser.nextToken() != JsonToken.END_ARRAY; ) {
          collection1.add(COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        // Any value that is not an array, JSON null included, leaves data null rather than empty.
        instance.data = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MentionOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Mention> list = object.data;
    if (list != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Mention object1 : list) {
        // Null elements are left out of the output, so a list parsed from [{"id":"a"},null] is
        // written back with one element.
        if (object1 != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_MENTION_MENTION__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false tells the parent mapper not to open or close an object, so its fields land inside the
    // one already open.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
