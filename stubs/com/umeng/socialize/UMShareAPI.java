// Stand-in for Umeng share UMShareAPI: sign-in returns a profile made from the platform name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Answers on the main thread with uid/openid "<platform>_user" and name "<platform>用户". */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = new HashMap<>();
        String id = platform.name().toLowerCase(Locale.ROOT) + "_user";
        profile.put("uid", id);
        profile.put("openid", id);
        profile.put("name", platform.name() + "用户");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, profile));
    }

    /**
     * Does nothing in this stub, whereas the Umeng SDK uses this call to pass the platform's
     * returned result on to the pending sign-in or share listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
