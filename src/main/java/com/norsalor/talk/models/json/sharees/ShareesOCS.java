/*
 * Adds a SharesData payload to the GenericOCS envelope; because callSuper is false, equality
 * ignores the inherited fields.
 */
package com.norsalor.talk.models.json.sharees;

import com.norsalor.talk.models.json.generic.GenericOCS;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.parceler.Parcel;

@EqualsAndHashCode(callSuper = false)
@Data
@Parcel
public class ShareesOCS extends GenericOCS {

    SharesData data;
}
