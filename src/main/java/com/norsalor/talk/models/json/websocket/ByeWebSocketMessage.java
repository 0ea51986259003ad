/*
 * A websocket message whose bye payload is a string-keyed map of arbitrary values.
 */
package com.norsalor.talk.models.json.websocket;

import java.util.HashMap;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class ByeWebSocketMessage extends BaseWebSocketMessage {
  HashMap<String, Object> bye;
}
