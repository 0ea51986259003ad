package com.norsalor.talk;

import android.os.Looper;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.norsalor.talk.activities.MainActivity;
import com.norsalor.talk.application.NextcloudTalkApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

import java.util.function.BooleanSupplier;

import talkserver.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a person would: the stand-in server on this machine, the real application and
 * MainActivity, the main looper turned until what the screen waits for has come.
 */
public abstract class AppRun {
    protected StandInServer server;
    protected String baseUrl;
    protected MainActivity activity;
    protected org.robolectric.android.controller.ActivityController<MainActivity> activityController;

    /**
     * Each test gets its own WorkManager over the current application, running work at once (what
     * work-testing's initializer does; that library is not served at a version for work 2.3.4).
     */
    @Before
    public void runWorkAtOnce() {
        Executor atOnce = Runnable::run;
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
            new Configuration.Builder().setExecutor(atOnce).build(), new WorkManagerTaskExecutor(atOnce), true));
    }

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().addUser("alice", "alice-password", "Alice Archer")
            .addUser("bob", "bob-password", "Bob Baker");
        baseUrl = server.start(0);
    }

    /** Closes the app (its screens leave the bus and their requests), then the server. */
    @After
    public void stopServer() throws Exception {
        if (activityController != null) {
            activityController.pause().stop().destroy();
            idle();
        }
        server.stop();
    }

    protected NextcloudTalkApplication app() {
        return NextcloudTalkApplication.Companion.getSharedApplication();
    }

    protected MainActivity startApp() {
        activityController = Robolectric.buildActivity(MainActivity.class).setup();
        activity = activityController.get();
        idle();
        return activity;
    }

    /** Starts the app with the user's account already stored (logged in before). */
    protected MainActivity startAppAs(String user, String password) {
        com.norsalor.talk.activities.MainActivity probe = new com.norsalor.talk.activities.MainActivity();
        app().getComponentApplication().inject(probe);
        userUtilsOf(probe).createOrUpdateUser(user, password, baseUrl, user, null, true, user, null, null, null, null)
            .blockingFirst();
        return startApp();
    }

    protected com.norsalor.talk.utils.database.user.UserUtils userUtils() {
        return userUtilsOf(activity);
    }

    private static com.norsalor.talk.utils.database.user.UserUtils userUtilsOf(MainActivity activity) {
        try {
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField("userUtils");
            field.setAccessible(true);
            return (com.norsalor.talk.utils.database.user.UserUtils) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Router router() {
        return activity.getRouter();
    }

    protected Controller top() {
        return router().getBackstack().get(router().getBackstackSize() - 1).controller();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // the app's own timers (retries, lobby checks) go on as time passes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }
}
