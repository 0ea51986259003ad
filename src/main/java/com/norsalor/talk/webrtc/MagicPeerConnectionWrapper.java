/*
 * Drives one WebRTC peer connection to a single remote session. The constructor creates the
 * connection with the given ICE servers, adds the local stream, and sends an offer when this side
 * initiates. The observer passes each local ICE candidate, connection state change and remote
 * stream to the Listener. onSignaling feeds the peer's messages back in: an offer is answered,
 * answers and candidates are applied, and mute or unmute flags are recorded. Descriptions and
 * candidates travel as JSON that uses the same keys in both directions.
 */
package com.norsalor.talk.webrtc;

import android.content.Context;

import com.norsalor.talk.application.NextcloudTalkApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.util.List;

import javax.inject.Inject;

/**
 * The connection to one other participant's session: the side that starts sends the offer, the
 * other answers; candidates go both ways; the peer's mute and unmute messages keep its media state.
 */
public class MagicPeerConnectionWrapper {
    @Inject
    Context context;

    /**
     * sendSignaling carries a message to the session id given as to; the other two methods report
     * the remote media and the connection state.
     */
    public interface Listener {
        void sendSignaling(String to, String type, JSONObject payload);

        void onRemoteStream(MagicPeerConnectionWrapper wrapper, MediaStream stream);

        void onConnectionChange(MagicPeerConnectionWrapper wrapper, PeerConnection.IceConnectionState state);
    }

    private final String sessionId;
    private final PeerConnection peerConnection;
    private final Listener listener;
    private MediaStream remoteStream;
    /**
     * Both flags start true, so a peer counts as sending audio and video until a mute message says
     * otherwise.
     */
    private boolean remoteAudioOn = true;
    private boolean remoteVideoOn = true;

    public MagicPeerConnectionWrapper(PeerConnectionFactory factory, List<PeerConnection.IceServer> iceServers, String sessionId,
                                      MediaStream localStream, boolean initiates, Listener listener) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.sessionId = sessionId;
        this.listener = listener;
        peerConnection = factory.createPeerConnection(iceServers, new PeerConnection.Observer() {
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                try {
                    // Example payload:
                    // {"candidate":{"sdpMid":"0","sdpMLineIndex":0,"candidate":"…"}}, the same
                    // shape onSignaling reads back.
                    listener.sendSignaling(sessionId, "candidate", new JSONObject().put("candidate", new JSONObject()
                        .put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp)));
                } catch (JSONException e) {
                    // The observer callbacks can't throw JSONException, so it is rethrown as an
                    // unchecked exception.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                listener.onConnectionChange(MagicPeerConnectionWrapper.this, newState);
            }

            @Override
            public void onAddStream(MediaStream stream) {
                remoteStream = stream;
                listener.onRemoteStream(MagicPeerConnectionWrapper.this, stream);
            }

            @Override
            public void onRemoveStream(MediaStream stream) {
                // Only the field is cleared and the listener isn't told, so getRemoteStream
                // returns null afterwards.
                remoteStream = null;
            }
        });
        // The local stream is added before any offer is made, so the offer's description includes
        // its tracks.
        peerConnection.addStream(localStream);
        if (initiates) {
            sendOffer();
        }
    }

    /** Offers the local stream as it is now: at the start, and again once a track was added. */
    public void sendOffer() {
        // The description arrives asynchronously in DescriptionSender, which sends it as an
        // "offer" message.
        peerConnection.createOffer(new DescriptionSender("offer"), new MediaConstraints());
    }

    public String getSessionId() {
        return sessionId;
    }

    public MediaStream getRemoteStream() {
        return remoteStream;
    }

    public boolean isRemoteAudioOn() {
        return remoteAudioOn;
    }

    public boolean isRemoteVideoOn() {
        return remoteVideoOn;
    }

    public PeerConnection.IceConnectionState getState() {
        return peerConnection.iceConnectionState();
    }

    /** A signaling message of the peer: its description, a candidate, or its media state. */
    public void onSignaling(String type, JSONObject payload) throws JSONException {
        // A message that lacks a key its case reads throws JSONException to the caller; any type
        // not listed is ignored.
        switch (type) {
            case "offer":
                peerConnection.setRemoteDescription(new Ignored(), new SessionDescription(SessionDescription.Type.OFFER,
                    payload.getString("sdp")));
                // The remote offer is set before the answer is requested, so the answer responds
                // to it; DescriptionSender sends the answer once it is created.
                peerConnection.createAnswer(new DescriptionSender("answer"), new MediaConstraints());
                break;
            case "answer":
                peerConnection.setRemoteDescription(new Ignored(), new SessionDescription(SessionDescription.Type.ANSWER,
                    payload.getString("sdp")));
                break;
            case "candidate":
                JSONObject candidate = payload.getJSONObject("candidate");
                // Reads the same three keys that onIceCandidate writes.
                peerConnection.addIceCandidate(new IceCandidate(candidate.getString("sdpMid"), candidate.getInt("sdpMLineIndex"),
                    candidate.getString("candidate")));
                break;
            case "mute":
            case "unmute":
                boolean on = "unmute".equals(type);
                // Example: type "mute" with name "video" sets remoteVideoOn to false; any other
                // name, or none, changes the audio flag instead.
                if ("video".equals(payload.optString("name"))) {
                    remoteVideoOn = on;
                } else {
                    remoteAudioOn = on;
                }
                break;
            default:
        }
    }

    public void close() {
        peerConnection.close();
    }

    /** Sets the created description as the local one and sends it to the peer. */
    private final class DescriptionSender implements SdpObserver {
        private final String type;

        DescriptionSender(String type) {
            this.type = type;
        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            try {
                // The description is sent before it is set locally, as {"type": type, "sdp":
                // description text}.
                listener.sendSignaling(sessionId, type, new JSONObject().put("type", type).put("sdp", sessionDescription.description));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // Failures to create or set a description reach empty callbacks and are not reported
            // anywhere.
            peerConnection.setLocalDescription(new Ignored(), sessionDescription);
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }

    /**
     * Observer for set calls whose outcome is not used; each callback does nothing.
     */
    private static final class Ignored implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }
}
