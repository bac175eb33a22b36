// Stand-in for Aliyun push CloudPushService: registration always succeeds; no pushes arrive.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {

    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    /** Device id for this process, 32 hex digits. */
    public String getDeviceId() {
        return deviceId;
    }

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess(deviceId);
    }
}
