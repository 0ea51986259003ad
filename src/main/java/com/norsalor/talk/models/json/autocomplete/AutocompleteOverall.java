/*
 * Top-level holder of the autocomplete ocs object, carried as JSON and in parcels.
 */
package com.norsalor.talk.models.json.autocomplete;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class AutocompleteOverall {
    AutocompleteOCS ocs;
}
