/*
 * Holds a user's two display names, id and phone. Lombok supplies the accessors, and the mappers
 * in this package assign the fields directly.
 */
package com.norsalor.talk.models.json.userprofile;

import org.parceler.Parcel;

import lombok.Data;
import lombok.Getter;

@Data
@Parcel
public class UserProfileData {
    @Getter
    String displayName;
    @Getter
    String displayNameAlt;
    @Getter
    String userId;
    @Getter
    String phone;
}
