// Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.liteav, served but native-only; not the
// real SDK). There is no camera or encoder: the preview reports the camera opened, and a push
// connects over TCP to the rtmp address's host and port (1935 when none is given), then reports it
// connected, the encoder (as the config sets it) started and pushing, or that the server could not be
// reached. The connection stays open until the push stops. Events come on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class TXLivePusher {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private Socket connection;
    private int attempt;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        handler.post(() -> {
            if (preview == view) {
                report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "打开摄像头成功");
            }
        });
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** Returns -1 for an address that is not rtmp://host...; otherwise the push starts in the background. */
    public int startPusher(String url) {
        URI uri;
        try {
            uri = URI.create(url.trim());
        } catch (IllegalArgumentException e) {
            return -1;
        }
        if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            return -1;
        }
        stopPusher();
        final int current = attempt;
        final Socket socket = new Socket();
        connection = socket;
        new Thread(() -> {
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 1935 : uri.getPort()), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                post(current, TXLiveConstants.PUSH_WARNING_SERVER_CONN_FAIL, "RTMP服务器连接失败: " + e.getMessage());
                return;
            }
            post(current, TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
            post(current, TXLiveConstants.PUSH_EVT_START_VIDEO_ENCODER,
                    config.hardwareAcceleration == TXLiveConstants.ENCODE_VIDEO_HARDWARE ? "启动硬编" : "启动软编");
            post(current, TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        }, "TXLivePusher").start();
        return 0;
    }

    /** Closes the push's connection; events of the stopped push are not delivered. */
    public void stopPusher() {
        attempt++;
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException ignored) {
            }
            connection = null;
        }
    }

    private void post(int of, int event, String message) {
        handler.post(() -> {
            if (of == attempt) {
                report(event, message);
            }
        });
    }

    private void report(int event, String message) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", message);
            listener.onPushEvent(event, param);
        }
    }
}
