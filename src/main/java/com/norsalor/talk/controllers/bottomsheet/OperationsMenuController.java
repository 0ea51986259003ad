/*
 * Runs the server call for one operation code and reports how it ended by posting a
 * BottomSheetLockEvent. onViewBound injects, finds the progress bar and result text, wires the OK
 * button and then starts processOperation at once. processOperation builds one Observable from the
 * current user's credentials and the conversation token, subscribes on the io scheduler and
 * handles the outcome on the main thread. A success posts an event that reloads the list. An error
 * goes to showError, which shows the server's message and the OK button. onDestroy disposes the
 * one stored subscription.
 */
package com.norsalor.talk.controllers.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.events.BottomSheetLockEvent;
import com.norsalor.talk.models.RetrofitBucket;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.conversations.RoomOverall;
import com.norsalor.talk.models.json.generic.GenericOverall;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Carries an operation out on the server, shows that it runs, then the server's error or closes
 * the menu: the list reloads and a conversation the operation leads to opens.
 */
public class OperationsMenuController extends BaseController {
    /**
     * These codes reach this controller, and EntryMenuController, through KEY_OPERATION_CODE in
     * the arguments bundle.
     */
    public static final int OPS_CODE_RENAME_ROOM = 2;
    public static final int OPS_CODE_MAKE_PUBLIC = 3;
    public static final int OPS_CODE_CHANGE_PASSWORD = 4;
    public static final int OPS_CODE_CLEAR_PASSWORD = 5;
    public static final int OPS_CODE_SET_PASSWORD = 6;
    public static final int OPS_CODE_SHARE_LINK = 7;
    public static final int OPS_CODE_MAKE_PRIVATE = 8;
    public static final int OPS_CODE_LEAVE = 9;
    public static final int OPS_CODE_DELETE = 10;
    public static final int OPS_CODE_GET_AND_JOIN_ROOM = 11;
    public static final int OPS_CODE_INVITE_USERS = 12;
    public static final int OPS_CODE_ADD_FAVORITE = 97;
    public static final int OPS_CODE_REMOVE_FAVORITE = 98;
    public static final int OPS_CODE_INFO = 99;

    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    EventBus eventBus;

    final int operationCode;
    final Conversation conversation;
    /**
     * Kept to read each operation's inputs (name, password, link, invited people) when the request
     * is built.
     */
    final Bundle args;
    ProgressBar progressBar;
    TextView resultText;
    /**
     * The running request; it is kept only so onDestroy can stop it.
     */
    private Disposable disposable;

    public OperationsMenuController(Bundle args) {
        super(args);
        this.args = args;
        operationCode = args.getInt(BundleKeys.KEY_OPERATION_CODE);
        conversation = args.containsKey(BundleKeys.KEY_ROOM) ? Parcels.unwrap(args.getParcelable(BundleKeys.KEY_ROOM)) : null;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_operations_menu, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        progressBar = view.findViewById(R.id.progress_bar);
        resultText = view.findViewById(R.id.result_text);
        view.findViewById(R.id.result_ok_button).setOnClickListener(v -> eventBus.post(new BottomSheetLockEvent(false, null)));
        processOperation();
    }

