/*
 * A hello message wrapping one nested HelloWebSocketMessage; equality and hashCode ignore the
 * inherited base fields.
 */
package com.norsalor.talk.models.json.websocket;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import org.parceler.Parcel;

@Data
@Parcel
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class HelloOverallWebSocketMessage extends BaseWebSocketMessage {
    HelloWebSocketMessage helloWebSocketMessage;
}
