/*
 * Stand-in for WebRTC's Java API (its Android build is native only): the camera, front or back.
 */
package org.webrtc;

public class CameraVideoCapturer {
    private boolean frontFacing = true;

    public void switchCamera() {
        frontFacing = !frontFacing;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }
}
