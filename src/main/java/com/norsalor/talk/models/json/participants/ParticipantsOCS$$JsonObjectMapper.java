/*
 * Converts ParticipantsOCS to and from JSON with LoganSquare over the Jackson streaming API. parse
 * walks the top-level object one field at a time and hands each field to parseField. parseField
 * builds the "data" list with the Participant mapper and passes every other field to the
 * GenericOCS mapper. serialize mirrors this: it writes "data", then lets the parent mapper add its
 * own fields inside the same object.
 */
package com.norsalor.talk.models.json.participants;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ParticipantsOCS$$JsonObjectMapper extends JsonMapper<ParticipantsOCS> {
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<Participant> COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Participant.class);

  @Override
  public ParticipantsOCS parse(JsonParser jsonParser) throws IOException {
    ParticipantsOCS instance = new ParticipantsOCS();
    // A null current token means the parser has not been advanced yet, so it steps onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value that is not an object, such as a JSON null or an array, is skipped whole
    // and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, because parseField reads the current token as
      // the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array value that parseField left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParticipantsOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array, for example a JSON null, leaves the list null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Participant> participants = new ArrayList<Participant>();
        // Each element is handed to the Participant mapper, and whatever it returns is appended in
        // order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Participant item = COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANT__JSONOBJECTMAPPER.parse(jsonParser);
          participants.add(item);
        }
        instance.setData(participants);
      } else {
        instance.setData((List<Participant>)null);
      }
    } else {
      // Unrecognised fields go to the GenericOCS mapper, so base-class fields are filled on the
      // same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ParticipantsOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, an enclosing mapper has already opened the object, and these fields are written
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Participant> participants = object.getData();
    // A null list omits the "data" key entirely rather than writing a JSON null.
    if (participants != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Participant participant : participants) {
        // Null elements are dropped, so a list such as [p, null] is written as a one-element array
        // and reads back shorter.
        if (participant != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_PARTICIPANTS_PARTICIPANT__JSONOBJECTMAPPER.serialize(participant, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent's fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
