/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo), written from the app's callers; not the real library.
 * Entry point for the request builders; the requests go out over OkHttp 3.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Called once from the Application. Nothing to set up: requests share one OkHttp client. */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
