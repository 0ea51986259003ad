/*
 * Wraps the ocs payload of a participants response for JSON and parcels.
 */
package com.norsalor.talk.models.json.participants;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class ParticipantsOverall {
    public ParticipantsOCS ocs;
}
