/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.GetRequest), written from the app's callers; not the
 * real library. A GET whose params are appended to the url's query.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) builder.addQueryParameter(e.getKey(), v);
        }
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
