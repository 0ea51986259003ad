package com.norsalor.talk.events;

/**
 * What the external signaling server told: the room was joined ("roomJoined", the token), who is
 * in it ("participantsUpdate", the users as JSON) or a message of another session
 * ("signalingMessage", JSON with "from").
 */
public class WebSocketCommunicationEvent {
    public final String type;
    public final String data;

    public WebSocketCommunicationEvent(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
