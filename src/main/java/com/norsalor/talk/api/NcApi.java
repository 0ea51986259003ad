/*
 * Retrofit interface for the server's endpoints. Every method takes its address through @Url; an
 * absolute address replaces Retrofit's base URL, so one interface can reach any account's server.
 * Each call returns an RxJava Observable. Most carry the Authorization header explicitly; the
 * server status call and the push-proxy calls go without one. Bodies the caller handles itself
 * come back as ResponseBody, and pullChatMessages wraps its body in Response so callers can read
 * the status code.
 */
package com.norsalor.talk.api;

import com.norsalor.talk.models.json.conversations.RoomsOverall;
import com.norsalor.talk.models.json.generic.Status;
import com.norsalor.talk.models.json.mention.MentionOverall;
import com.norsalor.talk.models.json.userprofile.UserProfileOverall;

import com.norsalor.talk.models.json.autocomplete.AutocompleteOverall;
import com.norsalor.talk.models.json.chat.ChatOverall;
import com.norsalor.talk.models.json.chat.ChatOverallSingleMessage;
import com.norsalor.talk.models.json.conversations.RoomOverall;
import com.norsalor.talk.models.json.generic.GenericOverall;
import com.norsalor.talk.models.json.notifications.NotificationOverall;
import com.norsalor.talk.models.json.participants.AddParticipantOverall;
import com.norsalor.talk.models.json.participants.ParticipantsOverall;
import com.norsalor.talk.models.json.push.PushRegistrationOverall;
import com.norsalor.talk.models.json.search.ContactsByNumberOverall;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The server's REST calls; every URL comes from ApiUtils, authorization is HTTP basic with the
 * account's user and app token.
 */
public interface NcApi {

    /**
     * Sent without credentials, so it can be asked before any login exists.
     */
    @GET
    Observable<Status> getServerStatus(@Url String url);

    @GET
    Observable<UserProfileOverall> getUserProfile(@Header("Authorization") String authorization, @Url String url);

    /**
     * Returned raw as ResponseBody, leaving parsing to the caller.
     */
    @GET
    Observable<ResponseBody> getCapabilities(@Header("Authorization") String authorization, @Url String url);

    /**
     * Raw body as well; the caller interprets the signaling settings.
     */
    @GET
    Observable<ResponseBody> getSignalingSettings(@Header("Authorization") String authorization, @Url String url);

    /** Users and groups matching the search: query map holds search, itemType, itemId, limit. */
    @GET
    Observable<AutocompleteOverall> getContactsWithSearchParam(@Header("Authorization") String authorization,
                                                               @Url String url,
                                                               @Query("shareTypes[]") List<String> listOfShareTypes,
                                                               @QueryMap Map<String, Object> options);

