/*
 * Top-level sharees response whose one field is the nested ocs payload.
 */
package com.norsalor.talk.models.json.sharees;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class ShareesOverall {

    ShareesOCS ocs;
}
