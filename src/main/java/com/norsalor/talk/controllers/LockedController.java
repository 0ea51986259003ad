package com.norsalor.talk.controllers;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.preferences.AppPreferences;

import javax.inject.Inject;

/**
 * Shown over the app while the screen lock holds: unlocking asks the device credential, and a
 * confirmed one lets the user on.
 */
public class LockedController extends BaseController {
    static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 112;

    @Inject
    AppPreferences appPreferences;

    public LockedController() {
    }

    public LockedController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_locked, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_locked);
    }

    /** Back does not get past the lock: the app goes to the background. */
    @Override
    public boolean handleBack() {
        getActivity().moveTaskToBack(true);
        return true;
    }

    void unlock() {
        KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
            Intent confirm = keyguardManager.createConfirmDeviceCredentialIntent(
                getResources().getString(R.string.nc_locked), null);
            if (confirm != null) {
                startActivityForResult(confirm, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
                return;
            }
        }
        unlocked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS && resultCode == Activity.RESULT_OK) {
            unlocked();
        }
    }

    private void unlocked() {
        LockedController.lastUse = System.currentTimeMillis();
        getRouter().popController(this);
    }

    /** When the app was last in use (0 before any use in this process). */
    static long lastUse;

    /** The screen lock is on and the app starts, or its timeout has passed since the app was last in use. */
    public static boolean shouldLock(AppPreferences appPreferences) {
        if (!appPreferences.getIsScreenLocked()) {
            return false;
        }
        if (lastUse == 0) {
            return true;
        }
        String timeout = appPreferences.getScreenLockTimeout();
        long timeoutMillis = 1000L * (timeout == null ? 30 : Long.parseLong(timeout));
        return System.currentTimeMillis() - lastUse > timeoutMillis;
    }

    public static void markInUse() {
        lastUse = System.currentTimeMillis();
    }
}
