/*
 * Detects Home key presses by registering a receiver for the system close-dialogs broadcast and
 * checking its reason extra. setOnHomePressedListener must run before startWatch, because it
 * creates the receiver and startWatch does nothing while the receiver is null. stopWatch
 * unregisters the receiver and should follow a startWatch, since unregistering a receiver that is
 * not registered throws.
 */
package com.syrelia.financeplatform.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键
 */
public class HomeKeyWatcher {
    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerRecevier mRecevier;


    /**
     * @param context
     */
    public HomeKeyWatcher(Context context) {
        this.mContext = context;
        // Only ACTION_CLOSE_SYSTEM_DIALOGS is filtered; the system sends it when Home or Recents
        // dismisses dialogs, and names the trigger in the reason extra.
        this.mFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * 设置监听
     *
     * @param mListener
     */
    public void setOnHomePressedListener(OnHomePressedListener mListener) {
        this.mListener = mListener;
        // The receiver is created here rather than in the constructor, so this call is what
        // enables startWatch and stopWatch.
        this.mRecevier = new InnerRecevier();
    }

    /**
     * 开始监听，注册广播
     */
    public void startWatch() {
        if (mRecevier != null) {
            // Registration uses the context given to the constructor, so that context must outlive
            // the watch.
            mContext.registerReceiver(mRecevier, mFilter);
        }
    }

    /**
     * 停止监听，注销广播
     */
    public void stopWatch() {
        if (mRecevier != null) {
            mContext.unregisterReceiver(mRecevier);
        }
    }

    /**
     * 广播接收者
     */
    class InnerRecevier extends BroadcastReceiver {
        /**
         * Key and values of the reason extra that the close-dialogs broadcast carries.
         */
        final String SYSTEM_DIALOG_REASON_KEY = "reason";

        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // A missing reason or listener ends handling. Only homekey reaches the listener;
                // recentapps is matched but ignored.
                if (reason != null) {
                    if (mListener != null) {
                        if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                            mListener.onHomePressed();
                        } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        }
                    }
                }
            }
        }

    }

    public interface OnHomePressedListener {
        public void onHomePressed();
    }

}
