/*
 * Stand-in for MaterialPreferences (not served): a row whose value is one of its entries; a click
 * asks the user input module for a choice and keeps it.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class MaterialChoicePreference extends AbsMaterialPreference<String> {
    private CharSequence[] entries = new CharSequence[0];
    private CharSequence[] entryValues = new CharSequence[0];
    private String value;

    public MaterialChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (userInputModule != null) {
                userInputModule.showSingleChoiceInput(key, getTitle(), entries, entryValues,
                    Arrays.asList(entryValues).indexOf(value), this::setValue);
            }
        });
    }

    public void setEntries(CharSequence[] entries, CharSequence[] entryValues) {
        this.entries = entries;
        this.entryValues = entryValues;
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
        setValue(value, true);
    }

    /** Shows the value; keeps it in the storage only when save says so. */
    public void setValue(String value, boolean save) {
        this.value = value;
        int index = Arrays.asList(entryValues).indexOf(value);
        setSummary(index >= 0 && index < entries.length ? entries[index] : value);
        if (save && storageModule != null) {
            storageModule.saveString(key, value);
        }
    }
}
