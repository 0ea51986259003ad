/*
 * Converts AutocompleteOverall to and from JSON with LoganSquare over a Jackson streaming parser
 * and generator. parse walks the fields of one JSON object and hands each name to parseField,
 * which recognises only ocs and passes that nested object to the AutocompleteOCS mapper held in a
 * static constant. serialize does the reverse and writes ocs only when it is set.
 */
package com.norsalor.talk.models.json.autocomplete;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AutocompleteOverall$$JsonObjectMapper extends JsonMapper<AutocompleteOverall> {
  /**
   * Looked up once when the class loads, then reused both for parsing and for writing the nested
   * object.
   */
  private static final JsonMapper<AutocompleteOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_AUTOCOMPLETE_AUTOCOMPLETEOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutocompleteOCS.class);

  @Override
  public AutocompleteOverall parse(JsonParser jsonParser) throws IOException {
    AutocompleteOverall instance = new AutocompleteOverall();
    // A fresh parser has no current token yet, so one is read; a parser already positioned by an
    // enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a bare null or an array, is skipped and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown fields that hold objects or arrays are skipped whole, so the next nextToken lands
      // on a field name; after ocs is parsed the parser already sits on its end token, so nothing
      // more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutocompleteOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_AUTOCOMPLETE_AUTOCOMPLETEOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(AutocompleteOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller owns the braces, so these fields can go into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      COM_NEXTCLOUD_TALK_MODELS_JSON_AUTOCOMPLETE_AUTOCOMPLETEOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
