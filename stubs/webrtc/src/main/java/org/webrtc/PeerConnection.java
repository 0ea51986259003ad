/*
 * Stand-in for WebRTC's Java API (its Android build is native only): one connection to a peer. Its
 * descriptions list the tracks of the local stream ("m=audio", "m=video" lines); once both
 * descriptions are set and a candidate of the peer came, it is connected and hands on the peer's
 * stream as its description lists it; a new description of the peer while connected hands on its
 * stream again as that one lists it.
 */
package org.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fakes negotiation in memory: every SdpObserver and Observer callback runs at once on the calling
 * thread, unlike WebRTC, which answers asynchronously, and ICE jumps from NEW straight to
 * CONNECTED, skipping CHECKING.
 */
public class PeerConnection {
    private static final AtomicInteger counter = new AtomicInteger();

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);
    }

    private final Observer observer;
    private final int id = counter.incrementAndGet();
    private MediaStream localStream;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean remoteCandidate;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        localStream = stream;
        return true;
    }

    private String describe() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + id + " 2 IN IP4 127.0.0.1\r\ns=-\r\n");
        if (localStream != null) {
            for (AudioTrack track : localStream.audioTracks) {
                sdp.append("m=audio 9 RTP/SAVPF 111\r\na=msid:").append(localStream.getId()).append(' ').append(track.id()).append("\r\n");
            }
            for (VideoTrack track : localStream.videoTracks) {
                sdp.append("m=video 9 RTP/SAVPF 96\r\na=msid:").append(localStream.getId()).append(' ').append(track.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null) {
            sdpObserver.onCreateFailure("No offer to answer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        // Emits one fixed loopback host candidate right away, instead of gathering candidates as
        // WebRTC does.
        observer.onIceCandidate(new IceCandidate("0", 0, "candidate:" + id + " 1 udp 2122260223 127.0.0.1 " + (40000 + id) + " typ host"));
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        // Only the v=0 prefix is checked, while WebRTC parses the whole session description.
        if (!description.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Not a session description");
            return;
        }
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        if (state == IceConnectionState.CONNECTED) {
            observer.onAddStream(remoteStream());
        }
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (candidate == null || candidate.sdp == null || !candidate.sdp.startsWith("candidate:")) {
            return false;
        }
        remoteCandidate = true;
        connectIfReady();
        return true;
    }

    private void connectIfReady() {
        if (state == IceConnectionState.NEW && localDescription != null && remoteDescription != null && remoteCandidate) {
            state = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(state);
            observer.onAddStream(remoteStream());
        }
    }

    private MediaStream remoteStream() {
        MediaStream remote = new MediaStream("remote-" + id);
        for (String line : remoteDescription.description.split("\r\n")) {
            if (line.startsWith("m=audio")) {
                remote.addTrack(new AudioTrack("remote-audio-" + id));
            } else if (line.startsWith("m=video")) {
                remote.addTrack(new VideoTrack("remote-video-" + id));
            }
        }
        return remote;
    }

    public IceConnectionState iceConnectionState() {
        return state;
    }

    public void close() {
        state = IceConnectionState.CLOSED;
        observer.onIceConnectionChange(state);
    }
}
