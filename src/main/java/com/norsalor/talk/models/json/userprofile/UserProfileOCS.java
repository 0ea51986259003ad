/*
 * Extends GenericOCS, which supplies meta, with the parsed user profile in data.
 */
package com.norsalor.talk.models.json.userprofile;

import com.norsalor.talk.models.json.generic.GenericOCS;

import org.parceler.Parcel;

import lombok.Data;
import lombok.Getter;

@Data
@Parcel
public class UserProfileOCS extends GenericOCS {
    @Getter
    UserProfileData data;
}
