/*
 * Shows one conversation's details for one account and lets the user change them through the
 * server. Each attach and each ConversationsListFetchDataEvent calls fetchRoomInfo, which loads
 * the conversation, fills the screen in showConversation and only then calls fetchParticipants to
 * fill the list adapter. Lobby changes go through setLobby, which refetches the conversation
 * whether the request succeeds or fails, so the switch and start time end up matching the server.
 * Leave and delete are handed to WorkManager workers, and the screen then pops to the root. All
 * requests share one CompositeDisposable, which onDestroy disposes.
 */
package com.norsalor.talk.controllers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.events.ConversationsListFetchDataEvent;
import com.norsalor.talk.jobs.DeleteConversationWorker;
import com.norsalor.talk.jobs.LeaveConversationWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.participants.Participant;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.preferences.MagicUserInputModule;
import com.norsalor.talk.utils.preferences.preferencestorage.DatabaseStorageModule;
import com.norsalor.talk.utils.ui.MaterialPreferenceCategoryWithRightLink;
import com.yarolegovich.mp.MaterialChoicePreference;
import com.yarolegovich.mp.MaterialPreferenceCategory;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.MaterialSwitchPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A conversation's details: name, participants with their roles, notification level and muted
 * calls, the lobby and its start time for moderators, leaving and deleting as rights allow.
 */
public class ConversationInfoController extends BaseController {
    /**
     * Key under which the mute-calls switch is read and written in the DatabaseStorageModule built
     * from this user and token.
     */
    static final String KEY_MUTE_CALLS = "mute_calls";

    NcApi ncApi;
    EventBus eventBus;

    MaterialPreferenceScreen notificationsPreferenceScreen;
    ProgressBar progressBar;
    MaterialChoicePreference messageNotificationLevel;
    MaterialPreferenceScreen conversationInfoWebinar;
    MaterialSwitchPreference conversationInfoLobby;
    MaterialPreferenceCategory nameCategoryView;
    MaterialStandardPreference startTimeView;
    SimpleDraweeView conversationAvatarImageView;
    EmojiTextView conversationDisplayName;
    MaterialPreferenceCategoryWithRightLink participantsListCategory;
    RecyclerView recyclerView;
    MaterialStandardPreference deleteConversationAction;
    MaterialStandardPreference leaveConversationAction;
    MaterialPreferenceCategory ownOptionsCategory;
    MaterialSwitchPreference muteCalls;
    TextView actionTextView;

