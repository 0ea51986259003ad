/*
 * Maps the outer notifications response, an object with an "ocs" key, to and from JSON. parse
 * reads keys one at a time and hands only "ocs" to the NotificationsOCS mapper; every other key is
 * ignored and its value skipped. serialize writes "ocs" only when it is set, and adds braces only
 * when the caller asks for them.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationsOverall$$JsonObjectMapper extends JsonMapper<NotificationsOverall> {
  private static final JsonMapper<NotificationsOCS> COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATIONSOCS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationsOCS.class);

  @Override
  public NotificationsOverall parse(JsonParser jsonParser) throws IOException {
    NotificationsOverall instance = new NotificationsOverall();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including a JSON null, yields null after its value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the value of any key parseField ignored, so an unknown nested object does not
      // throw off the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NotificationsOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ocs".equals(fieldName)) {
      // An "ocs" value that is not an object leaves this field null.
      instance.ocs = COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATIONSOCS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(NotificationsOverall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ocs != null) {
      jsonGenerator.writeFieldName("ocs");
      // Passing true lets the nested mapper write the braces of the "ocs" object itself.
      COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATIONSOCS__JSONOBJECTMAPPER.serialize(object.ocs, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
