/*
 * Call screen with two Conductor routers over separate containers of one layout. The main router
 * gets its root once, from the launching intent's extras: the incoming-call controller when the
 * notification flag is set, the call controller otherwise. The chat router is handed out through
 * its getter for other code to fill. Back presses go only to the main router.
 */
package com.norsalor.talk.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.CallController;
import com.norsalor.talk.controllers.CallNotificationController;
import com.norsalor.talk.utils.bundle.BundleKeys;

import butterknife.ButterKnife;

/**
 * Hosts a call: the call controllers in container, the conversation's chat in chatContainer.
 */
public class MagicCallActivity extends BaseActivity {
    ViewGroup container;
    ViewGroup chatContainer;

    private Router router;
    private Router chatRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        setContentView(R.layout.activity_magic_call);
        ButterKnife.bind(this);
        // Attaching with savedInstanceState lets Conductor rebuild each router's back stack after
        // a configuration change.
        router = Conductor.attachRouter(this, container, savedInstanceState);
        chatRouter = Conductor.attachRouter(this, chatContainer, savedInstanceState);
        // The root is set only when nothing was restored and extras exist; after a rotation the
        // restored call controller stays, and a launch without extras leaves the router empty.
        if (!router.hasRootController() && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // getBoolean returns false for an absent key, so an intent without the flag opens
            // CallController.
            router.setRoot(RouterTransaction.with(extras.getBoolean(BundleKeys.KEY_FROM_NOTIFICATION_START_CALL)
                ? new CallNotificationController(extras) : new CallController(extras)));
        }
    }

    public Router getRouter() {
        return router;
    }

    public Router getChatRouter() {
        return chatRouter;
    }

    @Override
    public void onBackPressed() {
        // Only the call router is asked; when it does not consume the press, the activity's
        // default back handling runs. The chat router's stack is not consulted.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }
}
