/*
 * Stand-in for the LoganSquare converter of Retrofit (not served): bodies are read and written with
 * the LoganSquare mappers of the models.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Unlike the library's converter, which also reads lists and maps of models, only a plain
        // class gets a converter here; a parameterized type gives null, so Retrofit tries the next
        // factory.
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> modelClass = (Class<?>) type;
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), modelClass);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, LoganSquare.serialize(value));
    }
}
