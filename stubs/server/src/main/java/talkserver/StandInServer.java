/*
 * Stand-in for the chat server the app talks to (a real one cannot run here): one small program
 * that keeps its state in memory and answers the calls the app makes from that state. Users come
 * from a settings file or from arguments; nothing is answered from canned bodies.
 */
package talkserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer extends Dispatcher {
    static final String OCS = "/ocs/v2.php";
    static final String SPREED = OCS + "/apps/spreed/api/v1";

    /** user id -> password and display name */
    final Map<String, String[]> users = new LinkedHashMap<>();
    /** app token -> user id */
    final Map<String, String> appTokens = new HashMap<>();
    public boolean installed = true;
    public boolean maintenance;
    public boolean needsUpgrade;

    final Map<String, Room> rooms = new LinkedHashMap<>();
    /** group id -> display name and member ids */
    final Map<String, Object[]> groups = new LinkedHashMap<>();
    /** user id -> path ("/Talk/a.png") -> file id, content type and bytes; a folder has no bytes */
    final Map<String, Map<String, Object[]>> files = new LinkedHashMap<>();
    private int fileCounter;
    /** user id -> phone number */
    final Map<String, String> phones = new LinkedHashMap<>();
    /** user id -> whether others may see what the user read (0) or not (1) */
    final Map<String, Integer> readPrivacy = new LinkedHashMap<>();
    /**
     * Every message timestamp and lastActivity come from this counter, which goes up by one from a
     * fixed start on each event. A real server uses the wall clock instead.
     */
    private long clock = 1_700_000_000L;
    private final MockWebServer webServer = new MockWebServer();
    private final MockWebServer pushProxy = new MockWebServer();
    /** The external signaling server: on when enabled, its sessions and their sockets. */
    boolean externalSignaling;
    final Map<String, okhttp3.WebSocket> signalingSockets = new HashMap<>();
    /** signaling session id -> user id, conversation token joined (or null) */
    final Map<String, String[]> signalingSessions = new HashMap<>();
    /** resume id -> signaling session id */
    final Map<String, String> resumeIds = new HashMap<>();
    /** user id -> ticket for the external signaling server */
    final Map<String, String> tickets = new HashMap<>();
    int resumes;
    private int signalingCounter;
    /** user id -> the server's own key pair for signing pushes */
    final Map<String, java.security.KeyPair> serverKeys = new HashMap<>();
    /** user id -> device public key (PEM), push token hash and device identifier */
    final Map<String, String[]> pushRegistrations = new HashMap<>();
    /** device identifier -> push token, as the proxy keeps them */
    final Map<String, String> proxyDevices = new HashMap<>();
    /** user id -> its notifications, newest last */
    final Map<String, java.util.List<JSONObject>> notifications = new HashMap<>();
    private int notificationCounter;
    private final SecureRandom random = new SecureRandom();

    public StandInServer addUser(String userId, String password, String displayName) {
        users.put(userId, new String[]{password, displayName});
        return this;
    }

    public StandInServer addGroup(String groupId, String displayName, String... members) {
        groups.put(groupId, new Object[]{displayName, members});
        return this;
    }

    /** Reads "user.<id>=<password>:<display name>" and "group.<id>=<display name>:<member>,<member>" lines. */
    public StandInServer addUsers(Properties properties) {
        for (String name : new java.util.TreeSet<>(properties.stringPropertyNames())) {
            String[] parts = properties.getProperty(name).split(":", 2);
            if (name.startsWith("user.")) {
                addUser(name.substring(5), parts[0], parts.length > 1 ? parts[1] : name.substring(5));
            } else if (name.startsWith("group.")) {
                addGroup(name.substring(6), parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
            }
        }
        return this;
    }

    public String start(int port) throws IOException {
        webServer.setDispatcher(this);
        webServer.start(java.net.InetAddress.getByName("127.0.0.1"), port);
        return baseUrl();
    }

    /** The push proxy at /push on its own port (the app's push proxy address points there). */
    public void startPushProxy(int port) throws IOException {
        pushProxy.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return pushProxyDispatch(request);
            }
        });
        pushProxy.start(java.net.InetAddress.getByName("127.0.0.1"), port);
    }

    public String baseUrl() {
        String url = webServer.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void stop() throws IOException {
        synchronized (this) {
            stopped = true;
            notifyAll();
            for (okhttp3.WebSocket socket : signalingSockets.values()) {
                socket.close(1001, "going away");
            }
        }
        webServer.shutdown();
        pushProxy.shutdown();
    }

    /** Starts the server: java talkserver.StandInServer [port] [users.properties | id:password:name ...] */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        for (int i = 1; i < args.length; i++) {
            if (args[i].endsWith(".properties")) {
                Properties properties = new Properties();
                try (InputStream in = new FileInputStream(args[i])) {
                    properties.load(in);
                }
                server.addUsers(properties);
            } else {
                String[] parts = args[i].split(":", 3);
                server.addUser(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
            }
        }
        System.out.println("Stand-in server at " + server.start(port) + " with users " + server.users.keySet());
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        String query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        if (path.equals("/standalone-signaling/spreed")) {
            return new MockResponse().withWebSocketUpgrade(new SignalingSocket());
        }
        try {
            if (path.equals("/status.php")) {
                return json(status());
            }
            if (path.equals("/index.php/login/flow")) {
                return "POST".equals(request.getMethod()) ? loginFlowGrant(form(request.getBody().readUtf8()))
                    : loginFlowPage(null);
            }
            String user = authenticatedUser(request);
            if ((path.startsWith(OCS) || path.startsWith("/remote.php") || path.startsWith("/index.php/core")) && user == null) {
                return ocs(401, "Unauthorised", null);
            }
            if (path.startsWith("/remote.php/dav/files/" + user)) {
                String filePath = URLDecoder.decode(path.substring(("/remote.php/dav/files/" + user).length()), "UTF-8");
                return dav(request, user, filePath.isEmpty() ? "/" : filePath);
            }
            if (path.equals(OCS + "/apps/files_sharing/api/v1/shares") && "POST".equals(request.getMethod())) {
                Map<String, String> params = form(query);
                params.putAll(form(request.getBody().readUtf8()));
                return share(user, params);
            }
            if (path.startsWith("/index.php/avatar/")) {
                String[] parts = path.substring("/index.php/avatar/".length()).split("/");
                return avatar(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? Integer.parseInt(parts[1]) : 64);
            }
            if (path.equals("/index.php/core/preview")) {
                return preview(user, form(query).get("fileId"));
            }
            if (path.equals(OCS + "/cloud/capabilities")) {
                return ocs(200, "OK", capabilities(user));
            }
            if (path.equals(OCS + "/cloud/users/search/by-phone")) {
                JSONObject found = new JSONObject();
                for (String number : searchedNumbers(request)) {
                    for (Map.Entry<String, String> phone : phones.entrySet()) {
                        if (phone.getValue().equals(number)) {
                            found.put(number, phone.getKey() + "@" + webServer.getHostName() + ":" + webServer.getPort());
                        }
                    }
                }
                return ocs(200, "OK", found);
            }
            if (path.equals(SPREED + "/settings/user") && "POST".equals(request.getMethod())) {
                Map<String, String> params = form(request.getBody().readUtf8());
                if (!"read_status_privacy".equals(params.get("key"))) {
                    return ocs(400, "Unknown setting", null);
                }
                readPrivacy.put(user, Integer.parseInt(params.getOrDefault("value", "0")));
                return ocs(200, "OK", null);
            }
            if (path.equals(OCS + "/cloud/user")) {
                return ocs(200, "OK", new JSONObject().put("id", user).put("display-name", users.get(user)[1])
                    .put("displayname", users.get(user)[1]));
            }
            if (path.equals(SPREED + "/signaling/settings")) {
                tickets.putIfAbsent(user, newToken() + newToken());
                // STUN and TURN server lists are always empty here, so calls get no ICE servers
                // from these settings, unlike a configured real server.
                return ocs(200, "OK", new JSONObject().put("stunservers", new JSONArray()).put("turnservers", new JSONArray())
                    .put("server", externalSignaling ? baseUrl().replace("http", "ws") + "/standalone-signaling" : "")
                    .put("ticket", externalSignaling ? tickets.get(user) : ""));
            }
            if (path.equals(OCS + "/core/autocomplete/get")) {
                return autocomplete(user, query);
            }
            if (path.equals(OCS + "/apps/notifications/api/v2/push")) {
                Map<String, String> params = form(query);
                params.putAll(form(request.getBody().readUtf8()));
                return "DELETE".equals(request.getMethod()) ? unregisterPush(user) : registerPush(user, params);
            }
            if (path.startsWith(OCS + "/apps/notifications/api/v2/notifications/")) {
                return notification(user, path.substring((OCS + "/apps/notifications/api/v2/notifications/").length()));
            }
            if (path.startsWith(SPREED + "/call/") || (path.startsWith(SPREED + "/signaling/") && !path.endsWith("/settings"))) {
                Map<String, String> params = form(query);
                params.putAll(form(request.getBody().readUtf8()));
                return call(request.getMethod(), path.substring(SPREED.length() + 1), user, params);
            }
            if (path.startsWith(SPREED + "/chat/")) {
                Map<String, String> params = form(query);
                params.putAll(form(request.getBody().readUtf8()));
                return chat(request.getMethod(), path.substring((SPREED + "/chat/").length()), user, params);
            }
            if (path.startsWith(SPREED + "/room")) {
                Map<String, String> params = form(query);
                params.putAll(form(request.getBody().readUtf8()));
                return rooms(request.getMethod(), path.substring((SPREED + "/room").length()), user, params);
            }
            return new MockResponse().setResponseCode(404);
        } catch (JSONException | IOException e) {
            return new MockResponse().setResponseCode(500).setBody(e.toString());
        }
    }

    private int messageCounter;
    private boolean stopped;

    /** Adds a message to the conversation's chat and wakes the clients waiting for new ones. */
    synchronized JSONObject addMessage(Room room, String actor, String message, String systemMessage,
                                       JSONObject parameters, JSONObject parent) throws JSONException {
        // The actorType is always "users" here, with no guests or bots as on a real server, and
        // the timestamp is the next step of the counter clock.
        JSONObject chatMessage = new JSONObject().put("id", ++messageCounter).put("token", room.token)
            .put("actorType", "users").put("actorId", actor).put("actorDisplayName", displayName(actor))
            .put("timestamp", ++clock).put("message", message).put("systemMessage", systemMessage == null ? "" : systemMessage)
            .put("messageType", systemMessage == null ? "comment" : "system").put("isReplyable", systemMessage == null)
            .put("messageParameters", parameters == null ? new JSONArray() : parameters);
        if (parent != null) {
            chatMessage.put("parent", parent);
        }
        room.messages.add(chatMessage);
        room.lastActivity = clock;
        if (systemMessage == null) {
            for (String participant : room.participants.keySet()) {
                if (!participant.equals(actor)) {
                    notify(participant, room, "chat", displayName(actor) + (room.type == Room.ONE_TO_ONE
                        ? " sent you a private message" : " wrote in " + roomName(room, participant)), message, parameters);
                }
            }
        }
        notifyAll();
        return chatMessage;
    }

    /** A message as the given user writes it: "@id" of a participant becomes a mention parameter. */
    public synchronized JSONObject postMessage(String token, String actor, String text, int replyTo) throws JSONException {
        Room room = rooms.get(token);
        JSONObject parameters = new JSONObject();
        int mentions = 0;
        java.util.regex.Matcher mention = java.util.regex.Pattern.compile("@([A-Za-z0-9_.-]+)").matcher(text);
        StringBuffer message = new StringBuffer();
        while (mention.find()) {
            String id = mention.group(1);
            if (room.participants.containsKey(id)) {
                String key = "mention-user" + (++mentions);
                parameters.put(key, new JSONObject().put("type", "user").put("id", id).put("name", displayName(id)));
                mention.appendReplacement(message, "{" + key + "}");
            }
        }
        mention.appendTail(message);
        JSONObject parent = null;
        for (JSONObject candidate : room.messages) {
            if (candidate.getInt("id") == replyTo) {
                parent = new JSONObject(candidate.toString());
                parent.remove("parent");
            }
        }
        JSONObject sent = addMessage(room, actor, message.toString(), null, mentions > 0 ? parameters : null, parent);
        room.readMarkers.put(actor, sent.getInt("id"));
        return sent;
    }

    /** The chat calls: history (lookIntoFuture=0), waiting for new messages (1), send, mentions, read marker. */
    MockResponse chat(String method, String rest, String user, Map<String, String> params) throws JSONException {
        String[] parts = rest.split("/");
        Room room = rooms.get(parts[0]);
        if (room == null || !room.participants.containsKey(user)) {
            return ocs(404, "Conversation not found", null);
        }
        if (room.lobbyState == 1 && !room.canModerate(user)) {
            return ocs(412, "The lobby is on", null);
        }
        String what = parts.length > 1 ? parts[1] : "";
        if ("POST".equals(method) && what.isEmpty()) {
            String text = params.getOrDefault("message", "");
            if (text.trim().isEmpty()) {
                return ocs(400, "An empty message is not sent", null);
            }
            return ocs(201, "Created", postMessage(room.token, user, text, Integer.parseInt(params.getOrDefault("replyTo", "0"))));
        }
        if ("GET".equals(method) && what.equals("mentions")) {
            String search = params.getOrDefault("search", "").toLowerCase(java.util.Locale.ROOT);
            JSONArray found = new JSONArray();
            for (String participant : room.participants.keySet()) {
                if (!participant.equals(user) && (participant.toLowerCase(java.util.Locale.ROOT).contains(search)
                    || displayName(participant).toLowerCase(java.util.Locale.ROOT).contains(search))) {
                    found.put(new JSONObject().put("id", participant).put("label", displayName(participant)).put("source", "users"));
                }
            }
            return ocs(200, "OK", found);
        }
        if ("POST".equals(method) && what.equals("read")) {
            room.readMarkers.put(user, Integer.parseInt(params.getOrDefault("lastReadMessage", "0")));
            notifyAll();
            return ocs(200, "OK", null);
        }
        if (!"GET".equals(method)) {
            return ocs(404, "Not found", null);
        }
        boolean future = "1".equals(params.get("lookIntoFuture"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "100"));
        int lastKnown = Integer.parseInt(params.getOrDefault("lastKnownMessageId", "0"));
        JSONArray found = new JSONArray();
        if (future) {
            long deadline = System.currentTimeMillis() + 1000L * Math.min(30, Integer.parseInt(params.getOrDefault("timeout", "30")));
            // a new message, a changed read marker or the lobby switched on ends the wait
            Map<String, Integer> readBefore = new java.util.HashMap<>(room.readMarkers);
            while (newerThan(room, lastKnown).isEmpty() && System.currentTimeMillis() < deadline && rooms.containsKey(room.token)
                && !stopped && readBefore.equals(room.readMarkers) && (room.lobbyState != 1 || room.canModerate(user))) {
                try {
                    wait(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            for (JSONObject message : newerThan(room, lastKnown)) {
                if (found.length() < limit) {
                    found.put(message);
                }
            }
            if (room.lobbyState == 1 && !room.canModerate(user)) {
                return ocs(412, "The lobby is on", null);
            }
            if (found.length() == 0) {
                return new MockResponse().setResponseCode(304);
            }
        } else {
            for (int i = room.messages.size() - 1; i >= 0 && found.length() < limit; i--) {
                if (lastKnown == 0 || room.messages.get(i).getInt("id") < lastKnown) {
                    found.put(room.messages.get(i));
                }
            }
        }
        if ("1".equals(params.get("setReadMarker")) && found.length() > 0) {
            int newest = 0;
            for (int i = 0; i < found.length(); i++) {
                newest = Math.max(newest, found.getJSONObject(i).getInt("id"));
            }
            room.readMarkers.merge(user, newest, Math::max);
            notifyAll();
        }
        return ocs(200, "OK", found);
    }

    private static java.util.List<JSONObject> newerThan(Room room, int lastKnown) throws JSONException {
        java.util.List<JSONObject> newer = new java.util.ArrayList<>();
        for (JSONObject message : room.messages) {
            if (message.getInt("id") > lastKnown) {
                newer.add(message);
            }
        }
        return newer;
    }

    /** The conversation calls under /room. */
    MockResponse rooms(String method, String rest, String user, Map<String, String> params) throws JSONException {
        String[] parts = rest.isEmpty() ? new String[0] : rest.substring(1).split("/");
        if (parts.length == 0) {
            if ("GET".equals(method)) {
                JSONArray list = new JSONArray();
                for (Room room : rooms.values()) {
                    if (room.participants.containsKey(user)) {
                        list.put(roomJson(room, user));
                    }
                }
                return ocs(200, "OK", list);
            }
            return createRoom(user, params);
        }
        Room room = rooms.get(parts[0]);
        if (room == null || !(room.participants.containsKey(user) || room.type == Room.PUBLIC)) {
            return ocs(404, "Conversation not found", null);
        }
        String what = parts.length > 1 ? parts[1] : "";
        String sub = parts.length > 2 ? parts[2] : "";
        boolean moderator = room.canModerate(user);
        switch (method + " " + what) {
            case "GET ":
                return ocs(200, "OK", roomJson(room, user));
            case "PUT ":
                if (!moderator || room.type == Room.ONE_TO_ONE || empty(params.get("roomName"))) {
                    return ocs(moderator ? 400 : 403, "Can not rename", null);
                }
                room.name = params.get("roomName");
                addMessage(room, user, "{actor} renamed the conversation", "conversation_renamed", actorParameter(user), null);
                return ocs(200, "OK", null);
            case "DELETE ":
                if (!moderator && room.type != Room.ONE_TO_ONE) {
                    return ocs(403, "Only moderators can delete", null);
                }
                rooms.remove(room.token);
                return ocs(200, "OK", null);
            case "PUT password":
                if (!moderator || room.type != Room.PUBLIC) {
                    return ocs(403, "Can not set a password", null);
                }
                room.password = params.getOrDefault("password", "");
                return ocs(200, "OK", null);
            case "POST public":
            case "DELETE public":
                if (!moderator || room.type == Room.ONE_TO_ONE) {
                    return ocs(403, "Can not change", null);
                }
                room.type = method.equals("POST") ? Room.PUBLIC : Room.GROUP;
                return ocs(200, "OK", null);
            case "PUT notify":
                int level = Integer.parseInt(params.getOrDefault("level", "0"));
                if (level < 1 || level > 3) {
                    return ocs(400, "Unknown notification level", null);
                }
                room.notificationLevels.put(user, level);
                return ocs(200, "OK", null);
            case "PUT webinar":
                if (!moderator || room.type == Room.ONE_TO_ONE || !sub.equals("lobby")) {
                    return ocs(403, "Only moderators of group conversations can change the lobby", null);
                }
                room.lobbyState = Integer.parseInt(params.getOrDefault("state", "0"));
                room.lobbyTimer = params.containsKey("timer") ? Long.parseLong(params.get("timer")) : 0;
                notifyAll();
                return ocs(200, "OK", roomJson(room, user));
            case "POST favorite":
            case "DELETE favorite":
                if (method.equals("POST")) {
                    room.favoriteOf.add(user);
                } else {
                    room.favoriteOf.remove(user);
                }
                return ocs(200, "OK", null);
            case "POST participants":
                if (sub.equals("active")) {
                    return joinRoom(room, user, params.getOrDefault("password", ""));
                }
                return addParticipant(room, user, params.get("newParticipant"), params.getOrDefault("source", "users"));
            case "DELETE participants":
                if (sub.equals("self")) {
                    return leaveRoom(room, user);
                }
                if (sub.equals("active")) {
                    if (room.joins.merge(user, -1, Integer::sum) <= 0) {
                        room.joins.remove(user);
                        room.sessions.remove(user);
                    }
                    return ocs(200, "OK", null);
                }
                return ocs(404, "Not found", null);
            case "GET participants":
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Integer> participant : room.participants.entrySet()) {
                    // lastPing is always 0 here, where a real server reports each participant's
                    // last ping time.
                    list.put(new JSONObject().put("userId", participant.getKey()).put("participantType", participant.getValue())
                        .put("displayName", displayName(participant.getKey())).put("lastPing", 0)
                        .put("sessionId", room.sessions.getOrDefault(participant.getKey(), "0"))
                        .put("inCall", room.inCall.getOrDefault(participant.getKey(), 0)));
                }
                return ocs(200, "OK", list);
            default:
                return ocs(404, "Not found", null);
        }
    }

    MockResponse createRoom(String user, Map<String, String> params) throws JSONException {
        int type = Integer.parseInt(params.getOrDefault("roomType", "2"));
        String invite = params.get("invite");
        if (type == Room.ONE_TO_ONE) {
            if (invite == null || !users.containsKey(invite) || invite.equals(user)) {
                return ocs(404, "User not found", null);
            }
            for (Room room : rooms.values()) {
                if (room.type == Room.ONE_TO_ONE && room.participants.containsKey(user) && room.participants.containsKey(invite)) {
                    return ocs(200, "OK", roomJson(room, user));
                }
            }
        } else if (empty(params.get("roomName"))) {
            return ocs(400, "A name is needed", null);
        }
        Room room = new Room(rooms.size() + 1, newToken(), type, params.get("roomName"));
        room.participants.put(user, Room.OWNER);
        if (invite != null && users.containsKey(invite) && !invite.equals(user)) {
            room.participants.put(invite, type == Room.ONE_TO_ONE ? Room.OWNER : Room.USER);
        }
        room.lastActivity = ++clock;
        rooms.put(room.token, room);
        addMessage(room, user, "{actor} created the conversation", "conversation_created", actorParameter(user), null);
        return ocs(201, "Created", roomJson(room, user));
    }

    /**
     * Users (share type 0) and groups (share type 1) whose id or name holds the search text, without
     * the one asking and, for a conversation's item id, without its participants.
     */
    MockResponse autocomplete(String user, String query) throws JSONException {
        String search = "";
        String itemId = null;
        boolean withGroups = false;
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length > 1 ? form(pair).values().stream().findFirst().orElse("") : "";
            if (keyValue[0].equals("search")) {
                search = value.toLowerCase(java.util.Locale.ROOT);
            } else if (keyValue[0].equals("itemId")) {
                itemId = value;
            } else if (keyValue[0].startsWith("shareTypes") && value.equals("1")) {
                withGroups = true;
            }
        }
        Room room = itemId == null ? null : rooms.get(itemId);
        JSONArray found = new JSONArray();
        for (Map.Entry<String, String[]> candidate : users.entrySet()) {
            String id = candidate.getKey();
            if (!id.equals(user) && (room == null || !room.participants.containsKey(id))
                && (id.toLowerCase(java.util.Locale.ROOT).contains(search)
                || candidate.getValue()[1].toLowerCase(java.util.Locale.ROOT).contains(search))) {
                found.put(new JSONObject().put("id", id).put("label", candidate.getValue()[1]).put("source", "users"));
            }
        }
        if (withGroups) {
            for (Map.Entry<String, Object[]> group : groups.entrySet()) {
                if ((group.getKey() + " " + group.getValue()[0]).toLowerCase(java.util.Locale.ROOT).contains(search)) {
                    found.put(new JSONObject().put("id", group.getKey()).put("label", group.getValue()[0]).put("source", "groups"));
                }
            }
        }
        return ocs(200, "OK", found);
    }

    MockResponse addParticipant(Room room, String user, String newParticipant, String source) throws JSONException {
        if (!room.canModerate(user) || room.type == Room.ONE_TO_ONE) {
            return ocs(403, "Only moderators can add participants", null);
        }
        if ("groups".equals(source) && groups.containsKey(newParticipant)) {
            for (String member : (String[]) groups.get(newParticipant)[1]) {
                if (users.containsKey(member)) {
                    room.participants.putIfAbsent(member, Room.USER);
                }
            }
            room.lastActivity = ++clock;
            return ocs(200, "OK", new JSONObject().put("type", room.type));
        }
        if (!"users".equals(source) || newParticipant == null || !users.containsKey(newParticipant)) {
            return ocs(404, "User not found", null);
        }
        room.participants.putIfAbsent(newParticipant, Room.USER);
        addMessage(room, user, "{actor} added {user}", "user_added", actorParameter(user)
            .put("user", new JSONObject().put("type", "user").put("id", newParticipant).put("name", displayName(newParticipant))), null);
        return ocs(200, "OK", new JSONObject().put("type", room.type));
    }

    JSONObject actorParameter(String user) throws JSONException {
        return new JSONObject().put("actor", new JSONObject().put("type", "user").put("id", user).put("name", displayName(user)));
    }

    /** Sets the lobby as a moderator would: state 1 keeps non-moderators out until the timer. */
    public synchronized void setLobby(String token, int state, long timer) {
        rooms.get(token).lobbyState = state;
        rooms.get(token).lobbyTimer = timer;
        notifyAll();
    }

    public synchronized void setPassword(String token, String password) {
        rooms.get(token).password = password;
    }

    /** The id of the last message that the user has read in the conversation. */
    public synchronized int readMarker(String token, String user) {
        return rooms.get(token).readMarkers.getOrDefault(user, 0);
    }

    MockResponse joinRoom(Room room, String user, String password) throws JSONException {
        if (!room.participants.containsKey(user)) {
            if (!room.password.isEmpty() && !room.password.equals(password)) {
                return ocs(403, "Wrong password", null);
            }
            room.participants.put(user, Room.USER_FOLLOWING_LINK);
        }
        room.joins.merge(user, 1, Integer::sum);
        return ocs(200, "OK", roomJson(room, user).put("sessionId", sessionOf(user, room)));
    }

    MockResponse leaveRoom(Room room, String user) throws JSONException {
        if (room.type == Room.ONE_TO_ONE) {
            rooms.remove(room.token);
            return ocs(200, "OK", null);
        }
        boolean lastModerator = room.canModerate(user) && room.participants.entrySet().stream()
            .filter(e -> !e.getKey().equals(user)).noneMatch(e -> room.canModerate(e.getKey()));
        if (lastModerator && room.participants.size() > 1) {
            return ocs(400, "The last moderator can not leave", null);
        }
        room.participants.remove(user);
        if (room.participants.isEmpty()) {
            rooms.remove(room.token);
        }
        return ocs(200, "OK", null);
    }

    JSONObject roomJson(Room room, String user) throws JSONException {
        String displayName = room.name;
        String name = room.name;
        if (room.type == Room.ONE_TO_ONE) {
            for (String participant : room.participants.keySet()) {
                if (!participant.equals(user)) {
                    displayName = displayName(participant);
                    name = participant;
                }
            }
        }
        Integer participantType = room.participants.get(user);
        boolean moderator = room.canModerate(user);
        JSONObject json = new JSONObject();
        if (!room.messages.isEmpty()) {
            json.put("lastMessage", room.messages.get(room.messages.size() - 1));
        }
        // unreadMention is always false here, whatever the unread messages hold, where a real
        // server sets it when an unread message mentions the user.
        return json.put("id", room.id).put("token", room.token).put("type", room.type)
            .put("name", name).put("displayName", displayName)
            .put("participantType", participantType == null ? Room.USER_FOLLOWING_LINK : participantType)
            .put("hasPassword", !room.password.isEmpty()).put("hasCall", !room.inCall.isEmpty())
            .put("isFavorite", room.favoriteOf.contains(user)).put("lastActivity", room.lastActivity)
            .put("unreadMessages", unread(room, user)).put("unreadMention", false)
            .put("notificationLevel", room.notificationLevels.getOrDefault(user, room.type == Room.ONE_TO_ONE ? 1 : 2))
            .put("lobbyState", room.lobbyState).put("lobbyTimer", room.lobbyTimer)
            .put("lastReadMessage", readByAllOthers(room, user))
            .put("canLeaveConversation", participantType != null)
            .put("canDeleteConversation", moderator && room.type != Room.ONE_TO_ONE);
    }

    /** Messages of others after the user's read marker. */
    static int unread(Room room, String user) throws JSONException {
        int marker = room.readMarkers.getOrDefault(user, 0);
        int unread = 0;
        for (JSONObject message : room.messages) {
            unread += message.getInt("id") > marker && !user.equals(message.getString("actorId")) ? 1 : 0;
        }
        return unread;
    }

    /** What every other participant has read: the read status of the user's own messages. */
    static int readByAllOthers(Room room, String user) {
        int read = Integer.MAX_VALUE;
        for (String participant : room.participants.keySet()) {
            if (!participant.equals(user)) {
                read = Math.min(read, room.readMarkers.getOrDefault(participant, 0));
            }
        }
        return read == Integer.MAX_VALUE ? 0 : read;
    }

    String displayName(String user) {
        return users.containsKey(user) ? users.get(user)[1] : user;
    }

    String newToken() {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return token.toString();
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Makes a conversation as a user would, for runs and tests that need one beforehand. */
    public synchronized String createConversation(String owner, int type, String name, String... others) {
        Room room = new Room(rooms.size() + 1, newToken(), type, name);
        room.participants.put(owner, Room.OWNER);
        for (String other : others) {
            room.participants.put(other, type == Room.ONE_TO_ONE ? Room.OWNER : Room.USER);
        }
        room.lastActivity = ++clock;
        rooms.put(room.token, room);
        return room.token;
    }

    /** What the server holds of a conversation, as its owner's list would show it; null when gone. */
    public synchronized JSONObject conversation(String token, String asUser) throws JSONException {
        Room room = rooms.get(token);
        return room == null ? null : roomJson(room, asUser).put("password", room.password)
            .put("participants", new JSONArray(room.participants.keySet()));
    }

    /** WebDAV of the user's files: PROPFIND lists a folder (depth 1), PUT stores a file, MKCOL a folder. */
    MockResponse dav(RecordedRequest request, String user, String path) {
        Map<String, Object[]> own = files.computeIfAbsent(user, key -> new LinkedHashMap<>());
        own.putIfAbsent("/", new Object[]{++fileCounter, "httpd/unix-directory", null});
        String folder = path.endsWith("/") || path.equals("/") ? path : path + "/";
        switch (request.getMethod()) {
            case "PUT":
                String parent = path.substring(0, path.lastIndexOf('/') + 1);
                for (String ancestor = parent; !ancestor.isEmpty(); ancestor = ancestor.substring(0, ancestor.lastIndexOf('/', ancestor.length() - 2) + 1)) {
                    own.putIfAbsent(ancestor, new Object[]{++fileCounter, "httpd/unix-directory", null});
                    if (ancestor.equals("/")) {
                        break;
                    }
                }
                String type = request.getHeader("Content-Type") == null ? "application/octet-stream" : request.getHeader("Content-Type");
                Object[] existing = own.get(path);
                own.put(path, new Object[]{existing != null ? existing[0] : ++fileCounter, type.split(";")[0], request.getBody().readByteArray()});
                return new MockResponse().setResponseCode(existing != null ? 204 : 201);
            // MKCOL on a folder that already exists replaces its entry with a new file id and
            // answers 201, where WebDAV answers 405.
            case "MKCOL":
                own.put(folder, new Object[]{++fileCounter, "httpd/unix-directory", null});
                return new MockResponse().setResponseCode(201);
            // PROPFIND ignores the Depth header and always lists the folder with its direct
            // children (depth 1). WebDAV lets the client ask for depth 0 or infinity.
            case "PROPFIND":
                if (!own.containsKey(folder) && !own.containsKey(path)) {
                    return new MockResponse().setResponseCode(404);
                }
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\" xmlns:oc=\"http://owncloud.org/ns\">");
                for (Map.Entry<String, Object[]> entry : own.entrySet()) {
                    String name = entry.getKey();
                    String inside = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
                    boolean listed = name.equals(folder)
                        || (inside.startsWith(folder) && inside.length() > folder.length() && inside.indexOf('/', folder.length()) < 0);
                    if (!listed) {
                        continue;
                    }
                    Object[] file = entry.getValue();
                    boolean collection = file[2] == null;
                    xml.append("<d:response><d:href>/remote.php/dav/files/").append(user).append(name).append("</d:href><d:propstat><d:prop>")
                        .append("<oc:fileid>").append(file[0]).append("</oc:fileid>")
                        .append("<d:getcontenttype>").append(file[1]).append("</d:getcontenttype>")
                        .append("<d:getcontentlength>").append(collection ? 0 : ((byte[]) file[2]).length).append("</d:getcontentlength>")
                        .append("<d:resourcetype>").append(collection ? "<d:collection/>" : "").append("</d:resourcetype>")
                        .append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
                }
                return new MockResponse().setResponseCode(207).setHeader("Content-Type", "application/xml; charset=utf-8")
                    .setBody(xml.append("</d:multistatus>").toString());
            default:
                return new MockResponse().setResponseCode(405);
        }
    }

    /** Shares one of the user's files into a conversation (share type 10): it shows in the chat. */
    MockResponse share(String user, Map<String, String> params) throws JSONException {
        Map<String, Object[]> own = files.getOrDefault(user, new LinkedHashMap<>());
        String path = params.getOrDefault("path", "");
        Object[] file = own.get(path);
        Room room = rooms.get(params.get("shareWith"));
        if (file == null || file[2] == null) {
            return ocs(404, "Wrong path, file/folder doesn't exist", null);
        }
        if (!"10".equals(params.get("shareType")) || room == null || !room.participants.containsKey(user)) {
            return ocs(404, "Conversation not found", null);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        JSONObject parameters = new JSONObject().put("actor", actorParameter(user).getJSONObject("actor"))
            .put("file", new JSONObject().put("type", "file").put("id", String.valueOf(file[0])).put("name", name)
                .put("path", path).put("mimetype", file[1]).put("link", baseUrl() + "/f/" + file[0]));
        addMessage(room, user, "{file}", null, parameters, null);
        return ocs(200, "OK", new JSONObject().put("id", file[0]).put("path", path).put("share_with", room.token));
    }

    /** An image file's own bytes as its preview. */
    MockResponse preview(String user, String fileId) {
        for (Map<String, Object[]> own : files.values()) {
            for (Object[] file : own.values()) {
                if (String.valueOf(file[0]).equals(fileId) && file[2] != null && String.valueOf(file[1]).startsWith("image/")) {
                    return new MockResponse().setHeader("Content-Type", file[1]).setBody(new okio.Buffer().write((byte[]) file[2]));
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** A user's avatar: a square PNG of the size asked, in a colour made from the user id; 404 for an unknown user. */
    MockResponse avatar(String userId, int size) throws IOException {
        if (!users.containsKey(userId)) {
            return new MockResponse().setResponseCode(404);
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.getHSBColor((userId.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.8f));
        graphics.fillRect(0, 0, size, size);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png.toByteArray()));
    }

    /** Stores a file of the user as an upload would, for runs and tests that need one beforehand. */
    public synchronized void putFile(String user, String path, String contentType, byte[] content) {
        Map<String, Object[]> own = files.computeIfAbsent(user, key -> new LinkedHashMap<>());
        own.putIfAbsent("/", new Object[]{++fileCounter, "httpd/unix-directory", null});
        String parent = path.substring(0, path.lastIndexOf('/') + 1);
        own.putIfAbsent(parent, new Object[]{++fileCounter, "httpd/unix-directory", null});
        own.put(path, new Object[]{++fileCounter, contentType, content});
    }

    /** The bytes of a stored file, or null. */
    public synchronized byte[] file(String user, String path) {
        Object[] file = files.getOrDefault(user, new LinkedHashMap<>()).get(path);
        return file == null ? null : (byte[]) file[2];
    }

    /** Offers the external signaling server in the signaling settings. */
    public synchronized void enableExternalSignaling() {
        externalSignaling = true;
    }

    /**
     * One client's websocket to the external signaling server: hello with the user's ticket (or a
     * resume id), joining a conversation's room, and messages relayed between sessions.
     */
    final class SignalingSocket extends okhttp3.WebSocketListener {
        String session;

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            synchronized (StandInServer.this) {
                try {
                    handle(webSocket, new JSONObject(text));
                } catch (JSONException e) {
                    webSocket.send("{\"type\":\"error\",\"error\":{\"code\":\"invalid_format\",\"message\":\"\"}}");
                }
            }
        }

        private void error(okhttp3.WebSocket webSocket, String code) throws JSONException {
            webSocket.send(new JSONObject().put("type", "error").put("error", new JSONObject().put("code", code)
                .put("message", code)).toString());
        }

        /**
         * Only hello, room and message get an answer here. Any other type, such as bye, is
         * silently dropped, where the signaling server handles it.
         */
        private void handle(okhttp3.WebSocket webSocket, JSONObject message) throws JSONException {
            String type = message.optString("type");
            if ("hello".equals(type)) {
                JSONObject hello = message.getJSONObject("hello");
                String resumeId = hello.optString("resumeid", "");
                if (!resumeId.isEmpty()) {
                    session = resumeIds.get(resumeId);
                    if (session == null) {
                        error(webSocket, "no_such_session");
                        return;
                    }
                    resumes++;
                } else {
                    JSONObject params = hello.getJSONObject("auth").getJSONObject("params");
                    String user = params.optString("userid");
                    if (!params.optString("ticket").equals(tickets.get(user))) {
                        error(webSocket, "invalid_token");
                        return;
                    }
                    session = String.format("session%04d", ++signalingCounter);
                    resumeId = newToken() + newToken();
                    resumeIds.put(resumeId, session);
                    signalingSessions.put(session, new String[]{user, null});
                }
                signalingSockets.put(session, webSocket);
                webSocket.send(new JSONObject().put("type", "hello").put("hello", new JSONObject().put("sessionid", session)
                    .put("resumeid", resumeId).put("userid", signalingSessions.get(session)[0]).put("version", "1.0")).toString());
            } else if (session == null) {
                error(webSocket, "hello_expected");
            } else if ("room".equals(type)) {
                // Any room id is joined as given, without asking the server whether the session's
                // user takes part, as the signaling server would.
                String token = message.getJSONObject("room").optString("roomid");
                signalingSessions.get(session)[1] = token.isEmpty() ? null : token;
                webSocket.send(new JSONObject().put("type", "room").put("room", new JSONObject().put("roomid", token)).toString());
                roomEvent(token);
            } else if ("message".equals(type)) {
                JSONObject inner = message.getJSONObject("message");
                String recipient = inner.getJSONObject("recipient").optString("sessionid");
                okhttp3.WebSocket target = signalingSockets.get(recipient);
                if (target == null) {
                    error(webSocket, "no_such_session");
                    return;
                }
                target.send(new JSONObject().put("type", "message").put("message", new JSONObject()
                    .put("sender", new JSONObject().put("type", "session").put("sessionid", session))
                    .put("data", inner.get("data"))).toString());
            }
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
            synchronized (StandInServer.this) {
                signalingSockets.remove(session, webSocket);
            }
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
            onClosed(webSocket, 1006, "");
        }
    }

    /** Tells everyone in the conversation's room who is in it, with their call flags. */
    void roomEvent(String token) throws JSONException {
        Room room = rooms.get(token);
        JSONArray users = new JSONArray();
        for (Map.Entry<String, String[]> entry : signalingSessions.entrySet()) {
            if (token.equals(entry.getValue()[1])) {
                users.put(new JSONObject().put("sessionId", entry.getKey()).put("userId", entry.getValue()[0])
                    .put("inCall", room == null ? 0 : room.inCall.getOrDefault(entry.getValue()[0], 0)));
            }
        }
        String event = new JSONObject().put("type", "event").put("event", new JSONObject().put("target", "participants")
            .put("type", "update").put("update", new JSONObject().put("roomid", token).put("users", users))).toString();
        for (Map.Entry<String, String[]> entry : signalingSessions.entrySet()) {
            okhttp3.WebSocket socket = signalingSockets.get(entry.getKey());
            if (token.equals(entry.getValue()[1]) && socket != null) {
                socket.send(event);
            }
        }
    }

    /** The external signaling session of a user, for a test playing that user's other device. */
    public synchronized String signalingSessionOf(String user) {
        for (Map.Entry<String, String[]> entry : signalingSessions.entrySet()) {
            if (entry.getValue()[0].equals(user)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** How many hellos resumed a session. */
    public synchronized int resumes() {
        return resumes;
    }

    public synchronized void dropSignalingSocket(String session) {
        okhttp3.WebSocket socket = signalingSockets.remove(session);
        if (socket != null) {
            socket.close(1001, "going away");
        }
    }

    /** The user's session in the conversation, made on the first join and kept while any join lasts. */
    String sessionOf(String user, Room room) {
        return room.sessions.computeIfAbsent(user, key -> user + "-" + newToken());
    }

    /**
     * The call and its internal signaling: joining (flags) and leaving the call, who is in it, and
     * messages between sessions, each waiting for its recipient's next pull.
     */
    synchronized MockResponse call(String method, String rest, String user, Map<String, String> params) throws JSONException {
        String[] parts = rest.split("/");
        Room room = rooms.get(parts[1]);
        if (room == null || !room.participants.containsKey(user)) {
            return ocs(404, "Conversation not found", null);
        }
        String session = sessionOf(user, room);
        if (parts[0].equals("call")) {
            switch (method) {
                case "POST":
                    boolean ringing = room.inCall.isEmpty();
                    room.inCall.put(user, Integer.parseInt(params.getOrDefault("flags", "7")));
                    roomEvent(room.token);
                    if (ringing) {
                        for (String participant : room.participants.keySet()) {
                            if (!participant.equals(user)) {
                                ring(room.token, user, participant);
                            }
                        }
                    }
                    notifyAll();
                    return ocs(200, "OK", null);
                case "DELETE":
                    room.inCall.remove(user);
                    room.signalingQueues.remove(session);
                    roomEvent(room.token);
                    notifyAll();
                    return ocs(200, "OK", null);
                default:
                    return ocs(200, "OK", usersInCall(room));
            }
        }
        if ("POST".equals(method)) {
            JSONArray messages = new JSONArray(params.getOrDefault("messages", "[]"));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = new JSONObject(messages.getJSONObject(i).getString("fn"));
                message.put("from", session);
                room.signalingQueues.computeIfAbsent(message.optString("to"), key -> new java.util.ArrayList<>())
                    .add(message.toString());
            }
            notifyAll();
            return ocs(200, "OK", null);
        }
        long deadline = System.currentTimeMillis() + 5000;
        while (room.signalingQueues.getOrDefault(session, new java.util.ArrayList<>()).isEmpty()
            && System.currentTimeMillis() < deadline && !stopped && room.inCall.containsKey(user)) {
            try {
                wait(Math.max(1, deadline - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        JSONArray answer = new JSONArray().put(new JSONObject().put("type", "usersInRoom").put("data", usersInCall(room)));
        java.util.List<String> queue = room.signalingQueues.remove(session);
        for (String message : queue == null ? new java.util.ArrayList<String>() : queue) {
            answer.put(new JSONObject().put("type", "message").put("data", message));
        }
        return ocs(200, "OK", answer);
    }

    JSONArray usersInCall(Room room) throws JSONException {
        JSONArray users = new JSONArray();
        for (Map.Entry<String, Integer> participant : room.inCall.entrySet()) {
            users.put(new JSONObject().put("userId", participant.getKey()).put("sessionId", sessionOf(participant.getKey(), room))
                .put("inCall", participant.getValue()).put("roomId", room.id).put("lastPing", 0));
        }
        return users;
    }

    /** What the stand-in server relayed to a session and that session has not pulled yet. */
    public synchronized java.util.List<String> pendingSignaling(String token, String user) {
        Room room = rooms.get(token);
        return new java.util.ArrayList<>(room.signalingQueues.getOrDefault(sessionOf(user, room), new java.util.ArrayList<>()));
    }

    /** Sends a signaling message as the user's session would (or as the session the message names). */
    public synchronized void signal(String token, String fromUser, JSONObject message) throws JSONException {
        Room room = rooms.get(token);
        if (!message.has("from")) {
            message.put("from", sessionOf(fromUser, room));
        }
        room.signalingQueues.computeIfAbsent(message.getString("to"), key -> new java.util.ArrayList<>()).add(message.toString());
        notifyAll();
    }

    public synchronized void joinCall(String token, String user, int flags) throws JSONException {
        rooms.get(token).inCall.put(user, flags);
        roomEvent(token);
        notifyAll();
    }

    public synchronized boolean inCall(String token, String user) {
        return rooms.get(token).inCall.containsKey(user);
    }

    String roomName(Room room, String asUser) throws JSONException {
        return roomJson(room, asUser).getString("displayName");
    }

    /** A notification for the user about the conversation (chat message or call). */
    synchronized JSONObject notify(String user, Room room, String type, String subject, String message,
                                   JSONObject parameters) throws JSONException {
        String text = message == null ? "" : message;
        for (java.util.Iterator<String> keys = parameters == null ? java.util.Collections.emptyIterator() : parameters.keys();
             keys.hasNext(); ) {
            String key = keys.next();
            String name = parameters.getJSONObject(key).getString("name");
            text = text.replace("{" + key + "}", key.startsWith("mention") ? "@" + name : name);
        }
        // The datetime is fixed and the actions list is always empty, where a real server stamps
        // each notification with its own time.
        JSONObject notification = new JSONObject().put("notification_id", ++notificationCounter).put("app", "spreed")
            .put("user", user).put("datetime", "2026-12-16T12:00:00+00:00").put("object_type", type.equals("call") ? "call" : "chat")
            .put("object_id", room.token).put("subject", subject).put("message", text).put("messageRich", message == null ? "" : message)
            .put("subjectRich", subject).put("subjectRichParameters", new JSONObject().put("call", new JSONObject()
                .put("type", "call").put("id", room.token).put("name", roomName(room, user))))
            .put("messageRichParameters", parameters == null ? new JSONArray() : parameters)
            .put("link", baseUrl() + "/call/" + room.token).put("actions", new JSONArray());
        notifications.computeIfAbsent(user, key -> new java.util.ArrayList<>()).add(notification);
        return notification;
    }

    MockResponse notification(String user, String id) throws JSONException {
        for (JSONObject notification : notifications.getOrDefault(user, new java.util.ArrayList<>())) {
            if (String.valueOf(notification.getInt("notification_id")).equals(id)) {
                return ocs(200, "OK", notification);
            }
        }
        return ocs(404, "Notification not found", null);
    }

    /** Keeps the device's key for the user and answers with the server's key, the device identifier and its signature. */
    synchronized MockResponse registerPush(String user, Map<String, String> params) throws JSONException {
        try {
            java.security.KeyPair serverKey = serverKeys.get(user);
            if (serverKey == null) {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                serverKey = generator.generateKeyPair();
                serverKeys.put(user, serverKey);
            }
            String deviceIdentifier = newToken() + newToken();
            java.security.Signature signature = java.security.Signature.getInstance("SHA512withRSA");
            signature.initSign(serverKey.getPrivate());
            signature.update(deviceIdentifier.getBytes(StandardCharsets.UTF_8));
            pushRegistrations.put(user, new String[]{params.get("devicePublicKey"), params.get("pushTokenHash"), deviceIdentifier});
            return ocs(201, "Created", new JSONObject().put("publicKey", pem(serverKey.getPublic()))
                .put("deviceIdentifier", deviceIdentifier)
                .put("signature", Base64.getEncoder().encodeToString(signature.sign())));
        } catch (java.security.GeneralSecurityException e) {
            return ocs(400, e.getMessage(), null);
        }
    }

    synchronized MockResponse unregisterPush(String user) throws JSONException {
        return ocs(pushRegistrations.remove(user) != null ? 202 : 200, "OK", null);
    }

    /** The proxy keeps a device's push token when the server's signature of the identifier is right. */
    synchronized MockResponse pushProxyDispatch(RecordedRequest request) {
        String path = request.getPath();
        String query = path.contains("?") ? path.substring(path.indexOf('?') + 1) : "";
        Map<String, String> params = form(query);
        params.putAll(form(request.getBody().readUtf8()));
        if (!path.startsWith("/push/devices")) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA512withRSA");
            signature.initVerify(publicKeyFromPem(params.getOrDefault("userPublicKey", "")));
            signature.update(params.getOrDefault("deviceIdentifier", "").getBytes(StandardCharsets.UTF_8));
            if (!signature.verify(Base64.getDecoder().decode(params.getOrDefault("deviceIdentifierSignature", "")))) {
                return new MockResponse().setResponseCode(403);
            }
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return new MockResponse().setResponseCode(400);
        }
        if ("DELETE".equals(request.getMethod())) {
            proxyDevices.remove(params.get("deviceIdentifier"));
        } else {
            proxyDevices.put(params.get("deviceIdentifier"), params.get("pushToken"));
        }
        return new MockResponse().setResponseCode(200).setBody("{\"success\":true}");
    }

    /** Registers another device of the user (one this app does not know) for push. */
    public synchronized void registerPushFor(String user) throws Exception {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        Map<String, String> params = new HashMap<>();
        params.put("devicePublicKey", pem(generator.generateKeyPair().getPublic()));
        params.put("pushTokenHash", "other-device");
        registerPush(user, params);
    }

    /** The push token the proxy holds for the user's registered device, or null. */
    public synchronized String proxyPushToken(String user) {
        String[] registration = pushRegistrations.get(user);
        return registration == null ? null : proxyDevices.get(registration[2]);
    }

    /**
     * The push the server sends (through the proxy and Firebase) for the user's latest
     * notification: the subject encrypted with the device's key, signed with the server's key.
     */
    public synchronized Map<String, String> pushForLatestNotification(String user) throws Exception {
        java.util.List<JSONObject> own = notifications.get(user);
        JSONObject notification = own.get(own.size() - 1);
        JSONObject subject = new JSONObject().put("app", "spreed").put("type", notification.getString("object_type"))
            .put("subject", notification.getString("subject")).put("id", notification.getString("object_id"))
            .put("nid", notification.getInt("notification_id"));
        return push(user, subject);
    }

    /** A push about the conversation's call (or one telling to delete notifications). */
    public synchronized Map<String, String> push(String user, JSONObject subject) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, publicKeyFromPem(pushRegistrations.get(user)[0]));
        byte[] encrypted = cipher.doFinal(subject.toString().getBytes(StandardCharsets.UTF_8));
        java.security.Signature signature = java.security.Signature.getInstance("SHA512withRSA");
        signature.initSign(serverKeys.get(user).getPrivate());
        signature.update(encrypted);
        Map<String, String> data = new HashMap<>();
        data.put("subject", Base64.getEncoder().encodeToString(encrypted));
        data.put("signature", Base64.getEncoder().encodeToString(signature.sign()));
        return data;
    }

    /** Starts a call in the conversation: the others get a call notification. */
    public synchronized JSONObject ring(String token, String caller, String callee) throws JSONException {
        Room room = rooms.get(token);
        return notify(callee, room, "call", displayName(caller) + " is calling", null, null);
    }

    static String pem(java.security.PublicKey key) {
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.UTF_8))
            .encodeToString(key.getEncoded()) + "\n-----END PUBLIC KEY-----\n";
    }

    static java.security.PublicKey publicKeyFromPem(String pem) throws java.security.GeneralSecurityException {
        String body = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
        return java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(
            Base64.getDecoder().decode(body)));
    }

    JSONObject status() throws JSONException {
        // Version, edition and product name are fixed values, and the flags come from the public
        // fields rather than from an installed server.
        return new JSONObject().put("installed", installed).put("maintenance", maintenance).put("needsDbUpgrade", needsUpgrade)
            .put("upgrade", needsUpgrade).put("version", "20.0.0.0").put("versionstring", "20.0.0").put("edition", "")
            .put("productname", "Talk stand-in server").put("extendedSupport", false);
    }

    /** The search[] values of a form body, in their order. */
    static java.util.List<String> searchedNumbers(RecordedRequest request) {
        java.util.List<String> numbers = new java.util.ArrayList<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            if (pair.startsWith("search%5B%5D=") || pair.startsWith("search[]=")) {
                numbers.add(form(pair).values().iterator().next());
            }
        }
        return numbers;
    }

    public synchronized void setPhone(String user, String number) {
        phones.put(user, number);
    }

    public synchronized int readPrivacyOf(String user) {
        return readPrivacy.getOrDefault(user, 0);
    }

    /**
     * The version and the feature list are always the same, whatever a real server has installed.
     * Only read-privacy follows the user's own setting.
     */
    JSONObject capabilities(String user) throws JSONException {
        JSONObject spreed = new JSONObject()
            .put("config", new JSONObject().put("chat", new JSONObject().put("read-privacy", readPrivacy.getOrDefault(user, 0))))
            .put("features", new JSONArray()
            .put("audio").put("video").put("chat-v2").put("conversation-v2").put("guest-signaling").put("empty-group-room")
            .put("notification-levels").put("invite-groups-and-mails").put("locked-one-to-one-rooms").put("read-only-rooms")
            .put("chat-read-marker").put("webinar-lobby").put("start-call-flag").put("chat-replies").put("mention-flag"));
        return new JSONObject().put("version", new JSONObject().put("major", 20).put("string", "20.0.0"))
            .put("capabilities", new JSONObject().put("spreed", spreed)
                .put("notifications", new JSONObject().put("ocs-endpoints", new JSONArray().put("list").put("push"))));
    }

    /** The web login: a form for the user's id and password. */
    MockResponse loginFlowPage(String error) {
        String body = "<html><body><form method=\"post\" action=\"/index.php/login/flow\">"
            + (error != null ? "<p class=\"error\">" + error + "</p>" : "")
            + "<input name=\"user\"/><input name=\"password\" type=\"password\"/><button type=\"submit\">Log in</button>"
            + "</form></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    /** Right credentials get a new app token, handed to the app the way the web login does it. */
    MockResponse loginFlowGrant(Map<String, String> form) {
        String user = form.get("user");
        String[] known = user == null ? null : users.get(user);
        if (known == null || !known[0].equals(form.get("password"))) {
            return loginFlowPage("Wrong user or password").setResponseCode(403);
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        appTokens.put(token, user);
        return new MockResponse().setResponseCode(303)
            .setHeader("Location", "nc://login/server:" + baseUrl() + "&user:" + user + "&password:" + token);
    }

    /** The user an app token belongs to, or null. */
    public synchronized String appTokenUser(String token) {
        return appTokens.get(token);
    }

    /** HTTP basic with a user id and one of its app tokens (or its password). */
    String authenticatedUser(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        if (credentials.length < 2 || !users.containsKey(credentials[0])) {
            return null;
        }
        boolean valid = credentials[0].equals(appTokens.get(credentials[1])) || users.get(credentials[0])[0].equals(credentials[1]);
        return valid ? credentials[0] : null;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    static MockResponse ocs(int statusCode, String message, Object data) throws JSONException {
        JSONObject meta = new JSONObject().put("status", statusCode < 300 ? "ok" : "failure").put("statuscode", statusCode)
            .put("message", message);
        JSONObject ocs = new JSONObject().put("meta", meta).put("data", data == null ? new JSONArray() : data);
        return json(new JSONObject().put("ocs", ocs)).setResponseCode(statusCode);
    }
}
