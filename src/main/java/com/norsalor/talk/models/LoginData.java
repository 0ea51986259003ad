/*
 * Login server URL, username and token; @Data supplies the setters the Parcel reader calls.
 */
package com.norsalor.talk.models;

import org.parceler.Parcel;

import lombok.Data;
import lombok.ToString;

@Parcel
@Data
@ToString
public class LoginData {

    String serverUrl;
    String username;
    String token;

    public LoginData() {

    }
}
