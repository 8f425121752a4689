/*
 * Logs long messages at error level by splitting them into chunks of at most 3072 characters,
 * because logcat truncates very long single entries.
 */
package com.syrelia.financeplatform.utils;

import android.util.Log;

/**
 * @desc 日志打印，没有限字节数
 */
public class LogUtil {
    private static final int MAX_TAG_LENGTH = 1024*3;

    public static void e(String TAG,String msg){
        // A null or empty tag or message logs nothing.
        if(TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;
        long segmentSize = MAX_TAG_LENGTH;
        long length = (long) msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(TAG, msg);
        }else {
            // Trace: a 7000-character message logs 3072, then 3072, and the loop exits with 856
            // characters left for the final call.
            while (msg.length() > segmentSize ) {// 循环分段打印日志
                String logContent = msg.substring(0, (int)segmentSize );
                msg = msg.substring((int)segmentSize);
                Log.e(TAG, logContent);
            }
            Log.e(TAG, msg);// 打印剩余日志
        }
    }
}
