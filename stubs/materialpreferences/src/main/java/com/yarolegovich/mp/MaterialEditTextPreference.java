/*
 * Stand-in for MaterialPreferences (not served): a row with a text value; a click
 * asks the user input module for the text and keeps it.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialEditTextPreference extends AbsMaterialPreference<String> {
    private String value;

    public MaterialEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (userInputModule != null) {
                userInputModule.showEditTextInput(key, getTitle(), getValue(), this::setValue);
            }
        });
    }

    @Override
    public String getValue() {
        if (value == null && storageModule != null) {
            value = storageModule.getString(key, null);
        }
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        setSummary(value);
        if (storageModule != null) {
            storageModule.saveString(key, value);
        }
    }
}
