package com.norsalor.talk.models.json.websocket;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The room part of a room join on the external signaling server.
 */
@Parcel
@Data
public class RoomWebSocketMessage {
    String roomId;
    String sessionId;
}
