/*
 * Reads and writes the stored accounts through the requery data store. Counting, listing and
 * finding the current account leave out rows scheduled for deletion. Lookups by id, by username
 * and server, and setUserAsActiveWithId see every row. The CURRENT flag marks the active account:
 * scheduleUserForDeletionWithId and createOrUpdateUser move it by calling getAnyUserAndSetAsActive
 * or setUserAsActiveWithId. Writes block on the store with blockingGet.
 */
package com.norsalor.talk.utils.database.user;

import android.text.TextUtils;

import com.norsalor.talk.models.database.User;
import com.norsalor.talk.models.database.UserEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.requery.Persistable;
import io.requery.query.Result;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * The accounts stored on the device: one of them is current, accounts marked for deletion are
 * left out of everything but the removal.
 */
public class UserUtils {
    private final ReactiveEntityStore<Persistable> dataStore;

    UserUtils(ReactiveEntityStore<Persistable> dataStore) {
        this.dataStore = dataStore;
    }

    public boolean anyUserExists() {
        // Only accounts not scheduled for deletion count, so when the last account awaits removal
        // this reports that none exists.
        return dataStore.count(User.class).where(UserEntity.SCHEDULED_FOR_DELETION.notEqual(true))
            .limit(1).get().value() > 0;
    }

    /**
     * True only with two or more accounts that are not scheduled for deletion.
     */
    public boolean hasMultipleUsers() {
        return dataStore.count(User.class).where(UserEntity.SCHEDULED_FOR_DELETION.notEqual(true))
            .get().value() > 1;
    }

    public List<UserEntity> getUsers() {
        Result<UserEntity> findUsersQueryResult = dataStore.select(UserEntity.class)
            .where(UserEntity.SCHEDULED_FOR_DELETION.notEqual(true)).get();
        return findUsersQueryResult.toList();
    }

    public List<UserEntity> getUsersScheduledForDeletion() {
        return dataStore.select(UserEntity.class).where(UserEntity.SCHEDULED_FOR_DELETION.eq(true)).get().toList();
    }

    /**
     * Sets the flag on whichever live row the store returns first, without clearing it on other
     * rows. scheduleUserForDeletionWithId calls this only after getCurrentUser found no current
     * account.
     */
    public UserEntity getAnyUserAndSetAsActive() {
        UserEntity userEntity = dataStore.select(UserEntity.class)
            .where(UserEntity.SCHEDULED_FOR_DELETION.notEqual(true)).limit(1).get().firstOrNull();
        if (userEntity != null) {
            userEntity.setCurrent(true);
            dataStore.update(userEntity).blockingGet();
        }
        return userEntity;
    }

    public UserEntity getCurrentUser() {
        // Gives null when no live row is flagged. If several are flagged, limit(1) returns one of
        // them.
        return dataStore.select(UserEntity.class).where(UserEntity.CURRENT.eq(true)
            .and(UserEntity.SCHEDULED_FOR_DELETION.notEqual(true))).limit(1).get().firstOrNull();
    }

    public UserEntity getUserWithId(long id) {
        // Ignores the deletion flag, so it also finds accounts awaiting removal.
        return dataStore.select(UserEntity.class).where(UserEntity.ID.eq(id)).limit(1).get().firstOrNull();
    }

    public boolean getIfUserWithUsernameAndServer(String username, String server) {
        return findUser(username, server) != null;
    }

    private UserEntity findUser(String username, String server) {
        // Matches username and base URL together, including rows scheduled for deletion.
        return dataStore.select(UserEntity.class).where(UserEntity.USERNAME.eq(username)
            .and(UserEntity.BASE_URL.eq(server))).limit(1).get().firstOrNull();
    }

    /**
     * Marks the account for deletion and makes another one current; the account removal worker
     * deletes it. Gives false when no account is left.
     */
    public boolean scheduleUserForDeletionWithId(long id) {
        UserEntity user = getUserWithId(id);
        if (user != null) {
            user.setScheduledForDeletion(true);
            user.setCurrent(false);
            dataStore.update(user).blockingGet();
        }
        // The check short-circuits: if another account is already current it stays current,
        // otherwise any live account is made current. Example: deleting the current one of two
        // accounts clears its flag, getCurrentUser finds none, and the other account becomes
        // current. Deleting the only account gives false. An unknown id changes nothing and only
        // reports whether a live account remains.
        return getCurrentUser() != null || getAnyUserAndSetAsActive() != null;
    }

    public Completable deleteUser(long id) {
        // Nothing is deleted until the Completable is subscribed.
        return dataStore.delete(UserEntity.class).where(UserEntity.ID.eq(id)).get().single().ignoreElement();
    }

    /**
     * Makes the account current and every other one not current.
     */
    public Observable<UserEntity> setUserAsActiveWithId(long id) {
        UserEntity active = null;
        // Every row, including ones scheduled for deletion, is written in its own blocking update.
        // With an unknown id all rows end up not current and the result is empty.
        for (UserEntity user : dataStore.select(UserEntity.class).get().toList()) {
            user.setCurrent(user.getId() == id);
            dataStore.update(user).blockingGet();
            if (user.getId() == id) {
                active = user;
            }
        }
        return active == null ? Observable.empty() : Observable.just(active);
    }

    /**
     * Stores a new account for the username on the server, or updates the one stored; null
     * arguments leave what is stored. A new account becomes current when currentUser says so.
     */
    public Observable<UserEntity> createOrUpdateUser(String username, String token, String serverUrl,
                                                     String displayName, String pushConfigurationState,
                                                     Boolean currentUser, String userId, Long internalId,
                                                     String capabilities, String certificateAlias,
                                                     String externalSignalingServer) {
        // With an internal id the lookup is by id only. When nothing is found, a new row is made
        // from the username and serverUrl arguments.
        UserEntity user = internalId != null ? getUserWithId(internalId) : findUser(username, serverUrl);
        if (user == null) {
            user = new UserEntity();
            user.setBaseUrl(serverUrl);
            user.setUsername(username);
        }
        // Token, display name and user id treat an empty string as absent. The later fields below
        // store an empty string as a value.
        if (!TextUtils.isEmpty(token)) {
            user.setToken(token);
        }
        if (!TextUtils.isEmpty(displayName)) {
            user.setDisplayName(displayName);
        }
        if (pushConfigurationState != null) {
            user.setPushConfigurationState(pushConfigurationState);
        }
        if (!TextUtils.isEmpty(userId)) {
            user.setUserId(userId);
        }
        if (capabilities != null) {
            user.setCapabilities(capabilities);
        }
        if (certificateAlias != null) {
            user.setClientCertificate(certificateAlias);
        }
        if (externalSignalingServer != null) {
            user.setExternalSignalingServer(externalSignalingServer);
        }
        // false clears only this row's flag. true sets it here and, after saving, clears it on
        // every other row.
        if (currentUser != null) {
            user.setCurrent(currentUser);
        }
        // upsert inserts or updates the row and returns the stored entity. Its id is needed in the
        // next step when the account is new.
        UserEntity stored = dataStore.upsert(user).blockingGet();
        if (Boolean.TRUE.equals(currentUser)) {
            // setUserAsActiveWithId writes every row again, this one included.
            setUserAsActiveWithId(stored.getId());
        }
        return Observable.just(stored);
    }
}
