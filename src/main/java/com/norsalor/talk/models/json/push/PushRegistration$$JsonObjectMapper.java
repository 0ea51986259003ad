/*
 * Converts a push registration to and from JSON using Jackson's streaming parser and generator for
 * the LoganSquare library. parse walks one JSON object key by key and hands each value to
 * parseField, which fills the three string fields by key name and ignores any other key. serialize
 * writes the same keys back and leaves out any field that is null.
 */
package com.norsalor.talk.models.json.push;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushRegistration$$JsonObjectMapper extends JsonMapper<PushRegistration> {
  @Override
  public PushRegistration parse(JsonParser jsonParser) throws IOException {
    PushRegistration instance = new PushRegistration();
    if (jsonParser.getCurrentToken() == null)
    {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty registration.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array that parseField did not read, so an unknown key
      // never throws the loop off its keys; for a plain value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PushRegistration instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceIdentifier".equals(fieldName)) {
      instance.deviceIdentifier = jsonParser.getValueAsString(null);
    } else if ("publicKey".equals(fieldName)) {
      instance.publicKey = jsonParser.getValueAsString(null);
    } else if ("signature".equals(fieldName)) {
      instance.signature = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PushRegistration object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceIdentifier != null) {
      jsonGenerator.writeStringField("deviceIdentifier", object.deviceIdentifier);
    }
    if (object.publicKey != null) {
      jsonGenerator.writeStringField("publicKey", object.publicKey);
    }
    if (object.signature != null) {
      jsonGenerator.writeStringField("signature", object.signature);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
