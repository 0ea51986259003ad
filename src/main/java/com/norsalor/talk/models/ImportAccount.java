/*
 * Carries the username, token and base URL of an account to import; @Data adds accessors, equals,
 * hashCode and toString over all three.
 */
package com.norsalor.talk.models;

import lombok.Data;

@Data
public class ImportAccount {
    public String username;
    public String token;
    public String baseUrl;

    public ImportAccount(String username, String token, String baseUrl) {
        this.username = username;
        this.token = token;
        this.baseUrl = baseUrl;
    }
}
