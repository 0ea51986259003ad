/*
 * Opens a WebSocket from the injected OkHttpClient as soon as an instance is built, and acts as
 * that socket's own listener. On open it sends a hello, either with the account's user id and
 * ticket or, after a break, with the stored resume id. The server's hello reply stores the session
 * and resume ids and marks the instance connected, after which any room join asked for earlier is
 * sent. Room replies, participant updates and call messages become WebSocketCommunicationEvents on
 * the EventBus. Failure or close of the current socket opens a new one, while close() drops the
 * socket so the old one's callbacks are ignored.
 */
package com.norsalor.talk.webrtc;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.events.WebSocketCommunicationEvent;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.websocket.AuthParametersWebSocketMessage;
import com.norsalor.talk.models.json.websocket.AuthWebSocketMessage;
import com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage;
import com.norsalor.talk.models.json.websocket.HelloWebSocketMessage;
import com.norsalor.talk.models.json.websocket.JoinedRoomOverallWebSocketMessage;
import com.norsalor.talk.models.json.websocket.RoomWebSocketMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One account's connection to its external signaling server: hello with the account's ticket
 * (resumed with the resume id after a break), the conversation's room joined and left, call
 * messages sent and received; what the server tells goes over the EventBus.
 */
public class MagicWebSocketInstance extends WebSocketListener {
    /**
     * Filled by the application component's inject call in the constructor, which must run before
     * connect() uses the client.
     */
    @Inject
    OkHttpClient okHttpClient;

    @Inject
    EventBus eventBus;

    @Inject
    Context context;

    private final UserEntity conversationUser;
    private final String connectionUrl;
    /**
     * Only sent in a fresh hello; a resuming hello carries the resume id instead.
     */
    private final String ticket;
    /**
     * The socket this instance currently owns; reconnect ignores callbacks from any other socket,
     * and close() sets it to null.
     */
    private WebSocket webSocket;
    private String sessionId;
    /**
     * Set from each hello reply and cleared on a no_such_session error; while non-null, onOpen
     * resumes instead of authenticating.
     */
    private String resumeId;
    /**
     * True from a hello reply until the next break or close(); room joins asked for while it is
     * false are only remembered.
     */
    private boolean connected;
    /**
     * Last room token and session asked for, kept across breaks so the room is joined again after
     * every hello reply.
     */
    private String pendingRoomToken;
    private String pendingNcSessionId;

