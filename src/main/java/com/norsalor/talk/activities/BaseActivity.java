/*
 * Base for the app's activities. It fills the shared event bus, settings and context from the
 * application's component before the platform restores state. On every resume it sets or clears
 * the window's secure flag from the screen security setting, so subclasses follow that setting
 * without code of their own.
 */
package com.norsalor.talk.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/**
 * What every activity shares: the injected bus and settings, and screens kept from capture when
 * the screen security setting says so.
 */
public class BaseActivity extends AppCompatActivity {
    @Inject
    EventBus eventBus;

    @Inject
    AppPreferences appPreferences;

    @Inject
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are already set while the platform
        // restores state and runs any subclass code during that call.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume rather than once at creation, so a change to the setting made on
        // another screen takes effect when the user returns here.
        if (appPreferences.getIsScreenSecured()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
