/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request), written from the app's callers; not the
 * real library. Collects url, params and converter; execute() runs the call on OkHttp synchronously.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        for (Map.Entry<String, String> e : params.entrySet()) this.params.put(e.getKey(), e.getValue(), isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Sends the request and converts the answer; network failures are thrown as IOException. */
    public Response<T> execute() throws Exception {
        try (okhttp3.Response raw = CLIENT.newCall(generateRequest()).execute()) {
            // The status code is not checked, so a 404 or 5xx answer is converted and returned
            // like any other, whereas OkGo 3 reports those as errors.
            return new Response<>(converter.convertResponse(raw));
        }
    }

    protected abstract okhttp3.Request generateRequest();
}
