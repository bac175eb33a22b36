// Stand-in for Baidu Map Marker: a marker placed on a BaiduMap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    /** Kept apart from the descriptor, which the app may recycle after adding. */
    final Bitmap icon;
    private final LatLng position;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        icon = options.icon == null ? null : options.icon.getBitmap();
        position = options.position;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
