// Stand-in for Tencent LiteAV's TXLivePushConfig (not the real SDK): the pusher's settings the app
// makes, here the video encoder mode.
package com.tencent.rtmp;

public class TXLivePushConfig {

    int hardwareAcceleration = TXLiveConstants.ENCODE_VIDEO_SOFTWARE;

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }
}
