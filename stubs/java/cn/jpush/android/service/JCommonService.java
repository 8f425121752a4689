// Stand-in for JPush's JCommonService (not served): the Service the app's JpushService extends.
// With no JPush core it offers no binding (not the real SDK).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
