/*
 * Stand-in for OkGo 3 (com.lzy.okgo.convert.StringConvert), written from the app's callers; not
 * the real library. Reads the response body as a String.
 */
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
