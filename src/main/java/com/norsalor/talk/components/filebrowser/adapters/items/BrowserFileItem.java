/*
 * Holds one listed WebDAV entry: its path, whether it is a folder, its content type, and the last
 * path segment as the name to show.
 */
package com.norsalor.talk.components.filebrowser.adapters.items;

import android.content.Context;

import com.norsalor.talk.application.NextcloudTalkApplication;

import javax.inject.Inject;

/**
 * A file or folder of the account, as the file browser lists it.
 */
public class BrowserFileItem {
    @Inject
    Context context;

    public final String path;
    public final String displayName;
    public final boolean folder;
    public final String mimeType;
    public boolean selected;

    public BrowserFileItem(String path, boolean folder, String mimeType) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        this.path = path;
        this.folder = folder;
        this.mimeType = mimeType;
        // A folder's trailing slash is cut first, so "/Photos/" becomes "/Photos" and then
        // "Photos"; the file "/a/b.txt" gives "b.txt".
        String trimmed = folder && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        displayName = trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
