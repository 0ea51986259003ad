/*
 * Parses and writes the outermost JSON object of a notification response. Its only recognized key,
 * ocs, is handed to the NotificationOCS mapper. parse moves through the object key by key and
 * skips the values of any other key.
 */
package com.norsalor.talk.models.json.notifications;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationOverall$$JsonObjectMapper extends JsonMapper<NotificationOverall> {
    private static final JsonMapper<NotificationOCS> notificationOCSMapper = LoganSquare.mapperFor(NotificationOCS.class);

    public NotificationOverall$$JsonObjectMapper() {
    }

    public NotificationOverall parse(JsonParser jsonParser) throws IOException {
        NotificationOverall instance = new NotificationOverall();
        // On a fresh parser the first token is fetched so that the opening brace can be checked.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Anything other than an object, for example a JSON null body, gives null.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // Values under unrecognized keys are skipped here, since parseField does not read
                // them.
                jsonParser.skipChildren();
            }

            return instance;
        }
    }

    public void parseField(NotificationOverall instance, String fieldName, JsonParser jsonParser) throws IOException {
        if("ocs".equals(fieldName)) {
            instance.ocs = notificationOCSMapper.parse(jsonParser);
        }

    }

    public void serialize(NotificationOverall get, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null ocs leaves the key out entirely, so the result is an empty object.
        if(get.ocs != null) {
            jsonGenerator.writeFieldName("ocs");
            // Passing true makes the nested mapper open and close its own object under the ocs
            // key.
            notificationOCSMapper.serialize(get.ocs, jsonGenerator, true);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

    }
}
