/*
 * Base RxJava observer for network calls. Subclasses supply result handling. onError logs the
 * throwable and passes it to ErrorJudge for a toast. The two-argument constructor adds the
 * observer to a CompositeDisposable, so disposing that container also cancels this subscription.
 */
package com.syrelia.financeplatform.network;

import android.content.Context;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public abstract class MyObserver<T> extends DisposableObserver<T> {
    private Context context;
    private boolean islogin = true;

    public MyObserver(Context context) {
        this.context = context;
    }

    public MyObserver(Context context, CompositeDisposable mCompositeDisposable) {
        this.context = context;
        // Registration happens at construction, so the observer is tracked before it is
        // subscribed.
        mCompositeDisposable.add(this);
    }

    @Override
    public void onNext(T s) {
        if (s instanceof XResponse) {
            XResponse response = (XResponse) s;
            response.getCode();
        }

    }

    /**
     * @desc 错误信息
     */
    @Override
    public void onError(Throwable getException) {
        // Without a context no toast can be shown, so the error is dropped entirely, log line
        // included.
        if (context != null) {
            Log.e("RxjavaError:", getException.toString() + "");
            ErrorJudge.error(context, getException);
        }
    }

    @Override
    public void onComplete() {
    }
}
