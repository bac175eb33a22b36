/*
 * Shows each signing site passed in through the intent as a marker on a Baidu map and centres the
 * view on the first one. init finds the map view, then initMap installs a marker-click listener
 * that reads each marker's extra bundle, and chooseMyLocation adds the markers carrying that
 * bundle, so the two rely on the shared keys "indexName" and "height". With an empty list the
 * camera falls back to coordinates read from preferences and no markers are added; with no list at
 * all the map stays where it is.
 */
package com.daldavia.secondary.ui.map;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseMapActivity;
import com.daldavia.secondary.bean.res.SigningRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局签到地图
 */
public class SigningMapActivity extends BaseMapActivity {

    /**
     * Map controller taken from the view in initMap; chooseMyLocation uses it, so initMap has to
     * run first.
     */
    private BaiduMap baiduMap;

    @Override
    public int getLayout() {
        return R.layout.activity_signing_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("全部地图");

        mMapView = findViewById(R.id.signing_map_view);
        initMap(mMapView);

        //获取信息，并进行定位
        List<SigningRes.QueryBean> valueList = (List<SigningRes.QueryBean>) getIntent().getSerializableExtra("valueList");
        // The extra is cast without a check; a missing extra gives null, which chooseMyLocation
        // turns into an early return.
        chooseMyLocation(valueList);
    }


    private void initMap(MapView mapView) {
        // Drops the map view's child at index 1 before the controller is taken.
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();

        baiduMap.setMyLocationEnabled(true);
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers built in chooseMyLocation carry a bundle; a marker without one
                // returns false and shows no popup.
                Bundle bundle = marker.getExtraInfo();
                if (bundle == null) {
                    return false;
                }
                String indexName = bundle.getString("indexName");
                int height = bundle.getInt("height");
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.popup);
                button.setText(indexName);
                button.setTextColor(Color.BLACK);
                InfoWindow infoWindow;

                BitmapDescriptor iconB = BitmapDescriptorFactory.fromView(button);

                // The negative y offset of the icon height lifts the popup above the marker; for
                // example, a 60-pixel icon gives an offset of -60.
                infoWindow = new InfoWindow(iconB, marker.getPosition(), -1 * height, null);

                baiduMap.showInfoWindow(infoWindow);
                return false;
            }
        };

        baiduMap.setOnMarkerClickListener(listener);
    }

    /**
     * 定位，并设置中心点
     */
    private void chooseMyLocation(List<SigningRes.QueryBean> list) {
        if (list == null) {
            return;
        }
        LatLng ll;
        //判断列表是否为空
        if (list.size() > 0) {
            // The first site becomes the camera target; the remaining sites only get markers.
            ll = new LatLng(list.get(0).getSiteLatitude(), list.get(0).getSiteLongitude());
        } else {
            //默认定位为城市中心
            double latitude = Double.parseDouble(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_LA", "38.919754"));
            double longitude = Double.parseDouble(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_L0", "121.621268"));
            // The stored preference strings are parsed as doubles, and the hard-coded strings are
            // used when no value is saved.
            ll = new LatLng(latitude, longitude);
        }

        MapStatus mMapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(12.5f)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.animateMapStatus(mMapStatusUpdate);

        List<OverlayOptions> overlayList = new ArrayList<>();

        for (SigningRes.QueryBean siteBean : list) {
            LatLng indexLatLng = new LatLng(siteBean.getSiteLatitude(),
                    siteBean.getSiteLongitude());
            BitmapDescriptor indexBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_home);
            //准备 marker option 添加 marker 使用
            Bundle bundle = new Bundle();
            bundle.putString("indexName", siteBean.getSiteName());
            // Stores the icon's pixel height so the click listener can offset its popup by it.
            bundle.putInt("height", indexBitmap.getBitmap().getHeight());
            MarkerOptions options = new MarkerOptions().icon(indexBitmap)
                    .extraInfo(bundle)
                    .position(indexLatLng);
            overlayList.add(options);
        }
        // All markers are added in one batch after the loop.
        baiduMap.addOverlays(overlayList);
    }
}
