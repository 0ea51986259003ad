/*
 * Converts UserProfileOCS to and from JSON. parse loops over one object's fields. parseField reads
 * "data" with the UserProfileData mapper and passes every other key to the GenericOCS mapper, so
 * inherited fields follow the parent's rules. serialize writes data first and then the parent's
 * fields into the same object.
 */
package com.norsalor.talk.models.json.userprofile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class UserProfileOCS$$JsonObjectMapper extends JsonMapper<UserProfileOCS> {
  /**
   * Both mappers are looked up once, when the class loads, and are shared by every call.
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<UserProfileData> COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProfileData.class);

  @Override
  public UserProfileOCS parse(JsonParser jsonParser) throws IOException {
    UserProfileOCS instance = new UserProfileOCS();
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
  public void parseField(UserProfileOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper returns null when "data" is not an object, and that null is stored here.
      instance.data = COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else {
      // Fields declared in GenericOCS, such as meta, are filled through this call. Keys the parent
      // does not handle are up to that mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserProfileOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the nested profile open and close its own object.
      COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // false writes the parent's fields into this object with no extra braces, so this call must
    // stay between the start and end writes.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
