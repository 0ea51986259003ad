package com.norsalor.talk.events;

/**
 * A worker changed the account's conversations on the server: the list reloads.
 */
public class ConversationsListFetchDataEvent {
}
