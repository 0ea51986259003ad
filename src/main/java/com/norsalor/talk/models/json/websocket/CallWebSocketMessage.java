package com.norsalor.talk.models.json.websocket;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The "message" of an external signaling call message: who sends it and to whom.
 */
@Parcel
@Data
public class CallWebSocketMessage {
    ActorWebSocketMessage recipientWebSocketMessage;
    ActorWebSocketMessage senderWebSocketMessage;
}
