/*
 * Fetches mention suggestions for a conversation from the server and passes them to a callback on
 * the main thread. Each onQuery cancels the request still pending from the previous one, so a slow
 * older answer cannot arrive after a newer one. dispose does the same when the suggestions are no
 * longer wanted. A failed request hands the callback an empty list.
 */
package com.norsalor.talk.presenters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.mention.Mention;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server which participants of the conversation match what follows the "@" and offers
 * them; a newer query replaces an older one.
 */
public class MentionAutocompletePresenter {
    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    private final String roomToken;
    /**
     * The latest request; disposing it drops its answer. Afterwards it can still hold a finished
     * or disposed request, which dispose() tolerates.
     */
    private Disposable query;

    public MentionAutocompletePresenter(String roomToken) {
        // Fills ncApi and userUtils; this must run before onQuery uses them.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.roomToken = roomToken;
    }

    public void onQuery(String search, Consumer<List<Mention>> offer) {
        dispose();
        UserEntity user = userUtils.getCurrentUser();
        // Asks for at most 5 matches, using the current user's credentials and server address.
        query = ncApi.getMentionAutocompleteSuggestions(ApiUtils.getCredentials(user.getUsername(), user.getToken()),
            ApiUtils.getUrlForMentionSuggestions(user.getBaseUrl(), roomToken), search, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mentionOverall -> offer.accept(mentionOverall.getOcs().getData()),
                throwable -> offer.accept(new ArrayList<>()));
    }

    public void dispose() {
        if (query != null) {
            query.dispose();
        }
    }
}
