package com.norsalor.talk.models.json.conversations;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The server's answer to the conversation list.
 */
@Parcel
@Data
public class RoomsOverall {
    public RoomsOCS ocs;
}
