/*
 * Shows one village (小区) record fetched by the id in the "villageID" extra, as an image banner, a
 * block of property facts, a list of rooms and a static map pin. init binds the views and
 * configures the banner, list and map, then calls getData last, because the response handler
 * writes into all of them. setData fills the texts and calls chooseMyLocation, which places the
 * marker and remembers the coordinates. Banner taps open a full-screen image browser over gplist,
 * where a long press can save the shown picture to the gallery. The map view's lifecycle is
 * forwarded from onResume, onPause and onDestroy.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.dialog.MStatusDialog;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.VillageDetailsAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.VillageDetailsRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.daldavia.secondary.ui.rental.RentalListActivity;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.daldavia.secondary.widget.VillageDetailsImageLoader;
import com.daldavia.secondary.widget.view.MyListView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.view.ListFragmentDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageDetailsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        View.OnClickListener {

    private Banner banner;//头部轮播图
    private TextView villageDetailsTitleTv;//小区名称
    private TextView villageDetailsQu;
    private TextView villageDetailsJunjiaTv;//小区均价
    private TextView villageDetailsZs;//小区总数
    private TextView villageDetailsZz;//小区在租
    private TextView villageDetailsNdValue;//小区年代
    private TextView villageDetailsQs;//小区权属
    private TextView villageDetailsLcValue;//小区建筑类型
    private TextView villageGNLX;//小区供暖类型
    private TextView villageGNFY;//小区供暖费用
    private TextView villageYDLX;//小区用电类型
    private TextView villageCWS;//小区车位数
    private TextView villageYSLX;//小区用水类型
    private TextView villageTCF;//小区停车费
    private TextView villageRQF;//小区燃气费
    private TextView villageRJL;//小区容积率
    private TextView villageLHL;//小区绿化率
    private TextView villageWY;//小区物业
    private TextView villageWYF;//小区物业费
    private TextView villageWYDH;
    private TextView xqjjValue;
    /**
     * Set from the response in setData and null until the first successful load, so the room-list
     * buttons pass a null "village_id" extra if tapped earlier.
     */
    private String village_id;
    private TextView villageKfqyValue;
    private TextView villageDetailsZpTv;//正片房源
    private TextView villageDetailsMoreTv;//房源更多
    private ImageView villageDetailsMoreIv;
    private MyListView villageDetailsMoreLv;
    private VillageDetailsAdapter adapter;
    /**
     * The same list handed to the adapter, so onItemClick indexes it directly by row position; it
     * is null when the response carries no room list.
     */
    List<VillageDetailsRes.QueryBean.HandRoomListBean> handRoomList;

    private MapView mMapView;//地图相关
    private BaiduMap baiduMap;//百度地图控制器
    /**
     * Coordinates of the current marker, stored by chooseMyLocation and passed to the surroundings
     * screen on a map tap; they are 0.0 before data arrives or when the response field is empty.
     */
    private double latitude;
    private double longitude;

    /**
     * Full image URLs for the browser, one per imgList entry in the same order with
     * MyConstant.watermark appended, so a banner position also indexes this list.
     */
    private List<String> gplist = new ArrayList<>();
    /**
     * Beans handed to the banner: either the server's picture list or a single bean built from the
     * village's cover image.
     */
    private List<VillageDetailsRes.QueryBean.PicsBean> imgList = new ArrayList<>();//图片集合

    @Override
    public int getLayout() {
        return R.layout.activity_village_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run first, because every view field is null until it has looked them up, and the
        // steps below dereference the banner, the list and the map view.
        instantiationView();
        //设置页面轮播图片
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new VillageDetailsImageLoader());
        // 设置动画，默认是Default
        banner.setBannerAnimation(Transformer.Default);
        // 是否自动轮播，默认是true
        banner.isAutoPlay(false);
        // 设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                goPhotoView(banner, position, gplist);
            }
        });
        // 设置指示器位置
        banner.setIndicatorGravity(7);

        adapter = new VillageDetailsAdapter(this);
        villageDetailsMoreLv.setAdapter(adapter);
        villageDetailsMoreLv.setOnItemClickListener(this);

        // The map is configured before the request so the response can add the marker straight
        // away.
        initMap(mMapView);

        // A missing "villageID" extra falls back to 0, which is still sent as the "id" query
        // value.
        getData(getIntent().getIntExtra("villageID", 0));
    }

    @Override
    public void onClick(View v) {
        // Both the "more" text and the total-count text open the full room list, and the leasing
        // count opens the rental list; all three pass village_id as loaded so far.
        switch (v.getId()) {
            case R.id.village_details_more_tv://房源更多
                startActivity(new Intent(this, AllRoomListActivity.class).putExtra("village_id", village_id));
                break;
            case R.id.village_details_title_left://退出
                finish();
                break;
            case R.id.village_details_map_bg://地图
                SurroundingActivity.goThis(this, latitude, longitude);
                break;
            case R.id.village_details_zs://房源总数
                startActivity(new Intent(this, AllRoomListActivity.class).putExtra("village_id", village_id));
                break;
            case R.id.village_details_zz://出租房源
                startActivity(new Intent(this, RentalListActivity.class).putExtra("village_id", village_id));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The room id is sent as a String extra built by concatenation, e.g. id 42 becomes "42".
        startActivity(new Intent(this, SecondaryDetailsActivity.class).putExtra("roomId", "" + handRoomList.get(position).getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView is nulled after teardown so a repeated call skips this block; location display
        // is switched off to match the setMyLocationEnabled(true) made in initMap.
        if (mMapView != null) {
            //在activity执行onDestroy时必须调用mMapView.onDestroy()
            mMapView.onDestroy();
            baiduMap.setMyLocationEnabled(false);
            mMapView = null;
        }
    }

    //请求小区详情
    private void getData(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.VILLAGE_DETAILS, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // The loading dialog is dismissed first in both callbacks, whatever the result.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Only code 1 is parsed as a detail response; any other code shows msg as a toast
                // and leaves the page unfilled.
                if (code == 1) {
                    VillageDetailsRes details = HTTPUtils.getGson().fromJson(msg, VillageDetailsRes.class);
                    VillageDetailsActivity.this.setData(details.getQuery());
                    // The picture list wins when it is non-empty, otherwise the single cover image
                    // is used; with neither, the banner gets an empty list.
                    imgList.clear();
                    if (details.getQuery().getVillage().getPicsList() != null
                            && !details.getQuery().getVillage().getPicsList().isEmpty()) {
                        imgList.addAll(details.getQuery().getVillage().getPicsList());
                    } else if (!TextUtils.isEmpty(details.getQuery().getVillage().getVillageImg())) {
                        VillageDetailsRes.QueryBean.PicsBean bean = new VillageDetailsRes.QueryBean.PicsBean();
                        bean.setFilePath(details.getQuery().getVillage().getVillageImg());
                        imgList.add(bean);
                    }
                    // Builds the browser URLs from imgList, e.g. a two-picture response adds two
                    // entries, each filePath followed by the watermark suffix.
                    for (VillageDetailsRes.QueryBean.PicsBean bean : imgList) {
                        gplist.add(bean.getFilePath() + MyConstant.watermark);
                    }
                    // start() follows setImages so the banner renders the list just set.
                    banner.setImages(imgList);
                    banner.start();//轮播图开启
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int errNo, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    //给小区详情的数据
    private void setData(VillageDetailsRes.QueryBean bean) {
        // The id is turned into a string by concatenation to match the String extras used in
        // onClick.
        village_id = "" + bean.getVillage().getId();
        handRoomList = bean.getHandRoomList();
        adapter.setList(handRoomList);

        // With no rooms, the section header and both "more" controls are hidden; the list itself
        // is still given the empty or null list.
        if (handRoomList == null || handRoomList.isEmpty()) {
            villageDetailsZpTv.setVisibility(View.GONE);
            villageDetailsMoreTv.setVisibility(View.GONE);
            villageDetailsMoreIv.setVisibility(View.GONE);
        }
        villageDetailsMoreLv.setFocusable(false);

        villageDetailsTitleTv.setText(bean.getVillage().getVillageName());
        // Price and counts get their unit suffix unconditionally, unlike the setTextValue fields
        // below, which fall back to the placeholder text when empty.
        villageDetailsJunjiaTv.setText(bean.getVillage().getVillagePrice() + "元");
        villageDetailsZs.setText(bean.getVillage().getRoomCount() + "套");
        villageDetailsZz.setText(bean.getLeaseCount() + "套");
        // The build year gets the year suffix only when present; an empty value shows the
        // placeholder text.
        villageDetailsNdValue.setText(TextUtils.isEmpty(bean.getVillage().getVillageBuildingYear())
                ? "暂无信息" : bean.getVillage().getVillageBuildingYear() + "年");
        setTextValue(villageKfqyValue, bean.getVillage().getVillageDeveloper());
        setTextValue(villageDetailsLcValue, bean.getVillage().getVillageBuildType());
        setTextValue(villageDetailsQs, bean.getVillage().getVillageTradeType());
        setTextValue(villageGNLX, bean.getVillage().getVillageHeatingType());
        // The three-argument overload appends the unit only for non-empty values, e.g. "2.5"
        // becomes "2.5元/㎡" while "" shows the placeholder alone.
        setTextValue(villageGNFY, bean.getVillage().getVillageHeatingPrice(), "元/㎡");
        setTextValue(villageYSLX, bean.getVillage().getVillageWaterType());
        setTextValue(villageYDLX, bean.getVillage().getVillageElectricType());
        setTextValue(villageCWS, bean.getVillage().getVillageParkCount());
        setTextValue(villageTCF, bean.getVillage().getVillageParkPrice(), "元/月");
        setTextValue(villageRQF, bean.getVillage().getVillageGasPrice(), "元/m³");
        setTextValue(villageRJL, bean.getVillage().getVillagePlotRatio());
        setTextValue(villageLHL, bean.getVillage().getVillageGreenRatio(), "%");
        setTextValue(villageWY, bean.getVillage().getVillageProperty());
        setTextValue(villageWYF, bean.getVillage().getVillagePropertyPrice());
        setTextValue(villageWYDH, bean.getVillage().getVillagePropertyTel());
        setTextValue(villageDetailsQu, bean.getVillage().getAreaStreetName());
        setTextValue(xqjjValue, bean.getVillage().getVillageDes());

        // Empty latitude or longitude strings become 0 before chooseMyLocation, so a village
        // without coordinates is pinned at 0,0.
        chooseMyLocation(TextUtils.isEmpty(bean.getVillage().getVillageLatitude())
                ? 0 : Double.valueOf(bean.getVillage().getVillageLatitude()),
                TextUtils.isEmpty(bean.getVillage().getVillageLongitude())
                        ? 0 : Double.valueOf(bean.getVillage().getVillageLongitude()), bean.getVillage().getVillageName());
    }

    private void initMap(MapView mMapView) {
        //隐藏百度的LOGO
        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);

        // baiduMap is kept for chooseMyLocation and onDestroy.
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = mMapView.getMap().getUiSettings();
        mUiSettings.setCompassEnabled(false);
        // With every gesture off, the embedded map is a fixed preview; moving around the map
        // happens in SurroundingActivity, opened by the map background click.
        mUiSettings.setAllGesturesEnabled(false);
    }

    //根据经纬度标记当前位置
    private void chooseMyLocation(double latitude, double longitude, String name) {
        // Stored for the map-background click before anything is drawn.
        this.latitude = latitude;
        this.longitude = longitude;
        // 定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_red);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point);

        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        //弹出窗口
        int yOffset = 0;
        // Offset by minus the pin icon's height so the name label sits above the marker instead of
        // over it.
        yOffset = -bitmap.getBitmap().getHeight();
        InfoWindow mInfoWindow;
        LatLng ll = new LatLng(latitude, longitude);
        // The Button is only used to render the label: fromView turns it into a bitmap, and the
        // listener argument is null, so it never reacts to taps.
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(name);
        button.setTextColor(Color.BLACK);
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, yOffset, null);
        baiduMap.showInfoWindow(mInfoWindow);
        //设置地图缩放比例及中心
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the same point at zoom 14 with an animation, so each load re-centres the map
        // on the village.
        builder.target(ll).zoom(14.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The descriptor is recycled only after its height was read for yOffset and the marker was
        // added.
        bitmap.recycle();
    }

    /**
     * 设置文本
     *
     * @param view
     * @param value
     */
    private void setTextValue(TextView view, String value) {
        // A null view is skipped; an empty or null value shows the placeholder text.
        if (view != null) {
            view.setText(TextUtils.isEmpty(value) ? "暂无信息" : value);
        }
    }

    private void setTextValue(TextView view, String value, String s) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(value) ? "暂无信息" : value + s);
        }
    }

    /**
     * Opens the full-screen browser on imageList at currentPosition with the animations below; a
     * long press on any image opens the save menu for that ImageView.
     */
    private void goPhotoView(View view, int currentPosition, List<String> imageList) {
        MNImageBrowser.with(this)
                //当前位置
                .setCurrentPosition(currentPosition)
                //设置加载引擎
                .setImageEngine(new GlideImageEngine())
                //图片集合
                .setImageList(imageList)
                //长按事件
                .setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(FragmentActivity activity, ImageView imageView, int position, String url) {
                        showListDialog(activity, imageView);
                    }
                })
                //启动动画
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                //退出动画
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                .show(view);
    }

    //显示下拉列表
    private void showListDialog(FragmentActivity activity, ImageView imageView) {
        ListFragmentDialog dialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
            @Override
            public void onClick(int position) {//保存
                // Only item 1 of the dialog saves; other positions do nothing here.
                if (position == 1) {
                    // Storage write permission is requested at runtime before saving, and a denial
                    // shows a failure status dialog.
                    AndPermission.with(activity)
                            .runtime()
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // The bitmap comes from the view's drawing cache, so the image
                                    // is saved as currently displayed, not downloaded again from
                                    // its URL.
                                    imageView.buildDrawingCache(true);
                                    imageView.buildDrawingCache();
                                    Bitmap bitmap = imageView.getDrawingCache();

                                    // insertImage returns null when the gallery insert fails, and
                                    // a missing bitmap is mapped to null too, so both cases reach
                                    // the failure dialog below.
                                    String url = bitmap == null ? null : MediaStore.Images.Media.insertImage(
                                            getContentResolver(), bitmap, "", "");
                                    //关闭图片的缓存
                                    imageView.setDrawingCacheEnabled(false);

                                    MStatusDialog dialog1 = new MStatusDialog(activity);
                                    if (url == null) {
                                        dialog1.show("保存失败",
                                                activity.getResources().getDrawable(R.drawable.icon_save_fail));
                                        return;
                                    }
                                    dialog1.show("保存成功",
                                            activity.getResources().getDrawable(R.drawable.icon_save_success));
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    MStatusDialog dialog1 = new MStatusDialog(activity);
                                    dialog1.show("权限获取失败",
                                            activity.getResources().getDrawable(R.drawable.icon_save_fail));
                                }
                            })
                            .start();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Looks up every view field and attaches this activity as the click handler for the ids that
     * onClick switches on.
     */
    private void instantiationView() {
        banner = (Banner) findViewById(R.id.village_details_vp);
        villageDetailsTitleTv = (TextView) findViewById(R.id.village_details_title_tv);
        villageDetailsQu = (TextView) findViewById(R.id.village_details_qu);
        villageDetailsJunjiaTv = (TextView) findViewById(R.id.village_details_junjia_tv);
        villageDetailsZs = (TextView) findViewById(R.id.village_details_zs);
        villageDetailsZz = (TextView) findViewById(R.id.village_details_zz);
        villageDetailsNdValue = (TextView) findViewById(R.id.village_details_nd_value);
        villageDetailsQs = (TextView) findViewById(R.id.village_details_jyqs_value);
        villageDetailsLcValue = (TextView) findViewById(R.id.village_details_lc_value);
        villageKfqyValue = (TextView) findViewById(R.id.village_kfqy_value);
        villageGNLX = (TextView) findViewById(R.id.village_details_gnlx_value);
        villageGNFY = (TextView) findViewById(R.id.village_details_gnfy_value);
        xqjjValue = (TextView) findViewById(R.id.village_details_xqjj_value);
        villageYSLX = (TextView) findViewById(R.id.village_details_yslx_value);
        villageYDLX = (TextView) findViewById(R.id.village_details_ydlx_value);
        villageCWS = (TextView) findViewById(R.id.village_details_cws_value);
        villageTCF = (TextView) findViewById(R.id.village_details_tcf_value);
        villageRQF = (TextView) findViewById(R.id.village_details_rqf_value);
        villageRJL = (TextView) findViewById(R.id.village_details_rjl_value);
        villageLHL = (TextView) findViewById(R.id.village_details_lhl_value);
        villageWY = (TextView) findViewById(R.id.village_details_wygs_value);
        villageWYF = (TextView) findViewById(R.id.village_details_wyf_value);
        villageWYDH = (TextView) findViewById(R.id.village_details_wydh_value);
        mMapView = (MapView) findViewById(R.id.village_details_map_view);
        villageDetailsZpTv = (TextView) findViewById(R.id.village_details_zp_tv);
        villageDetailsMoreTv = (TextView) findViewById(R.id.village_details_more_tv);
        villageDetailsMoreIv = (ImageView) findViewById(R.id.village_details_more_iv);
        villageDetailsMoreLv = (MyListView) findViewById(R.id.village_details_more_lv);

        villageDetailsMoreTv.setOnClickListener(this);
        findViewById(R.id.village_details_title_left).setOnClickListener(this);
        findViewById(R.id.village_details_map_bg).setOnClickListener(this);
        findViewById(R.id.village_details_zs).setOnClickListener(this);
        findViewById(R.id.village_details_zz).setOnClickListener(this);
    }

}
