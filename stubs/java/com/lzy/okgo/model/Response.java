/*
 * Stand-in for OkGo 3 (com.lzy.okgo.model.Response), written from the app's callers; not the real
 * library. The converted body of one finished call.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
