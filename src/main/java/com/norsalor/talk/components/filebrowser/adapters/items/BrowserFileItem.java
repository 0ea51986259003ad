package com.norsalor.talk.components.filebrowser.adapters.items;

import android.content.Context;
import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;

/**
 * A file of the file browser.
 */
public class BrowserFileItem {
    @Inject
    Context context;

    public BrowserFileItem() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
