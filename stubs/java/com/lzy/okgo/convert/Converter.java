/*
 * Stand-in for OkGo 3 (com.lzy.okgo.convert.Converter), written from the app's callers; not the
 * real library. Turns the raw OkHttp response into the body type T.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Exception;
}
