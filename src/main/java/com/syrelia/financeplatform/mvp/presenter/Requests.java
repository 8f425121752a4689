package com.syrelia.financeplatform.mvp.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenters' form POST: sent on the io scheduler, answered on the main thread with the
 * trimmed reply text, or with the error. The subscription joins the presenter's disposables.
 */
final class Requests {

    static void post(String url, HttpParams params, CompositeDisposable disposables,
                     Consumer<String> onResult, Consumer<Throwable> onError) {
        disposables.add(OkGo.<String>post(url)
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response<String> response) -> onResult.accept(response.body().trim()), onError));
    }

    static HttpParams params(String... keysAndValues) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
