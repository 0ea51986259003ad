/*
 * Response payload that adds a list of Mention objects to the fields inherited from GenericOCS;
 * equals and hashCode ignore those inherited fields.
 */
package com.norsalor.talk.models.json.mention;

import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.parceler.Parcel;

@Data
@Parcel
@ToString
@EqualsAndHashCode(callSuper = false)
public class MentionOCS extends GenericOCS {
    List<Mention> data;
}
