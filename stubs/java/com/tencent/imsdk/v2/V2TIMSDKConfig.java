// Stand-in for Tencent IM's V2TIM API (not the real SDK), written from the app's callers:
// SDK settings passed to initSDK (only the log level is set by the app).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
