/*
 * Plain autocomplete entry of three strings, carried as JSON and in parcels.
 */
package com.norsalor.talk.models.json.autocomplete;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class AutocompleteUser {
    String id;
    String label;
    String source;
}
