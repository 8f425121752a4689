/*
 * One lazily made instance holds two OkHttp clients with 15-second connect and read timeouts; the
 * second also adds a header interceptor. Each get call builds a new Retrofit on the chosen client,
 * so the two clients and their connections are shared across all base URLs.
 */
package com.syrelia.financeplatform.network;

import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.network.convert.CustomGsonConverterFactory;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit instances for IService on a given base URL, with RxJava2 calls and Gson bodies.
 * getRetrofitToken also sends the stored token as a "token" header.
 */
public class RetrofitUtil {
    private static RetrofitUtil retrofitUtil;
    private final OkHttpClient client;
    private final OkHttpClient tokenClient;

    private RetrofitUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Built with newBuilder, so it shares the timeouts and connection pool of client. The
        // token is read from the session preferences on every request, so a new login takes effect
        // without rebuilding anything. When no token is stored, the header is sent empty. header
        // replaces any token header the call already set.
        tokenClient = client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SharedPreferencesUtil.getInstance(App.appContext).getStringValue("token", ""))
                        .build()))
                .build();
    }

    public static synchronized RetrofitUtil getRetrofitUtil() {
        if (retrofitUtil == null) {
            retrofitUtil = new RetrofitUtil();
        }
        return retrofitUtil;
    }

    public Retrofit getRetrofit(String baseUrl) {
        return build(baseUrl, client);
    }

    public Retrofit getRetrofitToken(String baseUrl) {
        return build(baseUrl, tokenClient);
    }

    private Retrofit build(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
