/*
 * Shows a city map of housing counts and, for a tapped residential compound, a slide-up list of
 * its listings. The map has three zoom tiers: district markers at zoom 14 and below and street
 * markers between 14 and 16, both from the city-list response, and village markers at 16 and above
 * from the village-list response. mapState records the current tier and is stored as "flag" in
 * each marker, so onMarkerClick knows whether to zoom in or to load listings. type (1 second-hand,
 * 2 rental) picks which count each marker shows and which listing endpoint is called. A village
 * tap fetches page 1 and then the village details, which reveal the list; the list's touch
 * listener drags its top margin up to 0 before handing scrolling, refresh and load-more to the
 * list.
 */
package com.daldavia.secondary.ui.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.MapRentalLvAdapter;
import com.daldavia.secondary.adapter.MapSecAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.MapCityListRes;
import com.daldavia.secondary.bean.res.MapVillageListRes;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.bean.res.VillageDetailsRes;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地图找房
 */
public class MapFindRoomActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, View.OnClickListener, OnRefreshLoadMoreListener {

    private MapView mapView;
    private BaiduMap mBaiDuMap;
    /**
     * markerName and markerPrice belong to the single markerView that initMarker inflates lazily
     * and reuses for every district and street marker.
     */
    private TextView markerName;
    private TextView markerPrice;
    private TextView villageName;
    private TextView villageNumber;
    /**
     * One village marker view is inflated once and re-rendered to a bitmap for each village
     * marker, so its text views must be set before each snapshot.
     */
    private View markerViewVillage;
    private View markerView;
    private TextView secTv;
    private TextView rentalTv;
    private View line1;
    private View line2;

    /**
     * Tab text colours: the selected tab gets testColorSelected and the other gets
     * testColorNormal.
     */
    private int testColorNormal;
    private int testColorSelected;

    /**
     * Current zoom tier: 1 district, 2 street, 3 village. It starts at 1 so the first district
     * drawing in getCityList matches the starting zoom.
     */
    private int mapState = 1;

    /**
     * Zoom used on open and on every tab click; 12.5 falls in the district tier (14 and below).
     */
    private final float startLevel = 12.5f;

    //二手房 1 租房 2
    private int type = 1;

    /**
     * City-list response holding the district and street lists. It stays null until getCityList
     * succeeds, and onMapStatusChangeFinish returns early while it is null.
     */
    private MapCityListRes res;
    /**
     * Village-list response. While it is null, the village tier clears the map and draws nothing.
     */
    private MapVillageListRes villageListRes;

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only on ACTION_DOWN, so each ACTION_MOVE measures dy from where the touch began, not
     * from the previous move.
     */
    private int lastY;


    //列表布局的最大上边距
    private int totalHeightMarginTop;

    /**
     * True once the list layout's top margin has reached 0. Touches then go to the list itself and
     * refresh and load-more are enabled; it is reset by back navigation and when a village's first
     * page is loaded with setTop.
     */
    private boolean listPinnedToTop;

    private MapRentalLvAdapter rentalLvAdapter;
    private MapSecAdapter secAdapter;


    /**
     * 1-based page of the current village's listings. onLoadMore raises it before requesting, and
     * failures roll it back so a retry asks for the same page again.
     */
    private int page = 1;

    /**
     * Id of the last tapped village marker, reused by onRefresh and onLoadMore.
     */
    private String village_id;

    /**
     * City centre read from preferences in init. onClick also uses it as the recentering target.
     */
    private double cityLatitude;
    private double cityLongitude;
    private TextView villageNameTv;
    private TextView villageJjTv;
    private TextView villageZsTv;
    private TextView villageCqTv;
    private ImageView villageIv;
    /**
     * Set when a move exceeds 10 px. ACTION_UP returns it, so the up event is consumed only after
     * a real drag.
     */
    private boolean dragging;

