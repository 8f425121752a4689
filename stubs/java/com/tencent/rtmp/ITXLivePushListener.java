// Stand-in for Tencent LiteAV's ITXLivePushListener (not the real SDK): pusher events and
// network status, as TXLivePusher reports them.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
