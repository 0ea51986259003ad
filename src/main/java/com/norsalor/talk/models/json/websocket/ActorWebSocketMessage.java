package com.norsalor.talk.models.json.websocket;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Fields stay package-private because the mapper and Parcelable classes assign them directly.
 */
@Parcel
@EqualsAndHashCode(callSuper = false)
@ToString
@Getter
@Setter
public class ActorWebSocketMessage {
    String type;

    String sessionId;

    String userid;
}
