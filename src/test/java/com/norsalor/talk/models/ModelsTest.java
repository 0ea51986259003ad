/*
 * Tests that the JSON models read server answers, write JSON that reads back equal, and survive
 * being parcelled. LoganSquare parses hand-written samples, json lets those samples use single
 * quotes, and parcelled and jsonRoundTrip return a copy that is compared with the original through
 * the models' equals. The checks cover conversations, chat pages, notifications, push messages,
 * websocket messages, server status and fields whose JSON keys differ from their getter names.
 */
package com.norsalor.talk.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.chat.ChatMessage;
import com.norsalor.talk.models.json.chat.ChatOverall;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.models.json.conversations.RoomsOCS;
import com.norsalor.talk.models.json.conversations.RoomsOverall;
import com.norsalor.talk.models.json.generic.Status;
import com.norsalor.talk.models.json.notifications.Notification;
import com.norsalor.talk.models.json.notifications.NotificationOverall;
import com.norsalor.talk.models.json.participants.AddParticipantOverall;
import com.norsalor.talk.models.json.participants.Participant;
import com.norsalor.talk.models.json.participants.ParticipantsOverall;
import com.norsalor.talk.models.json.push.DecryptedPushMessage;
import com.norsalor.talk.models.json.search.ContactsByNumberOverall;
import com.norsalor.talk.models.json.websocket.ByeWebSocketMessage;
import com.norsalor.talk.models.json.websocket.CallOverallWebSocketMessage;
import com.norsalor.talk.models.json.websocket.EventOverallWebSocketMessage;
import com.norsalor.talk.models.json.websocket.HelloOverallWebSocketMessage;
import com.norsalor.talk.models.json.websocket.JoinedRoomOverallWebSocketMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Turns every single quote into a double quote, so an apostrophe inside a sample value would
     * break the JSON.
     */
    static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** Parcels the object as an activity would hand it on, and reads it back. */
    @SuppressWarnings("unchecked")
    static <T> T parcelled(T object) {
        Parcel parcel = Parcel.obtain();
        // Parcels.wrap makes the model Parcelable; the position must be reset to 0 before reading,
        // or reading would start past the written data.
        parcel.writeParcelable(Parcels.wrap(object), 0);
        parcel.setDataPosition(0);
        Parcelable back = parcel.readParcelable(ModelsTest.class.getClassLoader());
        parcel.recycle();
        return (T) Parcels.unwrap(back);
    }

    /** JSON written by the mapper and read again gives the same model. */
    static <T> T jsonRoundTrip(T object, Class<T> type) throws Exception {
        return LoganSquare.parse(LoganSquare.serialize(object), type);
    }

    @Test
    public void conversationListParsesWritesAndParcels() throws Exception {
        // The numbers in the sample map to enums: type 2 is ROOM_GROUP_CALL, participantType 1 is
        // OWNER, notificationLevel 2 is MENTION, lobbyState 1 is LOBBY_STATE_MODERATORS_ONLY, and
        // type 1 in the second entry is ROOM_TYPE_ONE_TO_ONE_CALL.
        RoomsOverall overall = LoganSquare.parse(json("{'ocs':{'meta':{'status':'ok','statuscode':200,'message':'OK'},"
            + "'data':[{'id':7,'token':'abc','name':'team','displayName':'Team','type':2,'participantType':1,"
            + "'hasPassword':true,'isFavorite':true,'lastActivity':1700000000,'unreadMessages':3,'unreadMention':true,"
            + "'notificationLevel':2,'lobbyState':1,'lobbyTimer':1800000000,'lastReadMessage':41,"
            + "'lastMessage':{'id':42,'actorId':'bob','actorDisplayName':'Bob','message':'hi','timestamp':1700000000,"
            + "'messageParameters':[]}},"
            + "{'id':8,'token':'def','displayName':'Alice','type':1,'participantType':3}]}}"), RoomsOverall.class);
        RoomsOCS ocs = overall.getOcs();
        assertEquals(200, ocs.getMeta().getStatusCode());
        Conversation team = ocs.getData().get(0);
        // The numeric id 7 is read as the room id string "7".
        assertEquals("7", team.getRoomId());
        assertEquals(Conversation.ConversationType.ROOM_GROUP_CALL, team.getType());
        assertEquals(Participant.ParticipantType.OWNER, team.getParticipantType());
        assertTrue(team.isFavorite() && team.isHasPassword() && team.canModerate());
        assertEquals(Conversation.NotificationLevel.MENTION, team.getNotificationLevel());
        assertEquals(Conversation.LobbyState.LOBBY_STATE_MODERATORS_ONLY, team.getLobbyState());
        assertEquals("hi", team.getLastMessage().getMessage());
        // An empty JSON array for messageParameters is read as an empty collection.
        assertTrue(team.getLastMessage().getMessageParameters().isEmpty());
        assertEquals(Conversation.ConversationType.ROOM_TYPE_ONE_TO_ONE_CALL, ocs.getData().get(1).getType());

        // Only the data list is compared after the round trip, and the meta status code is checked
        // separately after parcelling.
        assertEquals(ocs.getData(), jsonRoundTrip(overall, RoomsOverall.class).getOcs().getData());
        RoomsOCS back = parcelled(ocs);
        assertEquals(ocs.getData(), back.getData());
        assertEquals(200, back.getMeta().getStatusCode());
    }

    @Test
    public void chatPageKeepsReplyParentAndMentions() throws Exception {
        // The message holds an object of mention parameters keyed by the placeholder in the text,
        // and a nested parent message.
        ChatOverall overall = LoganSquare.parse(json("{'ocs':{'data':[{'id':5,'token':'abc','actorType':'users',"
            + "'actorId':'alice','actorDisplayName':'Alice','timestamp':1700000100,'message':'{mention-user1} yes',"
            + "'messageParameters':{'mention-user1':{'type':'user','id':'bob','name':'Bob'}},'systemMessage':'',"
            + "'isReplyable':true,'parent':{'id':4,'actorId':'bob','message':'coming?','messageParameters':[]}}]}}"),
            ChatOverall.class);
        ChatMessage message = overall.getOcs().getData().get(0);
        assertEquals(5, message.getJsonMessageId());
        assertTrue(message.isReplyable());
        assertEquals("bob", message.getMessageParameters().get("mention-user1").get("id"));
        // The nested parent is read as a full message with its own id 4 and text.
        assertEquals(4, message.getParentMessage().getJsonMessageId());
        assertEquals("coming?", message.getParentMessage().getMessage());

        assertEquals(message, jsonRoundTrip(overall, ChatOverall.class).getOcs().getData().get(0));
        assertEquals(message, parcelled(overall).getOcs().getData().get(0));
    }

    @Test
    public void notificationKeepsRichObjectsAndActions() throws Exception {
        // The subject parameters are an object of rich objects keyed by name, while
        // messageRichParameters is an empty array.
        NotificationOverall overall = LoganSquare.parse(json("{'ocs':{'data':{'notification_id':9,'app':'spreed',"
            + "'user':'alice','object_type':'chat','object_id':'abc','subject':'Bob mentioned you',"
            + "'subjectRich':'{user} mentioned you in {call}','subjectRichParameters':{"
            + "'user':{'type':'user','id':'bob','name':'Bob'},'call':{'type':'call','id':'abc','name':'Team'}},"
            + "'messageRichParameters':[],"
            + "'actions':[{'label':'View','link':'https://x/call/abc','type':'WEB','primary':true}]}}}"),
            NotificationOverall.class);
        Notification notification = overall.getOcs().getNotification();
        assertEquals(9, notification.getNotificationId());
        assertEquals("abc", notification.getObjectId());
        // getLabel is expected to give "bob", the user parameter's id value, while getName on the
        // call parameter gives its name "Team".
        assertEquals("bob", notification.getSubjectRichParameters().get("user").getLabel());
        assertEquals("Team", notification.getSubjectRichParameters().get("call").getName());
        assertTrue(notification.getMessageRichParameters().isEmpty());
        assertTrue(notification.getActions().get(0).isPrimary());

        assertEquals(notification, jsonRoundTrip(overall, NotificationOverall.class).getOcs().getNotification());
        // Only the ocs part is parcelled here.
        assertEquals(notification, parcelled(overall.getOcs()).getNotification());
    }

    @Test
    public void decryptedPushAndSignatureVerificationParcel() throws Exception {
        // The key 'nid' is read by getNotificationId and 'delete-all' by isDeleteAll.
        DecryptedPushMessage push = LoganSquare.parse(json("{'app':'spreed','type':'call','subject':'Bob calls',"
            + "'id':'abc','nid':77,'delete':false,'delete-all':true}"), DecryptedPushMessage.class);
        assertEquals(77, push.getNotificationId());
        assertTrue(push.isDeleteAll());
        assertEquals(push, parcelled(push));

        UserEntity user = new UserEntity();
        user.setUserId("alice");
        user.setBaseUrl("http://127.0.0.1:8080");
        user.setToken("secret");
        // Parcelling a SignatureVerification must carry its nested UserEntity, token included.
        SignatureVerification verification = new SignatureVerification();
        verification.setSignatureValid(true);
        verification.setUserEntity(user);
        SignatureVerification back = parcelled(verification);
        assertTrue(back.isSignatureValid());
        assertEquals("alice", back.getUserEntity().getUserId());
        assertEquals("secret", back.getUserEntity().getToken());
    }

    @Test
    public void websocketMessagesParse() throws Exception {
        // The ticket sits four levels deep: hello, auth, params, ticket.
        HelloOverallWebSocketMessage hello = LoganSquare.parse(json("{'type':'hello','hello':{'version':'1.0',"
            + "'auth':{'url':'http://s/ocs','params':{'userid':'alice','ticket':'t1'}}}}"),
            HelloOverallWebSocketMessage.class);
        assertEquals("hello", hello.getType());
        assertEquals("t1", hello.getHelloWebSocketMessage().getAuthWebSocketMessage()
            .getAuthParametersWebSocketMessage().getTicket());
        assertEquals(hello, parcelled(hello));

        CallOverallWebSocketMessage call = LoganSquare.parse(json("{'type':'message','message':{"
            + "'sender':{'type':'session','sessionid':'s1'},'recipient':{'type':'session','sessionid':'s2'}}}"),
            CallOverallWebSocketMessage.class);
        assertEquals("s1", call.getCallWebSocketMessage().getSenderWebSocketMessage().getSessionId());
        assertEquals("s2", parcelled(call).getCallWebSocketMessage().getRecipientWebSocketMessage().getSessionId());

        JoinedRoomOverallWebSocketMessage room = LoganSquare.parse(json("{'type':'room','room':{'roomid':'abc',"
            + "'sessionid':'n1'}}"), JoinedRoomOverallWebSocketMessage.class);
        assertEquals("abc", room.getRoomWebSocketMessage().getRoomId());
        assertEquals(room, parcelled(room));

        // An event is kept as a map, so the JSON null for reason must not stop parcelling or the
        // round trip.
        EventOverallWebSocketMessage event = LoganSquare.parse(json("{'type':'event','event':{'target':'room',"
            + "'type':'join','reason':null}}"), EventOverallWebSocketMessage.class);
        assertEquals("join", event.getEventMap().get("type"));
        assertEquals(event.getEventMap(), parcelled(event).getEventMap());
        assertEquals(event.getEventMap(), jsonRoundTrip(event, EventOverallWebSocketMessage.class).getEventMap());

        ByeWebSocketMessage bye = LoganSquare.parse(json("{'type':'bye','bye':{'reason':null}}"), ByeWebSocketMessage.class);
        assertEquals(bye.getBye(), jsonRoundTrip(bye, ByeWebSocketMessage.class).getBye());
    }

    @Test
    public void addedParticipantResponseKeepsItsConversation() throws Exception {
        AddParticipantOverall added = LoganSquare.parse(json("{'ocs':{'meta':{'status':'ok','statuscode':200},"
            + "'data':{'type':2}}}"), AddParticipantOverall.class);
        // Serializing must keep the data object, so the written JSON contains "data":{"type":2.
        assertTrue(LoganSquare.serialize(added).contains("\"data\":{\"type\":2"));
    }

    @Test
    public void serverStatusReadsKeysThatDifferFromFields() throws Exception {
        // The keys upgrade, versionstring and productname are read by isNeedsUpgrade,
        // getVersionString and getProductName.
        Status status = LoganSquare.parse(json("{'installed':true,'maintenance':false,'upgrade':true,"
            + "'version':'20.0.0.9','versionstring':'20.0.0','edition':'','productname':'Cloud'}"), Status.class);
        assertTrue(status.isInstalled());
        assertFalse(status.isMaintenance());
        assertTrue(status.isNeedsUpgrade());
        assertEquals("20.0.0", status.getVersionString());
        assertEquals("Cloud", status.getProductName());
        assertEquals(status, jsonRoundTrip(status, Status.class));
        assertEquals(status, parcelled(status));
    }

    @Test
    public void mapValuedAndListFieldsKeepNullApartFromEmpty() throws Exception {
        // The data object is read as a map from phone number to user id.
        ContactsByNumberOverall contacts = LoganSquare.parse(json("{'ocs':{'data':{'+4912345':'alice'}}}"),
            ContactsByNumberOverall.class);
        assertEquals("alice", contacts.getOcs().getMap().get("+4912345"));
        assertEquals(contacts.getOcs().getMap(), parcelled(contacts).getOcs().getMap());

        // Missing data stays null after parcelling, while an empty list stays a non-null empty
        // list.
        ParticipantsOverall none = LoganSquare.parse(json("{'ocs':{}}"), ParticipantsOverall.class);
        assertNull(parcelled(none).getOcs().getData());
        none.getOcs().setData(new ArrayList<>());
        assertNotNull(parcelled(none).getOcs().getData());
        assertTrue(parcelled(none).getOcs().getData().isEmpty());

        RingtoneSettings ringtone = new RingtoneSettings();
        ringtone.setRingtoneName("Bell");
        ringtone.setRingtoneUri(Uri.parse("content://media/internal/audio/media/3"));
        // The ringtone Uri must come back equal after writing and reading JSON.
        RingtoneSettings read = LoganSquare.parse(LoganSquare.serialize(ringtone), RingtoneSettings.class);
        assertEquals(ringtone.getRingtoneUri(), read.getRingtoneUri());
        assertEquals(ringtone, parcelled(ringtone));
    }
}
