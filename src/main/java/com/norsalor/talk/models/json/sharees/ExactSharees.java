/*
 * Holds a list of sharees, with Lombok accessors and Parceler support.
 */
package com.norsalor.talk.models.json.sharees;

import java.util.List;

import lombok.Data;
import org.parceler.Parcel;

@Data
@Parcel
public class ExactSharees {

    List<Sharee> exactSharees;
}
