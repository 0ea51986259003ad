/*
 * Top-level container that holds one MentionOCS under ocs, with Lombok accessors and Parceler
 * support.
 */
package com.norsalor.talk.models.json.mention;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.parceler.Parcel;

@Data
@Parcel
@ToString
@EqualsAndHashCode
public class MentionOverall {
    MentionOCS ocs;
}
