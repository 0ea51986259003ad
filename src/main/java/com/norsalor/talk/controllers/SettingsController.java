/*
 * Shows and edits the app's settings and the current account's settings. onViewBound injects
 * dependencies, loads the current user for the header and the account actions, and gives each
 * preference a title, a key and its current value from AppPreferences. User edits to the listed
 * switches, choices and text fields go through AppPreferencesStorage, which maps each key to an
 * AppPreferences setter and also updates the proxy fields' visibility or the window's secure flag.
 * Account actions push other controllers with horizontal transitions, and removing an account
 * schedules a worker and replaces the root. Read privacy is read from the user's stored
 * capabilities JSON, changed on the server through NcApi, and then written back to the stored
 * capabilities.
 */
package com.norsalor.talk.controllers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.security.KeyChain;
import android.text.TextUtils;
import android.view.WindowManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.BuildConfig;
import com.norsalor.talk.jobs.AccountRemovalWorker;
import com.norsalor.talk.jobs.ContactAddressBookWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.ClosedInterfaceImpl;
import com.norsalor.talk.utils.DisplayUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.preferences.MagicUserInputModule;
import com.yarolegovich.mp.AbsMaterialPreference;
import com.yarolegovich.mp.io.StorageModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.json.JSONObject;
import androidx.emoji.widget.EmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.yarolegovich.mp.MaterialChoicePreference;
import com.yarolegovich.mp.MaterialEditTextPreference;
import com.yarolegovich.mp.MaterialPreferenceCategory;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.MaterialSwitchPreference;
import javax.inject.Inject;

/**
 * The settings of the app and the current account: accounts (switch, add, reauthorize, remove),
 * client certificate, sounds, screen lock and security, keyboard, link previews, read privacy,
 * phone book, proxy, and the app's links and log.
 */
public class SettingsController extends BaseController {
    @Inject
    AppPreferences appPreferences;

    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    Context context;

    MaterialPreferenceScreen settingsScreen;

    MaterialChoicePreference proxyChoice;

    MaterialEditTextPreference proxyPortEditText;

    MaterialStandardPreference licenceButton;

    MaterialStandardPreference privacyButton;

    MaterialStandardPreference sourceCodeButton;

    MaterialStandardPreference versionInfo;

    SimpleDraweeView avatarImageView;

    EmojiTextView displayNameTextView;

    TextView baseUrlTextView;

    MaterialStandardPreference settingsCallSound;

    MaterialStandardPreference settingsMessageSound;

    MaterialStandardPreference removeAccountButton;

    MaterialStandardPreference switchAccountButton;

    MaterialStandardPreference reauthorizeButton;

    MaterialStandardPreference addAccountButton;

    MaterialPreferenceCategory messageView;

    MaterialStandardPreference certificateSetup;

    MaterialSwitchPreference shouldVibrateSwitchPreference;

    MaterialSwitchPreference incognitoKeyboardSwitchPreference;

    MaterialSwitchPreference screenSecuritySwitchPreference;

    MaterialSwitchPreference linkPreviewsSwitchPreference;

    MaterialSwitchPreference screenLockSwitchPreference;

    MaterialChoicePreference screenLockTimeoutChoicePreference;

    MaterialSwitchPreference phoneBookIntegrationPreference;

    MaterialSwitchPreference readPrivacyPreference;

    TextView messageText;

    /**
     * Matched in onRequestPermissionsResult to resume turning on phone book integration.
     */
    static final int REQUEST_CODE_READ_CONTACTS = 11;

    /**
     * Loaded once in onViewBound. storeReadPrivacy replaces it with the saved user so later reads
     * see the new capabilities.
     */
    UserEntity currentUser;
    /**
     * These four proxy views are looked up by id in onViewBound before they are bound.
     */
    MaterialEditTextPreference proxyHostEditText;
    MaterialSwitchPreference proxyCredentialsSwitch;
    MaterialEditTextPreference proxyUsernameEditText;
    MaterialEditTextPreference proxyPasswordEditText;

    public SettingsController() {
    }

