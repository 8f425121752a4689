/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest), written from the app's callers; not the
 * real library. A POST with a form or multipart body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }
}
