// Stand-in for HMS Push's RemoteMessage (not served): a received push message's data (not the
// real SDK; nothing here delivers messages).
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
