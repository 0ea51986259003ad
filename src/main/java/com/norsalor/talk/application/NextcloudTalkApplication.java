package com.norsalor.talk.application;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.norsalor.talk.dagger.modules.ContextModule;
import com.norsalor.talk.dagger.modules.RestModule;
import com.norsalor.talk.utils.ClosedInterfaceImpl;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Builds the component that wires the app together and starts what the screens and workers need.
 */
public class NextcloudTalkApplication extends Application {
    public static final Companion Companion = new Companion();

    private static NextcloudTalkApplication sharedApplication;

    private NextcloudTalkApplicationComponent componentApplication;

    @Inject
    AppPreferences appPreferences;

    @Inject
    OkHttpClient okHttpClient;

    public static final class Companion {
        private Companion() {
        }

        public NextcloudTalkApplication getSharedApplication() {
            return sharedApplication;
        }
    }

    @Override
    public void onCreate() {
        sharedApplication = this;
        super.onCreate();
        componentApplication = DaggerNextcloudTalkApplicationComponent.builder()
            .contextModule(new ContextModule(getApplicationContext()))
            .restModule(new RestModule(getApplicationContext()))
            .build();
        componentApplication.inject(this);

        new ClosedInterfaceImpl().providerInstallerInstallIfNeededAsync();
        try {
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // A process that creates the application again (a test host) keeps the first one.
        }
        if (getApplicationInfo().nativeLibraryDir == null) {
            // No native libraries to load (a JVM host): Fresco decodes with its Java parts only.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        EmojiManager.install(new GoogleEmojiProvider());
    }

    public NextcloudTalkApplicationComponent getComponentApplication() {
        return componentApplication;
    }
}
