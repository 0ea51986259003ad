package com.norsalor.talk.components.filebrowser.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import javax.inject.Inject;
import okhttp3.OkHttpClient;

/**
 * The account's files, to share into a conversation.
 */
public class BrowserController extends BaseController {
    @Inject
    UserUtils userUtils;

    @Inject
    Context context;

    @Inject
    OkHttpClient okHttpClient;

    public BrowserController() {
    }

    public BrowserController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
