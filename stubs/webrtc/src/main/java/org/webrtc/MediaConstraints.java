/*
 * Stand-in for WebRTC's Java API (its Android build is native only): what an offer or answer asks for.
 */
package org.webrtc;

public class MediaConstraints {
}
