/*
 * Converts a NotificationOCS to and from JSON. Its data key is parsed and written by the
 * Notification mapper, and every other key goes to the GenericOCS mapper, so inherited fields
 * share one JSON object with the notification. Both delegate mappers are looked up once through
 * LoganSquare and kept in static fields.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.norsalor.talk.models.json.generic.GenericOCS;

import java.io.IOException;

public final class NotificationOCS$$JsonObjectMapper extends JsonMapper<NotificationOCS> {
    private static final JsonMapper<GenericOCS> parentObjectMapper = LoganSquare.mapperFor(GenericOCS.class);

    private static final JsonMapper<Notification> notificationMapper = LoganSquare.mapperFor(Notification.class);

    public NotificationOCS$$JsonObjectMapper() {
    }

    public NotificationOCS parse(JsonParser jsonParser) throws IOException {
        NotificationOCS instance = new NotificationOCS();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A value that is not an object, such as a JSON null, is skipped and yields null.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // A nested data object leaves the parser on its closing brace, where this skip
                // does nothing.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    public void parseField(NotificationOCS instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("data".equals(fieldName)) {
            instance.notification = notificationMapper.parse(jsonParser);
        } else {
            // Keys other than data, including unknown ones, are left to the parent mapper's
            // parseField.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }

    }

    public void serialize(NotificationOCS get, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(get.notification != null) {
            jsonGenerator.writeFieldName("data");
            notificationMapper.serialize(get.notification, jsonGenerator, true);
        }

        // Passing false makes the parent write its fields into this already open object rather
        // than into a nested one.
        parentObjectMapper.serialize(get, jsonGenerator, false);
        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