    public SettingsController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_settings, container, false);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_settings);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        currentUser = userUtils.getCurrentUser();
        proxyHostEditText = view.findViewById(R.id.settings_proxy_host_edit);
        proxyCredentialsSwitch = view.findViewById(R.id.settings_proxy_use_credentials);
        proxyUsernameEditText = view.findViewById(R.id.settings_proxy_username_edit);
        proxyPasswordEditText = view.findViewById(R.id.settings_proxy_password_edit);
        displayNameTextView.setText(currentUser.getDisplayName());
        DisplayUtils.loadAvatar(ncApi, currentUser, currentUser.getUserId(), avatarImageView);
        baseUrlTextView.setText(currentUser.getBaseUrl());

        title(switchAccountButton, R.string.nc_settings_switch_account);
        // Shown only when more than one user is stored.
        switchAccountButton.setVisibility(userUtils.hasMultipleUsers() ? View.VISIBLE : View.GONE);
        switchAccountButton.setOnClickListener(v -> push(new SwitchAccountController()));
        title(addAccountButton, R.string.nc_settings_add_account);
        addAccountButton.setOnClickListener(v -> push(new ServerSelectionController()));
        title(reauthorizeButton, R.string.nc_settings_reauthorize);
        // Reuses the web login for the current user's base URL with the flag set to true, whereas
        // server selection passes false.
        reauthorizeButton.setOnClickListener(v -> push(new WebViewLoginController(currentUser.getBaseUrl(), true)));
        title(removeAccountButton, R.string.nc_settings_remove_account);
        removeAccountButton.setOnClickListener(v -> showRemoveAccountWarning());
        title(certificateSetup, R.string.nc_settings_client_cert);
        // Shows the stored alias, or the "no certificate" text when it is null or empty.
        certificateSetup.setSummary(TextUtils.isEmpty(currentUser.getClientCertificate())
            ? getResources().getString(R.string.nc_no_client_cert) : currentUser.getClientCertificate());
        certificateSetup.setOnClickListener(v -> chooseClientCertificate());

        title(settingsCallSound, R.string.nc_settings_call_ringtone);
        // Parses the stored RingtoneSettings JSON for its name. When nothing is stored or the JSON
        // is unreadable, it shows the "Default" label.
        settingsCallSound.setSummary(RingtoneSelectionController.ringtoneName(getActivity(), appPreferences.getCallRingtoneUri()));
        settingsCallSound.setOnClickListener(v -> pushRingtoneSelection(true));
        title(settingsMessageSound, R.string.nc_settings_other_notifications_ringtone);
        settingsMessageSound.setSummary(RingtoneSelectionController.ringtoneName(getActivity(), appPreferences.getMessageRingtoneUri()));
        settingsMessageSound.setOnClickListener(v -> pushRingtoneSelection(false));

        // One storage module and one input module are shared by the twelve preferences below. Read
        // privacy and phone book integration are not among them; their own click listeners handle
        // them.
        StorageModule storage = new AppPreferencesStorage();
        MagicUserInputModule userInputModule = new MagicUserInputModule(getActivity(), "proxy_password");
        for (AbsMaterialPreference<?> preference : new AbsMaterialPreference<?>[]{shouldVibrateSwitchPreference,
            screenLockSwitchPreference, screenLockTimeoutChoicePreference, screenSecuritySwitchPreference,
            incognitoKeyboardSwitchPreference, linkPreviewsSwitchPreference, proxyChoice, proxyHostEditText,
            proxyPortEditText, proxyCredentialsSwitch, proxyUsernameEditText, proxyPasswordEditText}) {
            preference.setStorageModule(storage);
            preference.setUserInputModule(userInputModule);
        }
        // Each key given here must equal a case label in AppPreferencesStorage. A key without a
        // matching case falls to the empty default and the change is not stored.
        switchPreference(shouldVibrateSwitchPreference, "vibrate", R.string.nc_settings_vibrate, appPreferences.getShouldVibrateSetting());
        switchPreference(screenLockSwitchPreference, "screen_lock", R.string.nc_settings_screen_lock_title, appPreferences.getIsScreenLocked());
        switchPreference(screenSecuritySwitchPreference, "screen_security", R.string.nc_settings_screen_security_title,
            appPreferences.getIsScreenSecured());
        switchPreference(incognitoKeyboardSwitchPreference, "incognito_keyboard", R.string.nc_settings_incognito_keyboard_title,
            appPreferences.getIsKeyboardIncognito());
        switchPreference(linkPreviewsSwitchPreference, "link_previews", R.string.nc_settings_link_previews_title,
            appPreferences.getAreLinkPreviewsAllowed());
        switchPreference(proxyCredentialsSwitch, "proxy_credentials", R.string.nc_settings_proxy_use_credentials_title,
            appPreferences.getProxyCredentials());
        // Offers the values from the entry_values array. LockedController.shouldLock reads the
        // stored value as seconds and uses 30 when none is stored.
        choicePreference(screenLockTimeoutChoicePreference, "screen_lock_timeout", R.string.nc_settings_screen_lock_timeout_title,
            getResources().getTextArray(R.array.screen_lock_timeout_descriptions),
            getResources().getTextArray(R.array.screen_lock_timeout_entry_values), appPreferences.getScreenLockTimeout());
        choicePreference(proxyChoice, "proxy_type", R.string.nc_settings_proxy_type_title,
            getResources().getTextArray(R.array.proxy_type_descriptions),
            getResources().getTextArray(R.array.proxy_type_descriptions), appPreferences.getProxyType());
        editPreference(proxyHostEditText, "proxy_server", R.string.nc_settings_proxy_host_title, appPreferences.getProxyHost());
        editPreference(proxyPortEditText, "proxy_port", R.string.nc_settings_proxy_port_title, appPreferences.getProxyPort());
        editPreference(proxyUsernameEditText, "proxy_username", R.string.nc_settings_proxy_username_title, appPreferences.getProxyUsername());
        // Starts with no summary, so a stored proxy password is never shown here. After an edit
        // the storage shows a mask instead.
        editPreference(proxyPasswordEditText, "proxy_password", R.string.nc_settings_proxy_password_title, null);
        // Runs after the proxy values are bound because it reads the stored type and credentials
        // flag.
        showProxySettings();

        readPrivacyPreference.setTitle(getResources().getString(R.string.nc_settings_read_privacy_title));
        // The result has three states: null hides the switch, true checks it and false leaves it
        // unchecked.
        Boolean readPrivacy = readPrivacyOffered();
        readPrivacyPreference.setVisibility(readPrivacy == null ? View.GONE : View.VISIBLE);
        readPrivacyPreference.setChecked(Boolean.TRUE.equals(readPrivacy));
        // The click asks for the opposite state. The switch only changes once the server accepts,
        // in setReadPrivacy.
        readPrivacyPreference.setOnClickListener(v -> setReadPrivacy(!readPrivacyPreference.isChecked()));
        switchPreference(phoneBookIntegrationPreference, "phone_book_integration",
            R.string.nc_settings_phone_book_integration_title, appPreferences.isPhoneBookIntegrationEnabled());
        // The state is set only after the permission is in place, inside setPhoneBookIntegration.
        phoneBookIntegrationPreference.setOnClickListener(v -> setPhoneBookIntegration(!phoneBookIntegrationPreference.isChecked()));

        title(privacyButton, R.string.nc_privacy);
        privacyButton.setOnClickListener(v -> openLink(R.string.nc_privacy_url));
        title(licenceButton, R.string.nc_licence_title);
        licenceButton.setOnClickListener(v -> openLink(R.string.nc_licence_url));
        title(sourceCodeButton, R.string.nc_source_code);
        sourceCodeButton.setOnClickListener(v -> openLink(R.string.nc_source_code_url));
        versionInfo.setTitle(getResources().getString(R.string.nc_about, BuildConfig.VERSION_NAME));

        boolean pushAvailable = new ClosedInterfaceImpl().isGooglePlayServicesAvailable();
        // The notice about missing push is shown only when the push check fails.
        messageView.setVisibility(pushAvailable ? View.GONE : View.VISIBLE);
        messageText.setText(R.string.nc_push_unavailable);
    }

    private void title(AbsMaterialPreference<?> preference, int title) {
        preference.setTitle(getResources().getString(title));
    }

    private void switchPreference(MaterialSwitchPreference preference, String key, int title, boolean value) {
        title(preference, title);
        preference.setKey(key);
        preference.setChecked(value);
    }

    private void choicePreference(MaterialChoicePreference preference, String key, int title, CharSequence[] entries,
                                  CharSequence[] values, String value) {
        title(preference, title);
        preference.setKey(key);
        preference.setEntries(entries, values);
        // With nothing stored, the first value is selected. For example, a fresh install shows the
        // first timeout entry.
        preference.setValue(value == null ? values[0].toString() : value, false);
    }

    private void editPreference(MaterialEditTextPreference preference, String key, int title, String value) {
        title(preference, title);
        preference.setKey(key);
        preference.setSummary(value);
    }

    /** The proxy's host, port and credentials are asked only when a proxy is chosen. */
    private void showProxySettings() {
        // A proxy counts as chosen when a type is stored and differs from the "no proxy" string.
        // With a proxy and credentials off, host, port and the credentials switch show, while
        // username and password stay hidden.
        boolean proxy = appPreferences.getProxyType() != null
            && !getResources().getString(R.string.nc_no_proxy).equals(appPreferences.getProxyType());
        int shown = proxy ? View.VISIBLE : View.GONE;
        proxyHostEditText.setVisibility(shown);
        proxyPortEditText.setVisibility(shown);
        proxyCredentialsSwitch.setVisibility(shown);
        int credentials = proxy && appPreferences.getProxyCredentials() ? View.VISIBLE : View.GONE;
        proxyUsernameEditText.setVisibility(credentials);
        proxyPasswordEditText.setVisibility(credentials);
    }

    private void push(com.bluelinelabs.conductor.Controller controller) {
        // Every screen opened from here slides horizontally in and back out.
        getRouter().pushController(RouterTransaction.with(controller)
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    private void pushRingtoneSelection(boolean callSounds) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BundleKeys.KEY_ARE_CALL_SOUNDS, callSounds);
        push(new RingtoneSelectionController(bundle));
    }

    private void openLink(int url) {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(url))));
    }

    void sendLogs() {
        StringBuilder log = new StringBuilder();
        try {
            // logcat -d dumps the current log and exits, and --pid keeps only this process's
            // lines. The dump is read on the calling thread until the stream ends.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "--pid=" + android.os.Process.myPid()});
            try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    log.append(line).append('\n');
                }
            }
        } catch (java.io.IOException e) {
            // If logcat cannot be run or read, the exception message is sent in place of the log.
            log.append(e.getMessage());
        }
        // The share goes to a chooser with the address from nc_logs_email, a subject of the
        // product name plus the version, and the log as the body.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.nc_logs_email)})
            .putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.nc_app_product_name) + " " + BuildConfig.VERSION_NAME)
            .putExtra(Intent.EXTRA_TEXT, log.toString());
        getActivity().startActivity(Intent.createChooser(send, getResources().getString(R.string.nc_about, BuildConfig.VERSION_NAME)));
    }

    private void chooseClientCertificate() {
        // Only the user id and the certificate alias are passed; the other fields are null. A
        // cancelled pick stores an empty alias, which clears the certificate. blockingFirst waits
        // for the write on the callback's thread, and only the summary update goes to the UI
        // thread.
        KeyChain.choosePrivateKeyAlias(getActivity(), alias -> {
            userUtils.createOrUpdateUser(null, null, null, null, null, null, null, currentUser.getId(), null,
                alias == null ? "" : alias, null).blockingFirst();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> certificateSetup.setSummary(alias == null
                    ? getResources().getString(R.string.nc_no_client_cert) : alias));
            }
        }, new String[]{"RSA", "EC"}, null, null, -1, currentUser.getClientCertificate());
    }

    /**
     * Only the Yes button removes the account, and No just closes the dialog.
     */
    private void showRemoveAccountWarning() {
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.nc_settings_remove_account)
            .setMessage(R.string.nc_settings_remove_confirmation)
            .setPositiveButton(R.string.nc_yes, (dialog, which) -> removeCurrentAccount())
            .setNegativeButton(R.string.nc_no, null)
            .show();
    }

    /** Marks the account for deletion, lets the worker remove it, then goes on to another one or to server selection. */
    private void removeCurrentAccount() {
        // The returned flag says whether another user exists, and it picks the next root.
        boolean otherUserExists = userUtils.scheduleUserForDeletionWithId(currentUser.getId());
        // The marked account is actually removed by AccountRemovalWorker in the background.
        WorkManager.getInstance(getApplicationContext()).enqueue(new OneTimeWorkRequest.Builder(AccountRemovalWorker.class).build());
        // setRoot replaces the whole back stack, so Back cannot return to the removed account's
        // settings.
        getRouter().setRoot(RouterTransaction.with(otherUserExists ? new ConversationsListController() : new ServerSelectionController())
            .pushChangeHandler(new HorizontalChangeHandler()));
    }

    /** Whether the server offers read privacy (null when not) and what it is for the user. */
    Boolean readPrivacyOffered() {
        try {
            // Missing capabilities become "{}", so the spreed lookup throws and the result is
            // null. The path spreed.config.chat must exist. A read-privacy value of 1 gives true,
            // any other number false, and a missing key null.
            JSONObject capabilities = new JSONObject(currentUser.getCapabilities() == null ? "{}" : currentUser.getCapabilities());
            JSONObject chat = capabilities.getJSONObject("spreed").getJSONObject("config").getJSONObject("chat");
            return chat.has("read-privacy") ? chat.getInt("read-privacy") == 1 : null;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    private void setReadPrivacy(boolean privateReadStatus) {
        // Sends 1 for private and 0 for public under the read_status_privacy key, using the user's
        // credentials and the user settings URL of their base URL.
        ncApi.setReadStatusPrivacy(ApiUtils.getCredentials(currentUser.getUsername(), currentUser.getToken()),
            ApiUtils.getUrlForUserSettings(currentUser.getBaseUrl()), "read_status_privacy", privateReadStatus ? 1 : 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                readPrivacyPreference.setChecked(privateReadStatus);
                storeReadPrivacy(privateReadStatus);
            }, throwable -> { });
    }

    /** The account's stored capabilities follow the change that the server accepted. */
    private void storeReadPrivacy(boolean privateReadStatus) {
        try {
            // Patches read-privacy in the capabilities JSON, saves it for this user id and keeps
            // the returned user. A later readPrivacyOffered then sees the new value.
            JSONObject capabilities = new JSONObject(currentUser.getCapabilities());
            capabilities.getJSONObject("spreed").getJSONObject("config").getJSONObject("chat")
                .put("read-privacy", privateReadStatus ? 1 : 0);
            currentUser = userUtils.createOrUpdateUser(null, null, null, null, null, null, null, currentUser.getId(),
                capabilities.toString(), null, null).blockingFirst();
        } catch (org.json.JSONException e) {
            // without the capabilities the switch is not offered
        }
    }

    /** On asks the contacts permission first, then links the contacts; off removes the links. */
    void setPhoneBookIntegration(boolean enabled) {
        // Without the contacts permission this only requests it and returns. The permission result
        // calls back in with true, and a denial leaves the setting off.
        if (enabled && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
            return;
        }
        appPreferences.setPhoneBookIntegration(enabled);
        phoneBookIntegrationPreference.setChecked(enabled);
        if (enabled) {
            // Turning it on schedules ContactAddressBookWorker to link the contacts, and turning
            // it off deletes them at once.
            WorkManager.getInstance(getApplicationContext()).enqueue(new OneTimeWorkRequest.Builder(ContactAddressBookWorker.class).build());
        } else {
            ContactAddressBookWorker.deleteAll(getApplicationContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since exactly one permission is requested.
        if (requestCode == REQUEST_CODE_READ_CONTACTS && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setPhoneBookIntegration(true);
        }
    }

    /** The switches and fields of this screen, kept in AppPreferences under their keys. */
    private final class AppPreferencesStorage implements StorageModule {
        @Override
        public void saveBoolean(String key, boolean value) {
            // Unknown keys reach the empty default and are ignored.
            switch (key) {
                case "vibrate":
                    appPreferences.setVibrateSetting(value);
                    break;
                case "screen_lock":
                    appPreferences.setScreenLock(value);
                    break;
                case "screen_security":
                    appPreferences.setScreenSecurity(value);
                    // The current window changes immediately. FLAG_SECURE keeps its content out of
                    // screenshots and non-secure displays.
                    if (value) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    break;
                case "incognito_keyboard":
                    appPreferences.setIncognitoKeyboard(value);
                    break;
                case "link_previews":
                    appPreferences.setLinkPreviewsAllowed(value);
                    break;
                case "proxy_credentials":
                    appPreferences.setProxyNeedsCredentials(value);
                    // Changing the credentials flag shows or hides the username and password
                    // fields.
                    showProxySettings();
                    break;
                default:
            }
        }

        @Override
        public void saveString(String key, String value) {
            switch (key) {
                case "screen_lock_timeout":
                    appPreferences.setScreenLockTimeout(value);
                    break;
                case "proxy_type":
                    appPreferences.setProxyType(value);
                    // A new proxy type recomputes which proxy fields are shown.
                    showProxySettings();
                    break;
                case "proxy_server":
                    appPreferences.setProxyHost(value);
                    break;
                case "proxy_port":
                    appPreferences.setProxyPort(value);
                    break;
                case "proxy_username":
                    appPreferences.setProxyUsername(value);
                    break;
                case "proxy_password":
                    appPreferences.setProxyPassword(value);
                    // A non-empty password is shown only as a fixed mask, and an empty one clears
                    // the summary.
                    proxyPasswordEditText.setSummary(value == null || value.isEmpty() ? null : "••••••");
                    break;
                default:
            }
        }

        @Override
        public boolean getBoolean(String key, boolean defaultVal) {
            // Switch states come from setChecked in onViewBound, not from this storage, so the
            // default is returned unchanged.
            return defaultVal;
        }

        @Override
        public String getString(String key, String defaultVal) {
            // Only host, port and username are read back from AppPreferences. Every other key, the
            // password included, gets the default.
            return "proxy_server".equals(key) ? appPreferences.getProxyHost()
                : "proxy_port".equals(key) ? appPreferences.getProxyPort()
                : "proxy_username".equals(key) ? appPreferences.getProxyUsername() : defaultVal;
        }
    }
}
