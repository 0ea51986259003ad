/*
 * Stand-in for MaterialPreferences (not served): how a preference asks the user for a value.
 */
package com.yarolegovich.mp.io;

public interface UserInputModule {
    void showEditTextInput(String key, CharSequence title, CharSequence defaultValue, Listener<String> listener);

    void showSingleChoiceInput(String key, CharSequence title, CharSequence[] displayItems,
                               CharSequence[] values, int selected, Listener<String> listener);

    interface Listener<T> {
        void onInput(T value);
    }
}
