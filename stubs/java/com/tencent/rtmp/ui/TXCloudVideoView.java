// Stand-in for Tencent LiteAV's TXCloudVideoView (not the real SDK): the FrameLayout the live
// video is drawn in. No frames are decoded here, so it stays black and only tracks its lifecycle.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private boolean paused;
    private boolean destroyed;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }
}
