/*
 * Lists the accounts returned by userUtils.getUsers() in a single-column RecyclerView, showing
 * each account's display name and base URL in the conversation row layout. Injection and loading
 * of the accounts happen in onViewBound, after the view exists. The adapter then reads that list.
 * Clicking a row makes that account active and clears the shared cookie store. It then replaces
 * the whole back stack with a new conversation list.
 */
package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.database.user.UserUtils;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The accounts on the device: a click makes that one current and reopens the conversation list.
 */
public class SwitchAccountController extends BaseController {
    @Inject
    UserUtils userUtils;

    @Inject
    CookieManager cookieManager;

    /**
     * Backs the adapter: each RecyclerView position indexes straight into this list.
     */
    final List<UserEntity> users = new ArrayList<>();
    RecyclerView recyclerView;

    public SwitchAccountController() {
    }

    public SwitchAccountController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The list is built in code rather than from a layout. It gets an id because Android saves
        // and restores a view's state, such as scroll position, only for views that have one.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.recycler_view);
        return recyclerView;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_switch_account);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Must run before userUtils is read on the next line, because the injected fields are null
        // until then.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        users.addAll(userUtils.getUsers());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_conversation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The name goes in the title field and the base URL in the subtitle, so accounts
                // with the same name on different servers are shown apart. The click listener
                // captures this row's user.
                UserEntity user = users.get(position);
                ((TextView) holder.itemView.findViewById(R.id.conversation_name)).setText(user.getDisplayName());
                ((TextView) holder.itemView.findViewById(R.id.conversation_last_message)).setText(user.getBaseUrl());
                holder.itemView.setOnClickListener(v -> switchTo(user));
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
    }

    private void switchTo(UserEntity user) {
        // blockingFirst holds the calling thread until the active-user change emits, so clearing
        // cookies and opening the list happen only after it.
        userUtils.setUserAsActiveWithId(user.getId()).blockingFirst();
        // Drops cookies left from the previous account's session, so requests made as the new
        // account do not carry them.
        cookieManager.getCookieStore().removeAll();
        // setRoot replaces the whole back stack, so Back does not return to this account picker.
        getRouter().setRoot(RouterTransaction.with(new ConversationsListController())
            .pushChangeHandler(new HorizontalChangeHandler()));
    }
}
