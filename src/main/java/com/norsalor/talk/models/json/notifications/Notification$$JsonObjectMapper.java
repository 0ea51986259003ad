/*
 * Turns a notification JSON object into a Notification and back with Jackson's streaming API.
 * parse positions the parser, answers non-objects with null, and passes each key to parseField,
 * which reads scalars directly, builds the two rich-parameter maps entry by entry through the
 * NotificationRichObject mapper and builds the actions list through the NotificationAction mapper.
 * serialize writes the fields back in a fixed order, omitting null strings, maps and lists, and
 * always writing notification_id.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
  /**
   * Both nested mappers are resolved once from LoganSquare's registry when the class is loaded.
   */
  private static final JsonMapper<NotificationAction> notificationActionMapper = LoganSquare.mapperFor(NotificationAction.class);
  private static final JsonMapper<NotificationRichObject> notificationRichObjectMapper = LoganSquare.mapperFor(NotificationRichObject.class);

  @Override
  public Notification parse(JsonParser jsonParser) throws IOException {
    Notification instance = new Notification();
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
      // A nested map or list leaves the parser on its closing token, where skipChildren does
      // nothing; only an ignored key's object or array value is actually skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notification_id".equals(fieldName)) {
      // A non-numeric or null id reads as 0.
      instance.notificationId = jsonParser.getValueAsInt();
    } else if ("app".equals(fieldName)) {
      instance.app = jsonParser.getValueAsString(null);
    } else if ("user".equals(fieldName)) {
      instance.user = jsonParser.getValueAsString(null);
    } else if ("datetime".equals(fieldName)) {
      instance.datetime = jsonParser.getValueAsString(null);
    } else if ("object_type".equals(fieldName)) {
      instance.objectType = jsonParser.getValueAsString(null);
    } else if ("object_id".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("subject".equals(fieldName)) {
      instance.subject = jsonParser.getValueAsString(null);
    } else if ("subjectRich".equals(fieldName)) {
      instance.subjectRich = jsonParser.getValueAsString(null);
    } else if ("subjectRichParameters".equals(fieldName)) {
      // The server writes an empty map as an empty array, which gives an empty map here.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, NotificationRichObject> map = new HashMap<String, NotificationRichObject>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map each key arrives as a FIELD_NAME token, so getText gives its name
          // before the value token is reached.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value is kept as a key with a null entry rather than dropped, so {"user":
          // null} yields a map of size 1.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, notificationRichObjectMapper.parse(jsonParser));
          }
        }
        instance.subjectRichParameters = map;
      } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        jsonParser.skipChildren();
        instance.subjectRichParameters = new HashMap<String, NotificationRichObject>();
      } else {
        // Any other token, such as a JSON null or a string, leaves the field null rather than an
        // empty map.
        instance.subjectRichParameters = null;
      }
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("messageRich".equals(fieldName)) {
      instance.messageRich = jsonParser.getValueAsString(null);
    } else if ("messageRichParameters".equals(fieldName)) {
      // The server writes an empty map as an empty array, which gives an empty map here.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, NotificationRichObject> map = new HashMap<String, NotificationRichObject>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // Each value is handed to the nested mapper positioned on its first token; a value
            // that is neither object nor null, such as a number, makes that mapper skip it and
            // return null.
            map.put(key, notificationRichObjectMapper.parse(jsonParser));
          }
        }
        instance.messageRichParameters = map;
      } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        jsonParser.skipChildren();
        instance.messageRichParameters = new HashMap<String, NotificationRichObject>();
      } else {
        instance.messageRichParameters = null;
      }
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("actions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NotificationAction> list = new ArrayList<NotificationAction>();
        // Each element is parsed in place; an element that is not an object, such as null or a
        // string, is added as null, so [null, {...}] gives a list of two with a null first.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(notificationActionMapper.parse(jsonParser));
        }
        instance.actions = list;
      } else {
        // A JSON null or any other non-array value sets the list to null.
        instance.actions = null;
      }
    }
  }

  @Override
  public void serialize(Notification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, since an int has no null; a parsed notification without notification_id
    // thus gains "notification_id": 0.
    jsonGenerator.writeNumberField("notification_id", object.notificationId);
    if (object.app != null) {
      jsonGenerator.writeStringField("app", object.app);
    }
    if (object.user != null) {
      jsonGenerator.writeStringField("user", object.user);
    }
    if (object.datetime != null) {
      jsonGenerator.writeStringField("datetime", object.datetime);
    }
    if (object.objectType != null) {
      jsonGenerator.writeStringField("object_type", object.objectType);
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("object_id", object.objectId);
    }
    if (object.subject != null) {
      jsonGenerator.writeStringField("subject", object.subject);
    }
    if (object.subjectRich != null) {
      jsonGenerator.writeStringField("subjectRich", object.subjectRich);
    }
    if (object.subjectRichParameters != null) {
      jsonGenerator.writeFieldName("subjectRichParameters");
      // The map is always written as an object, even when empty, so an empty array read from the
      // server comes back out as {}.
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, NotificationRichObject> entry : object.subjectRichParameters.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          notificationRichObjectMapper.serialize(entry.getValue(), jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.messageRich != null) {
      jsonGenerator.writeStringField("messageRich", object.messageRich);
    }
    if (object.messageRichParameters != null) {
      jsonGenerator.writeFieldName("messageRichParameters");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, NotificationRichObject> entry : object.messageRichParameters.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          notificationRichObjectMapper.serialize(entry.getValue(), jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (NotificationAction element : object.actions) {
        // Null elements are left out on write, so a list parsed as [null, {...}] is written with
        // one element.
        if (element != null) {
          notificationActionMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
