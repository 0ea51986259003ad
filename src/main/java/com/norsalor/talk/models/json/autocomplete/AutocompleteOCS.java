/*
 * Extends GenericOCS with a list of AutocompleteUser entries. Lombok's equals and hashCode compare
 * only that list, not the inherited fields.
 */
package com.norsalor.talk.models.json.autocomplete;

import com.norsalor.talk.models.json.generic.GenericOCS;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Parcel
@Data
@EqualsAndHashCode(callSuper = false)
public class AutocompleteOCS extends GenericOCS {
    List<AutocompleteUser> data;
}
