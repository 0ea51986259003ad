/*
 * Collects the text one operation needs and hands it on to OperationsMenuController. The
 * constructor reads the operation code and the conversation from the arguments bundle. onViewBound
 * first injects, then sets the hint, input type and emoji button for that code. It enables the
 * proceed button only while passes accepts the text, and checks again after each edit.
 * onProceedButtonClick checks the text once more, copies the original bundle, adds the text under
 * the key its operation reads, and pushes OperationsMenuController with that copy.
 */
package com.norsalor.talk.controllers.bottomsheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.textfield.TextInputLayout;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.EmojiTextInputEditText;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.vanniktech.emoji.EmojiPopup;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import javax.inject.Inject;

/**
 * Asks the text an operation needs (a new name, a password, a conversation link) and lets it on
 * only when it passes the operation's check.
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

    final int operationCode;
    final Conversation conversation;
    /**
     * Kept whole so the next controller still gets the operation code, the conversation and any
     * invited participants, with the entered text added.
     */
    final Bundle originalBundle;
    private EmojiPopup emojiPopup;

    public EntryMenuController(Bundle args) {
        super(args);
        originalBundle = args;
        operationCode = args.getInt(BundleKeys.KEY_OPERATION_CODE);
        // Null when the bundle has no KEY_ROOM; the rename case reads the conversation's name, so
        // that code expects the key.
        conversation = args.containsKey(BundleKeys.KEY_ROOM) ? Parcels.unwrap(args.getParcelable(BundleKeys.KEY_ROOM)) : null;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_entry_menu, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        if (appPreferences.getIsKeyboardIncognito()) {
            // OR-ing keeps the existing IME options and only adds the flag that asks the keyboard
            // not to learn from what is typed.
            editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        }
        switch (operationCode) {
            case OperationsMenuController.OPS_CODE_RENAME_ROOM:
                textInputLayout.setHint(getResources().getString(R.string.nc_new_conversation_name));
                editText.setText(conversation.getName());
                break;
            case OperationsMenuController.OPS_CODE_INVITE_USERS:
                textInputLayout.setHint(getResources().getString(R.string.nc_new_conversation_name));
                break;
            case OperationsMenuController.OPS_CODE_GET_AND_JOIN_ROOM:
                textInputLayout.setHint(getResources().getString(R.string.nc_conversation_link));
                // A link gets URI input, and the emoji button stays visible.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                break;
            // Every code other than the three above asks for a password, such as set or change
            // password: the text is masked and the emoji button is hidden.
            default:
                textInputLayout.setHint(getResources().getString(R.string.nc_password));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                smileyButton.setVisibility(View.GONE);
        }
        // Sets the starting state. For a rename the field already holds the current name, so
        // passes returns false and the button stays disabled until the name changes.
        proceedButton.setEnabled(passes(String.valueOf(editText.getText())));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the text as it is typed or deleted.
                proceedButton.setEnabled(passes(s.toString()));
            }
        });
    }

    /** The check of each operation: a new name that differs, a password, a link to this server. */
    boolean passes(String text) {
        switch (operationCode) {
            case OperationsMenuController.OPS_CODE_RENAME_ROOM:
                // Whitespace-only text fails, as does text equal to the current name; for example,
                // with name "Team", "   " and "Team" both give false and "Team 2" gives true.
                return !TextUtils.isEmpty(text.trim()) && !text.equals(conversation.getName());
            case OperationsMenuController.OPS_CODE_INVITE_USERS:
                return !TextUtils.isEmpty(text.trim());
            case OperationsMenuController.OPS_CODE_GET_AND_JOIN_ROOM:
                // A link passes only when ApiUtils can take a conversation token from it for the
                // current user's base URL; a null token means it fails.
                return ApiUtils.getConversationTokenFromLink(userUtils.getCurrentUser().getBaseUrl(), text) != null;
            default:
                // A password only has to be non-empty; spaces count and nothing is trimmed.
                return !TextUtils.isEmpty(text);
        }
    }

    void onProceedButtonClick() {
        String text = String.valueOf(editText.getText());
        // Checks again so a click never sends text that fails its operation's check.
        if (!passes(text)) {
            return;
        }
        // The copy takes the original's mappings, so the puts below leave this controller's own
        // arguments unchanged.
        Bundle bundle = new Bundle(originalBundle);
        if (operationCode == OperationsMenuController.OPS_CODE_GET_AND_JOIN_ROOM) {
            // Each key must match what OperationsMenuController reads for that code. Links and
            // names are trimmed; passwords go unchanged, because spaces may be part of them.
            bundle.putString(BundleKeys.KEY_CALL_URL, text.trim());
        } else if (operationCode == OperationsMenuController.OPS_CODE_RENAME_ROOM
            || operationCode == OperationsMenuController.OPS_CODE_INVITE_USERS) {
            bundle.putString(BundleKeys.KEY_CONVERSATION_NAME, text.trim());
        } else {
            bundle.putString(BundleKeys.KEY_PASSWORD, text);
        }
        // The same horizontal change handler is used for push and pop, so going back slides the
        // other way.
        getRouter().pushController(RouterTransaction.with(new OperationsMenuController(bundle))
            .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
    }

    void onSmileyClick() {
        if (emojiPopup == null) {
            // The popup is built once, on the first click, tied to the root view and this field;
            // later clicks only toggle it.
            emojiPopup = EmojiPopup.Builder.fromRootView(getView()).build(editText);
        }
        emojiPopup.toggle();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        if (emojiPopup != null) {
            // Dismisses a popup left open so it doesn't stay over the next view.
            emojiPopup.dismiss();
        }
    }
}
