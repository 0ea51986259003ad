/*
 * Converts ShareesOverall to and from JSON with Jackson's streaming parser and generator. The
 * nested ocs object is handled by a ShareesOCS mapper that LoganSquare looks up once, when the
 * class loads. parse walks the object's fields and hands each one to parseField, which fills only
 * ocs. serialize writes ocs only when it is set.
 */
package com.norsalor.talk.models.json.sharees;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShareesOverall$$JsonObjectMapper extends JsonMapper<ShareesOverall> {
  /**
   * One shared mapper for the nested ocs value, used by both parse and serialize.
   */
  private static final JsonMapper<ShareesOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREESOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareesOCS.class);

  @Override
  public ShareesOverall parse(JsonParser jsonParser) throws IOException {
    ShareesOverall instance = new ShareesOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array value that parseField left unread, so unknown fields
      // do not break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShareesOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREESOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShareesOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_SHAREES_SHAREESOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
