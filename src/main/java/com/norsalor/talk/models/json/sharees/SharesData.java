/*
 * Holds a list of Sharee users and a separate ExactSharees group.
 */
package com.norsalor.talk.models.json.sharees;

import java.util.List;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class SharesData {
    List<Sharee> users;

    ExactSharees exactUsers;
}
