package com.norsalor.talk.models.json.websocket;

import java.util.HashMap;

import org.parceler.Parcel;

import lombok.Data;

/**
 * Asks a participant of the external signaling server for an offer: the recipient and the data
 * ("type": "requestoffer", "roomType").
 */
@Parcel
@Data
public class RequestOfferSignalingMessage {
    ActorWebSocketMessage actorWebSocketMessage;
    HashMap<String, String> data;
}
