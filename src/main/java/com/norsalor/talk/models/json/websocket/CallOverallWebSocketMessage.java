/*
 * A websocket message that carries one nested CallWebSocketMessage besides its type.
 */
package com.norsalor.talk.models.json.websocket;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class CallOverallWebSocketMessage extends BaseWebSocketMessage {
  CallWebSocketMessage callWebSocketMessage;
}
