/*
 * Stand-in for OkRx2 (com.lzy.okrx2.adapter.ObservableResponse), written from the app's callers;
 * not the real library. Each subscription runs the request synchronously on the subscribing thread
 * and emits one Response, or onError when the call fails.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            Response<T> response;
            try {
                response = request.execute();
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }
}
