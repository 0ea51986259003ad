/*
 * Data holder for three strings, id, label and source, with Lombok accessors, equality and
 * Parceler support.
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
public class Mention {
    String id;

    String label;

    String source;
}
