/*
 * Lists the current account's conversations, with a search filter, pull-to-refresh and a
 * long-press menu. fetchData loads every conversation into one list sorted with favorites first,
 * then by latest activity, and showConversations copies the ones whose display name contains the
 * search text into the list the adapter draws. Each new fetch, each detach and onDestroy cancel
 * the previous request, so only one load is in flight at a time. Event bus messages trigger
 * reloads and close the bottom-sheet menu, which can then open a chat or the info screen.
 * showLoaded clears both loading indicators after success and after failure.
 */
package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.controllers.bottomsheet.BottomSheetRouter;
import com.norsalor.talk.controllers.bottomsheet.CallMenuController;
import com.norsalor.talk.events.BottomSheetLockEvent;
import com.norsalor.talk.events.ConversationsListFetchDataEvent;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import eu.davidea.fastscroller.FastScroller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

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

    /**
     * All loaded conversations in sorted order; shownConversations is the filtered copy the
     * adapter reads, and because filter starts empty every conversation shows at first.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<Conversation> shownConversations = new ArrayList<>();
    private String filter = "";
    SearchView searchView;
    /**
     * Non-null only while the menu sheet is open; the BottomSheetLockEvent handler dismisses it
     * and clears the field.
     */
    BottomSheetDialog bottomSheet;
    /**
     * Holds only the latest rooms request, so dispose() can cancel it.
     */
    private Disposable roomsQueryDisposable;

    public ConversationsListController() {
        // Needed for the search and settings menu built in onCreateOptionsMenu.
        setHasOptionsMenu(true);
    }

    public ConversationsListController(Bundle args) {
        super(args);
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_conversations_rv, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection must come before onAttach uses eventBus and fetchData uses userUtils and
        // ncApi.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new ConversationsAdapter());
        fastScroller.setRecyclerView(recyclerView);
        // A swipe calls fetchData while the layout is already refreshing, so fetchData does not
        // show the progress bar as well.
        swipeRefreshLayout.setOnRefreshListener(this::fetchData);
        // Opens the contact picker with no arguments, unlike the add-participants route from the
        // info screen.
        floatingActionButton.setOnClickListener(v -> getRouter().pushController(
            RouterTransaction.with(new ContactsController())
                .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler())));
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        eventBus.register(this);
        // Reloads on every attach, for example when returning from a chat.
        fetchData();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        eventBus.unregister(this);
        // Cancels a pending load so its callback doesn't run while the view is detached.
        dispose();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversation_plus_filter, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView; filtering already happens on each
                // text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke refilters the already loaded list locally, without a network
                // call.
                filter = newText;
                showConversations();
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            getRouter().pushController(RouterTransaction.with(new SettingsController())
                .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationsListFetchDataEvent event) {
        fetchData();
    }

    /** The conversation menu ended its operation: close it, reload, open where it leads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomSheetLockEvent event) {
        // The sheet is closed before any reload or navigation, and the field is cleared so a later
        // event can't dismiss it twice.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        if (event.shouldRefreshData) {
            fetchData();
        }
        if (event.conversationToOpen != null) {
            if (event.openInfo) {
                Bundle bundle = new Bundle();
                // The info screen reads the user entity and room token under these keys in its
                // constructor.
                bundle.putParcelable(BundleKeys.KEY_USER_ENTITY, userUtils.getCurrentUser());
                bundle.putString(BundleKeys.KEY_ROOM_TOKEN, event.conversationToOpen.getToken());
                getRouter().pushController(RouterTransaction.with(new ConversationInfoController(bundle))
                    .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
            } else {
                openConversation(event.conversationToOpen);
            }
        }
    }

    void openConversation(Conversation conversation) {
        getRouter().pushController(RouterTransaction.with(new ChatController(
            ChatController.arguments(userUtils.getCurrentUser(), conversation)))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    /** The conversation menu in a bottom sheet that hosts its own router. */
    void showConversationMenu(Conversation conversation) {
        Bundle bundle = new Bundle();
        // The conversation is wrapped with Parceler and passed under KEY_ROOM to the menu
        // controller.
        bundle.putParcelable(BundleKeys.KEY_ROOM, Parcels.wrap(conversation));
        bottomSheet = BottomSheetRouter.show(getActivity(), new CallMenuController(bundle));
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
        // Without a current user nothing loads and the indicators stay as they are.
        if (currentUser == null) {
            return;
        }
        // Cancels any earlier request so only this response fills the list.
        dispose();
        // During a swipe refresh its own spinner is enough; otherwise the progress bar shows.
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
                // A favorite always sorts before a non-favorite; within the same group a larger
                // lastActivity comes first. Favorites at 10 and 30 and a non-favorite at 50 sort
                // as 30, 10, 50.
                Collections.sort(conversations, (left, right) -> left.isFavorite() != right.isFavorite()
                    ? (left.isFavorite() ? -1 : 1) : Long.compare(right.getLastActivity(), left.getLastActivity()));
                // Reapplies the current search text to the new data before the indicators are
                // cleared.
                showConversations();
                showLoaded();
            }, throwable -> showLoaded());
    }

    /** The loaded conversations whose name holds the search text. */
    private void showConversations() {
        shownConversations.clear();
        for (Conversation conversation : conversations) {
            // A null name counts as empty, so it matches only an empty filter.
            String name = conversation.getDisplayName() == null ? "" : conversation.getDisplayName();
            // Both sides are lowercased with Locale.ROOT, so matching ignores case the same way
            // under any device locale: "TEAM" matches "Team sync".
            if (name.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) {
                shownConversations.add(conversation);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void showLoaded() {
        progressBarView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // The empty view follows the loaded list, not the filtered one, so a search with no match
        // does not show it; after a failure it reflects the previous data.
        emptyLayoutView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void dispose() {
        // Null before the first fetch; an already disposed request is left alone.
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
            Conversation conversation = shownConversations.get(position);
            // Holders are reused, so every bind sets the listeners again for the conversation now
            // at this position: a tap opens the chat, a long press opens the menu.
            holder.itemView.setOnClickListener(v -> openConversation(conversation));
            holder.itemView.setOnLongClickListener(v -> {
                showConversationMenu(conversation);
                return true;
            });
            ((TextView) holder.itemView.findViewById(R.id.conversation_name)).setText(conversation.getDisplayName());
            ((TextView) holder.itemView.findViewById(R.id.conversation_last_message)).setText(
                conversation.getLastMessage() == null ? "" : DisplayUtils.getRichMessage(context, conversation.getLastMessage()));
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, matching the index used in onBindViewHolder.
            return shownConversations.size();
        }
    }
}
