/*
 * Stand-in for WebRTC's Java API (its Android build is native only): makes the local tracks and the
 * peer connections.
 */
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioTrack createAudioTrack(String id) {
        return new AudioTrack(id);
    }

    public VideoTrack createVideoTrack(String id) {
        return new VideoTrack(id);
    }

    public MediaStream createLocalMediaStream(String id) {
        return new MediaStream(id);
    }

    public CameraVideoCapturer createCameraCapturer() {
        return new CameraVideoCapturer();
    }
}
