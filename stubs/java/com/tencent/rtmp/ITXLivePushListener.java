// Stand-in for Tencent LiteAV's ITXLivePushListener (not the real SDK): pusher events and
// network status. The app implements it but creates no pusher.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
