/*
 * Converts GenericOverall to and from JSON with Jackson's streaming parser and generator, handing
 * the nested "ocs" value to the mapper for GenericOCS. Parsing reads the object's fields once;
 * serialization writes ocs only when it is not null.
 */
package com.norsalor.talk.models.json.generic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericOverall$$JsonObjectMapper extends JsonMapper<GenericOverall> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize.
   */
  private static final JsonMapper<GenericOCS> GENERIC_OCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GenericOCS.class);

  @Override
  public GenericOverall parse(JsonParser jsonParser) throws IOException {
    GenericOverall instance = new GenericOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as an array or a scalar, is skipped whole and yields
      // null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array value that parseField did not consume, such as one under an
      // unknown key, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = GENERIC_OCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GenericOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      GENERIC_OCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
