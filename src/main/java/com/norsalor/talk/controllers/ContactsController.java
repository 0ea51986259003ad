package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import eu.davidea.fastscroller.FastScroller;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * Users and groups to start or join conversations with.
 */
public class ContactsController extends BaseController {
    @Inject
    UserUtils userUtils;

    @Inject
    EventBus eventBus;

    @Inject
    AppPreferences appPreferences;

    @Inject
    NcApi ncApi;

    RelativeLayout initialRelativeLayout;

    RelativeLayout secondaryRelativeLayout;

    ProgressBar progressBar;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    FastScroller fastScroller;

    RelativeLayout conversationPrivacyToogleLayout;

    RelativeLayout joinConversationViaLinkLayout;

    CoordinatorLayout genericRvLayout;

    public ContactsController() {
    }

    public ContactsController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_contacts, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void toggleCallHeader() {}

    void joinConversationViaLink() {}
}
