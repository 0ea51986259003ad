/*
 * Converts the OCS envelope around a push registration to and from JSON. Its own code handles only
 * the data key and hands that value to the registration mapper. Every other key goes to the
 * GenericOCS mapper's parseField on the same instance. Serializing mirrors this, writing data
 * first and then the parent's fields into the same object.
 */
package com.norsalor.talk.models.json.push;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class PushRegistrationOCS$$JsonObjectMapper extends JsonMapper<PushRegistrationOCS> {
  /**
   * Both mappers are looked up once when the class loads and reused by every call.
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<PushRegistration> REGISTRATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PushRegistration.class);

  @Override
  public PushRegistrationOCS parse(JsonParser jsonParser) throws IOException {
    PushRegistrationOCS instance = new PushRegistrationOCS();
    if (jsonParser.getCurrentToken() == null)
    {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null.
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
  public void parseField(PushRegistrationOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = REGISTRATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PushRegistrationOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      REGISTRATION__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false keeps the parent from opening a second object, so its fields join the braces written
    // above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
