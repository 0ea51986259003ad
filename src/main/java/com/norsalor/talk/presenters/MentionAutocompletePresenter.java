package com.norsalor.talk.presenters;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.database.user.UserUtils;
import javax.inject.Inject;

/**
 * Offers the server's mention matches while typing.
 */
public class MentionAutocompletePresenter {
    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    public MentionAutocompletePresenter() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
