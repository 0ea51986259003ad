/*
 * Base socket message plus a request-offer signaling message, kept under JSON key "message".
 */
package com.norsalor.talk.models.json.websocket;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class RequestOfferOverallWebSocketMessage extends BaseWebSocketMessage {
    RequestOfferSignalingMessage requestOfferOverallWebSocketMessage;
}
