/*
 * Holds a hello message's version, resume id and nested auth message.
 */
package com.norsalor.talk.models.json.websocket;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class HelloWebSocketMessage {
    String version;
    String resumeid;
    AuthWebSocketMessage authWebSocketMessage;
}
