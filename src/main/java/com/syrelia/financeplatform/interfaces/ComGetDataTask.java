package com.syrelia.financeplatform.interfaces;

import android.os.AsyncTask;

/**
 * One task for both list gestures: mode 1 leads to onPullDownRefresh, mode 2 to onPullToRefresh,
 * then onRefreshComplete. The callbacks arrive on the main thread after execute() has returned, so
 * callers attach the listener right after execute(); with no listener nothing is called.
 */
public class ComGetDataTask extends AsyncTask<Void, Void, Void> {
    private final int type;
    private OnComRefreshListener listener;

    public ComGetDataTask(int type) {
        this.type = type;
    }

    public void setOnComRefreshListener(OnComRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener == null) {
            return;
        }
        if (type == 1) {
            listener.onPullDownRefresh();
        } else {
            listener.onPullToRefresh();
        }
        listener.onRefreshComplete();
    }
}
