// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served).
// The app only hands the returned URL to the Jzvd player, which streams http(s) URLs itself, so
// this returns the source URL instead of a 127.0.0.1 caching proxy URL; nothing is cached (not the
// real library).
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
