/*
 * Maps SharesData to and from JSON. The "exact" key fills exactUsers through the ExactSharees
 * mapper, and "users" fills a list through the Sharee mapper. parse loops over the object's fields
 * and passes each to parseField. serialize writes each part only when it is not null. The JSON key
 * "exact" differs from the Java field name exactUsers, so parseField and serialize must use the
 * same key.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SharesData$$JsonObjectMapper extends JsonMapper<SharesData> {
  private static final JsonMapper<Sharee> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sharee.class);

  private static final JsonMapper<ExactSharees> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_EXACTSHAREES__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExactSharees.class);

  @Override
  public SharesData parse(JsonParser jsonParser) throws IOException {
    SharesData instance = new SharesData();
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
      // Skips any nested value under an unknown key, so the next loop turn starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharesData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("exact".equals(fieldName)) {
      instance.exactUsers = COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_EXACTSHAREES__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("users".equals(fieldName)) {
      // A users value that is not an array, such as JSON null, leaves users null instead of an
      // empty list; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sharee> users = new ArrayList<Sharee>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the Sharee mapper returns is added, so the list keeps one entry for each
          // array element.
          Sharee sharee = COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER.parse(jsonParser);
          users.add(sharee);
        }
        instance.users = users;
      } else {
        instance.users = null;
      }
    }
  }

  @Override
  public void serialize(SharesData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // exactUsers is written under "exact", the same key parseField reads, so output parses back
    // into the same field.
    if (object.exactUsers != null) {
      jsonGenerator.writeFieldName("exact");
      COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_EXACTSHAREES__JSONOBJECTMAPPER.serialize(object.exactUsers, jsonGenerator, true);
    }
    List<Sharee> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (Sharee sharee : users) {
        // Null entries are left out of the output, so a list of three with one null writes an
        // array of two.
        if (sharee != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREE__JSONOBJECTMAPPER.serialize(sharee, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
