/*
 * Converts AutocompleteOCS to and from JSON with LoganSquare. This mapper handles the data list
 * itself and passes every other key, and the rest of serialization, to the GenericOCS mapper.
 * parse loops over the object's fields and calls parseField for each value, and each list element
 * is parsed by the AutocompleteUser mapper.
 */
package com.norsalor.talk.models.json.autocomplete;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AutocompleteOCS$$JsonObjectMapper extends JsonMapper<AutocompleteOCS> {
  /**
   * Mapper for the superclass, used to read and write the fields that GenericOCS declares.
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);
  private static final JsonMapper<AutocompleteUser> AUTOCOMPLETE_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(AutocompleteUser.class);

  @Override
  public AutocompleteOCS parse(JsonParser jsonParser) throws IOException {
    AutocompleteOCS instance = new AutocompleteOCS();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skip whatever part of a nested value parseField left unread, so the loop lands on the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AutocompleteOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an array fills data; a JSON null or any other kind of value leaves data null instead
      // of raising an error.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AutocompleteUser> collection1 = new ArrayList<AutocompleteUser>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is added exactly as the element mapper returns it, keeping the array's
          // order.
          AutocompleteUser mapped1 = AUTOCOMPLETE_USER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else {
      // Any key other than data is passed to the GenericOCS mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AutocompleteOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AutocompleteUser> lslocaldata = object.data;
    // A null list is left out, while an empty list is written as [].
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (AutocompleteUser _item : lslocaldata) {
        // Null elements are dropped, so the list [a, null, b] is written with two entries.
        if (_item != null) {
          AUTOCOMPLETE_USER__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent add its fields to the object already opened here, rather than
    // opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
