/*
 * Sets up a per-activity message handler before subclasses build their views. In onCreate the
 * activity stores itself as context, creates a MyHandler bound to itself, and only then calls
 * initView, so subclasses can use both fields while building the screen. Messages posted to
 * myHandler reach handlerMsg on the handler's thread, and subclasses override handlerMsg to act on
 * them.
 */
package com.syrelia.financeplatform.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public abstract class ActivityBase extends AppCompatActivity {

    private String tag = "";
    public static String mobPageName = "";

    protected Activity context;
    protected MyHandler myHandler;

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
     * activity from being collected; once the activity is gone, incoming messages are dropped.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ActivityBase> mWeakReference;

        public MyHandler(ActivityBase activity) {
            mWeakReference = new WeakReference<ActivityBase>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReference.get() != null) {
                mWeakReference.get().handlerMsg(msg);
                int what = msg.what;
            }
        }
    }

    /**
     * The default does nothing; subclasses override it to react to messages sent through
     * myHandler.
     */
    public void handlerMsg(Message msg) {

    }

    /**
     * Called at the end of onCreate, after context and myHandler are set.
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        myHandler = new MyHandler(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();

        WindowManager.LayoutParams winParams = win.getAttributes();

        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }
}
