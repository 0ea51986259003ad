/*
 * Converts the outermost response object, which has a single "ocs" member, to UserProfileOverall
 * and back. parse loops over the fields, and parseField passes the "ocs" value to the
 * UserProfileOCS mapper. serialize writes that member back only when it is set.
 */
package com.norsalor.talk.models.json.userprofile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProfileOverall$$JsonObjectMapper extends JsonMapper<UserProfileOverall> {
  private static final JsonMapper<UserProfileOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserProfileOCS.class);

  @Override
  public UserProfileOverall parse(JsonParser jsonParser) throws IOException {
    UserProfileOverall instance = new UserProfileOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top level, such as JSON null, gives null rather than an empty wrapper.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Object or array values under keys other than "ocs" are skipped here. After "ocs" the
      // nested mapper has already reached that object's end, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    // For {"ocs":{"data":{"id":"a"}}} this gives ocs.data.userId equal to "a". Every other
    // top-level key is dropped.
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UserProfileOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      // true gives the nested OCS its own braces, inside which its data and parent fields are
      // written.
      COM_NEXTCLOUD_TALK_MODELS_JSON_USERPROFILE_USERPROFILEOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
