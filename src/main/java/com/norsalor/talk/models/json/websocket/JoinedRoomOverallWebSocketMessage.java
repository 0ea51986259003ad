/*
 * Socket message that adds a nested room message to the base message fields.
 */
package com.norsalor.talk.models.json.websocket;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class JoinedRoomOverallWebSocketMessage extends BaseWebSocketMessage {
    RoomWebSocketMessage roomWebSocketMessage;
}
