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
        if (attrs != null) {
            int entriesId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "mp_entry_descriptions", 0);
            int valuesId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "mp_entry_values", 0);
            if (entriesId != 0) {
                entries = context.getResources().getTextArray(entriesId);
            }
            entryValues = valuesId != 0 ? context.getResources().getTextArray(valuesId) : entries;
        }
        setOnClickListener(v -> {
            if (userInputModule != null) {
                userInputModule.showSingleChoiceInput(key, getTitle(), entries, entryValues,
                    Arrays.asList(entryValues).indexOf(value), this::setValue);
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
        int index = Arrays.asList(entryValues).indexOf(value);
        setSummary(index >= 0 && index < entries.length ? entries[index] : value);
        if (storageModule != null) {
            storageModule.saveString(key, value);
        }
    }
}
