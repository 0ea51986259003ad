/*
 * Keeps at most one MagicWebSocketInstance per account id in a static map shared by all helper
 * objects. Both static methods lock on the class, so a lookup and the creation that follows it
 * cannot interleave with another call.
 */
package com.norsalor.talk.webrtc;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Keeps one external signaling connection per account.
 */
public class WebSocketConnectionHelper {
    private static final Map<Long, MagicWebSocketInstance> webSocketInstanceMap = new HashMap<>();

    @Inject
    OkHttpClient okHttpClient;

    public WebSocketConnectionHelper() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }

    public static synchronized MagicWebSocketInstance getExternalSignalingInstanceForServer(String url, UserEntity userEntity,
                                                                                          String ticket) {
        // The key is only the account id, so an existing instance is returned even if url or
        // ticket differ. A caller may therefore pass a null ticket just to look one up.
        MagicWebSocketInstance instance = webSocketInstanceMap.get(userEntity.getId());
        if (instance == null) {
            instance = new MagicWebSocketInstance(userEntity, url, ticket);
            webSocketInstanceMap.put(userEntity.getId(), instance);
        }
        return instance;
    }

    public static synchronized void deleteExternalSignalingInstanceForUserEntity(long id) {
        // Removing before closing means a later get builds a new connection instead of returning
        // the closed one.
        MagicWebSocketInstance instance = webSocketInstanceMap.remove(id);
        if (instance != null) {
            instance.close();
        }
    }
}
