/*
 * Stand-in for WebRTC's Java API (its Android build is native only): the microphone's track.
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
