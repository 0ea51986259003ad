/*
 * Part of the stand-in server: one conversation and who takes part in it.
 */
package talkserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Room {
    static final int ONE_TO_ONE = 1;
    static final int GROUP = 2;
    static final int PUBLIC = 3;

    static final int OWNER = 1;
    static final int MODERATOR = 2;
    static final int USER = 3;
    static final int USER_FOLLOWING_LINK = 5;

    final String token;
    final long id;
    int type;
    String name;
    String password = "";
    long lastActivity;
    int lobbyState;
    long lobbyTimer;
    /** user id -> participant type */
    final Map<String, Integer> participants = new LinkedHashMap<>();
    /** user id -> notification level */
    final Map<String, Integer> notificationLevels = new LinkedHashMap<>();
    final Set<String> favoriteOf = new TreeSet<>();
    /** the chat, oldest first */
    final java.util.List<org.json.JSONObject> messages = new java.util.ArrayList<>();
    /** user id -> call flags (1 in call, 2 with audio, 4 with video) while in the call */
    final Map<String, Integer> inCall = new LinkedHashMap<>();
    /** session id -> signaling messages waiting for it */
    final Map<String, java.util.List<String>> signalingQueues = new LinkedHashMap<>();
    /** user id -> the user's session while joined, and how many of its joins have not left yet */
    final Map<String, String> sessions = new LinkedHashMap<>();
    final Map<String, Integer> joins = new LinkedHashMap<>();
    /** user id -> id of the last message the user read */
    final Map<String, Integer> readMarkers = new LinkedHashMap<>();

    Room(long id, String token, int type, String name) {
        this.id = id;
        this.token = token;
        this.type = type;
        this.name = name;
    }

    boolean canModerate(String user) {
        Integer participantType = participants.get(user);
        return participantType != null && (participantType == OWNER || participantType == MODERATOR);
    }
}
