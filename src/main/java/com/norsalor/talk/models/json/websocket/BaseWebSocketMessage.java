/*
 * Base model carrying the type string that the websocket message subclasses share; Lombok
 * generates its accessors.
 */
package com.norsalor.talk.models.json.websocket;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class BaseWebSocketMessage {
  String type;
}
