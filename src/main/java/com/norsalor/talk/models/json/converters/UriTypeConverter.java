package com.norsalor.talk.models.json.converters;

import android.net.Uri;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Writes a Uri as its string and reads it back; an empty or missing string is no Uri.
 */
public class UriTypeConverter extends StringBasedTypeConverter<Uri> {
    @Override
    public Uri getFromString(String string) {
        return string == null || string.isEmpty() ? null : Uri.parse(string);
    }

    @Override
    public String convertToString(Uri object) {
        return object == null ? null : object.toString();
    }
}
