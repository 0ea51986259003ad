/*
 * Holds a top-level response whose only member is the ocs object.
 */
package com.norsalor.talk.models.json.generic;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class GenericOverall {

  public GenericOCS ocs;
}
