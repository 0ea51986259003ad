/*
 * Converts UserProfileData to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse steps through one object's fields and hands each value to parseField, which
 * copies the four known keys into the instance. serialize writes back only the fields that are
 * non-null, under the same keys.
 */
package com.norsalor.talk.models.json.userprofile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProfileData$$JsonObjectMapper extends JsonMapper<UserProfileData> {

  @Override
  public UserProfileData parse(JsonParser jsonParser) throws IOException {
    UserProfileData instance = new UserProfileData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This consumes any object or array value that parseField did not read, so an unknown key
      // with a nested value cannot throw the loop off; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // "display-name" and "displayname" are separate keys kept in separate fields, and other keys
    // are ignored. getValueAsString(null) gives null for a JSON null or a non-scalar value.
    if ("display-name".equals(fieldName)) {
      instance.displayName = jsonParser.getValueAsString(null);
    }
    else if ("displayname".equals(fieldName)) {
      instance.displayNameAlt = jsonParser.getValueAsString(null);
    }
    else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserProfileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.displayName != null) {
      jsonGenerator.writeStringField("display-name", object.displayName);
    }
    if (object.displayNameAlt != null) {
      jsonGenerator.writeStringField("displayname", object.displayNameAlt);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("id", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
