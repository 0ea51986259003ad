/*
 * Entry activity that picks the first screen by whether any account is stored. With an account, it
 * queues a capability refresh, shows the conversation list and opens a chat named by the launching
 * intent; without one, it shows server selection. Intents that arrive later open their chat the
 * same way. onResume and onPause together drive the app lock: pausing on any screen but the lock
 * screen marks the app in use, and resuming pushes the lock screen when
 * LockedController.shouldLock agrees and it is not already on top.
 */
package com.norsalor.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.ChatController;
import com.norsalor.talk.controllers.ConversationsListController;
import com.norsalor.talk.controllers.LockedController;
import com.norsalor.talk.controllers.ServerSelectionController;
import com.norsalor.talk.jobs.CapabilitiesWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import javax.inject.Inject;

import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * The launcher: server selection without an account, else the conversation list.
 */
public class MainActivity extends BaseActivity {
    @Inject
    UserUtils userUtils;

    @Inject
    ReactiveEntityStore<Persistable> dataStore;

    @Inject
    SqlCipherDatabaseSource sqlCipherDatabaseSource;

    @Inject
    NcApi ncApi;

    private Router router;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Passing savedInstanceState lets Conductor restore the back stack after a configuration
        // change or process restore.
        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.controller_container), savedInstanceState);
        // Only on a fresh start; a restored stack already holds its screens, and setRoot would
        // replace them.
        if (!router.hasRootController()) {
            if (userUtils.anyUserExists()) {
                // The accounts' capabilities are fetched again.
                WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(CapabilitiesWorker.class));
                // The list is the root, so a chat pushed over it by openConversationOfIntent
                // returns to the list on back.
                router.setRoot(RouterTransaction.with(new ConversationsListController()));
                openConversationOfIntent(getIntent());
            } else {
                router.setRoot(RouterTransaction.with(new ServerSelectionController()));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openConversationOfIntent(intent);
    }

    /** A tapped notification names the account and conversation: its chat opens over the list. */
    private void openConversationOfIntent(Intent intent) {
        // Both the conversation token and the account must be present; an intent from the launcher
        // carries neither and is ignored.
        if (intent == null || !intent.hasExtra(BundleKeys.KEY_ROOM_TOKEN) || !intent.hasExtra(BundleKeys.KEY_USER_ENTITY)) {
            return;
        }
        UserEntity user = intent.getParcelableExtra(BundleKeys.KEY_USER_ENTITY);
        // The account switches only when none is active or the notification's account differs from
        // the active one. blockingFirst waits until the switch has been stored, so it has finished
        // before the chat is pushed.
        if (user != null && (userUtils.getCurrentUser() == null || userUtils.getCurrentUser().getId() != user.getId())) {
            userUtils.setUserAsActiveWithId(user.getId()).blockingFirst();
        }
        // Pops back to the list first, so a notification opened while another chat is shown
        // replaces that chat instead of stacking on it.
        router.popToRoot();
        router.pushController(RouterTransaction.with(new ChatController(intent.getExtras()))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasRootController guards the top-of-stack lookup, which would index -1 on an empty
        // stack. The lock screen is pushed only when it is not already on top, so resuming twice
        // does not stack two of them.
        if (LockedController.shouldLock(appPreferences) && router.hasRootController()
            && !(router.getBackstack().get(router.getBackstackSize() - 1).controller() instanceof LockedController)) {
            router.pushController(RouterTransaction.with(new LockedController()));
        } else if (!appPreferences.getIsScreenLocked() || !LockedController.shouldLock(appPreferences)) {
            LockedController.markInUse();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving any screen but the lock screen records use; leaving the lock screen itself does
        // not, so going to the background while locked is not counted as use.
        if (router.hasRootController()
            && !(router.getBackstack().get(router.getBackstackSize() - 1).controller() instanceof LockedController)) {
            LockedController.markInUse();
        }
    }

    public Router getRouter() {
        return router;
    }

    @Override
    public void onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }
}
