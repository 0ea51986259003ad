/*
 * Reads and writes DecryptedPushMessage as a flat JSON object. parse loops over the object's keys
 * and lets parseField fill the matching field, ignoring unknown keys. serialize writes the same
 * seven keys back, skipping null strings but always writing both booleans and the "nid" number.
 * notificationUser, text and timestamp are neither read nor written here, so they keep their
 * defaults after parse.
 */
package com.norsalor.talk.models.json.push;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DecryptedPushMessage$$JsonObjectMapper extends JsonMapper<DecryptedPushMessage> {

  @Override
  public DecryptedPushMessage parse(JsonParser jsonParser) throws IOException {
    DecryptedPushMessage instance = new DecryptedPushMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any value that is not an object, such as a JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an unrecognised key so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(
      DecryptedPushMessage instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("app".equals(fieldName)) {
      instance.app = jsonParser.getValueAsString(null);
    } else if ("delete".equals(fieldName)) {
      instance.delete = jsonParser.getValueAsBoolean();
    } else if ("delete-all".equals(fieldName)) {
      instance.deleteAll = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("nid".equals(fieldName)) {
      // The JSON key "nid" fills notificationId; Jackson's getValueAsLong also converts numeric
      // text, so "42" and 42 both give 42.
      instance.notificationId = jsonParser.getValueAsLong();
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(
      DecryptedPushMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.app != null) {
      jsonGenerator.writeStringField("app", object.app);
    }
    // Primitives have no null state, so a default message still serialises as
    // {"delete":false,"delete-all":false,"nid":0}.
    jsonGenerator.writeBooleanField("delete", object.delete);
    jsonGenerator.writeBooleanField("delete-all", object.deleteAll);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("nid", object.notificationId);
    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
