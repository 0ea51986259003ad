/*
 * Verifies new login credentials against a server and turns them into the current account.
 * onViewBound stops with an error if the username and server are already stored. Otherwise verify
 * reads the capabilities and fails with NoChatException when "spreed" is absent, then fetches the
 * user profile and stores the user with the capabilities JSON. On success, proceed queues the
 * signaling-settings and websocket workers, asks for push registration where Play services exist,
 * and makes the conversation list the router's root. Any failure shows a message in place of the
 * progress bar.
 */
package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.jobs.SignalingSettingsWorker;
import com.norsalor.talk.jobs.WebsocketConnectionsWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.userprofile.UserProfileData;
import com.norsalor.talk.models.json.userprofile.UserProfileOverall;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.ClosedInterfaceImpl;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.net.CookieManager;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks a login: the server must offer the chat, the profile gives id and name; then the account
 * is stored as current, its signaling settings fetched, push registration asked, and the
 * conversation list shown.
 */
public class AccountVerificationController extends BaseController {
    /**
     * Argument keys that the creating screen must fill with the server URL, login name and token.
     */
    static final String KEY_BASE_URL = "KEY_BASE_URL";
    static final String KEY_USERNAME = "KEY_USERNAME";
    static final String KEY_TOKEN = "KEY_TOKEN";

    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    CookieManager cookieManager;

    @Inject
    AppPreferences appPreferences;

    @Inject
    EventBus eventBus;

    private final String baseUrl;
    private final String username;
    private final String token;
    private ProgressBar progressBar;
    private TextView progressText;
    private Disposable disposable;

    public AccountVerificationController(Bundle args) {
        super(args);
        baseUrl = args.getString(KEY_BASE_URL);
        username = args.getString(KEY_USERNAME);
        token = args.getString(KEY_TOKEN);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_account_verification, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        progressBar = view.findViewById(R.id.progress_bar);
        progressText = view.findViewById(R.id.progress_text);
        // A duplicate account is caught before any network call.
        if (userUtils.getIfUserWithUsernameAndServer(username, baseUrl)) {
            showError(getResources().getString(R.string.nc_account_already_exists));
        } else {
            verify();
        }
    }

    private void verify() {
        String credentials = ApiUtils.getCredentials(username, token);
        // Parsing follows ocs.data.capabilities; a missing key throws JSONException, which ends as
        // the generic verification failure.
        disposable = ncApi.getCapabilities(credentials, ApiUtils.getUrlForCapabilities(baseUrl))
            .map(body -> new JSONObject(body.string()).getJSONObject("ocs").getJSONObject("data")
                .getJSONObject("capabilities"))
            .flatMap(capabilities -> {
                // Only a server whose capabilities include "spreed" goes on; NoChatException
                // selects the specific message in the error handler.
                if (!capabilities.has("spreed")) {
                    return Observable.error(new NoChatException());
                }
                // The profile is fetched only after this check, with the same credentials, and is
                // stored together with the capabilities already read.
                return ncApi.getUserProfile(credentials, ApiUtils.getUrlForUserProfile(baseUrl))
                    .flatMap((UserProfileOverall profile) -> storeUser(profile.getOcs().getData(), capabilities));
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::proceed, throwable -> showError(throwable instanceof NoChatException
                ? String.format(getResources().getString(R.string.nc_server_no_chat),
                getResources().getString(R.string.nc_app_product_name))
                : getResources().getString(R.string.nc_account_verification_failed)));
    }

    private Observable<UserEntity> storeUser(UserProfileData profile, JSONObject capabilities) {
        // Falls back to the alternate display name when the main one is null.
        String displayName = profile.getDisplayName() != null ? profile.getDisplayName() : profile.getDisplayNameAlt();
        return userUtils.createOrUpdateUser(username, token, baseUrl, displayName, null, true,
            profile.getUserId(), null, capabilities.toString(), appPreferences.getTemporaryClientCertAlias(), null);
    }

    private void proceed(UserEntity user) {
        // The pending client certificate alias was stored with the user in storeUser, so it is
        // cleared once the account exists.
        appPreferences.removeTemporaryClientCertAlias();
        // The new user's database id, passed under the key SignalingSettingsWorker reads.
        Data data = new Data.Builder().putLong(SignalingSettingsWorker.KEY_INTERNAL_USER_ID, user.getId()).build();
        // Its signaling settings are fetched, then its external signaling server (if any) connected.
        WorkManager.getInstance(getApplicationContext())
            .beginWith(new OneTimeWorkRequest.Builder(SignalingSettingsWorker.class).setInputData(data).build())
            .then(OneTimeWorkRequest.from(WebsocketConnectionsWorker.class)).enqueue();
        // Push registration is skipped on devices without Google Play services.
        if (new ClosedInterfaceImpl().isGooglePlayServicesAvailable()) {
            // Firebase hands its token once, often before any account: the new account registers with it
            Schedulers.io().scheduleDirect(() -> new PushUtils().pushRegistrationToServer());
        }
        // setRoot replaces the back stack, so back from the conversation list does not return
        // here.
        getRouter().setRoot(RouterTransaction.with(new ConversationsListController())
            .pushChangeHandler(new HorizontalChangeHandler())
            .popChangeHandler(new HorizontalChangeHandler()));
    }

    private void showError(String text) {
        // Nothing is shown when the views are not bound.
        if (progressText != null) {
            progressBar.setVisibility(View.GONE);
            progressText.setText(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops a pending result, so proceed never navigates from a destroyed
        // controller.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * A marker only: it lets the error handler tell a server without chat from any other failure.
     */
    private static final class NoChatException extends Exception {
    }
}
