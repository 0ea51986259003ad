/*
 * Converts ExternalSignalingServer to and from JSON through LoganSquare's JsonMapper on a Jackson
 * streaming parser and generator. parse walks one JSON object and hands each key, with the parser
 * on its value, to parseField, which fills only the two known string fields. serialize writes
 * those same two fields back and omits any that are null.
 */
package com.norsalor.talk.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExternalSignalingServer$$JsonObjectMapper extends JsonMapper<ExternalSignalingServer> {
  @Override
  public ExternalSignalingServer parse(JsonParser jsonParser) throws IOException {
    ExternalSignalingServer instance = new ExternalSignalingServer();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Arrays, scalars and JSON null are skipped whole and give null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this steps past the nested content
      // so the loop resumes at the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExternalSignalingServer instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("externalSignalingServer".equals(fieldName)) {
      // Numbers and booleans come back as their text, while JSON null, objects and arrays give the
      // null default.
      instance.externalSignalingServer = jsonParser.getValueAsString(null);
    }
    else if ("externalSignalingTicket".equals(fieldName)) {
      instance.externalSignalingTicket = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ExternalSignalingServer object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.externalSignalingServer != null) {
      jsonGenerator.writeStringField("externalSignalingServer", object.externalSignalingServer);
    }
    if (object.externalSignalingTicket != null) {
      jsonGenerator.writeStringField("externalSignalingTicket", object.externalSignalingTicket);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
