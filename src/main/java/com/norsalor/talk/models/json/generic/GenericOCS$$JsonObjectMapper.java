/*
 * Maps the wrapper object that holds the meta block. parse advances to the first token if needed,
 * returns null for anything but an object, and feeds each field to parseField, which delegates
 * "meta" to the mapper LoganSquare registered for GenericMeta and ignores all other keys;
 * serialize mirrors this and omits meta when it is null.
 */
package com.norsalor.talk.models.json.generic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the "meta" part that every OCS subclass mapper hands on here.
 */
public final class GenericOCS$$JsonObjectMapper extends JsonMapper<GenericOCS> {
  /**
   * Looked up once when the class loads and reused for every parse and serialize call.
   */
  private static final JsonMapper<GenericMeta> genericMetaMapper = LoganSquare.mapperFor(GenericMeta.class);

  @Override
  public GenericOCS parse(JsonParser jsonParser) throws IOException {
    GenericOCS instance = new GenericOCS();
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
      // Skips the value of any key parseField ignored, for example a "data" object, so the loop's
      // next token is again a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      instance.meta = genericMetaMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GenericOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.meta != null) {
      jsonGenerator.writeFieldName("meta");
      genericMetaMapper.serialize(object.meta, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
