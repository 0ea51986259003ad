/*
 * Builds the URL strings and the authorization value for calls to the server. Each URL joins the
 * account's base URL with a fixed path; most add the OCS prefix and the talk API path from the two
 * constants. Room-scoped URLs build on one another: room on rooms, participants on room, and so
 * on. A few methods return a RetrofitBucket that pairs a URL with a request's query parameters.
 * All methods are static and keep no state.
 */
package com.norsalor.talk.utils;

import com.norsalor.talk.BuildConfig;
import com.norsalor.talk.models.RetrofitBucket;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

/**
 * Builds the URLs of the server's calls and their authorization.
 */
public class ApiUtils {
    /**
     * These prefixes are joined by plain concatenation, so baseUrl is expected without a trailing
     * slash. With base B, getUrlForRooms(B) gives B/ocs/v2.php/apps/spreed/api/v1/room.
     */
    private static final String ocsApiVersion = "/ocs/v2.php";
    private static final String spreedApiVersion = "/apps/spreed/api/v1";

    public static String getUserAgent() {
        return "Mozilla/5.0 (Android) Talk-android/" + BuildConfig.VERSION_NAME;
    }

    public static String getCredentials(String username, String token) {
        // A null or empty username gives no header value at all. The token is not checked and is
        // passed on as it is.
        if (username == null || username.isEmpty()) {
            return null;
        }
        // Uses OkHttp's basic scheme: "Basic " followed by the base64 of username:token.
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
        // The token is appended as it is, without encoding.
        return getUrlForRooms(baseUrl) + "/" + token;
    }

    public static String getUrlForRoomPassword(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/password";
    }

    public static String getUrlForRoomVisibility(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/public";
    }

    public static String getUrlForRoomFavorite(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/favorite";
    }

    public static String getUrlForParticipants(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/participants";
    }

    public static String getUrlForParticipantsActive(String baseUrl, String token) {
        return getUrlForParticipants(baseUrl, token) + "/active";
    }

    public static String getUrlForRoomNotificationLevel(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/notify";
    }

    public static String getUrlForLobbyForConversation(String baseUrl, String token) {
        return getUrlForRoom(baseUrl, token) + "/webinar/lobby";
    }

    public static String getUrlForRemoveSelfFromRoom(String baseUrl, String token) {
        // The participants URL with /self appended, addressing the current user's own entry.
        return getUrlForParticipants(baseUrl, token) + "/self";
    }

