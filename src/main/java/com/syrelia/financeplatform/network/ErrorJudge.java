/*
 * Turns a request failure into a short toast for the user. When the device reports an available
 * network, the exception's class picks a connection, server or timeout message. Otherwise the
 * load-error message is shown whatever the exception is. Exception types other than the four
 * checked produce no toast while connected.
 */
package com.syrelia.financeplatform.network;

import android.content.Context;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.view.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class ErrorJudge {

    /**
     * @desc 错误信息提示
     */
    public static void error(Context context, Throwable getException){
        // A null throwable means there is nothing to report, so no toast is shown.
        if (getException == null) {
            return;
        }
        // Only while connected does the exception class choose the text. TimeoutException and
        // SocketTimeoutException both map to the same timeout string, and any unmatched type falls
        // through silently.
        if (PhoneNetStateUtils.isNetWorkAvailble(context)){
            if (getException instanceof ConnectException){
                ToastUtils.showMsg(context, context.getString(R.string.load_error));
                //断网等
            }else if (getException instanceof HttpException){
                ToastUtils.showMsg(context, context.getString(R.string.service_error));
            }else if (getException instanceof TimeoutException){
                ToastUtils.showMsg(context, context.getString(R.string.timeout_error));
            }
            else if(getException instanceof SocketTimeoutException){
                ToastUtils.showMsg(context,  context.getString(R.string.timeout_error));
                //请求超过时
            }
        }else{
            // With no network the connectivity state explains the failure better than the
            // exception, so the load-error text is used even for an HttpException or a timeout.
            ToastUtils.showMsg(context, context.getString(R.string.load_error));
        }
    }
}
