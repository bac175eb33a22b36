package com.daldavia.secondary.base;

import com.baidu.mapapi.map.MapView;

/**
 * Base for screens that embed a map. Subclasses assign mMapView from their layout in init; the map
 * then follows the activity's lifecycle.
 */
public abstract class BaseMapActivity extends BaseActivity {
    protected MapView mMapView;

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
