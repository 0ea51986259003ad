/*
 * Converts RingtoneSettings to and from a JSON object with LoganSquare. parse walks the object's
 * fields and hands each value to parseField, which fills ringtoneName as text and ringtoneUri
 * through a shared URI converter. serialize writes the same two keys back.
 */
package com.norsalor.talk.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.converters.UriTypeConverter;

import java.io.IOException;

public final class RingtoneSettings$$JsonObjectMapper extends JsonMapper<RingtoneSettings> {
  /**
   * A single converter instance serves every parse and serialize call, and only for the
   * ringtoneUri field.
   */
  protected static final UriTypeConverter COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERTERS_URITYPECONVERTER = new UriTypeConverter();

  @Override
  public RingtoneSettings parse(JsonParser jsonParser) throws IOException {
    RingtoneSettings instance = new RingtoneSettings();
    // On a parser that has read nothing yet, advance once so the current token is the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, an array or a scalar, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Step from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skip any nested value that parseField left unread, such as an unknown key holding an
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RingtoneSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two fall through both branches and are ignored.
    if ("ringtoneName".equals(fieldName)) {
      instance.ringtoneName = jsonParser.getValueAsString(null);
    } else if ("ringtoneUri".equals(fieldName)) {
      instance.ringtoneUri = COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERTERS_URITYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RingtoneSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when these fields go into an object that the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name is left out entirely instead of being written as a JSON null.
    if (object.ringtoneName != null) {
      jsonGenerator.writeStringField("ringtoneName", object.ringtoneName);
    }
    // Passing true makes the converter write the field name before the value.
    COM_NEXTCLOUD_TALK_MODELS_JSON_CONVERTERS_URITYPECONVERTER.serialize(object.ringtoneUri, "ringtoneUri", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