    /**
     * Set once from the bundle; every request URL, the credentials and the storage module are
     * built from this user and token.
     */
    final UserEntity conversationUser;
    final String conversationToken;
    /**
     * Null until the first room fetch succeeds; the lobby click and pickStartTime read it, and
     * fetchRoomInfo uses the null case to load the avatar only once.
     */
    Conversation conversation;
    /**
     * Backing list for ParticipantsAdapter; it is cleared and refilled in place, never reassigned,
     * so the adapter always reads the same list.
     */
    final List<Participant> participants = new ArrayList<>();
    /**
     * Holds every request of this screen so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ConversationInfoController(Bundle args) {
        super(args);
        // The calling screen puts the user entity and room token under these BundleKeys;
        // ConversationsListController does so before opening this screen.
        conversationUser = args.getParcelable(BundleKeys.KEY_USER_ENTITY);
        conversationToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
    }

    @Inject
    public void setNcApi(NcApi ncApi) {
        this.ncApi = ncApi;
    }

    @Inject
    public void setContext(Context context) {
        this.context = context;
    }

    @Inject
    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_conversation_info, container, false);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_conversation_info);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection fills ncApi, context and eventBus through the @Inject setters, so it must run
        // before ncApi is used below and before onAttach registers on eventBus.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        DatabaseStorageModule storageModule = new DatabaseStorageModule(conversationUser, conversationToken);
        MagicUserInputModule userInputModule = new MagicUserInputModule(getActivity());
        participantsListCategory.setTitle(getResources().getString(R.string.nc_participants));
        // Kept hidden until showConversation makes it visible, so no preference shows before the
        // conversation is known.
        notificationsPreferenceScreen.setVisibility(View.GONE);
        messageNotificationLevel.setTitle(getResources().getString(R.string.nc_notification_level));
        // The chosen level is saved through storageModule under this key; setEntries pairs the
        // display labels with the values that get stored.
        messageNotificationLevel.setKey(DatabaseStorageModule.KEY_MESSAGE_NOTIFICATION_LEVEL);
        messageNotificationLevel.setEntries(getResources().getTextArray(R.array.message_notification_levels),
            getResources().getTextArray(R.array.message_notification_levels_entry_values));
        messageNotificationLevel.setStorageModule(storageModule);
        messageNotificationLevel.setUserInputModule(userInputModule);
        muteCalls.setTitle(getResources().getString(R.string.nc_mute_calls));
        muteCalls.setKey(KEY_MUTE_CALLS);
        // The initial checked state comes from storage and falls back to false when nothing is
        // stored.
        muteCalls.setChecked(storageModule.getBoolean(KEY_MUTE_CALLS, false));
        muteCalls.setStorageModule(storageModule);
        conversationInfoLobby.setTitle(getResources().getString(R.string.nc_lobby));
        conversationInfoLobby.setOnClickListener(v -> {
            // Flips the switch locally first, then sends 1 for on or 0 for off; the refetch that
            // setLobby starts afterwards resets the switch to the server's state.
            conversationInfoLobby.setChecked(!conversationInfoLobby.isChecked());
            setLobby(conversationInfoLobby.isChecked() ? 1 : 0, conversation.getLobbyTimer());
        });
        startTimeView.setTitle(getResources().getString(R.string.nc_start_time));
        startTimeView.setOnClickListener(v -> pickStartTime());
        leaveConversationAction.setTitle(getResources().getString(R.string.nc_leave));
        deleteConversationAction.setTitle(getResources().getString(R.string.nc_delete_call));
        actionTextView.setOnClickListener(v -> addParticipants());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new ParticipantsAdapter());
        // When the view is rebuilt after a fetch has already set conversation, the avatar is
        // loaded here, because fetchRoomInfo loads it only while conversation is null.
        if (conversation != null) {
            disposables.add(DisplayUtils.loadConversationAvatar(ncApi, conversationUser, conversation, conversationAvatarImageView));
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Registered only while attached; an event missed while detached does no harm, because
        // every attach refetches.
        eventBus.register(this);
        fetchRoomInfo();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        eventBus.unregister(this);
    }

    /** Participants were added by the worker. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationsListFetchDataEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the refetch callbacks can touch
        // views; it reloads both the conversation and its participants.
        fetchRoomInfo();
    }

    private String credentials() {
        // Built anew for every request from the user's name and token.
        return ApiUtils.getCredentials(conversationUser.getUsername(), conversationUser.getToken());
    }

    void fetchRoomInfo() {
        // Runs on the io scheduler and delivers on the main thread because the callbacks update
        // views; on error only the progress bar is hidden and the screen keeps its last state.
        disposables.add(ncApi.getRoom(credentials(), ApiUtils.getUrlForRoom(conversationUser.getBaseUrl(), conversationToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomOverall -> {
                // Only the first successful result loads the avatar; later refetches keep the
                // image already shown.
                if (conversation == null) {
                    disposables.add(DisplayUtils.loadConversationAvatar(ncApi, conversationUser, roomOverall.getOcs().getData(),
                        conversationAvatarImageView));
                }
                conversation = roomOverall.getOcs().getData();
                showConversation();
                // Participants load only after the conversation arrives, and the progress bar
                // stays visible until that second request ends.
                fetchParticipants();
            }, throwable -> progressBar.setVisibility(View.GONE)));
    }

    /** What the user may see and change follows the conversation's type and the user's rights. */
    private void showConversation() {
        conversationDisplayName.setText(conversation.getDisplayName());
        // A one-to-one conversation never shows the lobby controls or the add-participants link.
        boolean oneToOne = Conversation.ConversationType.ROOM_TYPE_ONE_TO_ONE_CALL.equals(conversation.getType());
        notificationsPreferenceScreen.setVisibility(View.VISIBLE);
        // A null or DEFAULT level leaves the stored choice alone; any other level is shown through
        // its enum ordinal as a string, so ordinal 2 becomes "2".
        if (conversation.getNotificationLevel() != null && conversation.getNotificationLevel() != Conversation.NotificationLevel.DEFAULT) {
            messageNotificationLevel.setValue(String.valueOf(conversation.getNotificationLevel().ordinal()), false);
        }
        // Moderation rights alone are not enough: one-to-one conversations are excluded as well.
        boolean webinar = conversation.canModerate() && !oneToOne;
        conversationInfoWebinar.setVisibility(webinar ? View.VISIBLE : View.GONE);
        // The switch and the start-time row both follow LOBBY_STATE_MODERATORS_ONLY, and the row
        // shows only while the lobby is on.
        boolean lobbyOn = Conversation.LobbyState.LOBBY_STATE_MODERATORS_ONLY.equals(conversation.getLobbyState());
        conversationInfoLobby.setChecked(lobbyOn);
        startTimeView.setVisibility(lobbyOn ? View.VISIBLE : View.GONE);
        // The lobby timer is in seconds, hence the factor of 1000 for Date, so 90 becomes 90000
        // ms; zero or less shows the manual label instead of a time.
        startTimeView.setSummary(conversation.getLobbyTimer() > 0
            ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(conversation.getLobbyTimer() * 1000L))
            : getResources().getString(R.string.nc_manual));
        actionTextView.setVisibility(conversation.canModerate() && !oneToOne ? View.VISIBLE : View.GONE);
        leaveConversationAction.setVisibility(conversation.isCanLeaveConversation() ? View.VISIBLE : View.GONE);
        deleteConversationAction.setVisibility(conversation.isCanDeleteConversation() ? View.VISIBLE : View.GONE);
        // The whole category hides when neither leaving nor deleting is allowed.
        ownOptionsCategory.setVisibility(conversation.isCanLeaveConversation() || conversation.isCanDeleteConversation()
            ? View.VISIBLE : View.GONE);
    }

    private void fetchParticipants() {
        // Replaces the whole list and redraws the adapter; a failure keeps the previous
        // participants and only hides the progress bar.
        disposables.add(ncApi.getPeersForCall(credentials(), ApiUtils.getUrlForParticipants(conversationUser.getBaseUrl(),
            conversationToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(participantsOverall -> {
                participants.clear();
                participants.addAll(participantsOverall.getOcs().getData());
                recyclerView.getAdapter().notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }, throwable -> progressBar.setVisibility(View.GONE)));
    }

    void setLobby(int state, long timer) {
        // The timer is passed only when turning the lobby on with a positive value, otherwise
        // null: setLobby(1, 500) sends 500, setLobby(0, 500) sends null. Success and failure both
        // refetch.
        disposables.add(ncApi.setLobbyForConversation(credentials(),
            ApiUtils.getUrlForLobbyForConversation(conversationUser.getBaseUrl(), conversationToken), state,
            state == 1 && timer > 0 ? timer : null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> fetchRoomInfo(), throwable -> fetchRoomInfo()));
    }

    /** A date, then a time: the lobby opens by itself then. */
    private void pickStartTime() {
        // Starts from the current time, or from the existing lobby timer when one is set, so the
        // dialogs open on that value.
        Calendar calendar = Calendar.getInstance();
        if (conversation.getLobbyTimer() > 0) {
            calendar.setTimeInMillis(conversation.getLobbyTimer() * 1000L);
        }
        // Picking a date opens a 24-hour time dialog that writes into the same calendar;
        // cancelling either dialog sends nothing.
        new DatePickerDialog(getActivity(), (datePicker, year, month, day) ->
            new TimePickerDialog(getActivity(), (timePicker, hour, minute) -> {
                // set leaves the milliseconds from getInstance in place, but dividing by 1000
                // drops them, so the value sent is whole seconds.
                calendar.set(year, month, day, hour, minute, 0);
                setLobby(1, calendar.getTimeInMillis() / 1000L);
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(),
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void addParticipants() {
        // ContactsController gets the add flag and the room token but no user entity.
        Bundle bundle = new Bundle();
        bundle.putBoolean(BundleKeys.KEY_ADD_PARTICIPANTS, true);
        bundle.putString(BundleKeys.KEY_ROOM_TOKEN, conversationToken);
        getRouter().pushController(RouterTransaction.with(new ContactsController(bundle))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    void leaveConversation$app_gplayRelease() {
        // Unlike delete, leaving starts without a confirmation dialog.
        runConversationWorker(LeaveConversationWorker.class);
    }

    void deleteConversationClick$app_gplayRelease() {
        // The worker runs only after the positive button; the negative button just closes the
        // dialog.
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.nc_delete_call)
            .setMessage(R.string.nc_delete_call_question)
            .setPositiveButton(R.string.nc_yes, (dialog, which) -> runConversationWorker(DeleteConversationWorker.class))
            .setNegativeButton(R.string.nc_no, null)
            .show();
    }

    /** Leaves or deletes through its worker and goes back to the conversation list. */
    private void runConversationWorker(Class<? extends androidx.work.Worker> worker) {
        // Workers receive the room token and the user's internal id rather than the user entity.
        Data data = new Data.Builder().putString(BundleKeys.KEY_ROOM_TOKEN, conversationToken)
            .putLong(BundleKeys.KEY_INTERNAL_USER_ID, conversationUser.getId()).build();
        WorkManager.getInstance(getApplicationContext()).enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(data).build());
        // Pops right after enqueueing, without waiting for the worker to finish.
        getRouter().popToRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so no callback runs after the controller is destroyed.
        disposables.dispose();
    }

    /**
     * Each row is an anonymous subclass because RecyclerView.ViewHolder is abstract.
     */
    private final class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Participant participant = participants.get(position);
            // Owner, moderator and guest get their role string in parentheses after the name; for
            // any other type role stays 0 and the name shows alone.
            int role = Participant.ParticipantType.OWNER.equals(participant.getType()) ? R.string.nc_owner
                : Participant.ParticipantType.MODERATOR.equals(participant.getType()) ? R.string.nc_moderator
                : Participant.ParticipantType.GUEST.equals(participant.getType()) ? R.string.nc_guest : 0;
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(role == 0 ? participant.getName()
                : participant.getName() + " (" + getResources().getString(role) + ")");
        }

        @Override
        public int getItemCount() {
            // Reads the shared participants list, which fetchParticipants refills before
            // notifying.
            return participants.size();
        }
    }
}
