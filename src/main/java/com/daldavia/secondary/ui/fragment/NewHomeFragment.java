/*
 * Runs the home screen: a collapsing header with an image carousel, a grid of shortcut entries, a
 * three-way tab switcher, and a child fragment below it that lists properties for the chosen tab.
 * initView wires the views, registers a receiver for located-city broadcasts, fetches the carousel
 * data and a popup advert, then shows the recommend tab. The stored city id in preferences is
 * shared state: the carousel request, the popup request and the city-change dialog all read or
 * write it. Choosing a city, either on the city screen or through the dialog, reloads the carousel
 * and the list. listSelected and fragment track which child list is showing, so pull-to-refresh
 * and the more button act on it.
 */
package com.daldavia.secondary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.base.NewHomeBaseFragment;
import com.daldavia.secondary.bean.res.GetCityRes;
import com.daldavia.secondary.bean.res.HomeAdvRes;
import com.daldavia.secondary.bean.res.HomeRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.constant.SelectCityActivity;
import com.daldavia.secondary.ui.fragment.home.HomeNewFragment;
import com.daldavia.secondary.ui.fragment.home.HomeRentalFragment;
import com.daldavia.secondary.ui.fragment.home.HomeSecFragment;
import com.daldavia.secondary.ui.home.CalculateActivity;
import com.daldavia.secondary.ui.home.NewsListActivity;
import com.daldavia.secondary.ui.houses.NewFindHouse1Activity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.houses.NewHouseListActivity;
import com.daldavia.secondary.ui.houses.NewHouseMainActivity;
import com.daldavia.secondary.ui.houses.SpecialDetailsActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.MapFindRoomActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalListActivity;
import com.daldavia.secondary.ui.rental.RentalOneActivity;
import com.daldavia.secondary.ui.secondary.AllRoomListActivity;
import com.daldavia.secondary.ui.secondary.FindVillageActivity;
import com.daldavia.secondary.ui.secondary.SecondaryActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.ui.secondary.SellersWayActivity;
import com.daldavia.secondary.widget.HomeGlideImageLoader;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.dialog.HintImageDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for app bar scrolling to fade the title background, for clicks on every shortcut and
 * tab, and for pull-to-refresh.
 */
public class NewHomeFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        OnRefreshListener {

    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout appBarLayout;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout titleBG;
    /**
     * Measured height of the title background in pixels, read after layout in initData. It stays 0
     * until then, and onOffsetChanged keeps the title fully transparent while it is 0.
     */
    private int titleBGHeight;
    private Banner banner;
    private TextView cityNameTv;
    private TextView newHouseTv, rentalTv, recommendTv;
    /**
     * Child list currently placed in the body container. It is replaced by selectHouseTab and
     * refreshed by onRefresh and the city-change dialog, and it is null until the first
     * selectHouseTab call.
     */
    private NewHomeBaseFragment fragment;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private final int SELECTED_CITY = 0x3F2;
    /**
     * Showing tab: 1 is recommend (HomeSecFragment), 2 is new houses (HomeNewFragment), 3 is
     * rentals (HomeRentalFragment), and 0 means none yet. It starts at 0 so the first
     * selectHouseTab(1, ...) call is not skipped by its same-tab guard.
     */
    private int listSelected = 0;
    /**
     * Last successful carousel response; banner clicks look up the tapped advert in its list by
     * position.
     */
    private HomeRes res;
    /**
     * Shortcut icons whose images and size changeIcon swaps as one set.
     */
    private ImageView secIcon1, secIcon2, secIcon3, secIcon4, secIcon5, secIcon6, secIcon7;
    private ImageView secIcon8, secIcon9, secIcon10;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public NewHomeFragment() {

    }


