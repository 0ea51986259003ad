/*
 * Converts AuthParametersWebSocketMessage to and from a JSON object with the string keys ticket
 * and userid. parse moves through the object's keys and passes each value to parseField. serialize
 * writes only the fields that are not null, so null fields are left out of the JSON rather than
 * written as null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthParametersWebSocketMessage$$JsonObjectMapper extends JsonMapper<AuthParametersWebSocketMessage> {
  
  
  @Override
  public AuthParametersWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    AuthParametersWebSocketMessage instance = new AuthParametersWebSocketMessage();
    // A parser that has not started yet is moved onto its first token; a parser already on the
    // object's opening brace stays there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example null or an array, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, so the loop resumes at the
      // next key; scalar values are not affected.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(AuthParametersWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. A number or boolean value is stored as its text, and null, an object
    // or an array stores null.
    if ("ticket".equals(fieldName)) {
      instance.ticket = jsonParser.getValueAsString(null);
    } else if ("userid".equals(fieldName)) {
      instance.userid = jsonParser.getValueAsString(null);
    }
}
  
  @Override
  public void serialize(AuthParametersWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // If the caller has already opened an object, these two keys go straight into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ticket != null) {
      jsonGenerator.writeStringField("ticket", object.ticket);
    }
    if (object.userid != null) {
      jsonGenerator.writeStringField("userid", object.userid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
