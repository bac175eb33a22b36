// Stand-in for Baidu Map MapView: a FrameLayout holding a marker layer, logo, scale bar and zoom controls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Children: 0 the map layer with markers, 1 the logo, 2 the scale bar, 3 the zoom controls. */
public class MapView extends FrameLayout {

    final FrameLayout layer;
    private final View zoomControls;
    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer = new FrameLayout(context);
        layer.setBackgroundColor(0xFFF2EFE9);
        addView(layer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(label("Baidu地图"), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        View scale = new View(context);
        scale.setBackgroundColor(Color.DKGRAY);
        addView(scale, new LayoutParams(120, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // This label only shows the symbols and zooms nothing when tapped, unlike the library's
        // zoom buttons, which change the map's zoom level.
        zoomControls = label("+  −");
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        map = new BaiduMap(this);
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * This and onPause do nothing here, while the library's MapView pauses and resumes its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.place(layer.getWidth(), layer.getHeight());
    }
}
