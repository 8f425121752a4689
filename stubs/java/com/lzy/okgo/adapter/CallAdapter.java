/*
 * Stand-in for OkGo 3 (com.lzy.okgo.adapter.CallAdapter), written from the app's callers; not the
 * real library. Turns a prepared request into the form the caller wants (e.g. an Rx Observable).
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
