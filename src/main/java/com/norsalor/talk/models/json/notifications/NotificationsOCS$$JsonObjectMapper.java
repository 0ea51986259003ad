/*
 * Converts the notifications payload to and from JSON using Jackson streaming tokens. It handles
 * the "data" array itself and hands every other key, and the inherited fields, to the GenericOCS
 * mapper. parse walks the object key by key through parseField, which builds the notification list
 * with the Notification mapper. serialize writes "data" first and then lets the parent mapper add
 * its fields inside the same braces.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NotificationsOCS$$JsonObjectMapper extends JsonMapper<NotificationsOCS> {
  /**
   * The parent mapper is used both for keys this mapper does not handle in parseField and for
   * inherited fields in serialize, so the GenericOCS fields are mapped in one place.
   */
  private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);

  private static final JsonMapper<Notification> COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notification.class);

  @Override
  public NotificationsOCS parse(JsonParser jsonParser) throws IOException {
    NotificationsOCS instance = new NotificationsOCS();
    // A fresh parser has no current token yet, so it is advanced once; if the input is not an
    // object, the value is skipped and null is returned instead of a partly filled instance.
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
      // After parseField the parser may still sit on the start of a nested value, for example one
      // under a key the parent mapper ignores, and skipChildren jumps past it so the next
      // nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NotificationsOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Notification> collection1 = new ArrayList<Notification>();
        // Each element is handed to the Notification mapper, so a non-object element such as a
        // JSON null parses to null and is still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Notification object = COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.notificationsList = collection1;
      } else {
        // A "data" value that is null or any non-array sets the list to null rather than leaving
        // an earlier value.
        instance.notificationsList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NotificationsOCS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Notification> list1 = object.notificationsList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Notification element1 : list1) {
        // Null entries are dropped on output, so a list of [a, null, b] is written as a
        // two-element array.
        if (element1 != null) {
          COM_NEXTCLOUD_TALK_MODELS_JSON_NOTIFICATIONS_NOTIFICATION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false tells the parent mapper not to open its own object, so its fields join the
    // braces opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
