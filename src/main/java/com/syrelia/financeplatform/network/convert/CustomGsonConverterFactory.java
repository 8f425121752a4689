/*
 * Gives Retrofit Gson-backed converters for every type. Reply bodies go through
 * CustomResponseBodyConverter with the Gson adapter for that type. Request bodies are serialized
 * to JSON text with a UTF-8 JSON media type.
 */
package com.syrelia.financeplatform.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for Retrofit: replies are read by CustomResponseBodyConverter, @Body objects
 * are written as JSON.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is declined, so every reply body on Retrofit instances built with this factory
        // is read this way.
        return new CustomResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The cast is unchecked. It matches because Retrofit passes values of the declared
        // parameter type, which is the type this adapter was looked up for.
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> RequestBody.create(MEDIA_TYPE, adapter.toJson(value));
    }
}
