/*
 * Shows a Baidu map centred on a point passed in the intent and places markers for nearby places
 * of one category around it. init reads the coordinates into fields, then initMap wires the
 * marker-click popup, creates the PoiSearch and starts a bus search, and chooseMyLocation adds the
 * home marker and moves the camera. Each tab click recolours the five labels, picks an icon and
 * starts a new keyword search. The asynchronous result arrives in onGetPoiResult, which redraws
 * the map. Lifecycle callbacks are forwarded to the MapView, and onDestroy releases both the map
 * and the search.
 */
package com.daldavia.secondary.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

/**
 * 附近搜索
 * <p>
 * 公交车 mipmap/ic_map_gj
 * 地铁 mipmap/ic_map_dt
 * 教育 mipmap/ic_map_jy
 * 医院 mipmap/ic_map_yy
 * 美食 mipmap/ic_map_ms
 */
public class SurroundingActivity extends BaseActivity implements OnGetPoiSearchResultListener, View.OnClickListener {

    private MapView mapView;
    private double latitude;
    private double longitude;

    private TextView search1;
    private TextView search2;
    private TextView search3;
    private TextView search4;
    private TextView search5;

    private PoiSearch poiSearch;
    private BaiduMap baiduMap;
    /**
     * Icon for the next set of result markers; it is read in onGetPoiResult when results arrive,
     * so onClick sets it before calling search.
     */
    private int iconRes = R.mipmap.ic_map_gj;

    @Override
    public int getLayout() {
        return R.layout.activity_surrounding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("周边");
        mapView = findViewById(R.id.surrounding_map_view);

        search1 = findViewById(R.id.surrounding_search1);
        search2 = findViewById(R.id.surrounding_search2);
        search3 = findViewById(R.id.surrounding_search3);
        search4 = findViewById(R.id.surrounding_search4);
        search5 = findViewById(R.id.surrounding_search5);

        search1.setOnClickListener(this);
        search2.setOnClickListener(this);
        search3.setOnClickListener(this);
        search4.setOnClickListener(this);
        search5.setOnClickListener(this);


        // Both values default to 0.0 when the extra is missing. These fields must be set before
        // initMap, because initMap already runs the first search from them.
        latitude = getIntent().getDoubleExtra("latitude", 0.0d);
        longitude = getIntent().getDoubleExtra("longitude", 0.0d);

        //进行地图的获取和设置
        initMap(mapView);

        //定位，设置当前中心
        chooseMyLocation(latitude, longitude);
    }

    @Override
    public void onClick(View v) {
        // Resets all five labels first so that only the tapped one ends up highlighted.
        setNormalTextColor();
        switch (v.getId()) {
            case R.id.surrounding_search1:
                //公交
                search1.setTextColor(Color.parseColor("#FFFB553E"));
                iconRes = R.mipmap.ic_map_gj;
                search("公交");
                break;
            case R.id.surrounding_search2:
                //地铁
                search2.setTextColor(Color.parseColor("#FFFB553E"));
                iconRes = R.mipmap.ic_map_dt;
                search("地铁");
                break;
            case R.id.surrounding_search3:
                //教育
                search3.setTextColor(Color.parseColor("#FFFB553E"));
                iconRes = R.mipmap.ic_map_jy;
                search("教育");
                break;
            case R.id.surrounding_search4:
                //医院
                search4.setTextColor(Color.parseColor("#FFFB553E"));
                iconRes = R.mipmap.ic_map_yy;
                search("医院");
                break;
            case R.id.surrounding_search5:
                //美食
                search5.setTextColor(Color.parseColor("#FFFB553E"));
                iconRes = R.mipmap.ic_map_ms;
                search("美食");
                break;
            default:
                break;
        }
    }

    private void setNormalTextColor() {
        int color = ContextCompat.getColor(this, R.color.text_color_black);
        search1.setTextColor(color);
        search2.setTextColor(color);
        search3.setTextColor(color);
        search4.setTextColor(color);
        search5.setTextColor(color);
    }