    /**
     * Lists the account's conversations; getRoom below returns one, with both addresses built by
     * the caller.
     */
    @GET
    Observable<RoomsOverall> getRooms(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<RoomOverall> getRoom(@Header("Authorization") String authorization, @Url String url);

    /** Creates a conversation; the query map holds roomType and invite or roomName. */
    @POST
    Observable<RoomOverall> createRoom(@Header("Authorization") String authorization, @Url String url,
                                       @QueryMap Map<String, String> options);

    @FormUrlEncoded
    @PUT
    Observable<GenericOverall> renameRoom(@Header("Authorization") String authorization, @Url String url,
                                          @Field("roomName") String roomName);

    /**
     * The password goes in the form body rather than the query, so it is not part of the URL.
     */
    @FormUrlEncoded
    @PUT
    Observable<GenericOverall> setPassword(@Header("Authorization") String authorization, @Url String url,
                                           @Field("password") String password);

    /**
     * The HTTP verb picks the change: POST here makes the conversation public, and DELETE in
     * makeRoomPrivate reverses it.
     */
    @POST
    Observable<GenericOverall> makeRoomPublic(@Header("Authorization") String authorization, @Url String url);

    @DELETE
    Observable<GenericOverall> makeRoomPrivate(@Header("Authorization") String authorization, @Url String url);

    /**
     * Same pattern for favorites: POST adds the conversation, DELETE in the next method removes
     * it.
     */
    @POST
    Observable<GenericOverall> addConversationToFavorites(@Header("Authorization") String authorization, @Url String url);

    @DELETE
    Observable<GenericOverall> removeConversationFromFavorites(@Header("Authorization") String authorization,
                                                               @Url String url);

    /** Joins the conversation's session; a participant who is not yet one joins by link. */
    @FormUrlEncoded
    @POST
    Observable<RoomOverall> joinRoom(@Header("Authorization") String authorization, @Url String url,
                                     @Field("password") String password);

    /**
     * Not form-encoded, so the options go into the query string.
     */
    @POST
    Observable<AddParticipantOverall> addParticipant(@Header("Authorization") String authorization, @Url String url,
                                                     @QueryMap Map<String, String> options);

    /**
     * Removes the account from the conversation itself, unlike leaveRoom, which ends only the
     * session.
     */
    @DELETE
    Observable<GenericOverall> removeSelfFromRoom(@Header("Authorization") String authorization, @Url String url);

    /** Leaves the conversation's session (not the conversation). */
    @DELETE
    Observable<GenericOverall> leaveRoom(@Header("Authorization") String authorization, @Url String url);

    /**
     * The chat: history (lookIntoFuture 0, older than lastKnownMessageId) or new messages
     * (lookIntoFuture 1, waits up to timeout seconds; 304 when none came).
     */
    @GET
    Observable<Response<ChatOverall>> pullChatMessages(@Header("Authorization") String authorization, @Url String url,
                                                       @QueryMap Map<String, Integer> fields);

    @FormUrlEncoded
    @POST
    Observable<ChatOverallSingleMessage> sendChatMessage(@Header("Authorization") String authorization, @Url String url,
                                                         @Field("message") CharSequence message,
                                                         @Field("actorDisplayName") String actorDisplayName,
                                                         @Field("replyTo") Integer replyTo);

    /**
     * search and limit go in the query string; limit is a primitive int, so it is always sent.
     */
    @GET
    Observable<MentionOverall> getMentionAutocompleteSuggestions(@Header("Authorization") String authorization,
                                                                 @Url String url, @Query("search") String query,
                                                                 @Query("limit") int limit);

    @FormUrlEncoded
    @POST
    Observable<GenericOverall> setChatReadMarker(@Header("Authorization") String authorization, @Url String url,
                                                 @Field("lastReadMessage") int lastReadMessageId);

    @GET
    Observable<ParticipantsOverall> getPeersForCall(@Header("Authorization") String authorization, @Url String url);

    @FormUrlEncoded
    @PUT
    Observable<GenericOverall> setNotificationLevel(@Header("Authorization") String authorization, @Url String url,
                                                    @Field("level") int level);

    /** The lobby: state 1 keeps non-moderators out until timer (seconds since 1970, none when absent). */
    @FormUrlEncoded
    @PUT
    Observable<GenericOverall> setLobbyForConversation(@Header("Authorization") String authorization, @Url String url,
                                                       @Field("state") Integer state, @Field("timer") Long timer);

    /**
     * A key/value pair in the form body; a null value is left out of the request, because Retrofit
     * skips null fields.
     */
    @FormUrlEncoded
    @POST
    Observable<GenericOverall> setReadStatusPrivacy(@Header("Authorization") String authorization, @Url String url,
                                                    @Field("key") String key, @Field("value") Integer value);

    /** Which of the phone numbers (per location) belong to users of the server. */
    @FormUrlEncoded
    @POST
    Observable<ContactsByNumberOverall> searchContactsByPhoneNumber(@Header("Authorization") String authorization,
                                                                    @Url String url, @Field("location") String location,
                                                                    @Field("search[]") List<String> phoneNumbers);

    /** Registers the device's key and push token hash at the server; answers with the server's key and signature. */
    @POST
    Observable<PushRegistrationOverall> registerDeviceForNotificationsWithNextcloud(
        @Header("Authorization") String authorization, @Url String url, @QueryMap Map<String, String> options);

    /**
     * Removes the registration made by the method above; both calls carry the account's
     * credentials, whereas the proxy calls below carry none.
     */
    @DELETE
    Observable<GenericOverall> unregisterDeviceForNotificationsWithNextcloud(@Header("Authorization") String authorization,
                                                                             @Url String url);

    /**
     * The proxy registration sends its fields as a form body and returns the raw answer.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> registerDeviceForNotificationsWithProxy(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * On the DELETE the fields travel in the query string, since only the POST declares a form
     * body.
     */
    @DELETE
    Observable<ResponseBody> unregisterDeviceForNotificationsWithProxy(@Url String url, @QueryMap Map<String, String> fields);

    @GET
    Observable<NotificationOverall> getNotification(@Header("Authorization") String authorization, @Url String url);

    /** Joins the call with flags: 1 in the call, 2 with audio, 4 with video. */
    @FormUrlEncoded
    @POST
    Observable<GenericOverall> joinCall(@Header("Authorization") String authorization, @Url String url,
                                        @Field("flags") Integer inCallFlags);

    /**
     * The counterpart of joinCall, sent as a DELETE with no body.
     */
    @DELETE
    Observable<GenericOverall> leaveCall(@Header("Authorization") String authorization, @Url String url);

    /** Internal signaling: who is in the call and the messages for this session (waits a while for them). */
    @GET
    Observable<ResponseBody> pullSignalingMessages(@Header("Authorization") String authorization, @Url String url);

    /**
     * All messages go as one string in a single form field named messages; encoding them into that
     * string is left to the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<GenericOverall> sendSignalingMessages(@Header("Authorization") String authorization, @Url String url,
                                                     @Field("messages") String messages);

    /** An image from the server, such as a user's avatar. */
    @GET
    Observable<ResponseBody> downloadImage(@Header("Authorization") String authorization, @Url String url);

    /** Stores a file over WebDAV. */
    @PUT
    Observable<ResponseBody> uploadFile(@Header("Authorization") String authorization, @Url String url,
                                        @Body RequestBody body);

    /** Shares a file of the account into a conversation (share type 10). */
    @FormUrlEncoded
    @POST
    Observable<GenericOverall> createRemoteShare(@Header("Authorization") String authorization, @Url String url,
                                                 @Field("path") String remotePath, @Field("shareWith") String roomToken,
                                                 @Field("shareType") String shareType);

    /**
     * A DELETE with no body; the caller's URL alone decides which conversation is removed.
     */
    @DELETE
    Observable<GenericOverall> deleteRoom(@Header("Authorization") String authorization, @Url String url);
}
