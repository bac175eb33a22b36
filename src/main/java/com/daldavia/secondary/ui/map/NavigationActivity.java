/*
 * Shows the stored user position and the destination from the intent as two markers on the map,
 * frames both, and prints their straight-line distance. The button lists which of the fixed map
 * apps are installed and launches the picked one with a route request. init sets the destination
 * fields, and the dialog listener reads them later, so the route always targets the coordinates
 * received at launch. Only index 0 gets the raw BD-09 point; the other two apps get the converted
 * one.
 */
package com.daldavia.secondary.ui.map;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseMapActivity;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MySp;
import com.daldavia.secondary.widget.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导航页面: shows the user's position and the destination (extras "latitude"/"longitude", Baidu
 * coordinates) with the straight-line distance, and hands the route to an installed map app.
 */
public class NavigationActivity extends BaseMapActivity {

    /**
     * NAMES and PACKAGES are parallel arrays: NAMES[i] labels the app whose package is
     * PACKAGES[i]. The install check, the label-to-index lookup and the URI branches (0, 1, else)
     * all depend on this shared order.
     */
    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

    /**
     * Destination in BD-09 degrees, read later by the route listener; a missing extra leaves 0.
     */
    private double latitude;
    private double longitude;

    @Override
    public int getLayout() {
        return R.layout.activity_navigation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("导航");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        // The start is the last located user position, or the default city centre.
        LatLng start = new LatLng(Double.parseDouble(SharedPreferencesUtil.getPrefString(MySp.DW_USER_LA, MyConstant.DEFAULT_CITY_LA)),
                Double.parseDouble(SharedPreferencesUtil.getPrefString(MySp.DW_USER_LO, MyConstant.DEFAULT_CITY_LO)));
        LatLng end = new LatLng(latitude, longitude);

        mMapView = findViewById(R.id.navigation_map_view);
        // The red pin marks the start and the home icon marks the destination; markers are added
        // once per init.
        mMapView.getMap().addOverlay(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_red)));
        mMapView.getMap().addOverlay(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_home)));
        // Distance is in metres. For 2400 m the zoom is 18 − log2(2400/300) = 18 − 3 = 15, and
        // anything under 300 m clamps to 18. For the label, 850 m gives "距您约850米" and 1234 m gives
        // "距您约1.2公里".
        double distance = DistanceUtil.getDistance(start, end);
        // Centres between both ends, zoomed so their distance spans about 300 dp.
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((start.latitude + latitude) / 2, (start.longitude + longitude) / 2))
                .zoom((float) (18 - Math.log(Math.max(distance, 300) / 300) / Math.log(2))).build()));
        ((TextView) findViewById(R.id.navigation_distance_tv)).setText(distance < 1000
                ? "距您约" + (int) distance + "米" : String.format("距您约%.1f公里", distance / 1000));

        findViewById(R.id.navigation_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseMapApp();
            }
        });
    }

    /**
     * Lists the installed map apps; the picked one plans a route from the current location.
     */
    private void chooseMapApp() {
        // Collects labels in NAMES order, so the dialog rows keep that order and each label maps
        // back to its index.
        List<String> installed = new ArrayList<>();
        for (int i = 0; i < PACKAGES.length; i++) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, and that
                // exception alone decides "not installed".
                getPackageManager().getPackageInfo(PACKAGES[i], 0);
                installed.add(NAMES[i]);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        // With no app installed, only a toast appears and no dialog is built.
        if (installed.isEmpty()) {
            showToast("未检测到地图应用，请先安装百度、高德或腾讯地图");
            return;
        }
        BottomDialog dialog = new BottomDialog(this, R.style.BottomDialogNew, installed);
        dialog.setListViewItemListener(new BottomDialog.NavSelectListener() {
            @Override
            public void onNavItemSelectListener(String text) {
                // Gaode and Tencent take GCJ-02 coordinates: convert from Baidu's BD-09.
                double x = longitude - 0.0065, y = latitude - 0.006;
                // Shifts the point by fixed offsets, then corrects its polar radius and angle with
                // small sine and cosine terms before converting back to latitude and longitude.
                // The result is computed for every pick but used only by branches 1 and 2.
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
                double gcjLa = z * Math.sin(theta), gcjLo = z * Math.cos(theta);
                // Labels come only from NAMES via installed, so i is always 0, 1 or 2 here.
                int i = Arrays.asList(NAMES).indexOf(text);
                String uri;
                if (i == 0) {
                    // Index 0 gets the raw BD-09 destination, and coord_type declares it as such.
                    uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                            + "|name:终点&coord_type=bd09ll&mode=driving&src=andr.daldavia.secondary";
                } else if (i == 1) {
                    // Index 1 gets the converted coordinates as dlat/dlon, plus this app's package
                    // name.
                    uri = "amapuri://route/plan/?sourceApplication=" + getPackageName() + "&dlat=" + gcjLa
                            + "&dlon=" + gcjLo + "&dname=终点&dev=0&t=0";
                } else {
                    // The remaining index, 2, plans a drive from the device's current location to
                    // the converted coordinates.
                    uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=终点&tocoord="
                            + gcjLa + "," + gcjLo + "&referer=" + getPackageName();
                }
                // setPackage pins the VIEW intent to the chosen app's package rather than letting
                // the system pick a handler.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(PACKAGES[i]));
            }
        });
        dialog.show();
    }
}