    public static String getUrlForChat(String baseUrl, String token) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/chat/" + token;
    }

    public static String getUrlForMentionSuggestions(String baseUrl, String token) {
        // With base B and token t, this gives B/ocs/v2.php/apps/spreed/api/v1/chat/t/mentions.
        return getUrlForChat(baseUrl, token) + "/mentions";
    }

    public static String getUrlForSetChatReadMarker(String baseUrl, String token) {
        return getUrlForChat(baseUrl, token) + "/read";
    }

    /** The WebDAV address of a path ("/Talk/a.png") among the user's files. */
    public static String getUrlForWebDav(String baseUrl, String userId, String path) {
        // path is appended directly, so it needs its leading slash. Neither userId nor path is
        // encoded.
        return baseUrl + "/remote.php/dav/files/" + userId + path;
    }

    public static String getUrlForUserSettings(String baseUrl) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/settings/user";
    }

    public static String getUrlForSearchByNumber(String baseUrl) {
        return baseUrl + ocsApiVersion + "/cloud/users/search/by-phone";
    }

    public static String getUrlNextcloudPush(String baseUrl) {
        return baseUrl + ocsApiVersion + "/apps/notifications/api/v2/push";
    }

    public static String getUrlPushProxy(String proxyUrl) {
        // Joined to the push proxy's address, not to the account's base URL.
        return proxyUrl + "/devices";
    }

    public static String getUrlForNotificationWithId(String baseUrl, String notificationId) {
        return baseUrl + ocsApiVersion + "/apps/notifications/api/v2/notifications/" + notificationId;
    }

    public static String getUrlForCall(String baseUrl, String token) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/call/" + token;
    }

    public static String getUrlForSignaling(String baseUrl, String token) {
        return baseUrl + ocsApiVersion + spreedApiVersion + "/signaling/" + token;
    }

    public static String getUrlForShares(String baseUrl) {
        return baseUrl + ocsApiVersion + "/apps/files_sharing/api/v1/shares";
    }

    /** A user's avatar on the server, square, of the size in pixels. */
    public static String getUrlForAvatarWithName(String baseUrl, String name, int avatarSize) {
        // Only the name is encoded, so a name with spaces or slashes still makes a single path
        // segment.
        return baseUrl + "/index.php/avatar/" + android.net.Uri.encode(name) + "/" + avatarSize;
    }

    public static String getUrlForFilePreviewWithFileId(String baseUrl, String fileId, int px) {
        // A single px value sets both width and height, so the preview asked for is square.
        return baseUrl + "/index.php/core/preview?fileId=" + fileId + "&x=" + px + "&y=" + px;
    }

    /** The link that opens the conversation: a call link of the server. */
    public static String getUrlForConversationLink(String baseUrl, String token) {
        return baseUrl + "/index.php/call/" + token;
    }

    /** The conversation token of a call link of this server, or null for anything else. */
    public static String getConversationTokenFromLink(String baseUrl, String link) {
        // A null link is treated as empty and so gives null.
        String trimmed = link == null ? "" : link.trim();
        // Both the long form with /index.php and the short form are accepted. baseUrl is compared
        // literally, so a link with a different scheme or letter case does not match.
        for (String prefix : new String[]{baseUrl + "/index.php/call/", baseUrl + "/call/"}) {
            // The rest after the prefix must be non-empty and contain only letters or digits. With
            // base B, "B/call/abc123" gives "abc123", while "B/call/abc?x=1" and "B/call/" both
            // give null.
            if (trimmed.startsWith(prefix) && trimmed.length() > prefix.length()
                && trimmed.substring(prefix.length()).matches("[A-Za-z0-9]+")) {
                return trimmed.substring(prefix.length());
            }
        }
        return null;
    }

    /** Search of users and groups for a conversation (its token as item id, or none for a new one). */
    public static RetrofitBucket getRetrofitBucketForContactsSearch(String baseUrl, String searchQuery, String conversationToken) {
        RetrofitBucket retrofitBucket = new RetrofitBucket();
        retrofitBucket.setUrl(baseUrl + ocsApiVersion + "/core/autocomplete/get");
        Map<String, String> queryMap = new HashMap<>();
        // A null query becomes an empty search string.
        queryMap.put("search", searchQuery == null ? "" : searchQuery);
        queryMap.put("itemType", "call");
        // A null token is sent as "new", and the limit is fixed at 50.
        queryMap.put("itemId", conversationToken == null ? "new" : conversationToken);
        queryMap.put("limit", "50");
        retrofitBucket.setQueryMap(queryMap);
        return retrofitBucket;
    }

    public static RetrofitBucket getRetrofitBucketForCreateRoom(String baseUrl, String roomType, String invite,
                                                                String conversationName) {
        RetrofitBucket retrofitBucket = new RetrofitBucket();
        // The request goes to the room collection URL. roomType is always put in, even when null,
        // while invite and roomName are added only when given.
        retrofitBucket.setUrl(getUrlForRooms(baseUrl));
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("roomType", roomType);
        if (invite != null) {
            queryMap.put("invite", invite);
        }
        if (conversationName != null) {
            queryMap.put("roomName", conversationName);
        }
        retrofitBucket.setQueryMap(queryMap);
        return retrofitBucket;
    }

    public static RetrofitBucket getRetrofitBucketForAddParticipant(String baseUrl, String token, String user,
                                                                    String source) {
        RetrofitBucket retrofitBucket = new RetrofitBucket();
        retrofitBucket.setUrl(getUrlForParticipants(baseUrl, token));
        Map<String, String> queryMap = new HashMap<>();
        // Both values go in as given; unlike the create-room bucket, null values are not filtered
        // out.
        queryMap.put("newParticipant", user);
        queryMap.put("source", source);
        retrofitBucket.setQueryMap(queryMap);
        return retrofitBucket;
    }
}
