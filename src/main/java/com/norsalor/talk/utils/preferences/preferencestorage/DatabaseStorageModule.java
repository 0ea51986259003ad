/*
 * Stores one conversation's settings for the preference screen. Booleans and most strings go to
 * on-device storage keyed by account id, key and conversation token, while the message
 * notification level is sent to the server. The level is held in memory only after this instance
 * saves it, so getString returns it from there or else the caller's default. Both helpers are
 * injected in the constructor, and every read or write uses them together with the kept user and
 * token.
 */
package com.norsalor.talk.utils.preferences.preferencestorage;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.ArbitraryStorage;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.yarolegovich.mp.io.StorageModule;

import javax.inject.Inject;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the preferences of one conversation: its message notification level on the server, the
 * rest (muting calls) on the device for the account and conversation.
 */
public class DatabaseStorageModule implements StorageModule {
    public static final String KEY_MESSAGE_NOTIFICATION_LEVEL = "message_notification_level";

    @Inject
    ArbitraryStorageUtils arbitraryStorageUtils;

    @Inject
    NcApi ncApi;

    private final UserEntity conversationUser;
    private final String conversationToken;
    private String messageNotificationLevel;

    public DatabaseStorageModule(UserEntity conversationUser, String conversationToken) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.conversationUser = conversationUser;
        this.conversationToken = conversationToken;
    }

    @Override
    public void saveBoolean(String key, boolean value) {
        // A boolean is stored as the text "true" or "false", which getBoolean parses back.
        arbitraryStorageUtils.storeStorageSetting(conversationUser.getId(), key, Boolean.toString(value), conversationToken);
    }

    /** The level ("1" always, "2" mentions, "3" never) goes to the server; other values stay here. */
    @Override
    public void saveString(String key, String value) {
        // Integer.parseInt throws NumberFormatException for a non-number before any request is
        // made. The request runs on the IO scheduler and both its result and any error are
        // dropped, so the remembered level stays as set whatever the server replies.
        if (KEY_MESSAGE_NOTIFICATION_LEVEL.equals(key)) {
            messageNotificationLevel = value;
            ncApi.setNotificationLevel(ApiUtils.getCredentials(conversationUser.getUsername(), conversationUser.getToken()),
                ApiUtils.getUrlForRoomNotificationLevel(conversationUser.getBaseUrl(), conversationToken),
                Integer.parseInt(value)).subscribeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
        } else {
            arbitraryStorageUtils.storeStorageSetting(conversationUser.getId(), key, value, conversationToken);
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultVal) {
        ArbitraryStorage stored = arbitraryStorageUtils.getStorageSetting(conversationUser.getId(), key, conversationToken);
        // A missing entry gives the default, and any stored text other than "true" (case ignored)
        // parses as false.
        return stored == null ? defaultVal : Boolean.parseBoolean(stored.getValue());
    }

    @Override
    public String getString(String key, String defaultVal) {
        if (KEY_MESSAGE_NOTIFICATION_LEVEL.equals(key)) {
            // The level comes from memory only, so until saveString sets it in this instance the
            // default is returned.
            return messageNotificationLevel != null ? messageNotificationLevel : defaultVal;
        }
        ArbitraryStorage stored = arbitraryStorageUtils.getStorageSetting(conversationUser.getId(), key, conversationToken);
        return stored == null ? defaultVal : stored.getValue();
    }
}
