package com.norsalor.talk.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;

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
        router = Conductor.attachRouter(this, container, savedInstanceState);
        chatRouter = Conductor.attachRouter(this, chatContainer, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }
}
