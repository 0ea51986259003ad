/*
 * Outermost user profile response, holding the UserProfileOCS in ocs.
 */
package com.norsalor.talk.models.json.userprofile;

import org.parceler.Parcel;

import lombok.Data;
import lombok.Getter;

@Data
@Parcel
public class UserProfileOverall {
    @Getter
    UserProfileOCS ocs;
}