    MagicWebSocketInstance(UserEntity conversationUser, String connectionUrl, String ticket) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.conversationUser = conversationUser;
        this.connectionUrl = connectionUrl;
        this.ticket = ticket;
        // connect() runs last so that onOpen finds the user and ticket already set.
        connect();
    }

    private synchronized void connect() {
        // Appends the /spreed path unless it is already there: a url ending in /signaling becomes
        // .../signaling/spreed, while one ending in /spreed stays as it is.
        String url = connectionUrl.endsWith("/spreed") ? connectionUrl : connectionUrl + "/spreed";
        // The new socket replaces the field, so the old one no longer passes the identity check in
        // reconnect.
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized String getResumeId() {
        return resumeId;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        HelloWebSocketMessage hello = new HelloWebSocketMessage();
        hello.setVersion("1.0");
        // resumeId is read under the lock because onMessage and reconnect change it from other
        // threads.
        synchronized (this) {
            // With a resume id the server is asked to continue the earlier session, keeping its
            // session id. Otherwise the user id and ticket are checked against the account's
            // signaling backend URL, built from the base URL plus the fixed spreed backend path.
            if (resumeId != null) {
                hello.setResumeid(resumeId);
            } else {
                AuthParametersWebSocketMessage parameters = new AuthParametersWebSocketMessage();
                parameters.setUserid(conversationUser.getUserId());
                parameters.setTicket(ticket);
                AuthWebSocketMessage auth = new AuthWebSocketMessage();
                auth.setUrl(conversationUser.getBaseUrl() + "/ocs/v2.php/apps/spreed/api/v1/signaling/backend");
                auth.setAuthParametersWebSocketMessage(parameters);
                hello.setAuthWebSocketMessage(auth);
            }
        }
        HelloOverallWebSocketMessage message = new HelloOverallWebSocketMessage();
        message.setType("hello");
        message.setHelloWebSocketMessage(hello);
        // Sends on the socket that opened, which may differ from the field if a newer socket has
        // replaced it.
        send(webSocket, message);
    }

    /**
     * Serializes the message model with LoganSquare and turns a serialization IOException into an
     * unchecked IllegalStateException.
     */
    private void send(WebSocket webSocket, Object message) {
        try {
            webSocket.send(LoganSquare.serialize(message));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject message = new JSONObject(text);
            // optString yields an empty string when type is missing, which falls to the default
            // case and is ignored.
            switch (message.optString("type")) {
                case "hello":
                    JSONObject hello = message.getJSONObject("hello");
                    synchronized (this) {
                        // getString throws JSONException if sessionid or resumeid is missing; the
                        // catch below swallows it, and the connected state stays unchanged.
                        sessionId = hello.getString("sessionid");
                        resumeId = hello.getString("resumeid");
                        connected = true;
                    }
                    // A join asked for before the hello reply, or the room held before a break, is
                    // sent now; the call stores the same values again.
                    if (pendingRoomToken != null) {
                        joinRoomWithRoomTokenAndSession(pendingRoomToken, pendingNcSessionId);
                    }
                    break;
                case "room":
                    // optString posts an empty room id when the reply has none.
                    eventBus.post(new WebSocketCommunicationEvent("roomJoined", message.getJSONObject("room").optString("roomid")));
                    break;
                case "event":
                    JSONObject event = message.getJSONObject("event");
                    // Only participant updates are passed on, as the JSON text of their users
                    // array; all other events are dropped.
                    if ("participants".equals(event.optString("target")) && "update".equals(event.optString("type"))) {
                        eventBus.post(new WebSocketCommunicationEvent("participantsUpdate",
                            event.getJSONObject("update").getJSONArray("users").toString()));
                    }
                    break;
                case "message":
                    JSONObject inner = message.getJSONObject("message");
                    JSONObject data = inner.getJSONObject("data");
                    // The sender's session id is copied into the data as "from", so receivers of
                    // the signalingMessage event know which peer sent it.
                    data.put("from", inner.getJSONObject("sender").getString("sessionid"));
                    eventBus.post(new WebSocketCommunicationEvent("signalingMessage", data.toString()));
                    break;
                case "error":
                    // Only no_such_session is handled; any other error code is ignored.
                    if ("no_such_session".equals(message.getJSONObject("error").optString("code"))) {
                        // a resume the server no longer knows: a new hello with the ticket
                        synchronized (this) {
                            resumeId = null;
                        }
                        // Sends a fresh ticket hello on the same socket; onOpen does not use the
                        // response argument.
                        onOpen(webSocket, null);
                    }
                    break;
                default:
            }
        } catch (JSONException e) {
            // not a message of the signaling server
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        reconnect(webSocket);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with the normal code 1000, after which onClosed reconnects.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        reconnect(webSocket);
    }

    /** After a break the connection is made again and resumed. */
    private void reconnect(WebSocket closed) {
        synchronized (this) {
            // Ignores a socket that was replaced, or taken out by close(), so one break opens only
            // one new connection and a closed instance stays closed.
            if (closed != webSocket) {
                return;
            }
            connected = false;
        }
        // Runs outside the lock. The resume id is kept, so the next onOpen resumes the session.
        connect();
    }

    /** Joins the conversation's room (an empty token leaves it) for the session of the conversation. */
    public void joinRoomWithRoomTokenAndSession(String roomToken, String ncSessionId) {
        synchronized (this) {
            // Stored even when it is sent now, so the join is repeated after each later hello
            // reply, resumed ones included.
            pendingRoomToken = roomToken;
            pendingNcSessionId = ncSessionId;
            if (!connected) {
                return;
            }
        }
        RoomWebSocketMessage room = new RoomWebSocketMessage();
        // The room token goes in as the room id, and ncSessionId as the conversation's session.
        room.setRoomId(roomToken);
        room.setSessionId(ncSessionId);
        JoinedRoomOverallWebSocketMessage message = new JoinedRoomOverallWebSocketMessage();
        message.setType("room");
        message.setRoomWebSocketMessage(room);
        send(webSocket, message);
    }

    /** A call message to another session of the room. */
    public void sendCallMessage(String recipientSessionId, JSONObject data) {
        try {
            // Built by hand rather than through a model: the recipient is addressed by session id,
            // and data is passed on as given.
            webSocket.send(new JSONObject().put("type", "message").put("message", new JSONObject()
                .put("recipient", new JSONObject().put("type", "session").put("sessionid", recipientSessionId))
                .put("data", data)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        WebSocket closing;
        synchronized (this) {
            // The socket is taken out under the lock before it is closed, so the onClosed that
            // follows sees a different socket and does not reconnect.
            closing = webSocket;
            webSocket = null;
            connected = false;
        }
        if (closing != null) {
            closing.close(1000, null);
        }
    }
}
