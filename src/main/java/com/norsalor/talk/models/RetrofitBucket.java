/*
 * Holds a URL and its query parameters as string pairs; the Parcel wrapper reads and writes the
 * public fields directly.
 */
package com.norsalor.talk.models;

import java.util.Map;

import org.parceler.Parcel;

import lombok.Data;
import lombok.ToString;

@Parcel
@Data
@ToString
public class RetrofitBucket {
    public String url;
    public Map<String, String> queryMap;

    public RetrofitBucket() {

    }
}
