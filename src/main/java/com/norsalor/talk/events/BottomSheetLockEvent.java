package com.norsalor.talk.events;

import com.norsalor.talk.models.json.conversations.Conversation;

/**
 * An operation of the conversation menu ended: the menu closes, the list reloads when the
 * operation changed something, and a conversation it leads to is opened (its chat, or its info).
 */
public class BottomSheetLockEvent {
    public final boolean shouldRefreshData;
    public final Conversation conversationToOpen;
    public final boolean openInfo;

    public BottomSheetLockEvent(boolean shouldRefreshData, Conversation conversationToOpen) {
        this(shouldRefreshData, conversationToOpen, false);
    }

    public BottomSheetLockEvent(boolean shouldRefreshData, Conversation conversationToOpen, boolean openInfo) {
        this.shouldRefreshData = shouldRefreshData;
        this.conversationToOpen = conversationToOpen;
        this.openInfo = openInfo;
    }
}
