/*
 * Lists the server's users and groups matching a search and turns the user's choice into a
 * conversation. Each query change, pull-to-refresh or mode switch goes through fetchData, which
 * cancels the pending request, sends a new one and hands the reply to showContacts. showContacts
 * rebuilds the flat rows list that the inner adapter draws. A click either starts a one-to-one
 * conversation at once or toggles the contact in the selected set. The done menu item then either
 * queues a background job that adds the chosen people to an existing conversation, or shows a
 * bottom sheet that reports back through the event bus.
 */
package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.controllers.bottomsheet.BottomSheetRouter;
import com.norsalor.talk.controllers.bottomsheet.EntryMenuController;
import com.norsalor.talk.controllers.bottomsheet.OperationsMenuController;
import com.norsalor.talk.events.BottomSheetLockEvent;
import com.norsalor.talk.jobs.AddParticipantsToConversation;
import com.norsalor.talk.models.RetrofitBucket;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.autocomplete.AutocompleteUser;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import eu.davidea.fastscroller.FastScroller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Users and groups of the server, searched as the user types: a click starts a one-to-one
 * conversation; the group header switches to choosing members of a new group conversation; opened
 * from a conversation, it offers only people not yet in it and adds the chosen ones.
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

    /**
     * Fixed at construction from the arguments; when true, the controller also starts in selection
     * mode and never offers one-to-one chats.
     */
    final boolean isAddingParticipantsView;
    final String conversationToken;
    /**
     * Decides which share types are requested, whether checkboxes are shown and what a click on a
     * contact does.
     */
    boolean isSelectionMode;
    /**
     * Raw reply of the latest successful fetch; a failed fetch leaves it untouched, so
     * showContacts redraws the previous results.
     */
    final List<AutocompleteUser> contacts = new ArrayList<>();
    /** A row is a header (String) or a user or group (AutocompleteUser). */
    final List<Object> rows = new ArrayList<>();
    /**
     * A LinkedHashSet keeps click order, so the ids sent in selectionDone follow the order in
     * which contacts were picked.
     */
    final Set<AutocompleteUser> selected = new LinkedHashSet<>();
    SearchView searchView;
    BottomSheetDialog bottomSheet;
    private MenuItem doneMenuItem;
    private String searchQuery = "";
    /**
     * Holds the in-flight request so a newer fetch or onDestroy can dispose it.
     */
    private Disposable contactsQueryDisposable;

    public ContactsController() {
        // An empty bundle yields false and null for both keys, so this opens in one-to-one mode
        // with no conversation token.
        this(new Bundle());
    }

    public ContactsController(Bundle args) {
        super(args);
        setHasOptionsMenu(true);
        isAddingParticipantsView = args.getBoolean(BundleKeys.KEY_ADD_PARTICIPANTS);
        conversationToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
        isSelectionMode = isAddingParticipantsView;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_contacts, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection must come first, because fetchData below already uses userUtils and ncApi.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        if (isAddingParticipantsView) {
            // Both layouts belong to creating or joining a conversation, which the adding mode
            // does not offer.
            conversationPrivacyToogleLayout.setVisibility(View.GONE);
            joinConversationViaLinkLayout.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The adapter keeps no data of its own; it reads rows, selected and isSelectionMode from
        // this controller.
        recyclerView.setAdapter(new ContactsAdapter());
        fastScroller.setRecyclerView(recyclerView);
        // Pull-to-refresh reruns the current query; showContacts stops the refresh spinner on
        // success and on failure.
        swipeRefreshLayout.setOnRefreshListener(this::fetchData);
        fetchData();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Registered only while attached, so a BottomSheetLockEvent posted while the view is
        // detached is not delivered here.
        eventBus.register(this);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        eventBus.unregister(this);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(isAddingParticipantsView ? R.string.nc_add_participants : R.string.nc_select_contacts);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_contacts, menu);
        // Kept so updateDoneItem can change its visibility later; the call at the end covers a
        // selection made before the menu existed.
        doneMenuItem = menu.findItem(R.id.contacts_selection_done);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the search has
                // already run while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke sends a request; fetchData disposes the previous one, so only
                // the reply to the latest text reaches showContacts.
                searchQuery = newText;
                fetchData();
                return true;
            }
        });
        updateDoneItem();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.contacts_selection_done) {
            selectionDone();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks the server for users (and, while choosing members, groups) matching the search. */
    void fetchData() {
        UserEntity user = userUtils.getCurrentUser();
        if (contactsQueryDisposable != null) {
            // Without this, an older, slower reply could arrive after a newer one and overwrite
            // the list with stale results.
            contactsQueryDisposable.dispose();
        }
        progressBar.setVisibility(View.VISIBLE);
        RetrofitBucket bucket = ApiUtils.getRetrofitBucketForContactsSearch(user.getBaseUrl(), searchQuery, conversationToken);
        // Outside selection mode only one share type is requested, so no groups are listed in the
        // mode where clicking a group does nothing.
        List<String> shareTypes = isSelectionMode ? Arrays.asList("0", "1") : Collections.singletonList("0");
        contactsQueryDisposable = ncApi.getContactsWithSearchParam(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
            bucket.getUrl(), shareTypes, new java.util.HashMap<>(bucket.getQueryMap()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(autocompleteOverall -> {
                contacts.clear();
                contacts.addAll(autocompleteOverall.getOcs().getData());
                // The error path also calls showContacts so the progress bar and refresh spinner
                // stop, redrawing the previous contacts.
                showContacts();
            }, throwable -> showContacts());
    }

    /** Groups first under their header, then users under the first letter of their name. */
    private void showContacts() {
        List<AutocompleteUser> users = new ArrayList<>();
        List<AutocompleteUser> groups = new ArrayList<>();
        // Only the source "groups" counts as a group; any other source, including null, is listed
        // as a user.
        for (AutocompleteUser contact : contacts) {
            ("groups".equals(contact.getSource()) ? groups : users).add(contact);
        }
        // Only users are sorted, case-insensitively; groups keep the order the server returned.
        Collections.sort(users, (left, right) -> left.getLabel().compareToIgnoreCase(right.getLabel()));
        rows.clear();
        if (!groups.isEmpty()) {
            rows.add(getResources().getString(R.string.nc_groups));
            rows.addAll(groups);
        }
        String header = null;
        for (AutocompleteUser contact : users) {
            // Example: labels "anna", "Bob", "bert" sort as anna, bert, Bob and give rows "A",
            // anna, "B", bert, Bob. An empty label sorts first and gets "#". Locale.ROOT keeps the
            // uppercase letter independent of the device language.
            String letter = contact.getLabel().isEmpty() ? "#" : contact.getLabel().substring(0, 1).toUpperCase(Locale.ROOT);
            // A header is added only when the letter differs from the previous user's, which works
            // because users are already sorted.
            if (!letter.equals(header)) {
                header = letter;
                rows.add(header);
            }
            rows.add(contact);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Switches between one-to-one and choosing several members, then refetches because the
     * requested share types depend on the mode.
     */
    void toggleCallHeader() {
        isSelectionMode = !isSelectionMode;
        // Clearing means each entry into selection mode starts with nothing picked.
        selected.clear();
        initialRelativeLayout.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        secondaryRelativeLayout.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        joinConversationViaLinkLayout.setVisibility(isSelectionMode ? View.GONE : View.VISIBLE);
        updateDoneItem();
        fetchData();
    }

    void joinConversationViaLink() {
        Bundle bundle = new Bundle();
        bundle.putInt(BundleKeys.KEY_OPERATION_CODE, OperationsMenuController.OPS_CODE_GET_AND_JOIN_ROOM);
        // Kept so onMessageEvent can dismiss the sheet when its operation ends.
        bottomSheet = BottomSheetRouter.show(getActivity(), new EntryMenuController(bundle));
    }

    private void updateDoneItem() {
        if (doneMenuItem != null) {
            // The done action appears only in selection mode with at least one contact picked.
            doneMenuItem.setVisible(isSelectionMode && !selected.isEmpty());
        }
    }

    private void onContactClick(AutocompleteUser contact) {
        if (isSelectionMode) {
            // remove returns false when the contact was absent, so one call toggles: a second
            // click on the same contact unselects it.
            if (!selected.remove(contact)) {
                selected.add(contact);
            }
            // The whole list is redrawn so every visible checkbox reflects the new selection.
            recyclerView.getAdapter().notifyDataSetChanged();
            updateDoneItem();
        } else if ("users".equals(contact.getSource())) {
            startOneToOne(contact.getId());
        }
    }

    /**
     * Creates the conversation on the server and opens the returned conversation in place of this
     * screen.
     */
    private void startOneToOne(String userId) {
        UserEntity user = userUtils.getCurrentUser();
        RetrofitBucket bucket = ApiUtils.getRetrofitBucketForCreateRoom(user.getBaseUrl(), "1", userId, null);
        contactsQueryDisposable = ncApi.createRoom(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
            bucket.getUrl(), bucket.getQueryMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> openConversation(roomOverall.getOcs().getData()), throwable -> { });
    }

    private void selectionDone() {
        List<String> users = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        // Splits the selection into user ids and group ids by the same source rule as
        // showContacts.
        for (AutocompleteUser contact : selected) {
            ("groups".equals(contact.getSource()) ? groups : users).add(contact.getId());
        }
        if (isAddingParticipantsView) {
            // The worker gets the current user's internal id, the conversation token and both id
            // arrays, so it can run after this controller is gone.
            Data data = new Data.Builder()
                .putLong(BundleKeys.KEY_INTERNAL_USER_ID, userUtils.getCurrentUser().getId())
                .putString(BundleKeys.KEY_ROOM_TOKEN, conversationToken)
                .putStringArray(BundleKeys.KEY_INVITED_PARTICIPANTS, users.toArray(new String[0]))
                .putStringArray(BundleKeys.KEY_INVITED_GROUP, groups.toArray(new String[0]))
                .build();
            WorkManager.getInstance(getApplicationContext())
                .enqueue(new OneTimeWorkRequest.Builder(AddParticipantsToConversation.class).setInputData(data).build());
            // The controller closes right after queueing, without waiting for the participants to
            // be added.
            getRouter().popCurrentController();
        } else {
            // Creating a new conversation goes through the bottom sheet with the invite lists; its
            // result comes back through onMessageEvent.
            Bundle bundle = new Bundle();
            bundle.putInt(BundleKeys.KEY_OPERATION_CODE, OperationsMenuController.OPS_CODE_INVITE_USERS);
            bundle.putStringArray(BundleKeys.KEY_INVITED_PARTICIPANTS, users.toArray(new String[0]));
            bundle.putStringArray(BundleKeys.KEY_INVITED_GROUP, groups.toArray(new String[0]));
            bottomSheet = BottomSheetRouter.show(getActivity(), new EntryMenuController(bundle));
        }
    }

    /** The bottom sheet's operation ended: close it and open the conversation it leads to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomSheetLockEvent event) {
        // The null check covers events that arrive when this controller shows no sheet; resetting
        // to null stops a later event from dismissing the same sheet again.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
        // An event without a conversation only closes the sheet.
        if (event.conversationToOpen != null) {
            openConversation(event.conversationToOpen);
        }
    }

    private void openConversation(Conversation conversation) {
        // Replacing the top controller means going back from the chat does not return to this
        // contact list.
        getRouter().replaceTopController(RouterTransaction.with(new ChatController(
            ChatController.arguments(userUtils.getCurrentUser(), conversation)))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending reply from updating the views of a destroyed controller.
        if (contactsQueryDisposable != null) {
            contactsQueryDisposable.dispose();
        }
    }

    private final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Type 0 is a header and 1 is a contact; onCreateViewHolder picks the layout from this
            // value.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                viewType == 0 ? R.layout.rv_item_title_header : R.layout.rv_item_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            // The cast below requires the header layout's root view to be a TextView.
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            AutocompleteUser contact = (AutocompleteUser) row;
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(contact.getLabel());
            CheckBox checkBox = holder.itemView.findViewById(R.id.contact_checkbox);
            // The checkbox state is set from selected on every bind, because recycled views still
            // carry the state of their previous row.
            checkBox.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selected.contains(contact));
            // The listener is set again on each bind so a recycled view acts on the contact now
            // shown in it.
            holder.itemView.setOnClickListener(v -> onContactClick(contact));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
