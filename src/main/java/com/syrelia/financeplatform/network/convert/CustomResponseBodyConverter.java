/*
 * Retrofit converter that reads the whole response body as a string, removes newline characters,
 * logs it, and hands it to a Gson TypeAdapter to build T. isGoodJson is a separate static check
 * that a string parses as JSON.
 */
package com.syrelia.financeplatform.network.convert;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private String mResult;

    CustomResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() reads the entire body into memory at once, so the body can be consumed only
            // once here.
            mResult = value.string();
            // The pattern is a regex matching a literal newline only. A body of "{", newline,
            // "\"a\":1", newline, "}" is parsed as {"a":1}. Newlines inside JSON string values are
            // removed too, while carriage returns stay.
            mResult = mResult.replaceAll("\n", "");
            try {
                Log.e("TAGjson", "================" + mResult);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return adapter.fromJson(mResult);
        } finally {
            // Closing in finally releases the connection's body even when reading or parsing
            // throws.
            value.close();
        }
    }
    /**
     * 判断是否是json结构
     */
    public static boolean isGoodJson(String json) {
        // Null or empty input is rejected before parsing; after that, any JsonParseException from
        // the parser means the text is not JSON.
        if (TextUtils.isEmpty(json))
            return false;
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }




}
