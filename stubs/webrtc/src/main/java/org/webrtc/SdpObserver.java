/*
 * Stand-in for WebRTC's Java API (its Android build is native only): the answer to creating or setting
 * a session description.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
