package com.norsalor.talk.api;

import com.norsalor.talk.models.json.conversations.RoomsOverall;
import com.norsalor.talk.models.json.generic.Status;
import com.norsalor.talk.models.json.userprofile.UserProfileOverall;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The server's REST calls; every URL comes from ApiUtils, authorization is HTTP basic with the
 * account's user and app token.
 */
public interface NcApi {

    @GET
    Observable<Status> getServerStatus(@Url String url);

    @GET
    Observable<UserProfileOverall> getUserProfile(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<ResponseBody> getCapabilities(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<ResponseBody> getSignalingSettings(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<RoomsOverall> getRooms(@Header("Authorization") String authorization, @Url String url);
}
