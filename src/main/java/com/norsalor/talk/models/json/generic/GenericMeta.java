package com.norsalor.talk.models.json.generic;

import org.parceler.Parcel;

import lombok.Data;

/**
 * The "meta" part of every OCS answer: status text, HTTP-like status code and message.
 */
@Parcel
@Data
public class GenericMeta {
    public String status;
    public int statusCode;
    public String message;
}
