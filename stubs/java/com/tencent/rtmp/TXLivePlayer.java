// Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.liteav, served but native-only; not the
// real SDK). It keeps the player's state and, like the real player on a device that cannot reach
// the stream, reports on the main thread that the connection failed after its retries.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_WARNING_RECONNECT = 2103;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    private static final int RETRIES = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private boolean hardwareDecode;
    private int renderMode;
    private int renderRotation;
    private String url;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 for an empty or non-stream URL. Otherwise the attempt starts; its events come
     * later on the main thread, so a listener set right after this call still receives them.
     */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || !(playUrl.startsWith("rtmp://") || playUrl.startsWith("http://")
                || playUrl.startsWith("https://"))) {
            return -1;
        }
        url = playUrl;
        playing = true;
        for (int i = 1; i <= RETRIES; i++) {
            postEvent(PLAY_WARNING_RECONNECT, "网络断连, 已启动自动重连 (" + i + ")");
        }
        postEvent(PLAY_ERR_NET_DISCONNECT, "经多次自动重连失败，放弃连接");
        return 0;
    }

    private void postEvent(final int event, final String message) {
        final String attempt = url;
        handler.post(() -> {
            if (!playing || !attempt.equals(url)) {
                return;
            }
            if (event == PLAY_ERR_NET_DISCONNECT) {
                playing = false;
            }
            if (listener != null) {
                Bundle param = new Bundle();
                param.putString("EVT_MSG", message);
                listener.onPlayEvent(event, param);
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
