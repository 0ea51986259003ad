package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import eu.davidea.fastscroller.FastScroller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * The account's conversations.
 */
public class ConversationsListController extends BaseController {
    @Inject
    UserUtils userUtils;

    @Inject
    EventBus eventBus;

    @Inject
    NcApi ncApi;

    @Inject
    Context context;

    @Inject
    AppPreferences appPreferences;

    RecyclerView recyclerView;
    FloatingActionButton floatingActionButton;

    SwipeRefreshLayout swipeRefreshLayout;

    ProgressBar progressBarView;

    RelativeLayout emptyLayoutView;

    FastScroller fastScroller;

    private final List<Conversation> conversations = new ArrayList<>();
    private Disposable roomsQueryDisposable;

    public ConversationsListController() {
    }

    public ConversationsListController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_conversations_rv, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new ConversationsAdapter());
        fastScroller.setRecyclerView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::fetchData);
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        fetchData();
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_app_conversations);
    }

    /**
     * Loads the current account's conversations: favorites first, then the latest activity.
     */
    void fetchData() {
        UserEntity currentUser = userUtils.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        dispose();
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBarView.setVisibility(View.VISIBLE);
        }
        roomsQueryDisposable = ncApi.getRooms(ApiUtils.getCredentials(currentUser.getUsername(), currentUser.getToken()),
            ApiUtils.getUrlForRooms(currentUser.getBaseUrl()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomsOverall -> {
                conversations.clear();
                conversations.addAll(roomsOverall.getOcs().getData());
                Collections.sort(conversations, (left, right) -> left.isFavorite() != right.isFavorite()
                    ? (left.isFavorite() ? -1 : 1) : Long.compare(right.getLastActivity(), left.getLastActivity()));
                recyclerView.getAdapter().notifyDataSetChanged();
                showLoaded();
            }, throwable -> showLoaded());
    }

    private void showLoaded() {
        progressBarView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        emptyLayoutView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void dispose() {
        if (roomsQueryDisposable != null && !roomsQueryDisposable.isDisposed()) {
            roomsQueryDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

    private final class ConversationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            ((TextView) holder.itemView.findViewById(R.id.conversation_name)).setText(conversation.getDisplayName());
            ((TextView) holder.itemView.findViewById(R.id.conversation_last_message)).setText(
                conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getMessage());
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
