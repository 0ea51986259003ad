package com.norsalor.talk.events;

/**
 * The accounts' capabilities were fetched again.
 */
public class CapabilitiesRefreshedEvent {
}
