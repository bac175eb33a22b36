// Stand-in for Baidu Map BaiduMap: keeps markers, info window, status and listeners; its MapView draws them.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Projects with spherical Web Mercator at 2^(18 - zoom) metres per dp. Markers and the info
 * window are ImageViews in the MapView's first child; tapping a marker calls the marker listener.
 */
public class BaiduMap {

    private static final double EARTH_RADIUS = 6378137;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12, null);
    private float maxZoom = 21;
    private float minZoom = 4;
    private View infoView;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Only MarkerOptions can be added here: the cast rejects any other OverlayOptions with a
     * ClassCastException, while the library's addOverlay also accepts other overlay kinds such as
     * polylines.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        ImageView view = new ImageView(mapView.getContext());
        view.setImageBitmap(marker.icon);
        view.setTag(marker);
        view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        mapView.layer.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return marker;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            addOverlay(option);
        }
    }

    /** Applies the change at once; the status listener hears start, change and finish next on the main thread. */
    public void animateMapStatus(MapStatusUpdate update) {
        LatLng target = update.status.target != null ? update.status.target : status.target;
        float zoom = Float.isNaN(update.status.zoom) ? status.zoom
                : Math.max(minZoom, Math.min(maxZoom, update.status.zoom));
        MapStatus now = new MapStatus(target, zoom, bounds(target, zoom));
        status = now;
        mapView.requestLayout();
        handler.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeStart(now);
                statusChangeListener.onMapStatusChange(now);
                statusChangeListener.onMapStatusChangeFinish(now);
            }
        });
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoView = null;
        mapView.layer.removeAllViews();
    }

    /** The stand-in draws no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Replaces the info window shown before, if any. */
    public void showInfoWindow(InfoWindow window) {
        if (infoView != null) {
            mapView.layer.removeView(infoView);
        }
        ImageView view = new ImageView(mapView.getContext());
        view.setImageBitmap(window.view == null ? null : window.view.getBitmap());
        view.setTag(window);
        if (window.listener != null) {
            view.setOnClickListener(v -> window.listener.onInfoWindowClick());
        }
        mapView.layer.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoView = view;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inside = new ArrayList<>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) {
                inside.add(marker);
            }
        }
        return inside;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    /** Moves each marker's bottom centre (the info window's, raised by its offset) onto its point. */
    void place(int width, int height) {
        ViewGroup layer = mapView.layer;
        double scale = metresPerPixel(status.zoom);
        double centreX = x(status.target.longitude);
        double centreY = y(status.target.latitude);
        for (int i = 0; i < layer.getChildCount(); i++) {
            View view = layer.getChildAt(i);
            Object tag = view.getTag();
            LatLng point = tag instanceof Marker ? ((Marker) tag).getPosition() : ((InfoWindow) tag).position;
            int lift = tag instanceof InfoWindow ? ((InfoWindow) tag).yOffset : 0;
            view.setTranslationX((float) (width / 2.0 + (x(point.longitude) - centreX) / scale - view.getWidth() / 2.0));
            view.setTranslationY((float) (height / 2.0 + (centreY - y(point.latitude)) / scale - view.getHeight() + lift));
        }
    }

    /** The area a map of the MapView's size (the screen's, before layout) shows at this centre and zoom. */
    private LatLngBounds bounds(LatLng target, float zoom) {
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
        double halfX = width / 2.0 * metresPerPixel(zoom);
        double halfY = height / 2.0 * metresPerPixel(zoom);
        double x = x(target.longitude);
        double y = y(target.latitude);
        return new LatLngBounds(new LatLng(latitude(y + halfY), longitude(x + halfX)),
                new LatLng(latitude(y - halfY), longitude(x - halfX)));
    }

    private double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom) / mapView.getResources().getDisplayMetrics().density;
    }

    private static double x(double longitude) {
        return EARTH_RADIUS * Math.toRadians(longitude);
    }

    private static double y(double latitude) {
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double longitude(double x) {
        return Math.toDegrees(x / EARTH_RADIUS);
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
