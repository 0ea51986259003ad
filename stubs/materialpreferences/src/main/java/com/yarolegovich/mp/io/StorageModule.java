/*
 * Stand-in for MaterialPreferences (not served): where preference values are kept.
 */
package com.yarolegovich.mp.io;

public interface StorageModule {
    void saveBoolean(String key, boolean value);

    void saveString(String key, String value);

    boolean getBoolean(String key, boolean defaultVal);

    String getString(String key, String defaultVal);
}
