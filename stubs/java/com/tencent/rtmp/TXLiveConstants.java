// Stand-in for Tencent LiteAV's TXLiveConstants (not the real SDK): the encoder modes the app sets
// and the pusher event codes the pusher stand-in reports.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int ENCODE_VIDEO_SOFTWARE = 0;
    public static final int ENCODE_VIDEO_HARDWARE = 1;

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int PUSH_EVT_START_VIDEO_ENCODER = 1008;
    public static final int PUSH_WARNING_SERVER_CONN_FAIL = 3002;
}