    private void processOperation() {
        UserEntity user = userUtils.getCurrentUser();
        // Every request below carries these credentials, made from the current user's name and
        // token.
        String credentials = ApiUtils.getCredentials(user.getUsername(), user.getToken());
        String baseUrl = user.getBaseUrl();
        // Null when no conversation was passed; the per-conversation cases build their URLs from
        // it, while join and invite get their token elsewhere.
        String token = conversation == null ? null : conversation.getToken();
        Observable<?> operation;
        switch (operationCode) {
            case OPS_CODE_RENAME_ROOM:
                operation = ncApi.renameRoom(credentials, ApiUtils.getUrlForRoom(baseUrl, token),
                    args.getString(BundleKeys.KEY_CONVERSATION_NAME));
                break;
            case OPS_CODE_MAKE_PUBLIC:
                operation = ncApi.makeRoomPublic(credentials, ApiUtils.getUrlForRoomVisibility(baseUrl, token));
                break;
            case OPS_CODE_MAKE_PRIVATE:
                operation = ncApi.makeRoomPrivate(credentials, ApiUtils.getUrlForRoomVisibility(baseUrl, token));
                break;
            case OPS_CODE_SET_PASSWORD:
            // Setting a password and changing it make the same call with the text
            // EntryMenuController stored under KEY_PASSWORD.
            case OPS_CODE_CHANGE_PASSWORD:
                operation = ncApi.setPassword(credentials, ApiUtils.getUrlForRoomPassword(baseUrl, token),
                    args.getString(BundleKeys.KEY_PASSWORD));
                break;
            case OPS_CODE_CLEAR_PASSWORD:
                // Clearing sends an empty password to the same endpoint.
                operation = ncApi.setPassword(credentials, ApiUtils.getUrlForRoomPassword(baseUrl, token), "");
                break;
            case OPS_CODE_ADD_FAVORITE:
                operation = ncApi.addConversationToFavorites(credentials, ApiUtils.getUrlForRoomFavorite(baseUrl, token));
                break;
            case OPS_CODE_REMOVE_FAVORITE:
                operation = ncApi.removeConversationFromFavorites(credentials, ApiUtils.getUrlForRoomFavorite(baseUrl, token));
                break;
            case OPS_CODE_GET_AND_JOIN_ROOM:
                // EntryMenuController only let the link through when this token was non-null for
                // the same base URL.
                String linkToken = ApiUtils.getConversationTokenFromLink(baseUrl, args.getString(BundleKeys.KEY_CALL_URL));
                // A conversation with a password is opened as it is: its chat asks the password.
                operation = ncApi.getRoom(credentials, ApiUtils.getUrlForRoom(baseUrl, linkToken))
                    .flatMap(room -> room.getOcs().getData().isHasPassword() && room.getOcs().getData().isGuest()
                        ? Observable.just(room)
                        : ncApi.joinRoom(credentials, ApiUtils.getUrlForParticipantsActive(baseUrl, linkToken), ""));
                // Without a password-and-guest room, what is emitted is the join call's result, so
                // the event carries a conversation only if that result is a RoomOverall.
                break;
            case OPS_CODE_INVITE_USERS:
                operation = inviteUsers(credentials, baseUrl);
                break;
            default:
                // Codes without a case above (share link, leave, delete, info) start no request
                // and post no event.
                return;
        }
        // Work runs on the io scheduler, and the result is handled on the main thread, where the
        // views are changed and the event is posted.
        disposable = operation
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // Only a RoomOverall result names a conversation to open; for example, invite
                // always emits one, so its conversation opens. Any other result posts null.
                Conversation toOpen = result instanceof RoomOverall ? ((RoomOverall) result).getOcs().getData() : null;
                // True asks the list to reload, because the operation changed something on the
                // server.
                eventBus.post(new BottomSheetLockEvent(true, toOpen));
            }, this::showError);
    }

    /**
     * A new conversation with its name and the chosen people, or the chosen people added to the
     * conversation; the result is the conversation to open.
     */
    private Observable<RoomOverall> inviteUsers(String credentials, String baseUrl) {
        // Either array may be null; a null array is skipped below.
        String[] users = args.getStringArray(BundleKeys.KEY_INVITED_PARTICIPANTS);
        String[] groups = args.getStringArray(BundleKeys.KEY_INVITED_GROUP);
        Observable<RoomOverall> room;
        // With no conversation passed, a new one is created under the entered name. Its type comes
        // from whether KEY_CONVERSATION_TYPE equals the name of ROOM_PUBLIC_CALL.
        if (conversation == null) {
            boolean isPublic = Conversation.ConversationType.ROOM_PUBLIC_CALL.name()
                .equals(args.getString(BundleKeys.KEY_CONVERSATION_TYPE));
            RetrofitBucket bucket = ApiUtils.getRetrofitBucketForCreateRoom(baseUrl, isPublic ? "3" : "2", null,
                args.getString(BundleKeys.KEY_CONVERSATION_NAME));
            room = ncApi.createRoom(credentials, bucket.getUrl(), bucket.getQueryMap());
        } else {
            // With a conversation passed, it is fetched first, so the chain below always starts
            // from a RoomOverall of it.
            room = ncApi.getRoom(credentials, ApiUtils.getUrlForRoom(baseUrl, conversation.getToken()));
        }
        return room.flatMap(roomOverall -> {
            // The token is taken from the server's response, so a newly created conversation's
            // token is used for the additions.
            String token = roomOverall.getOcs().getData().getToken();
            Observable<RoomOverall> chain = Observable.just(roomOverall);
            // Users are added first, then groups.
            for (String[] invited : new String[][]{users, groups}) {
                if (invited == null) {
                    continue;
                }
                // Compares references to tell the two arrays apart and picks the source sent with
                // each participant.
                String source = invited == users ? "users" : "groups";
                for (String participant : invited) {
                    RetrofitBucket bucket = ApiUtils.getRetrofitBucketForAddParticipant(baseUrl, token, participant, source);
                    // Each addition runs only after the previous one succeeds and passes the first
                    // RoomOverall on. For example, users {a, b} and groups {g} give room, add a,
                    // add b, add g, then emit the room. The first failure ends the chain at
                    // showError, and people already added stay added.
                    chain = chain.flatMap(previous -> ncApi.addParticipant(credentials, bucket.getUrl(), bucket.getQueryMap())
                        .map(added -> previous));
                }
            }
            return chain;
        });
    }

    private void showError(Throwable throwable) {
        // The throwable's own message is the fallback when there is no error body or it can't be
        // parsed.
        String message = throwable.getMessage();
        if (throwable instanceof HttpException && ((HttpException) throwable).response().errorBody() != null) {
            try {
                // The error body is read once here and parsed as an OCS response; its meta message
                // is what the server said went wrong.
                GenericOverall error = LoganSquare.parse(((HttpException) throwable).response().errorBody().string(),
                    GenericOverall.class);
                message = error.getOcs().getMeta().getMessage();
            } catch (Exception parseFailure) {
                message = throwable.getMessage();
            }
        }
        // The views are only changed when onViewBound has found them.
        if (resultText != null) {
            progressBar.setVisibility(View.GONE);
            // The message is formatted into the failure text, and the progress bar gives way to
            // the text and the OK button.
            resultText.setText(getResources().getString(R.string.nc_failed_operation, message));
            resultText.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.result_ok_button).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late result or error from posting an event or touching the views after
        // the controller is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
