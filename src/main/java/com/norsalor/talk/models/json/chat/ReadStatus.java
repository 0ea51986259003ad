/*
 * Three states, declared in the order NONE, SENT, READ, which gives ordinals 0, 1, 2.
 */
package com.norsalor.talk.models.json.chat;

public enum ReadStatus {
    NONE, SENT, READ
}
