/*
 * Converts a participant JSON object to a Participant and back with Jackson's streaming parser.
 * parse moves to the opening brace, returns null for any other token, and routes each key through
 * parseField; serialize writes the same keys, omitting null strings and a null type. The JSON key
 * displayName maps to the name field, and the type travels as its enum ordinal in both directions.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Participant$$JsonObjectMapper extends JsonMapper<Participant> {

  @Override
  public Participant parse(JsonParser jsonParser) throws IOException {
    Participant instance = new Participant();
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
  public void parseField(Participant instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    } else if ("participantType".equals(fieldName)) {
      // The server sends the enum as its index; an unknown index gives null.
      int index = jsonParser.getValueAsInt(-1);
      // getValueAsInt(-1) above returns -1 for a string or JSON null, so such values fail the
      // range check and store null.
      Participant.ParticipantType[] values = Participant.ParticipantType.values();
      instance.type = index >= 0 && index < values.length ? values[index] : null;
    } else if ("displayName".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("lastPing".equals(fieldName)) {
      // A missing or non-numeric lastPing reads as 0, as does inCall below.
      instance.lastPing = jsonParser.getValueAsLong();
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else if ("inCall".equals(fieldName)) {
      instance.inCall = jsonParser.getValueAsLong();
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Participant object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("userId", object.userId);
    }
    if (object.type != null) {
      // Writing the ordinal keeps the round trip symmetric with parsing: a type read from index 2
      // is written back as 2, as long as the enum's constant order is unchanged.
      jsonGenerator.writeNumberField("participantType", object.type.ordinal());
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("displayName", object.name);
    }
    // lastPing and inCall are always written, as 0 when never set, because primitive longs have no
    // null.
    jsonGenerator.writeNumberField("lastPing", object.lastPing);
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    jsonGenerator.writeNumberField("inCall", object.inCall);
    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
