/*
 * Stand-in for MaterialPreferences (not served): a preference row with a title and a summary,
 * keeping its value under its key in a storage module.
 */
package com.yarolegovich.mp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yarolegovich.mp.io.StorageModule;
import com.yarolegovich.mp.io.UserInputModule;

public abstract class AbsMaterialPreference<T> extends LinearLayout {
    protected final TextView titleView;
    protected final TextView summaryView;
    protected String key;
    protected StorageModule storageModule;
    protected UserInputModule userInputModule;

    /**
     * Unlike the library, the attribute set only goes to LinearLayout: the key, title and summary
     * written in XML are not read, so they must be set by calls.
     */
    public AbsMaterialPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        summaryView = new TextView(context);
        titleView.setTextSize(16);
        addView(titleView);
        addView(summaryView);
        summaryView.setVisibility(GONE);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(summary == null || summary.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public CharSequence getSummary() {
        return summaryView.getText();
    }

    public String getKey() {
        return key;
    }

    public void setStorageModule(StorageModule storageModule) {
        this.storageModule = storageModule;
    }

    public void setUserInputModule(UserInputModule userInputModule) {
        this.userInputModule = userInputModule;
    }

    public abstract T getValue();

    public abstract void setValue(T value);
}
