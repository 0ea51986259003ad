/*
 * Holds one sharee: an id, a label and a nested Value, with Lombok accessors.
 */
package com.norsalor.talk.models.json.sharees;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class Sharee {

    String id;
    Value value;
    String label;
}
