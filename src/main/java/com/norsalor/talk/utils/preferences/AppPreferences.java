/*
 * Declares the app-wide settings that StoreBox turns into shared preference reads and writes, with
 * each getter and setter pair addressing the same string key. SaveMode.APPLY makes every setter
 * write through SharedPreferences.apply, so the change is visible in memory at once and reaches
 * disk in the background. Proxy values, the push token, a temporary certificate alias, privacy
 * switches, ringtones and a notification channel flag are kept here, and clear empties all of
 * them.
 */
package com.norsalor.talk.utils.preferences;

import net.orange_box.storebox.annotations.method.ClearMethod;
import net.orange_box.storebox.annotations.method.KeyByString;
import net.orange_box.storebox.annotations.method.RemoveMethod;
import net.orange_box.storebox.annotations.option.SaveOption;
import net.orange_box.storebox.enums.SaveMode;

/**
 * The app's settings, kept in the default shared preferences by StoreBox.
 */
@SaveOption(SaveMode.APPLY)
public interface AppPreferences {

    /**
     * Type, host and port are all kept as strings, so a port such as "8080" has to be parsed by
     * whoever reads it.
     */
    @KeyByString("proxy_type")
    String getProxyType();

    @KeyByString("proxy_type")
    void setProxyType(String proxyType);

    @KeyByString("proxy_server")
    String getProxyHost();

    @KeyByString("proxy_server")
    void setProxyHost(String proxyHost);

    @KeyByString("proxy_port")
    String getProxyPort();

    @KeyByString("proxy_port")
    void setProxyPort(String proxyPort);

    /**
     * The getter and setProxyNeedsCredentials have different names but share the key
     * "proxy_credentials"; changing the key string on only one of them would split the setting in
     * two.
     */
    @KeyByString("proxy_credentials")
    boolean getProxyCredentials();

    @KeyByString("proxy_credentials")
    void setProxyNeedsCredentials(boolean proxyNeedsCredentials);

    @KeyByString("proxy_username")
    String getProxyUsername();

    @KeyByString("proxy_username")
    void setProxyUsername(String proxyUsername);

    @KeyByString("proxy_password")
    String getProxyPassword();

    @KeyByString("proxy_password")
    void setProxyPassword(String proxyPassword);

    @KeyByString("push_token")
    String getPushToken();

    @KeyByString("push_token")
    void setPushToken(String pushToken);

    /**
     * Removes the key instead of storing null, so a later read finds it absent.
     */
    @KeyByString("push_token")
    @RemoveMethod
    void removePushToken();

    /**
     * Fallback alias that MagicKeyManager reads when the current account has no certificate alias
     * of its own.
     */
    @KeyByString("tempClientCertAlias")
    String getTemporaryClientCertAlias();

    @KeyByString("tempClientCertAlias")
    void setTemporaryClientCertAlias(String alias);

    /**
     * Once it is removed and no account alias exists, MagicKeyManager hands certificate choice to
     * its wrapped key manager.
     */
    @KeyByString("tempClientCertAlias")
    @RemoveMethod
    void removeTemporaryClientCertAlias();

    /**
     * MagicUserInputModule reads this each time a text dialog opens, so a change takes effect with
     * the next dialog.
     */
    @KeyByString("incognito_keyboard")
    boolean getIsKeyboardIncognito();

    @KeyByString("incognito_keyboard")
    void setIncognitoKeyboard(boolean value);

    @KeyByString("link_previews")
    boolean getAreLinkPreviewsAllowed();

    @KeyByString("link_previews")
    void setLinkPreviewsAllowed(boolean value);

    @KeyByString("screen_security")
    boolean getIsScreenSecured();

    @KeyByString("screen_security")
    void setScreenSecurity(boolean value);

    @KeyByString("screen_lock")
    boolean getIsScreenLocked();

    @KeyByString("screen_lock")
    void setScreenLock(boolean value);

    /**
     * Stored as a string, not as a number.
     */
    @KeyByString("screen_lock_timeout")
    String getScreenLockTimeout();

    @KeyByString("screen_lock_timeout")
    void setScreenLockTimeout(String value);

    /**
     * Ringtones are kept as URI strings.
     */
    @KeyByString("call_ringtone")
    String getCallRingtoneUri();

    @KeyByString("call_ringtone")
    void setCallRingtoneUri(String value);

    @KeyByString("message_ringtone")
    String getMessageRingtoneUri();

    @KeyByString("message_ringtone")
    void setMessageRingtoneUri(String value);

    @KeyByString("vibrate")
    boolean getShouldVibrateSetting();

    @KeyByString("vibrate")
    void setVibrateSetting(boolean value);

    @KeyByString("phone_book_integration")
    boolean isPhoneBookIntegrationEnabled();

    @KeyByString("phone_book_integration")
    void setPhoneBookIntegration(boolean value);

    @KeyByString("notification_channels_upgrade")
    boolean getIsNotificationChannelUpgradedToV3();

    @KeyByString("notification_channels_upgrade")
    void setNotificationChannelIsUpgradedToV3(boolean value);

    /**
     * Removes every key this interface writes, including proxy credentials and the push token.
     */
    @ClearMethod
    void clear();
}
