/*
 * Maps a CallOverallWebSocketMessage to JSON as an object whose "message" field nests a
 * CallWebSocketMessage alongside the inherited type. Parsing sends the "message" field to the
 * CallWebSocketMessage mapper and every other field to the base mapper. Serializing writes the
 * nested object first and then has the base mapper add type to the same outer object.
 */
package com.norsalor.talk.models.json.websocket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CallOverallWebSocketMessage$$JsonObjectMapper extends JsonMapper<CallOverallWebSocketMessage> {
  /**
   * Both mappers are looked up once from LoganSquare's registry and reused for every call.
   */
  private static final JsonMapper<BaseWebSocketMessage> parentObjectMapper = LoganSquare.mapperFor(BaseWebSocketMessage.class);
  private static final JsonMapper<CallWebSocketMessage> callWebSocketMessageMapper = LoganSquare.mapperFor(CallWebSocketMessage.class);

  @Override
  public CallOverallWebSocketMessage parse(JsonParser jsonParser) throws IOException {
    CallOverallWebSocketMessage instance = new CallOverallWebSocketMessage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null, not an empty message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CallOverallWebSocketMessage instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      // The parser already sits on the value token, so the nested mapper starts from it. Its
      // result replaces any earlier value, which means a repeated "message" field keeps the last
      // one.
      instance.callWebSocketMessage = callWebSocketMessageMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CallOverallWebSocketMessage object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nested message leaves the "message" field out.
    if (object.callWebSocketMessage != null) {
      jsonGenerator.writeFieldName("message");
      // true, because the nested message needs its own braces as the value of "message".
      callWebSocketMessageMapper.serialize(object.callWebSocketMessage, jsonGenerator, true);
    }
    // false, because type is written into the outer object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
