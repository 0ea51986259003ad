/*
 * Keeps the device awake during a call and, where the hardware supports it, blanks the screen when
 * something is near the proximity sensor. startCall takes both wake locks, endCall releases
 * whichever are still held, and isHeld reports only the call lock. The injected Context is set in
 * the constructor, before any of these can reach PowerManager.
 */
package com.norsalor.talk.utils.power;

import android.content.Context;
import android.os.PowerManager;

import com.norsalor.talk.application.NextcloudTalkApplication;

import javax.inject.Inject;

/**
 * Holds the proximity lock (the screen goes dark at the ear) and a partial wake lock while a call
 * lasts.
 */
public class PowerManagerUtils {
    @Inject
    Context context;

    private PowerManager.WakeLock proximityLock;
    private PowerManager.WakeLock wakeLock;

    public PowerManagerUtils() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    public void startCall() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // On devices without proximity support, proximityLock stays null and only the partial lock
        // keeps the CPU running.
        if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            proximityLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "talk:proximity");
            // Both locks time out after 4 × 60 × 60 × 1000 = 14,400,000 ms, four hours, even if
            // endCall is never reached.
            proximityLock.acquire(4 * 60 * 60 * 1000L);
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "talk:call");
        wakeLock.acquire(4 * 60 * 60 * 1000L);
    }

    public void endCall() {
        for (PowerManager.WakeLock lock : new PowerManager.WakeLock[]{proximityLock, wakeLock}) {
            // The null and isHeld checks skip a lock that was never created or has already timed
            // out, so release is only called on a lock still held.
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }

    public boolean isHeld() {
        return wakeLock != null && wakeLock.isHeld();
    }
}