    @Override
    public int initLayout() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Adds the status bar height as top margin on the search bar, so in immersive mode it is
        // not drawn under the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.new_home_title_search_ll));
        toolbarLayout = view.findViewById(R.id.new_home_appbar_ToolbarLayout);
        appBarLayout = view.findViewById(R.id.new_home_appbar_layout);
        refreshLayout = view.findViewById(R.id.new_home_refreshLayout);
        titleBG = view.findViewById(R.id.new_home_title_bg_ll);
        banner = view.findViewById(R.id.home_banner);
        cityNameTv = view.findViewById(R.id.home_title_city_name);
        newHouseTv = view.findViewById(R.id.home_top_new_house);
        recommendTv = view.findViewById(R.id.home_top_recommend);
        rentalTv = view.findViewById(R.id.home_top_rental);
        // One listener, onClick, serves every clickable view and dispatches on the view id.
        refreshLayout.setOnRefreshListener(this);
        rentalTv.setOnClickListener(this);
        newHouseTv.setOnClickListener(this);
        cityNameTv.setOnClickListener(this);
        recommendTv.setOnClickListener(this);
        secIcon1 = view.findViewById(R.id.home_top_sec_ic1);
        secIcon2 = view.findViewById(R.id.home_top_sec_ic2);
        secIcon3 = view.findViewById(R.id.home_top_sec_ic3);
        secIcon4 = view.findViewById(R.id.home_top_sec_ic4);
        secIcon5 = view.findViewById(R.id.home_top_sec_ic5);
        secIcon6 = view.findViewById(R.id.home_top_sec_ic6);
        secIcon7 = view.findViewById(R.id.home_top_sec_ic7);
        secIcon8 = view.findViewById(R.id.home_top_sec_ic8);
        secIcon9 = view.findViewById(R.id.home_top_sec_ic9);
        secIcon10 = view.findViewById(R.id.home_top_sec_ic10);
        view.findViewById(R.id.home_title_search).setOnClickListener(this);
        view.findViewById(R.id.new_home_title_search_ll).setOnClickListener(this);
        // ids is declared further down, but as an instance field initializer it is filled at
        // construction, well before initView runs.
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Order matters here: the banner must be configured before getBannerPost can update it,
        // and initData must register the scroll listener and post the height measurement.
        initBanner(banner);
        initData();
        // Falls back to city id "10" when no city has been stored.
        getBannerPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        getAdv();
        // Applies the icon style cached from the last carousel response, so the grid matches
        // before the new request returns and possibly changes it.
        changeIcon(SharedPreferencesUtil.getPreInt("com.daldavia.secondary.constant.SWAP_ICON", 0));
        // Because listSelected is still 0, this call is not skipped and it loads the recommend
        // list.
        selectHouseTab(1, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getBannerPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        if (fragment != null)
            fragment.onRefresh();

        // With no network the spinner is stopped at once. Otherwise it keeps running until
        // finishRefresh is called.
        if (!MyTools.isNetworkConnected(getContext())) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * View ids that share this fragment's click listener. Every id here has a case in onClick.
     */
    private int ids[] = {
            R.id.home_top_ask, R.id.home_top_jsq, R.id.home_top_yjqy, R.id.home_top_gj_ll, R.id.home_top_ditie,
            R.id.home_top_new_ll, R.id.home_top_zxq_ll, R.id.home_top_xiaoqu, R.id.home_top_ditu_ll, R.id.home_top_more_ll,
            R.id.home_top_all_room, R.id.home_top_fb_parent, R.id.home_top_zf_parent, R.id.home_top_buy_parent,
            R.id.home_top_sell_parent, R.id.home_top_consultant_ll
    };

    @Override
    public void onClick(View v) {
        // Most cases log an analytics event, using the stored phone pref (or
        // MyConstant.SHARE_SDK_CUSTOM_VALUE) as its value, and then start a screen.
        switch (v.getId()) {
            case R.id.home_top_ask:
                MobclickAgent.onEvent(activity.getApplicationContext(), "newhouse_helpmesearchHouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, NewFindHouse1Activity.class));
                break;
            case R.id.home_top_jsq: //房贷计算器
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_fangdaiJS",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, CalculateActivity.class));
                break;
            // Requires the host activity to be MainActivity, because the cast throws
            // ClassCastException otherwise. Banner type 14 relies on the same cast.
            case R.id.home_top_yjqy:
                ((MainActivity) activity).goQY();
                break;
            case R.id.home_top_gj_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_meizhuang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // The flag extra picks which listing AllRoomListActivity shows. Banner types 15,
                // 18 and 20 reuse flags "7", "2" and "0" with the same events.
                startActivity(new Intent(getContext(), AllRoomListActivity.class).putExtra("flag", "7"));
                break;
            case R.id.home_top_ditie:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_jinditie",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "2"));
                break;
             case R.id.home_title_city_name:
                // The picked city comes back through onActivityResult under SELECTED_CITY.
                startActivityForResult(new Intent(getContext(), SelectCityActivity.class), SELECTED_CITY);
                break;
            case R.id.home_top_new_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_xinfang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), NewHouseMainActivity.class));
                break;
            case R.id.home_top_zxq_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_news",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), NewsListActivity.class));
                break;
            case R.id.home_top_xiaoqu:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_searchXiaoqu",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, FindVillageActivity.class));
                break;
            case R.id.home_top_ditu_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_maphouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), MapFindRoomActivity.class));
                break;
            case R.id.home_top_all_room:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_allHouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "0"));
                break;
            case R.id.home_top_more_ll:
                // Opens the full list that matches the showing tab: 1 opens AllRoomListActivity, 2
                // opens NewHouseListActivity, and 3 or 0 opens RentalListActivity.
                if (listSelected == 1) {
                    startActivity(new Intent(getContext(), AllRoomListActivity.class));
                } else if (listSelected == 2) {
                    startActivity(new Intent(getContext(), NewHouseListActivity.class));
                } else {
                    startActivity(new Intent(getContext(), RentalListActivity.class));
                }
                break;
            case R.id.home_top_fb_parent:

                MobclickAgent.onEvent(activity.getApplicationContext(), "home_chuzu",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // Posting a rental needs a logged-in user. Otherwise the origin is recorded in the
                // static GO_LOGIN_FROM before the login screen opens.
                if (MyTools.isLogin()) {
                    startActivity(new Intent(getContext(), RentalOneActivity.class));
                } else {
                    MyConstant.GO_LOGIN_FROM = "MainActivity";
                    startActivity(new Intent(getContext(), AccountLoginActivity.class));
                }
                break;
            case R.id.home_title_search:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_search", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, SearchActivity.class).putExtra("isFromHome", true));
                break;
            case R.id.home_top_buy_parent:
                startActivity(new Intent(getContext(), SecondaryActivity.class));
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_buyhouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                break;
            case R.id.home_top_sell_parent:
                startActivity(new Intent(getContext(), SellersWayActivity.class));
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_sellhouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                break;
            // Both ids open the rental list and log the same event.
            case R.id.home_top_zf_parent:
            case R.id.home_top_consultant_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_zufang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), RentalListActivity.class));
                break;
            // Tab clicks pass a null city id, and selectHouseTab ignores a click on the tab
            // already showing.
            case R.id.home_top_new_house://  新房列表
                selectHouseTab(2, null);
                break;
            case R.id.home_top_recommend://  优选
                selectHouseTab(1, null);
                break;
            case R.id.home_top_rental://  租房列表
                selectHouseTab(3, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the city picker answers with MyConstant.SELECT_CITY_RESULT_CODE, and
        // reads the name and id extras from data.
        if (requestCode == SELECTED_CITY && resultCode == MyConstant.SELECT_CITY_RESULT_CODE) {
            cityNameTv.setText(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
            String cityId = data.getStringExtra("SELECT_CITY_RESULT_KEY_ID");
            // Resetting to 0 defeats the same-tab guard. If recommend (1) is showing,
            // selectHouseTab(1, cityId) still rebuilds it, now with the new city id as an
            // argument. The id goes straight to the requests and is not written to preferences
            // here.
            listSelected = 0;
            getBannerPost(cityId);
            selectHouseTab(1, cityId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (banner != null) {
            if (isVisibleToUser) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The offset is 0 when the header is fully expanded and grows negative as it collapses, so
        // its absolute value measures how far the header has scrolled.
        verticalOffset = Math.abs(verticalOffset);
        if (titleBGHeight > 0) {
            if (verticalOffset > 20) {
                // Alpha grows linearly with the scroll and is capped at 255. With a 150 px title,
                // offset 60 gives 60*255/150 = 102, and offset 200 gives 340, capped to 255.
                int calcNum = Math.min(verticalOffset * 255 / titleBGHeight, 255);
                // mutate gives this drawable its own state, so changing its alpha does not affect
                // other views that share the same background resource.
                titleBG.getBackground().mutate().setAlpha(calcNum);
            } else {
                // The first 20 px of scrolling keep the title fully transparent.
                titleBG.getBackground().mutate().setAlpha(0);
            }
        } else {
            titleBG.getBackground().mutate().setAlpha(0);
        }

    }

    /**
     * Public hook that stops the pull-to-refresh spinner. It does nothing before initView has set
     * refreshLayout.
     */
    public void finishRefresh() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    /**
     * Kept so that onDestroy can unregister it and a second initData call can replace it.
     */
    private HomeReceiver receiver;

    private void initData() {
        // If initData runs again, the previous receiver is unregistered first, so only one stays
        // registered on the activity.
        if (receiver != null) activity.unregisterReceiver(receiver);
        receiver = new HomeReceiver();
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
        activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_GET_CITY_VALUE"),
                Context.RECEIVER_NOT_EXPORTED);

        // The title bar starts transparent over the expanded header, and onOffsetChanged fades it
        // in.
        titleBG.getBackground().mutate().setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(this);

        // Shows the stored city name, or a built-in default when none is stored.
        cityNameTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
        // Posting defers the measurement until after layout, when getHeight is no longer 0. Using
        // the title height as the collapsing layout's minimum height keeps the title bar visible
        // when the header is fully collapsed.
        titleBG.post(new Runnable() {
            @Override
            public void run() {
                titleBGHeight = titleBG.getHeight();
                toolbarLayout.setMinimumHeight(titleBGHeight);
            }
        });
    }

    private void initBanner(Banner banner) {
//      设置样式
        banner.setBannerStyle(1);
//      设置图片加载器
        banner.setImageLoader(new HomeGlideImageLoader());
//      设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
//      设置轮播时间
        banner.setDelayTime(3000);
//      设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // position indexes res.getQuery().getLisAdv(), the same list that getBannerPost passes to
        // banner.update, so carousel positions line up with adverts.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeRes.QueryBean.LisAdvBean tmpBean = res.getQuery().getLisAdv().get(position);
                if (tmpBean == null) return;

                MobclickAgent.onEvent(activity.getApplicationContext(), "home_scrollAdverse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));

                // A non-empty advUrl takes priority: the advert opens as a page titled with its
                // advName, and the type is not checked.
                if (!TextUtils.isEmpty(tmpBean.getAdvUrl())) {
                    AgreementActivity.goThisGG(activity, tmpBean.getAdvName(), tmpBean.getAdvUrl());
                    return;
                }
                // Types 1 to 4 pass advHouseId as a string to a details screen; types 2 and 4 use
                // the "roomId" extra and type 3 uses "rentalId". Types with no branch below do
                // nothing beyond the logged event.
                if (tmpBean.getAdvHouseType() == 1) {//新房
                    NewHouseDetailsActivity.goThis(activity, String.valueOf(tmpBean.getAdvHouseId()));
                } else if (tmpBean.getAdvHouseType() == 2) {//二手房
                    activity.startActivity(new Intent(activity, SecondaryDetailsActivity.class).putExtra("roomId", String.valueOf(tmpBean.getAdvHouseId())));
                } else if (tmpBean.getAdvHouseType() == 3) {//租房
                    activity.startActivity(new Intent(activity, RentalDetailsActivity.class).putExtra("rentalId", String.valueOf(tmpBean.getAdvHouseId())));
                } else if (tmpBean.getAdvHouseType() == 4) {//特价房
                    activity.startActivity(new Intent(activity, SpecialDetailsActivity.class).putExtra("roomId", String.valueOf(tmpBean.getAdvHouseId())));
                } else if (tmpBean.getAdvHouseType() == 5) {//新房首页
                    activity.startActivity(new Intent(activity, NewHouseMainActivity.class));
                } else if (tmpBean.getAdvHouseType() == 6) {//新房列表
                    activity.startActivity(new Intent(activity, NewHouseListActivity.class));
                } else if (tmpBean.getAdvHouseType() == 10) {//我要卖房
                    startActivity(new Intent(getContext(), SellersWayActivity.class));
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_sellhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                } else if (tmpBean.getAdvHouseType() == 11) {//我要买房
                    startActivity(new Intent(getContext(), SecondaryActivity.class));
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_buyhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                } else if (tmpBean.getAdvHouseType() == 12) {//我要出租
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_chuzu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    if (MyTools.isLogin()) {
                        startActivity(new Intent(getContext(), RentalOneActivity.class));
                    } else {
                        MyConstant.GO_LOGIN_FROM = "MainActivity";
                        startActivity(new Intent(getContext(), AccountLoginActivity.class));
                    }
                } else if (tmpBean.getAdvHouseType() == 13) {//我要租房
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_zufang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(), RentalListActivity.class));
                } else if (tmpBean.getAdvHouseType() == 14) {
                    ((MainActivity) activity).goQY();
                } else if (tmpBean.getAdvHouseType() == 15) {//美装馆
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_meizhuang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(), AllRoomListActivity.class).putExtra("flag", "7"));
                } else if (tmpBean.getAdvHouseType() == 16) {//资讯圈
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_news", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(), NewsListActivity.class));
                } else if (tmpBean.getAdvHouseType() == 17) {//查找小区
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_searchXiaoqu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity, FindVillageActivity.class));
                } else if (tmpBean.getAdvHouseType() == 18) {//地铁房源
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_jinditie", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "2"));
                } else if (tmpBean.getAdvHouseType() == 19) {//地图找房
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_maphouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(), MapFindRoomActivity.class));
                } else if (tmpBean.getAdvHouseType() == 20) {//全部房源
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_allHouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "0"));

                }else if (tmpBean.getAdvHouseType() == 21) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "maifang_xinshang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "1"));
                }
            }
        });
    }

    /**
     * 具体加载那个列表
     *
     * @param which
     */
    public void selectHouseTab(int which, String cityId) {
        // A tap on the tab already showing returns without rebuilding. Callers that must rebuild,
        // such as onActivityResult, first reset listSelected to 0.
        if (listSelected == which)
            return;
        listSelected = which;
        int white = ContextCompat.getColor(activity, R.color.white);
        int black = ContextCompat.getColor(activity, R.color.text_color_black);
        // The selected tab gets white text on a blue background. Recommend and rental use left-
        // and right-rounded borders, the middle tab a plain colour, and the other tabs get black
        // text on transparent.
        recommendTv.setTextColor(which == 1 ? white : black);
        newHouseTv.setTextColor(which == 2 ? white : black);
        rentalTv.setTextColor(which == 3 ? white : black);
        rentalTv.setBackgroundResource(which == 3 ? R.drawable.bg_border_blue_right_5dp : R.color.transparent);
        newHouseTv.setBackgroundResource(which == 2 ? R.color.color_dd_blue : R.color.transparent);
        recommendTv.setBackgroundResource(which == 1 ? R.drawable.bg_border_blue_left_5dp : R.color.transparent);

        // Any value other than 2 or 3 loads HomeSecFragment, so 1 and 0 both give the recommend
        // list.
        if (which == 2) {
            fragment = new HomeNewFragment();
        } else if (which == 3) {
            fragment = new HomeRentalFragment();
        } else {
            fragment = new HomeSecFragment();
        }
        // A city id argument is attached only when one is given. Tab clicks and the dialog pass
        // null.
        if (!TextUtils.isEmpty(cityId)) {
            Bundle tmpBundle = new Bundle();
            tmpBundle.putString("cityId", cityId);
            fragment.setArguments(tmpBundle);
        }

        // The child fragment manager ties the list to this fragment's lifecycle, and commit
        // applies the replacement asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.new_home_body_fl, fragment).commit();
    }

    /**
     * Handles located-city broadcasts, which carry JSON in the "cityMessage" extra.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String cityMessage = intent.getStringExtra("cityMessage");

                GetCityRes tmpCityBean = null;
                try {
                    // Malformed JSON is caught and leaves tmpCityBean null, which the next check
                    // turns into an early return.
                    tmpCityBean = HTTPUtils.getGson().fromJson(cityMessage, GetCityRes.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tmpCityBean == null || tmpCityBean.getQuery() == null) return;

                // The located city is always recorded under the DW_ keys, even when the user is
                // not asked to switch.
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_ID", tmpCityBean.getQuery().getId());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_NAME", tmpCityBean.getQuery().getAreaName());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_LA", tmpCityBean.getQuery().getAreaLatitude());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_L0", tmpCityBean.getQuery().getAreaLongitude());
                // The switch dialog appears only when the located id differs from the stored
                // chosen city id.
                if (!TextUtils.equals(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", ""), tmpCityBean.getQuery().getId())) {
                    showCityChangeDialog(tmpCityBean);
                }

            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered on the host activity, not on the fragment, so it must be
        // removed here or it would outlive this fragment.
        if (receiver != null)
            activity.unregisterReceiver(receiver);
    }

    private void getBannerPost(String cityId) {
        // Offline, the carousel is cleared with an empty list and no request is sent.
        if (!MyTools.isNetworkConnected(getContext())) {
            List<HomeRes.QueryBean.LisAdvBean> objects = new ArrayList<>();
            banner.update(objects);
            return;
        }
        Map params = new HashMap();
        params.put("city_id", cityId);
        HTTPUtils.getInstance().post(this, params, MyUrl.HOME_INDEX, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int resultCode, String response) {
                // Result code 1 means success. The response replaces res, which banner clicks
                // read, and feeds the carousel and icon style. Any other code, or an error, clears
                // the carousel and leaves res unchanged.
                if (resultCode == 1) {
                    res = HTTPUtils.getGson().fromJson(response, HomeRes.class);
                    banner.update(res.getQuery().getLisAdv());
                    // Persisting the flag lets the next initView show the same icon style before
                    // this request answers.
                    SharedPreferencesUtil.setPrefInt("com.daldavia.secondary.constant.SWAP_ICON", res.getQuery().getSwapIcon());
                    changeIcon(res.getQuery().getSwapIcon());

                } else {
                    List<HomeRes.QueryBean.LisAdvBean> objects = new ArrayList<>();
                    banner.update(objects);
                }
            }

            @Override
            public void onError(int code, String e) {
                List<HomeRes.QueryBean.LisAdvBean> objects = new ArrayList<>();
                banner.update(objects);
            }
        });
    }

    /**
     * Fetches popup adverts for the stored city, passing the city id in the query string with an
     * empty parameter map.
     */
    private void getAdv() {
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        HTTPUtils.getInstance().get(this, MyUrl.HOME_ADV + "?city_id=" + cityId, new HashMap(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int resultCode, String response) {
                if (resultCode == 1) {
                    HomeAdvRes res = HTTPUtils.getGson().fromJson(response, HomeAdvRes.class);
                    // The host's hint view comes after the popup: it is shown on dismiss when the
                    // popup appears, and at once when there are no adverts. On a non-1 result code
                    // or an error it is not shown.
                    if (res != null && CollectionUtils.isNotEmpty(res.getQuery())) {
                        HintImageDialog dialog = new HintImageDialog(activity, res.getQuery());
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (activity != null && activity instanceof MainActivity)
                                    ((MainActivity) activity).showHintView();
                            }
                        });
                    } else {
                        if (activity != null && activity instanceof MainActivity)
                            ((MainActivity) activity).showHintView();
                    }
                }
            }

            @Override
            public void onError(int code, String e) {

            }
        });
    }

    /**
     * index 1 selects the ic_xn_ image set at dp_38, and any other value selects the default set
     * at dp_25. For example, a cached 0 gives default icons at 25 dp.
     */
    private void changeIcon(int index) {
        secIcon1.setImageResource(index == 1 ? R.mipmap.ic_xn_1 : R.mipmap.ic_new_house);
        secIcon2.setImageResource(index == 1 ? R.mipmap.ic_xn_2 : R.mipmap.ic_secondary_js);
        secIcon3.setImageResource(index == 1 ? R.mipmap.ic_xn_3 : R.mipmap.ic_home_zf);
        secIcon4.setImageResource(index == 1 ? R.mipmap.ic_xn_4 : R.mipmap.ic_user_ask);
        secIcon5.setImageResource(index == 1 ? R.mipmap.ic_xn_5 : R.mipmap.ic_news);
        secIcon6.setImageResource(index == 1 ? R.mipmap.ic_xn_6 : R.mipmap.ic_secondary_xq);
        secIcon7.setImageResource(index == 1 ? R.mipmap.ic_xn_7 : R.mipmap.ic_home_dt);
        secIcon8.setImageResource(index == 1 ? R.mipmap.ic_xn_8 : R.mipmap.ic_secondary_dt);
        secIcon9.setImageResource(index == 1 ? R.mipmap.ic_xn_9 : R.mipmap.ic_home_sec_house);
        secIcon10.setImageResource(index == 1 ? R.mipmap.ic_xn_10 : R.mipmap.ic_home_top_js);

        // getDimensionPixelOffset converts the dp dimension to pixels, truncating to an int.
        int dimen = getResources().getDimensionPixelOffset(index == 1 ? R.dimen.dp_38 : R.dimen.dp_25);
        // A single LayoutParams object is shared by all ten icons, so each icon takes the same
        // width and height.
        ViewGroup.LayoutParams layoutParams = secIcon1.getLayoutParams();
        layoutParams.width = dimen;
        layoutParams.height = dimen;
        secIcon1.setLayoutParams(layoutParams);
        secIcon2.setLayoutParams(layoutParams);
        secIcon3.setLayoutParams(layoutParams);
        secIcon4.setLayoutParams(layoutParams);
        secIcon5.setLayoutParams(layoutParams);
        secIcon6.setLayoutParams(layoutParams);
        secIcon7.setLayoutParams(layoutParams);
        secIcon8.setLayoutParams(layoutParams);
        secIcon9.setLayoutParams(layoutParams);
        secIcon10.setLayoutParams(layoutParams);
    }

    /**
     * Asks whether to switch to the located city; only the confirm button acts.
     */
    private void showCityChangeDialog(GetCityRes tmpCityBean) {
        if (tmpCityBean == null || tmpCityBean.getQuery() == null)
            return;
        HintDialog hintDialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                // Confirming copies the located city into both the chosen (CITY_) keys and the
                // located (DW_) keys.
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_ID", tmpCityBean.getQuery().getId());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_NAME", tmpCityBean.getQuery().getAreaName());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_LA", tmpCityBean.getQuery().getAreaLatitude());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_L0", tmpCityBean.getQuery().getAreaLongitude());

                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_ID", tmpCityBean.getQuery().getId());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_NAME", tmpCityBean.getQuery().getAreaName());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_LA", tmpCityBean.getQuery().getAreaLatitude());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.DW_CITY_L0", tmpCityBean.getQuery().getAreaLongitude());

                // Reads back the CITY_ID that was just written, so the carousel reloads for the
                // new city.
                getBannerPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
                // If the recommend list is showing, it is refreshed in place. Otherwise the view
                // switches to tab 1, which creates a new HomeSecFragment without a city id
                // argument.
                if (fragment != null && fragment instanceof HomeSecFragment) {
                    fragment.onRefresh();
                } else {
                    selectHouseTab(1, null);
                }
                if (cityNameTv != null)
                    cityNameTv.setText(tmpCityBean.getQuery().getAreaName());
            }
        });
        hintDialog.show();
        // The prompt text names the located city and is set after the dialog is shown.
        hintDialog.setHintText("当前定位到" + tmpCityBean.getQuery().getAreaName() + "是否切换？");
    }
}