    /**
     * The refresh layout's own params object: it is mutated in place and reassigned to move the
     * list up and down.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    /**
     * Pages accumulated for the current village. Page 1 clears the list, later pages append to it,
     * and the matching adapter is handed the whole list each time.
     */
    private List<RentalListRes.QueryBean> rentalList = new ArrayList<>();
    private List<SecondaryListRes.QueryBean> secList = new ArrayList<>();

    /**
     * Back from the title bar first hides the visible list and unpins it; the activity finishes
     * only when the list is already hidden.
     */
    @Override
    public void titleLeftBack() {
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.setVisibility(View.GONE);
            listPinnedToTop = false;
        } else {
            finish();
        }
    }

    /**
     * Same two-step back behaviour as titleLeftBack, applied to the hardware back button.
     */
    @Override
    public void onBackPressed() {
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.setVisibility(View.GONE);
            listPinnedToTop = false;
        } else {
            finish();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_map_find_room;
    }


    /**
     * Wires up the list header, tabs, drag handling, item clicks and map listeners, then centres
     * on the city and starts both fetches. The two requests are not ordered; district markers
     * appear only when the city list arrives.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("地图找房");

        // The header holds the village summary fields that getVillageDetails fills in.
        View heard = LayoutInflater.from(this).inflate(R.layout.view_map_list_heard, null);

        villageNameTv = heard.findViewById(R.id.map_village_name);
        villageJjTv = heard.findViewById(R.id.map_ccjj_tv);
        villageZsTv = heard.findViewById(R.id.map_xq_zs_tv);
        villageCqTv = heard.findViewById(R.id.map_xq_cq_tv);

        villageIv = heard.findViewById(R.id.map_xq_iv);

        mapView = findViewById(R.id.map_view);
        secTv = findViewById(R.id.map_title_sec);
        rentalTv = findViewById(R.id.map_title_rental);
        line1 = findViewById(R.id.map_title_line1);
        line2 = findViewById(R.id.map_title_line2);

        refreshLayout = findViewById(R.id.map_find_rl);
        listView = findViewById(R.id.map_find_lv);
        // The header takes list position 0, which is why the item click handler subtracts 1.
        listView.addHeaderView(heard);
        listView.setHeaderDividersEnabled(false);

        secTv.setOnClickListener(this);
        rentalTv.setOnClickListener(this);

        // Pull-to-refresh and load-more stay off until the list is pinned to the top, so those
        // gestures do not compete with dragging the layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        layoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();

        // dp_250 in pixels is both the list's starting top margin and the largest margin a drag
        // may reach; drags are clamped between 0 and this value.
        totalHeightMarginTop = this.getResources().getDimensionPixelOffset(R.dimen.dp_250);

        secAdapter = new MapSecAdapter(this);
        rentalLvAdapter = new MapRentalLvAdapter(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);

        //列表未上拉到顶部时，滑动用于移动列表布局的位置
        listView.setOnTouchListener(new View.OnTouchListener() {
            // Until the list is pinned, DOWN and MOVE are consumed so the list does not scroll
            // while its layout is being moved. Once pinned, returning false lets the list handle
            // the touch.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //listPinnedToTop 为 true 表示列表已上拉到顶部，交给列表自身滚动
                if (listPinnedToTop) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    return false;
                }
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    lastY = y;
                    dragging = false;
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    int dy = y - lastY;

                    // The 10 px threshold only decides whether ACTION_UP is consumed; small moves
                    // still shift the margin.
                    if (Math.abs(dy) > 10) {
                        dragging = true;
                    }

                    // Example with totalHeightMarginTop = 650: margin 600 and dy -150 gives 450;
                    // margin 600 and dy +200 gives 800, clamped to 650; a result below 0 is
                    // clamped to 0. The next move then takes the else branch and pins the list.
                    if (layoutParams.topMargin > 0) {
                        int i = layoutParams.topMargin + dy;
                        if (i >= totalHeightMarginTop) {
                            layoutParams.topMargin = totalHeightMarginTop;
                        } else {
                            layoutParams.topMargin = Math.max(i, 0);
                        }
                        refreshLayout.setLayoutParams(layoutParams);
                    } else {
                        listPinnedToTop = true;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                    }
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //如果布局跟随手指联动
                    return dragging;
                }

                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header, so clicks on it are ignored and other positions are
                // shifted by one to index the adapter's list. The current type selects which
                // adapter, and which detail screen, is used.
                if (position > 0) {
                    position = position - 1;

                    if (type == 1) {
                        String id = secAdapter.getList().get(position).getId();
                        startActivity(new Intent(MapFindRoomActivity.this, SecondaryDetailsActivity.class).putExtra("roomId", id));
                    } else {
                        String id = rentalLvAdapter.getList().get(position).getId();
                        startActivity(new Intent(MapFindRoomActivity.this, RentalDetailsActivity.class).putExtra("rentalId", id));
                    }
                }
            }
        });

        mapView.removeViewAt(1);

        //获取地图控制器
        mBaiDuMap = mapView.getMap();
        // Zoom is limited to 10–18, so both tier boundaries, 14 and 16, fall inside the reachable
        // range.
        mBaiDuMap.setMaxAndMinZoomLevel(18, 10);
        mBaiDuMap.setOnMapStatusChangeListener(this);
        mBaiDuMap.setOnMarkerClickListener(this);
        UiSettings uiSettings = mBaiDuMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);//禁用俯视手势
        // Coordinates are stored as strings. A parse failure falls back to the same defaults that
        // are used when the preference is missing.
        try {
            cityLatitude = Double.parseDouble(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_LA", "38.919754"));
            cityLongitude = Double.parseDouble(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_L0", "121.621268"));
        } catch (Exception e) {
            e.printStackTrace();
            cityLatitude = Double.parseDouble("38.919754");
            cityLongitude = Double.parseDouble("121.621268");
        }

        LatLng ll = new LatLng(cityLatitude, cityLongitude);
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(startLevel).build();
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        getCityList();
        getVillageList();
    }

    @Override
    public void onClick(View view) {

        // Every tab click recentres on the city at startLevel, which lands in the district tier.
        LatLng ll = new LatLng(cityLatitude, cityLongitude);
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(startLevel).build();
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        switch (view.getId()) {
            case R.id.map_title_sec:
                secTv.setTextColor(testColorSelected);
                rentalTv.setTextColor(testColorNormal);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                // District markers are redrawn here only when already in the district tier and the
                // type actually changes. From the other tiers, the zoom-out animation ends in
                // onMapStatusChangeFinish, whose district branch redraws them using the new type.
                if (mapState == 1 && type != 1) {
                    if (res != null) {
                        mBaiDuMap.clear();
                        // This redraw places every district, including those with an empty count,
                        // just as the district branch of onMapStatusChangeFinish does.
                        for (MapCityListRes.QueryBean.DistListBean bean : res.getQuery().getDistList()) {
                            double lat = TextUtils.isEmpty(bean.getAreaLatitude()) ? 0 : Double.parseDouble(bean.getAreaLatitude());
                            double lng = TextUtils.isEmpty(bean.getAreaLongitude()) ? 0 : Double.parseDouble(bean.getAreaLongitude());
                            LatLng point = new LatLng(lat, lng);
                            initMarker(bean.getAreaName(), bean.getRoomCount(), bean.getId(), point);
                        }
                    }
                }
                // type is updated after the redraw; that loop reads getRoomCount directly, so the
                // order does not matter here.
                type = 1;
                break;
            case R.id.map_title_rental:
                rentalTv.setTextColor(testColorSelected);
                secTv.setTextColor(testColorNormal);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                if (mapState == 1 && type != 2) {
                    if (res != null) {
                        mBaiDuMap.clear();
                        for (MapCityListRes.QueryBean.DistListBean bean : res.getQuery().getDistList()) {
                            double lat = TextUtils.isEmpty(bean.getAreaLatitude()) ? 0 : Double.parseDouble(bean.getAreaLatitude());
                            double lng = TextUtils.isEmpty(bean.getAreaLongitude()) ? 0 : Double.parseDouble(bean.getAreaLongitude());
                            LatLng point = new LatLng(lat, lng);
                            initMarker(bean.getAreaName(), bean.getLeaseCount(), bean.getId(), point);
                        }
                    }
                }
                type = 2;
                break;
        }

        // The list holds the previous type's listings, so it is hidden on a tab change.
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    //在不同的地图级别的时候 显示不同的marker;
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (res == null) {
            return;
        }
        //缩放级别越大，地图越放大
        final float zoom = mapStatus.zoom;
        Log.d("MapFindRoomActivity", "zoom:" + zoom);
        if (zoom >= 16) {
            if (mapState != 3) {
                mapState = 3;
                mBaiDuMap.clear();
            }
            // Villages are drawn only when the village list has loaded. Otherwise the tier stays
            // empty until a later status change.
            if (villageListRes != null) {
                final LatLngBounds bounds = mapStatus.bound;
                //获取范围内marker 的集合。(优化使用，使每次移动地图对地图进行局部刷新)

                final List<Marker> markersInBounds = mBaiDuMap.getMarkersInBounds(bounds);
                for (MapVillageListRes.QueryBean bean : villageListRes.getQuery()) {
                    double lat = TextUtils.isEmpty(bean.getVillageLatitude()) ? 0 : Double.parseDouble(bean.getVillageLatitude());
                    double lng = TextUtils.isEmpty(bean.getVillageLongitude()) ? 0 : Double.parseDouble(bean.getVillageLongitude());
                    LatLng point = new LatLng(lat, lng);
                    String number = this.type == 1 ? bean.getRoomCount() : bean.getLeaseCount();

                    // Entries with an empty count for the current type, or lying outside the
                    // visible bounds, get no marker.
                    if (!TextUtils.isEmpty(number) && bounds.contains(point)) {
                        // A null result means there are no markers to compare against, so the
                        // point is added directly.
                        if (markersInBounds == null) {
                            initMarkerVillage(bean.getVillageName(), number, bean.getId(), point);
                            continue;
                        }
                        boolean flag = true;
                        for (Marker tempMarker : markersInBounds) {
                            // An existing marker counts as a duplicate only on exact coordinate
                            // equality; an empty coordinate string has been parsed as 0 above.
                            if (tempMarker.getPosition().latitude == lat && tempMarker.getPosition().longitude == lng) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            initMarkerVillage(bean.getVillageName(), number, bean.getId(), point);
                        }
                    }
                }
            }
        } else if (zoom > 14 && zoom < 16) {

            // Street tier: same in-bounds and duplicate filtering as the village tier, but using
            // the city response's street list and the district-style marker.
            if (mapState != 2) {
                mapState = 2;
                mBaiDuMap.clear();
            }

            final LatLngBounds bounds = mapStatus.bound;

            final List<Marker> markersInBounds = mBaiDuMap.getMarkersInBounds(bounds);
            for (MapCityListRes.QueryBean.StreetListBean bean : res.getQuery().getStreetList()) {
                double lat = TextUtils.isEmpty(bean.getAreaLatitude()) ? 0 : Double.parseDouble(bean.getAreaLatitude());
                double lng = TextUtils.isEmpty(bean.getAreaLongitude()) ? 0 : Double.parseDouble(bean.getAreaLongitude());
                LatLng point = new LatLng(lat, lng);
                String number = this.type == 1 ? bean.getRoomCount() : bean.getLeaseCount();

                if (!TextUtils.isEmpty(number) && bounds.contains(point)) {
                    if (markersInBounds == null) {
                        initMarker(bean.getAreaName(), number, bean.getId(), point);
                        continue;
                    }
                    boolean flag = true;
                    for (Marker tempMarker : markersInBounds) {
                        if (tempMarker.getPosition().latitude == lat && tempMarker.getPosition().longitude == lng) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        initMarker(bean.getAreaName(), number, bean.getId(), point);
                    }
                }
            }
        } else if (zoom <= 14) {
            // Zooming within 14 and below does nothing once districts are drawn. Entering the tier
            // clears the map and draws every district, with no bounds or empty-count filtering.
            if (mapState == 1) {
                return;
            }
            mapState = 1;
            mBaiDuMap.clear();
            for (MapCityListRes.QueryBean.DistListBean bean : res.getQuery().getDistList()) {
                double lat = TextUtils.isEmpty(bean.getAreaLatitude()) ? 0 : Double.parseDouble(bean.getAreaLatitude());
                double lng = TextUtils.isEmpty(bean.getAreaLongitude()) ? 0 : Double.parseDouble(bean.getAreaLongitude());
                LatLng point = new LatLng(lat, lng);
                String number = this.type == 1 ? bean.getRoomCount() : bean.getLeaseCount();

                initMarker(bean.getAreaName(), number, bean.getId(), point);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // flag is the mapState that was current when the marker was created, so it tells the
        // marker kinds apart.
        int flag = marker.getExtraInfo().getInt("flag");
        if (flag == 1) {
            //区
            LatLng ll = marker.getPosition();
            // 14.1 lies just inside the street tier. mapState is set and the map cleared right
            // away, so when the animation finishes the tier is already current and only the
            // in-bounds markers are added.
            final MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(14.1f).build();
            mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            mapState = 2;
            mBaiDuMap.clear();
        } else if (flag == 2) {
            //街道
            LatLng ll = marker.getPosition();
            // 16.1 lies just inside the village tier, with the same immediate mapState update and
            // clear as the district case.
            final MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16.1f).build();
            mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            mapState = 3;
            mBaiDuMap.clear();
        } else if (flag == 3) {
            //小区 获取小区二手房 租房
            page = 1;
            final String id = marker.getExtraInfo().getString("roomId");
            village_id = id;
            if (type == 1) {
                getSecListPost(id, true);
            } else {
                getRentalListPost(id, true);
            }
        }
        return false;
    }

    private void getCityList() {
        // The city id comes from preferences, with "10" as the default when none is stored.
        HashMap<String, String> map = new HashMap<>();
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", cityId);
        // Only code 1 parses the response and draws districts. Any other code, or an error, leaves
        // res null, so onMapStatusChangeFinish keeps returning early.
        HTTPUtils.getInstance().get(this, MyUrl.MAP_CITY_LIST, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                if (code == 1) {
                    res = HTTPUtils.getGson().fromJson(response, MapCityListRes.class);
                    // Clears the map before drawing districts; mapState is still 1 at this point,
                    // so each marker's flag marks it as a district.
                    mBaiDuMap.clear();
                    // The first drawing uses the counts for the currently selected type.
                    for (MapCityListRes.QueryBean.DistListBean bean : res.getQuery().getDistList()) {
                        double lat = TextUtils.isEmpty(bean.getAreaLatitude()) ? 0 : Double.parseDouble(bean.getAreaLatitude());
                        double lng = TextUtils.isEmpty(bean.getAreaLongitude()) ? 0 : Double.parseDouble(bean.getAreaLongitude());
                        LatLng point = new LatLng(lat, lng);
                        initMarker(bean.getAreaName(), type == 1 ? bean.getRoomCount() : bean.getLeaseCount(), bean.getId(), point);
                    }
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }


    private void getVillageList() {
        HashMap<String, String> map = new HashMap<>();
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", cityId);
        // The result is only stored, not drawn; village markers appear on the next status change
        // at zoom 16 or above.
        HTTPUtils.getInstance().get(this, MyUrl.MAP_VILLAGE_LIST, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                if (code == 1) {
                    villageListRes = HTTPUtils.getGson().fromJson(response, MapVillageListRes.class);
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
    }


    /**
     * 获取小区的二手房
     */
    private void getSecListPost(String villageId, boolean setTop) {

        // With no network, a toast is shown and any page increment from onLoadMore is undone, so
        // the next attempt requests the same page.
        if (!MyTools.isNetworkConnected(this)) {
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
            if (page > 1) {
                page = page - 1;
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", villageId);
        map.put("page", String.valueOf(page));
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", cityId);
        // Only the first load of a village (setTop) shows the loading dialog. It is dismissed on
        // an empty result, on failure, or by getVillageDetails.
        if (setTop) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        HTTPUtils.getInstance().post(this, map, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                if (code == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(response, SecondaryListRes.class);
                    if (res.getQuery() != null && res.getQuery().size() > 0) {

                        // Resets the list to its lowered position and unpinned state before
                        // showing a new village, with refresh and load-more off again until the
                        // user drags it to the top.
                        if (setTop) {
                            //加载数据之前先设置默认位置
                            layoutParams.topMargin = MapFindRoomActivity.this.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                            refreshLayout.setLayoutParams(layoutParams);
                            layoutParams.topMargin = totalHeightMarginTop;
                            listPinnedToTop = false;
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setEnableRefresh(false);
                        }
                        //第一页之前先清空数据源，然后设置adapter
                        if (page == 1) {
                            secList.clear();
                            listView.setAdapter(secAdapter);
                        }
                        secList.addAll(res.getQuery());
                        secAdapter.setList(secList);

                        //开始获取小区的详情页面
                        getVillageDetails(villageId);
                    } else {
                        //直接加载失败了没有数据，就清除掉加载框
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                } else {
                    // On a non-success code the page is rolled back and the server response is
                    // shown as the toast text.
                    if (page > 1) {
                        page = page - 1;
                    }
                    showToast(response);
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                }
            }

            @Override
            public void onError(int code, String response) {
                if (page > 1) {
                    page = page - 1;
                }
                //加载失败了就清除掉加载框
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(response);
            }

            @Override
            public void onFinished() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取小区的租房
     */
    private void getRentalListPost(String villageId, boolean setTop) {
        if (!MyTools.isNetworkConnected(this)) {
            Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
            if (page > 1) {
                page = page - 1;
            }
            return;
        }
        if (setTop) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", villageId);
        map.put("page", String.valueOf(page));
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", cityId);
        HTTPUtils.getInstance().post(this, map, MyUrl.RENTAL_HOUSING, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                if (code == 1) {
                    RentalListRes res = HTTPUtils.getGson().fromJson(response, RentalListRes.class);
                    if (res.getQuery() != null && res.getQuery().size() > 0) {

                        // Same reset as the second-hand path: unpinned, lowered to dp_250, and
                        // refresh and load-more disabled.
                        if (setTop) {
                            listPinnedToTop = false;
                            layoutParams.topMargin = MapFindRoomActivity.this.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                            refreshLayout.setLayoutParams(layoutParams);

                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setEnableRefresh(false);
                        }
                        // Page 1 clears the old rental data and reattaches the rental adapter.
                        if (page == 1) {
                            rentalList.clear();
                            listView.setAdapter(rentalLvAdapter);
                        }
                        rentalList.addAll(res.getQuery());
                        rentalLvAdapter.setList(rentalList);

                        //获取小区详情页面
                        getVillageDetails(villageId);
                    } else {
                        //直接加载失败了没有数据,清除加载框
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                } else {
                    if (page > 1) {
                        page = page - 1;
                    }
                    showToast(response);
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                }
            }

            @Override
            public void onError(int code, String response) {
                if (page > 1) {
                    page = page - 1;
                }
                //加载失败了就清除掉加载框
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(response);
            }

            @Override
            public void onFinished() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 获取小区信息
     */
    private void getVillageDetails(String villageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", villageId);
        HTTPUtils.getInstance().get(this, MyUrl.VILLAGE_DETAILS, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    VillageDetailsRes res = HTTPUtils.getGson().fromJson(response, VillageDetailsRes.class);
                    // The village image is used when present; otherwise a default picture is shown
                    // in the header.
                    final VillageDetailsRes.QueryBean.VillageBean village = res.getQuery().getVillage();
                    if (!TextUtils.isEmpty(village.getVillageImg())) {
                        ImageUtils.loadingImageForList(MapFindRoomActivity.this, village.getVillageImg(), villageIv);
                    } else {
                        villageIv.setImageResource(R.mipmap.ic_list_default);
                    }

                    refreshLayout.setVisibility(View.VISIBLE);

                    villageNameTv.setText(village.getVillageName());
                    // The price is truncated by the int cast, so 12345.9 is displayed as "12345".
                    int villagePrice = (int) village.getVillagePrice();
                    villageJjTv.setText(String.valueOf(villagePrice));

                    villageZsTv.setText(String.format("在售房源：%s套", res.getQuery().getVillage().getRoomCount()));
                    villageCqTv.setText(village.getVillageName());

                    // An empty building year gives a fixed "no information" label; otherwise the
                    // year is followed by a year suffix.
                    final String temp = TextUtils.isEmpty(res.getQuery().getVillage().getVillageBuildingYear()) ?
                            "建造年代：暂无信息" : "建造年代：" + res.getQuery().getVillage().getVillageBuildingYear() + "年";
                    villageCqTv.setText(temp);
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(response);
            }
        });
    }


    /**
     * One shared view gets the name and count and is then snapshotted into a bitmap, so each
     * marker keeps its own image even though the view is reused. The bundle stores the current
     * mapState as "flag" and the id for onMarkerClick. If no bitmap is produced, no marker is
     * added.
     */
    private void initMarker(String name, String number, String roomId, final LatLng point) {
        //构建Marker图标
        if (markerView == null) {
            markerView = LayoutInflater.from(this).inflate(R.layout.view_marker, null);
            markerName = markerView.findViewById(R.id.marker_name);
            markerPrice = markerView.findViewById(R.id.marker_price);
        }
        markerName.setText(name);
        markerPrice.setText(number);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromViewWithDpi(markerView, -1);
        if (bitmap == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("flag", mapState);
        bundle.putString("roomId", roomId);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point)
                .extraInfo(bundle);
        //在地图上添加Marker，并显示
        mBaiDuMap.addOverlay(option);
    }


    /**
     * Same snapshot-and-bundle approach as initMarker but with the village layout; it is called
     * only in the village tier, so "flag" is 3.
     */
    private void initMarkerVillage(String name, String number, String roomId, final LatLng point) {
        //构建Marker图标
        if (markerViewVillage == null) {
            markerViewVillage = LayoutInflater.from(this).inflate(R.layout.view_marker_village, null);
            villageName = markerViewVillage.findViewById(R.id.marker_village_name);
            villageNumber = markerViewVillage.findViewById(R.id.marker_village_number);
        }
        villageName.setText(name);
        villageNumber.setText(number);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromViewWithDpi(markerViewVillage, -1);
        if (bitmap == null) {
            return;
        }
        //构建MarkerOption，用于在地图上添加Marker
        Bundle bundle = new Bundle();
        bundle.putInt("flag", mapState);
        bundle.putString("roomId", roomId);
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point)
                .extraInfo(bundle);
        //在地图上添加Marker，并显示
        mBaiDuMap.addOverlay(option);
    }

    @Override
    protected void onPause() {
        // Lifecycle events are forwarded to the map view.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Requests the next page without the dialog or repositioning (setTop false). Results are
     * appended, and the page is rolled back if the request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page = page + 1;
        if (type == 1) {
            getSecListPost(village_id, false);
        } else {
            getRentalListPost(village_id, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 for the same village, so the accumulated list is cleared and reloaded
        // without moving the layout.
        page = 1;
        if (type == 1) {
            getSecListPost(village_id, false);
        } else {
            getRentalListPost(village_id, false);
        }
    }
}
