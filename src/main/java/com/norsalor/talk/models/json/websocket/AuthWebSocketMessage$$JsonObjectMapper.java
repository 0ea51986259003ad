/*
 * Converts AuthWebSocketMessage to and from a JSON object with a url string and a params key that
 * holds a nested object. parse passes each key to parseField. parseField hands the params value to
 * the AuthParametersWebSocketMessage mapper and reads url as text. serialize writes params and url
 * only when they are not null.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthWebSocketMessage$$JsonObjectMapper extends JsonMapper<AuthWebSocketMessage> {
  /**
   * Looked up once, when the class loads, and used for the params key in both parse and serialize.
   */
  private static final JsonMapper<AuthParametersWebSocketMessage> AUTH_PARAMETERS_WEB_SOCKET_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(AuthParametersWebSocketMessage.class);
  
  @Override
  public AuthWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    AuthWebSocketMessage instance = new AuthWebSocketMessage();
    // Moves a parser that has not started onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a params object this does nothing, because the nested parse has already consumed it
      // through its closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(AuthWebSocketMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("params".equals(fieldName)) {
      // The parser is on the params value here. The nested parse reads it, and a params value that
      // is not an object, such as null or an array, leaves the field null.
      instance.authParametersWebSocketMessage = AUTH_PARAMETERS_WEB_SOCKET_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      // A number or boolean url becomes its text; null, an object or an array stores null.
      instance.url = jsonParser.getValueAsString(null);
    }
}
  
  @Override
  public void serialize(AuthWebSocketMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.authParametersWebSocketMessage != null) {
      // Only the key is written here, so the nested call below is passed true and writes its own
      // braces.
      jsonGenerator.writeFieldName("params");
      AUTH_PARAMETERS_WEB_SOCKET_MESSAGE__JSONOBJECTMAPPER.serialize(object.authParametersWebSocketMessage, jsonGenerator, true);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
