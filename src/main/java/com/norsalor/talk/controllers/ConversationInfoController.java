package com.norsalor.talk.controllers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.ui.MaterialPreferenceCategoryWithRightLink;
import com.yarolegovich.mp.MaterialChoicePreference;
import com.yarolegovich.mp.MaterialPreferenceCategory;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.MaterialSwitchPreference;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * A conversation's details and settings.
 */
public class ConversationInfoController extends BaseController {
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

    public ConversationInfoController() {
    }

    public ConversationInfoController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_conversation_info, container, false);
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

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void deleteConversationClick$app_gplayRelease() {}

    void leaveConversation$app_gplayRelease() {}
}
