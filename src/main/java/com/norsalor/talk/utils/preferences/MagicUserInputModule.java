/*
 * Shows the dialogs through which the material preference screens collect text and single-choice
 * values, and hands each result to the library's listener. A text field is masked when its key is
 * in the list passed to the constructor, and it adds the no-personalised-learning flag when the
 * incognito keyboard setting is on. AppPreferences is injected in the constructor, before either
 * dialog can read it.
 */
package com.norsalor.talk.utils.preferences;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.yarolegovich.mp.io.UserInputModule;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Asks the user for preference values in dialogs; text fields ask for no personalised learning
 * when the incognito keyboard setting is on, and the keys given as password keys hide their text.
 */
public class MagicUserInputModule implements UserInputModule {
    @Inject
    AppPreferences appPreferences;

    private final Context context;
    private final List<String> passwordKeys;

    public MagicUserInputModule(Context context, String... passwordKeys) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.context = context;
        // Arrays.asList gives a fixed-size list; when no keys are passed it is empty and no field
        // is masked.
        this.passwordKeys = Arrays.asList(passwordKeys);
    }

    @Override
    public void showEditTextInput(String key, CharSequence title, CharSequence defaultValue, Listener<String> listener) {
        EditText field = new EditText(context);
        field.setId(R.id.mp_text_input);
        field.setText(defaultValue);
        if (passwordKeys.contains(key)) {
            // This replaces the field's whole input type, limiting it to text and hiding the typed
            // characters.
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (appPreferences.getIsKeyboardIncognito()) {
            // The OR keeps any IME options already set on the field.
            field.setImeOptions(field.getImeOptions() | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        }
        // Only the positive button passes the text on; the negative button has a null listener, so
        // it closes the dialog without calling back.
        new AlertDialog.Builder(context)
            .setTitle(title)
            .setView(field)
            .setPositiveButton(R.string.nc_ok_button, (dialog, which) -> listener.onInput(field.getText().toString()))
            .setNegativeButton(R.string.nc_no, null)
            .show();
    }

    @Override
    public void showSingleChoiceInput(String key, CharSequence title, CharSequence[] displayItems, CharSequence[] values,
                                      int selected, Listener<String> listener) {
        new AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(displayItems, selected, (dialog, which) -> {
                // which indexes values, not displayItems, so the two arrays must run in parallel.
                // Picking the second item sends values[1], and a values array shorter than
                // displayItems would throw.
                listener.onInput(values[which].toString());
                dialog.dismiss();
            })
            .show();
    }
}
