package com.norsalor.talk.utils;

import com.norsalor.talk.BuildConfig;

import okhttp3.Credentials;

/**
 * Builds the URLs of the server's calls and their authorization.
 */
public class ApiUtils {
    private static final String ocsApiVersion = "/ocs/v2.php";
    private static final String spreedApiVersion = "/apps/spreed/api/v1";

    public static String getUserAgent() {
        return "Mozilla/5.0 (Android) Talk-android/" + BuildConfig.VERSION_NAME;
    }

    public static String getCredentials(String username, String token) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        return Credentials.basic(username, token);
    }

    public static String getUrlForServerStatus(String baseUrl) {
        return baseUrl + "/status.php";
    }

    public static String getUrlForUserProfile(String baseUrl) {
        return baseUrl + ocsApiVersion + "/cloud/user";
    }

    public static String getUrlForCapabilities(String baseUrl) {
        return baseUrl + ocsApiVersion + "/cloud/capabilities";
    }

    public static String getUrlForSignalingSettings(String baseUrl) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/signaling/settings";
    }

    public static String getUrlForLoginFlow(String baseUrl) {
        return baseUrl + "/index.php/login/flow";
    }

    public static String getUrlForRooms(String baseUrl) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/room";
    }

    public static String getUrlForRoom(String baseUrl, String token) {
        return getUrlForRooms(baseUrl) + "/" + token;
    }
}
