// Stand-in for HMS Push's HmsInstanceId (com.huawei.hms:push, not served). Tokens come from the
// HMS Core app, which is absent here, so getToken fails with ApiException as on a device without
// HMS Core (not the real SDK).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    /** HMS status code for "HMS Core is not installed". */
    private static final int HMS_CORE_NOT_INSTALLED = 907135000;

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_INSTALLED, "HMS Core is not available, no push token for " + appId);
    }
}
