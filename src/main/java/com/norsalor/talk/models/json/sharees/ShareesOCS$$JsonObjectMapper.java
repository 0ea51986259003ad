/*
 * Maps the ShareesOCS envelope: its own "data" key goes through the SharesData mapper, and every
 * other key is passed to the GenericOCS mapper, so inherited fields follow the parent's rules.
 * serialize writes data first, then lets the parent mapper add its fields to the same open object.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class ShareesOCS$$JsonObjectMapper extends JsonMapper<ShareesOCS> {
  /**
   * parseField falls through to this mapper for any key other than "data".
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<SharesData> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHARESDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SharesData.class);

  @Override
  public ShareesOCS parse(JsonParser jsonParser) throws IOException {
    ShareesOCS instance = new ShareesOCS();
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
  public void parseField(ShareesOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHARESDATA__JSONOBJECTMAPPER.parse(jsonParser);
      // Returning here keeps the "data" key from also reaching the parent mapper.
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ShareesOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHARESDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false tells the parent not to open or close an object of its own, so its fields land inside
    // this one and only the caller's writeStartAndEnd decides the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
