/*
 * Stand-in for WebRTC's Java API (its Android build is native only): a session description, an
 * offer or an answer, as text.
 */
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
