/*
 * Checks which controller MainActivity puts at the root of its router. With no stored user it is
 * server selection; with a stored user it is the conversation list.
 */
package com.norsalor.talk.activities;

import android.os.Looper;

import com.bluelinelabs.conductor.Controller;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.ConversationsListController;
import com.norsalor.talk.controllers.ServerSelectionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class StartTest {

    private Controller startAndGetRoot() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Router transactions posted during setup run only on the main looper, so it is idled
        // before the backstack is read. Index 0 is the root controller.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getRouter().getBackstack().get(0).controller();
    }

    @Test
    public void withoutAccountShowsServerSelection() {
        assertTrue(startAndGetRoot() instanceof ServerSelectionController);
    }

    @Test
    public void withAccountShowsConversationList() {
        // This MainActivity is never started. It only receives injection, to reach the userUtils
        // the app uses, and blockingFirst makes sure the user is stored before the real activity
        // starts.
        MainActivity probe = new MainActivity();
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(probe);
        probe.userUtils.createOrUpdateUser("alice", "token", "http://localhost:8080", "Alice", null,
            true, "alice", null, null, null, null).blockingFirst();
        assertTrue(startAndGetRoot() instanceof ConversationsListController);
    }
}
