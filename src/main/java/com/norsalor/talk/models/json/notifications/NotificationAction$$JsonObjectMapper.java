/*
 * Converts a NotificationAction to and from JSON through a Jackson streaming parser and generator.
 * parse steps through one JSON object key by key and hands each value to parseField, which fills
 * label, link, primary and type and ignores other keys. serialize writes those same keys back.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationAction$$JsonObjectMapper extends JsonMapper<NotificationAction> {
    public NotificationAction$$JsonObjectMapper() {
    }

    public NotificationAction parse(JsonParser jsonParser) throws IOException {
        NotificationAction instance = new NotificationAction();
        // A fresh parser has no current token yet, so it is advanced once onto the opening brace.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Skips any nested object or array that parseField left unread, such as one under
                // an unknown key; after a scalar it does nothing.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    public void parseField(NotificationAction instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if("link".equals(fieldName)) {
            instance.link = jsonParser.getValueAsString(null);
        } else if("primary".equals(fieldName)) {
            instance.primary = jsonParser.getValueAsBoolean();
        } else if("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }

    }

    public void serialize(NotificationAction get, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(get.label != null) {
            jsonGenerator.writeStringField("label", get.label);
        }

        if(get.link != null) {
            jsonGenerator.writeStringField("link", get.link);
        }

        // The primitive primary is always written, while null strings are left out.
        jsonGenerator.writeBooleanField("primary", get.primary);
        if(get.type != null) {
            jsonGenerator.writeStringField("type", get.type);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
