package com.norsalor.talk.models.json.generic;

import org.parceler.Parcel;

import lombok.Data;

/**
 * Base of every "ocs" object; subclasses add their "data".
 */
@Parcel
@Data
public class GenericOCS {
    public GenericMeta meta;
}
