/*
 * Maps Status to and from a flat JSON object of three booleans and four strings. parse accepts
 * fields in any order, fills known keys through parseField and ignores the rest. serialize writes
 * the same keys back, storing the Java field needsUpgrade under the key "upgrade".
 */
package com.norsalor.talk.models.json.generic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Status$$JsonObjectMapper extends JsonMapper<Status> {
  @Override
  public Status parse(JsonParser jsonParser) throws IOException {
    Status instance = new Status();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as null or an array, is skipped and returns null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so an unknown key holding an object or
      // array does not derail the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Status instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("edition".equals(fieldName)) {
      // With a null default, a JSON null or a value that cannot be read as text leaves edition
      // null.
      instance.edition = jsonParser.getValueAsString(null);
    } else if ("installed".equals(fieldName)) {
      // A value that cannot be converted reads as false, and an absent key leaves the field at its
      // default of false.
      instance.installed = jsonParser.getValueAsBoolean();
    } else if ("maintenance".equals(fieldName)) {
      instance.maintenance = jsonParser.getValueAsBoolean();
    } else if ("upgrade".equals(fieldName)) {
      instance.needsUpgrade = jsonParser.getValueAsBoolean();
    } else if ("productname".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else if ("versionstring".equals(fieldName)) {
      instance.versionString = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Status object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.edition != null) {
      jsonGenerator.writeStringField("edition", object.edition);
    }
    // The booleans are written unconditionally because a primitive cannot be null, so the output
    // always carries all three flags, while null strings are left out.
    jsonGenerator.writeBooleanField("installed", object.installed);
    jsonGenerator.writeBooleanField("maintenance", object.maintenance);
    jsonGenerator.writeBooleanField("upgrade", object.needsUpgrade);
    if (object.productName != null) {
      jsonGenerator.writeStringField("productname", object.productName);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.versionString != null) {
      jsonGenerator.writeStringField("versionstring", object.versionString);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
