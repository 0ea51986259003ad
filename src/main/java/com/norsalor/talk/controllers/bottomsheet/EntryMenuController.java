package com.norsalor.talk.controllers.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputLayout;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.EmojiTextInputEditText;
import com.norsalor.talk.utils.database.user.UserUtils;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * Asks the text an operation needs.
 */
public class EntryMenuController extends BaseController {
    @Inject
    EventBus eventBus;

    @Inject
    UserUtils userUtils;

    Button proceedButton;

    EmojiTextInputEditText editText;

    TextInputLayout textInputLayout;

    ImageView smileyButton;

    public EntryMenuController() {
    }

    public EntryMenuController(Bundle args) {
        super(args);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_entry_menu, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    void onProceedButtonClick() {}

    void onSmileyClick() {}
}
