/*
 * Stand-in for WebRTC's Java API (its Android build is native only): the camera's track.
 */
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    VideoTrack(String id) {
        super(id);
    }
}
