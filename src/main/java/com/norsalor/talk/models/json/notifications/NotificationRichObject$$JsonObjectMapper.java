/*
 * Converts a NotificationRichObject to and from JSON. parse reads one object key by key through
 * parseField, and serialize writes the same three keys back, so a parsed object round-trips with
 * its keys unchanged.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationRichObject$$JsonObjectMapper extends JsonMapper<NotificationRichObject> {
    public NotificationRichObject$$JsonObjectMapper() {
    }

    public NotificationRichObject parse(JsonParser jsonParser) throws IOException {
        NotificationRichObject instance = new NotificationRichObject();
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // A token that is not an object, such as a JSON null, is skipped and yields null.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Skips nested objects or arrays under keys that parseField ignores; after a
                // string value it does nothing.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    public void parseField(NotificationRichObject instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("id".equals(fieldName)) {
            // The JSON key id is stored in the label field, and serialize writes label back under
            // id.
            instance.label = jsonParser.getValueAsString(null);
        } else if("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if("type".equals(fieldName)) {
            // getValueAsString turns numbers and booleans into text and gives null for a JSON
            // null, an object or an array.
            instance.type = jsonParser.getValueAsString(null);
        }

    }

    public void serialize(NotificationRichObject get, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if(get.label != null) {
            jsonGenerator.writeStringField("id", get.label);
        }

        // Null strings are omitted, so parsing that output leaves those fields null.
        if(get.name != null) {
            jsonGenerator.writeStringField("name", get.name);
        }

        if(get.type != null) {
            jsonGenerator.writeStringField("type", get.type);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