    @Override
    protected void onResume() {
        super.onResume();
        //  同步地图生命周期
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //  同步地图生命周期
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //  释放地图和检索资源
        if (mapView != null) {
            // Setting the fields to null after release makes a repeated call skip both blocks.
            mapView.onDestroy();
            mapView = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
    }

    private void initMap(MapView mapView) {
        // Drops the map view's child at index 1 before the controller is taken.
        mapView.removeViewAt(1);
        baiduMap = mapView.getMap();

        baiduMap.setMyLocationEnabled(true);
        BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Result markers carry a bundle, but the home marker has none, so tapping it
                // returns false with no popup.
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

                // The negative offset of the icon height places the popup above the marker icon.
                infoWindow = new InfoWindow(iconB, marker.getPosition(), -1 * height, null);

                baiduMap.showInfoWindow(infoWindow);
                return false;
            }
        };

        // After the listener is set, the PoiSearch is created, this activity is registered as its
        // listener and a bus search is started. search depends on poiSearch, so it cannot run
        // before this point.
        baiduMap.setOnMarkerClickListener(listener);

        //创建 PoiSearch 实例
        poiSearch = PoiSearch.newInstance();
        //设置检索监听者
        poiSearch.setOnGetPoiSearchResultListener(this);
        //默认检索公交
        search("公交");

    }

    /**
     * Builds a nearby search for up to 20 places within 1000 metres of the stored point, nearest
     * first, first page only. The results come back through onGetPoiResult.
     */
    private void search(String keyword) {
        //创建一个经纬度
        LatLng nowLatLng = new LatLng(latitude, longitude);
        //准备检索条件
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(nowLatLng)
                .radius(1000)
                .pageNum(0)
                .pageCapacity(20);
        //开始检索
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * 定位，并设置中心点
     */
    private void chooseMyLocation(double latitude, double longitude) {
        // Adds the home marker at the given point and animates the camera to it at zoom 14.
        LatLng ll = new LatLng(latitude, longitude);
        BitmapDescriptor home = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_home);
        baiduMap.addOverlay(new MarkerOptions().icon(home).position(ll));

        MapStatus.Builder builder = new MapStatus.Builder();
        //设定中心点坐标
        builder.target(ll)
                //设定地图的缩放因子
                .zoom(14.0f);
        //显示定位
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        home.recycle();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // clear removes every overlay, including the home marker, so the home marker is added
        // again before any result is handled.
        baiduMap.clear();
        LatLng nowLatLng = new LatLng(latitude, longitude);
        BitmapDescriptor home = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_home);
        baiduMap.addOverlay(new MarkerOptions().icon(home).position(nowLatLng));
        // A null or not-found result leaves only the home marker and shows a toast; any other
        // error code except NO_ERROR leaves the home marker with no message.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(iconRes);
            int count = 0;
            // At most 10 markers are placed, and places without a location are skipped. For
            // example, with 20 results where the third has no location, the loop stops after the
            // eleventh result.
            for (int i = 0; i < result.getAllPoi().size() && count < 10; i++) {
                PoiInfo info = result.getAllPoi().get(i);
                if (info.location == null) {
                    continue;
                }
                count++;
                Bundle bundle = new Bundle();
                bundle.putString("indexName", info.name);
                // Every result marker shares one icon, so each stores the same height for the
                // popup offset.
                bundle.putInt("height", icon.getBitmap().getHeight());
                baiduMap.addOverlay(new MarkerOptions()
                        .icon(icon)
                        .extraInfo(bundle)
                        .position(info.location));
            }
            icon.recycle();
        }
        home.recycle();
    }

    /**
     * The detail and indoor callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Starts this screen with the coordinates as double extras under the keys that init reads.
     */
    public static void goThis(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, SurroundingActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }
}
