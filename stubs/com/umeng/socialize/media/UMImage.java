// Stand-in for Umeng share UMImage: a share thumbnail (not sent anywhere).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
