package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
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
 * The settings and accounts.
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
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void sendLogs() {}
}
