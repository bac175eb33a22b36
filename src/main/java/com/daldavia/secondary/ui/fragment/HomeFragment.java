/*
 * Builds the home screen as one ListView under a pull-to-refresh layout, with a separately
 * inflated header view that holds an advert banner, shortcut tiles and three list tabs
 * (second-hand, new houses, rentals). initView finds the views and calls initData, which loads the
 * banner, the first second-hand page and a popup advert. The three list requests share the `page`
 * counter; on success each one swaps in its own adapter and calls selectHouseTab, which records
 * the shown tab in listSelected. onRefresh and onLoadMore read listSelected to repeat the right
 * request, and every failure steps `page` back. A city picker result and a broadcast receiver both
 * reset `page` to 1 and reload the second-hand list, and list scrolling fades the title bar
 * background in proportion to how far the header has moved.
 */
package com.daldavia.secondary.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.HomeLvAdapter;
import com.daldavia.secondary.adapter.NewHouseListAdapter;
import com.daldavia.secondary.adapter.RentalLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.RentalListReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.HomeAdvRes;
import com.daldavia.secondary.bean.res.HomeRes;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.constant.SelectCityActivity;
import com.daldavia.secondary.ui.home.CalculateActivity;
import com.daldavia.secondary.ui.home.ConsultantListActivity;
import com.daldavia.secondary.ui.home.NewsListActivity;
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
import com.daldavia.secondary.ui.secondary.WantToBuyListActivity;
import com.daldavia.secondary.widget.HomeGlideImageLoader;
import com.daldavia.secondary.widget.dialog.HintImageDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * The city label sits in the root layout; the three tab labels sit in the header view and are
     * recoloured by selectHouseTab.
     */
    private TextView cityNameTv, rentalTv, newHouseTv, recommendTv;
    private SmartRefreshLayout refreshLayout;
    private Banner banner;
    private View topView;
    private ListView listView;
    /**
     * The three adapters belong to the second-hand, new-house and rental tabs. The ListView is
     * pointed at one of them at a time, and the rental adapter is only created when the first
     * rental page arrives.
     */
    private HomeLvAdapter adapter;
    private NewHouseListAdapter houseAdapter;
    private RentalLvAdapter rentalLvAdapter;
    /**
     * Each backing list holds every page loaded so far for its tab. It is cleared only when a
     * page-1 response arrives and is then handed to its adapter in full.
     */
    private List<SecondaryListRes.QueryBean> list = new ArrayList<>();
    private List<RentalListRes.QueryBean> rentalList = new ArrayList<>();
    private List<NewHouseListRes.QueryBean> houseList = new ArrayList<>();
    /**
     * Registered on the host activity in initData and unregistered in onDestroy.
     */
    private HomeReceiver receiver;
    /**
     * `page` is the 1-based page of whichever tab is loading, so switching tabs always resets it
     * to 1 first. allHeight is the scroll distance over which the title bar fades in. listSelected
     * is 1 for second-hand, 2 for new houses and 3 for rentals, and it starts at 1 to match the
     * first request.
     */
    private int page = 1, allHeight, listSelected = 1;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private final int SELECTED_CITY = 1010;
    /**
     * Last successful banner response. The banner click handler looks up the tapped advert in it
     * by slide position.
     */
    private HomeRes res;
    /**
     * onRefresh sets it, and the first non-idle scroll callback after that clears it and returns
     * early, so the refresh gesture itself does not change the title alpha.
     */
    private boolean isRefresh;//是否是 下拉刷新状态
    /**
     * The ten shortcut tile icons whose image and size changeIcon switches between two sets.
     */
    private ImageView secIcon1, secIcon2, secIcon3, secIcon4, secIcon5, secIcon6, secIcon7, secIcon8, secIcon9, secIcon10;
    /**
     * Header view ids that all get this fragment as their click listener in initView. Each id must
     * exist in the header layout, because a missing view makes findViewById return null and the
     * listener call throws.
     */
    private int[] ids = new int[]{
            R.id.home_top_ask, R.id.home_top_jsq, R.id.home_top_yjqy, R.id.home_top_gj_ll, R.id.home_top_ditie,
            R.id.home_top_new_ll, R.id.home_top_zxq_ll, R.id.home_top_xiaoqu, R.id.home_top_ditu_ll, R.id.home_top_more_ll,
            R.id.home_top_all_room, R.id.home_top_fb_parent, R.id.home_top_zf_parent, R.id.home_top_buy_parent, R.id.home_top_sell_parent
            , R.id.home_top_consultant_ll};

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Adds top margin equal to the status bar height to the search bar, so the bar sits below
        // the status bar in the immersive layout.
        ImmersionBar.setTitleBarMarginTop(activity, rootView.findViewById(R.id.home_title_search_ll));
        // Inflated without a parent because it is later added to the ListView as a header, not to
        // the root layout.
        topView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_top, null);
        refreshLayout = rootView.findViewById(R.id.home_rf);
        banner = topView.findViewById(R.id.home_banner);
        listView = rootView.findViewById(R.id.home_list_view);
        titleBG = rootView.findViewById(R.id.home_title_bg_ll);
        rentalTv = topView.findViewById(R.id.home_top_rental);
        cityNameTv = rootView.findViewById(R.id.home_title_city_name);
        newHouseTv = topView.findViewById(R.id.home_top_new_house);
        recommendTv = topView.findViewById(R.id.home_top_recommend);
        secIcon1 = topView.findViewById(R.id.home_top_sec_ic1);
        secIcon2 = topView.findViewById(R.id.home_top_sec_ic2);
        secIcon3 = topView.findViewById(R.id.home_top_sec_ic3);
        secIcon4 = topView.findViewById(R.id.home_top_sec_ic4);
        secIcon5 = topView.findViewById(R.id.home_top_sec_ic5);
        secIcon6 = topView.findViewById(R.id.home_top_sec_ic6);
        secIcon7 = topView.findViewById(R.id.home_top_sec_ic7);
        secIcon8 = topView.findViewById(R.id.home_top_sec_ic8);
        secIcon9 = topView.findViewById(R.id.home_top_sec_ic9);
        secIcon10 = topView.findViewById(R.id.home_top_sec_ic10);
        rentalTv.setOnClickListener(this);
        newHouseTv.setOnClickListener(this);
        cityNameTv.setOnClickListener(this);
        recommendTv.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        rootView.findViewById(R.id.home_title_search).setOnClickListener(this);
        rootView.findViewById(R.id.home_title_search_ll).setOnClickListener(this);
        for (int id : ids) //控件设置点击监听
            topView.findViewById(id).setOnClickListener(this);
        // The title background starts fully transparent over the banner. mutate() gives this view
        // its own drawable state, so changing the alpha does not affect other views using the same
        // drawable.
        titleBG.getBackground().mutate().setAlpha(0);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initBanner(banner);

        initData();
        // 初始化 图标 是新年样式 还是普通图标
        int swapIcon = SharedPreferencesUtil.getPreInt("com.daldavia.secondary.constant.SWAP_ICON", 0);
        changeIcon(swapIcon);
    }

    /**
     * 控制Banner 轮播开关
     * setUserVisibleHint可能先于initView执行，所以加了条件判断
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The banner only advances slides while the fragment is visible and is paused when the
        // fragment is hidden.
        if (banner != null) {
            if (isVisibleToUser) banner.startAutoPlay();
            else banner.stopAutoPlay();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_top_rental://租房
                page = 1;
                // The city id comes from preferences and falls back to "10" when none is stored;
                // every list request in this class reads it the same way.
                getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), true);
                break;
            case R.id.home_top_new_house://新房
                page = 1;
                getListData(true);
                break;
            case R.id.home_top_recommend://推荐
                page = 1;
                getListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), true);
                break;
            case R.id.home_title_city_name://切换城市
                // The chosen city comes back through onActivityResult with SELECTED_CITY.
                startActivityForResult(new Intent(getContext(), SelectCityActivity.class), SELECTED_CITY);
                break;
            case R.id.home_title_search://搜索
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_search", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, SearchActivity.class).putExtra("isFromHome", true));
                break;
            case R.id.home_top_ask:
                MobclickAgent.onEvent(activity.getApplicationContext(), "Individual_Purchase", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                //跳转求购列表
                startActivity(new Intent(activity,
                        WantToBuyListActivity.class));

                break;
            case R.id.home_top_more_ll://查看更多
                // Opens the full list that matches the tab shown below the header: second-hand for
                // 1, new houses for 2, and rentals for any other value.
                if (listSelected == 1)
                    //二手房跳转二手房列表
                    startActivity(new Intent(getContext(), AllRoomListActivity.class));
                else if (listSelected == 2)
                    //新房跳转新房列表
                    startActivity(new Intent(getContext(), NewHouseListActivity.class));
                else
                    //租房跳转列表
                    startActivity(new Intent(getContext(), RentalListActivity.class));

                break;
            case R.id.home_top_all_room://总房源
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_allHouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity,
                        AllRoomListActivity.class).putExtra("flag", "0"));

                break;
            case R.id.home_top_consultant_ll://经纪人
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_consult", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), ConsultantListActivity.class));

                break;
            case R.id.home_top_ditie://近地铁
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_jinditie", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag", "2"));

                break;
            case R.id.home_top_ditu_ll://地图找房
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_maphouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(), MapFindRoomActivity.class));
                break;

            case R.id.home_top_fb_parent://去出租
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_chuzu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // Publishing a rental needs a logged-in user. Otherwise MainActivity is recorded
                // as the login origin in the static GO_LOGIN_FROM before the login screen opens.
                if (MyTools.isLogin()) {//发布
                    startActivity(new Intent(getContext(),
                            RentalOneActivity.class));
                } else {
                    MyConstant.GO_LOGIN_FROM = "MainActivity";
                    startActivity(new Intent(getContext(),
                            AccountLoginActivity.class));
                }

                break;
            case R.id.home_top_zf_parent://看房
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_zufang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(),
                        RentalListActivity.class));
                break;
            case R.id.home_top_buy_parent://买房
                startActivity(new Intent(getContext(),
                        SecondaryActivity.class));
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_buyhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                break;
            case R.id.home_top_sell_parent://卖房
                startActivity(new Intent(getContext(),
                        SellersWayActivity.class));
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_sellhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                break;
            case R.id.home_top_gj_ll://美妆-轨道交通
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_meizhuang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(getContext(),
                        AllRoomListActivity.class).putExtra("flag", "7"));


                break;
            case R.id.home_top_yjqy://装修移居
                ((MainActivity) activity).goQY();//直接点击家装
                break;
            case R.id.home_top_new_ll://新房
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_xinfang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                //跳转新房列表详情
                startActivity(new Intent(getContext(),
                        NewHouseMainActivity.class));
                break;
            case R.id.home_top_zxq_ll://新市场资讯
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_news", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                //跳转新市场资讯列表
                startActivity(new Intent(getContext(),
                        NewsListActivity.class));
                break;
            case R.id.home_top_xiaoqu://找小区
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_searchXiaoqu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, FindVillageActivity.class));
                break;
            case R.id.home_top_jsq://房贷计算
                MobclickAgent.onEvent(activity.getApplicationContext(), "home_fangdaiJS", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(activity, CalculateActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the city picker returning its success result code. It shows the picked
        // name and reloads second-hand page 1 for the picked id, whatever tab was shown before.
        // This method does not store the id, so refresh and load-more keep reading the city id
        // from preferences.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECTED_CITY && resultCode == MyConstant.SELECT_CITY_RESULT_CODE) {
            String name = data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME");
            String id = data.getStringExtra("SELECT_CITY_RESULT_KEY_ID");
            cityNameTv.setText(name);
            page = 1;
            getListPost(id, true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        page = 1;
        getBannerPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        if (listSelected == 1)
            getListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), false);
        else if (listSelected == 3)
            getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), false);
        else
            getListData(false);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // `page` is raised before the request. Each request's failure callbacks lower it again, so
        // a later load-more asks for the same page again rather than skipping it.
        page++;
        if (listSelected == 1)
            getListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), false);
        else if (listSelected == 3)
            getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), false);
        else
            getListData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view added with addHeaderView, so list rows start at position 1
        // and are shifted down by one. For example, tapping the first house gives position 1 and
        // index 0. The list is picked from listSelected, which matches the shown adapter because
        // both are set in the same success callback.
        if (position > 0) {
            position -= 1;
            if (listSelected == 1)
                startActivity(new Intent(activity, SecondaryDetailsActivity.class).putExtra("roomId", list.get(position).getId()));
            else if (listSelected == 2) {
                NewHouseDetailsActivity.goThis(activity, String.valueOf(houseList.get(position).getId()));

            } else
                startActivity(new Intent(activity, RentalDetailsActivity.class).putExtra("rentalId", rentalList.get(position).getId()));
        }
    }

    /**
     * Last state reported by onScrollStateChanged; onScroll only changes the title alpha while
     * this is not SCROLL_STATE_IDLE.
     */
    private int lvScrollState;
    /**
     * The title bar background whose alpha is faded by scrolling and reset to 0 by selectHouseTab.
     */
    private LinearLayout titleBG;

    /**
     * Connects the list, adapters, header, receiver and scroll fading, and then starts the three
     * first loads. It needs banner, titleBG, listView and topView already found by initView.
     */
    private void initData() {
        // Posted so it runs after layout, when both views have real heights. For example, a 500 px
        // banner under a 150 px title gives allHeight 350, the distance the header moves before
        // the title becomes opaque.
        titleBG.post(new Runnable() {
            @Override
            public void run() {
                allHeight = banner.getHeight() - titleBG.getHeight();
            }
        });

        // The city name falls back to the stored default label when no city has been chosen yet.
        cityNameTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
        adapter = new HomeLvAdapter(getContext());
        houseAdapter = new NewHouseListAdapter(getContext());
        listView.setAdapter(adapter);
        // With the header added, position 0 of the ListView is topView for every adapter later
        // swapped in, which is why onItemClick subtracts one.
        listView.addHeaderView(topView);
        receiver = new HomeReceiver();
        // Listens for the city broadcast on the host activity; the same activity unregisters it in
        // onDestroy.
        activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_GET_CITY_VALUE"));
        // Reused buffer for getLocationOnScreen, so each scroll callback fills the same
        // two-element array.
        final int[] location = new int[2];
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                lvScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a moving list (touch scroll or fling) changes the alpha, so layout-driven
                // onScroll calls while idle are ignored.
                if (lvScrollState != SCROLL_STATE_IDLE) {
                    if (isRefresh) {//重置滑动状态
                        isRefresh = false;
                        return;
                    }
                    // While the header is the first visible item, the alpha grows with how far the
                    // header's top has moved on screen. For example, scrollY 175 with allHeight
                    // 350 gives 175*255/350 = 127 in integer maths, and any value over 255 is
                    // clamped.
                    if (firstVisibleItem == 0) {
                        //计算滑动距离
                        topView.getLocationOnScreen(location);
                        int scrollY = Math.abs(location[1]);
                        int alpha = 255;
                        // allHeight is 0 or negative when the posted measurement has not run yet
                        // or the banner is not taller than the title, and in both cases the title
                        // stays transparent.
                        if (allHeight > 0) {
                            alpha = (scrollY * 255) / allHeight;

                            if (alpha >= 255)
                                alpha = 255;

                            titleBG.getBackground().mutate().setAlpha(alpha);
                        } else
                            titleBG.getBackground().mutate().setAlpha(0);

                    } else
                        titleBG.getBackground().mutate().setAlpha(255);
                }
            }
        });
        // The first loads are the banner, second-hand page 1 with a loading dialog (listSelected
        // starts at 1 to match), and the popup advert.
        getBannerPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        getListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"), true);
        getAdv();
    }

    private void initBanner(Banner banner) {
        // Slides switch every 3000 ms with the default transformer and are drawn by
        // HomeGlideImageLoader. The click listener turns each advert into a screen launch.
        banner.setBannerStyle(1);//设置样式
        banner.setImageLoader(new HomeGlideImageLoader());//设置加载器
        banner.setBannerAnimation(Transformer.Default);//设置切换动画
        banner.setDelayTime(3000);//设置切换时间
        banner.setIndicatorGravity(6);//设置指示器位置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Looks up the advert at the same position in the last stored response, which
                // works because the banner was filled from that same list. When a request fails
                // the banner is emptied, so no slide is left to index into an older response.
                HomeRes.QueryBean.LisAdvBean bean = res.getQuery().getLisAdv().get(position);
                if (bean == null)
                    return;

                MobclickAgent.onEvent(activity.getApplicationContext(), "home_scrollAdverse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // A non-empty advert URL wins over the house type and opens it as a web page
                // titled with the advert name. Otherwise advHouseType picks the target as
                // labelled. Types 10 to 21 repeat the navigation and analytics of the matching
                // header tile in onClick, and any type not listed does nothing beyond the
                // analytics event already logged.
                if (!TextUtils.isEmpty(bean.getAdvUrl()))//跳转网页
                    AgreementActivity.goThisGG(activity, bean.getAdvName(), bean.getAdvUrl());
                else if (bean.getAdvHouseType() == 1) {//新房
                    // The numeric house id is passed on as a string, as the detail screens receive
                    // their ids.
                    NewHouseDetailsActivity.goThis(activity, String.valueOf(bean.getAdvHouseId()));

                } else if (bean.getAdvHouseType() == 2) {//二手
                    activity.startActivity(new Intent(activity,
                            SecondaryDetailsActivity.class).putExtra("roomId", String.valueOf(bean.getAdvHouseId())));
                } else if (bean.getAdvHouseType() == 3) {//出租
                    activity.startActivity(new Intent(activity,
                            RentalDetailsActivity.class).putExtra("rentalId", String.valueOf(bean.getAdvHouseId())));
                } else if (bean.getAdvHouseType() == 4) {//特色房源
                    activity.startActivity(new Intent(activity,
                            SpecialDetailsActivity.class).putExtra("roomId", String.valueOf(bean.getAdvHouseId())));
                } else if (bean.getAdvHouseType() == 5) {//新房-统计详情
                    activity.startActivity(new Intent(activity, NewHouseMainActivity.class));
                } else if (bean.getAdvHouseType() == 6) {//新房-新房列表
                    activity.startActivity(new Intent(activity, NewHouseListActivity.class));
                } else if (bean.getAdvHouseType() == 10) {//跳转卖房
                    startActivity(new Intent(getContext(),
                            SellersWayActivity.class));
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_sellhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                } else if (bean.getAdvHouseType() == 11) {//跳转买房
                    startActivity(new Intent(getContext(),
                            SecondaryActivity.class));
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_buyhouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                } else if (bean.getAdvHouseType() == 12) {//跳转租房
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_chuzu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    if (MyTools.isLogin()) {//发布
                        startActivity(new Intent(getContext(),
                                RentalOneActivity.class));
                    } else {
                        MyConstant.GO_LOGIN_FROM = "MainActivity";
                        startActivity(new Intent(getContext(),
                                AccountLoginActivity.class));
                    }
                } else if (bean.getAdvHouseType() == 13) {//跳转看房
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_zufang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(),
                            RentalListActivity.class));

                } else if (bean.getAdvHouseType() == 14) {//跳转装修
                    ((MainActivity) activity).goQY();//直接点击家装
                } else if (bean.getAdvHouseType() == 15) {//新房-美妆-轨道交通
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_meizhuang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    //点击轨道交通
                    startActivity(new Intent(getContext(),
                            AllRoomListActivity.class).putExtra("flag", "7"));


                } else if (bean.getAdvHouseType() == 16) {//新市场资讯
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_news", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    //跳转新市场资讯列表
                    startActivity(new Intent(getContext(),
                            NewsListActivity.class));
                } else if (bean.getAdvHouseType() == 17) {//找小区
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_searchXiaoqu", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity,
                            FindVillageActivity.class));
                } else if (bean.getAdvHouseType() == 18) {//近地铁
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_jinditie", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity,
                            AllRoomListActivity.class).putExtra("flag", "2"));

                } else if (bean.getAdvHouseType() == 19) {//地图找房
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_maphouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(getContext(), MapFindRoomActivity.class));
                } else if (bean.getAdvHouseType() == 20) {//总房源
                    MobclickAgent.onEvent(activity.getApplicationContext(), "home_allHouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity,
                            AllRoomListActivity.class).putExtra("flag", "0"));
                } else if (bean.getAdvHouseType() == 21) {//新上房源
                    MobclickAgent.onEvent(activity.getApplicationContext(), "maifang_xinshang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                    startActivity(new Intent(activity,
                            AllRoomListActivity.class).putExtra("flag", "1"));
                }
            }
        });
    }

    /**
     * Only swap == 1 picks the alternate icon set at 38 dp; any other value, including the default
     * 0, gives the normal icons at 25 dp. The LayoutParams object taken from the first icon is set
     * on all ten icons, so they share one params instance and always have the same size.
     */
    private void changeIcon(int swap) {
        secIcon1.setImageResource(swap == 1 ? R.mipmap.ic_xn_1 : R.mipmap.ic_new_house);
        secIcon2.setImageResource(swap == 1 ? R.mipmap.ic_xn_2 : R.mipmap.ic_secondary_js);
        secIcon3.setImageResource(swap == 1 ? R.mipmap.ic_xn_3 : R.mipmap.ic_home_zf);
        secIcon4.setImageResource(swap == 1 ? R.mipmap.ic_xn_4 : R.mipmap.ic_user_ask);
        secIcon5.setImageResource(swap == 1 ? R.mipmap.ic_xn_5 : R.mipmap.ic_news);
        secIcon6.setImageResource(swap == 1 ? R.mipmap.ic_xn_6 : R.mipmap.ic_secondary_xq);
        secIcon7.setImageResource(swap == 1 ? R.mipmap.ic_xn_7 : R.mipmap.ic_home_dt);
        secIcon8.setImageResource(swap == 1 ? R.mipmap.ic_xn_8 : R.mipmap.ic_secondary_dt);
        secIcon9.setImageResource(swap == 1 ? R.mipmap.ic_xn_9 : R.mipmap.ic_home_sec_house);
        secIcon10.setImageResource(swap == 1 ? R.mipmap.ic_xn_10 : R.mipmap.ic_home_top_js);
        int size = getResources().getDimensionPixelOffset(swap == 1 ? R.dimen.dp_38 : R.dimen.dp_25);
        ViewGroup.LayoutParams params = secIcon1.getLayoutParams();
        params.width = size;
        params.height = size;
        secIcon1.setLayoutParams(params);
        secIcon2.setLayoutParams(params);
        secIcon3.setLayoutParams(params);
        secIcon4.setLayoutParams(params);
        secIcon5.setLayoutParams(params);
        secIcon6.setLayoutParams(params);
        secIcon7.setLayoutParams(params);
        secIcon8.setLayoutParams(params);
        secIcon9.setLayoutParams(params);
        secIcon10.setLayoutParams(params);
    }

    /**
     * 请求Banner数据
     *
     * @param city
     */
    private void getBannerPost(String city) {
        // Offline, the banner is emptied and no request is sent, and res keeps whatever the last
        // successful response held.
        if (!MyTools.isNetworkConnected(getContext())) {
            banner.update(new ArrayList<HomeRes.QueryBean.LisAdvBean>());
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("city_id", city);
        HTTPUtils.getInstance().post(this, map, MyUrl.HOME_INDEX, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int responseState, String response) {
                if (responseState == 1) {
                    // res is replaced only on a successful state of 1, and it is what the banner
                    // click handler indexes into.
                    res = HTTPUtils.getGson().fromJson(response, HomeRes.class);
                    banner.update(res.getQuery().getLisAdv());
                    // The icon style is saved so that the next initView starts with the same set
                    // before the network answers, and it is applied at once as well.
                    SharedPreferencesUtil.setPrefInt("com.daldavia.secondary.constant.SWAP_ICON", res.getQuery().getSwapIcon());
                    changeIcon(res.getQuery().getSwapIcon());
                } else banner.update(new ArrayList<HomeRes.QueryBean.LisAdvBean>());

            }

            @Override
            public void onError(int responseState, String errorMsg) {
                banner.update(new ArrayList<HomeRes.QueryBean.LisAdvBean>());
            }
        });
    }

    /**
     * 首页二手房列表
     *
     * @param city
     * @param showLoading 是否显示加载框
     */
    private void getListPost(String city, boolean showLoading) {
        // Offline on page 1, the second-hand list is filled from the JSON cached by the last
        // successful page-1 response. With no cache the empty string makes setListData return
        // without changes. Offline requests for later pages still go to the network and roll
        // `page` back through the failure callbacks.
        if (!MyTools.isNetworkConnected(getContext()) && page == 1) {
            String json = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.HOME_DB_NEW", "");
            setListData(json);
            refreshLayout.finishRefresh();
            return;
        }

        // A dialog opened here is closed by finishLoading in onFinished.
        if (showLoading) LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        SecondaryListReq req = new SecondaryListReq();
        // The flag is fixed at "0" for this list, the same value the total-listings tile passes to
        // AllRoomListActivity.
        req.setFlag("0");
        req.setCityId(city);
        req.setPage(page);
        HTTPUtils.getInstance().post(this, req, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int responseState, String json) {
                if (responseState == 1) {
                    // Only page 1 is cached, so the offline path always replays a first page.
                    if (page == 1)
                        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.HOME_DB_NEW", json);
                    setListData(json);
                } else {
                    // On a non-success state the response body is shown as a toast. `page` is
                    // stepped back so a retried load-more asks for the same page, and it never
                    // drops below 1.
                    if (page > 1)
                        page--;
                    showToast(json);
                }

            }

            @Override
            public void onError(int responseState, String errorMsg) {
                if (page > 1)
                    page--;
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog and ends both the refresh and load-more indicators for
                // every outcome that reaches onFinished.
                finishLoading();
            }
        });

    }

    /**
     * 首页出租列表
     *
     * @param city
     * @param showLoading 是否出现加载框
     */
    private void getRentalListPost(String city, boolean showLoading) {
        // Unlike the second-hand list there is no cache here: offline on page 1, the refresh
        // layout is hidden and showNoNetworkView is called instead.
        if (page == 1 && !MyTools.isNetworkConnected(activity)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if (showLoading)
            LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        RentalListReq req = new RentalListReq();
        req.setPage(page);
        req.setCityId(city);
        HTTPUtils.getInstance().post(this, req, MyUrl.RENTAL_HOUSING, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int responseState, String response) {
                if (responseState == 1) {
                    RentalListRes res = HTTPUtils.getGson().fromJson(response, RentalListRes.class);
                    // Page 1 clears the old rentals and swaps in the rental adapter, creating it
                    // the first time. Load-more stays enabled only when the first page has at
                    // least one item.
                    if (page == 1) {
                        rentalList.clear();
                        refreshLayout.setEnableLoadMore(!(res.getQuery() == null || res.getQuery().isEmpty()));

                        if (rentalLvAdapter == null)
                            rentalLvAdapter = new RentalLvAdapter(activity);

                        listView.setAdapter(rentalLvAdapter);
                    }
                    // Called after the adapter swap, so listSelected turns to 3 only once rental
                    // data is showing; a failed request leaves the previous tab and listSelected
                    // as they were.
                    selectHouseTab(3);
                    if (res.getQuery() != null)
                        rentalList.addAll(res.getQuery());
                    // The whole accumulated list is handed over after every page, not just the new
                    // items.
                    rentalLvAdapter.setList(rentalList);
                } else {
                    if (page > 1)
                        page--;
                    showToast(response);
                }
            }

            @Override
            public void onError(int responseState, String errorMsg) {
                if (page > 1)
                    page--;
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                finishLoading();
            }
        });
    }

    /**
     * 首页进入后 弹出的广告
     */
    private void getAdv() {
        // Sends a GET with no parameters. With an empty or missing advert list, the host
        // MainActivity is told straight away to show its hint view. Otherwise a dialog of the
        // adverts is shown and the hint view appears once that dialog is dismissed. On a
        // non-success state or an error nothing happens, and the hint view is not shown.
        Map<String, String> map = new HashMap<>();
        HTTPUtils.getInstance().get(this, MyUrl.HOME_ADV, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int responseState, String response) {
                if (responseState == 1) {
                    HomeAdvRes res = HTTPUtils.getGson().fromJson(response, HomeAdvRes.class);
                    if (res == null || !CollectionUtils.isNotEmpty(res.getQuery())) {
                        if (activity != null && activity instanceof MainActivity) {
                            ((MainActivity) activity).showHintView();
                        }
                        return;
                    }
                    HintImageDialog dialog = new HintImageDialog(activity, res.getQuery());
                    dialog.show();
                    // The hint view waits until the user closes the popup, so the two never show
                    // at the same time.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (activity != null && activity instanceof MainActivity) {
                                ((MainActivity) activity).showHintView();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int responseState, String errorMsg) {
            }
        });
    }

    /**
     * Used both by the network callback and by the offline cache path, and it works from the
     * current `page` value. Empty JSON returns without changes. Page 1 replaces the list, swaps
     * the second-hand adapter back in and enables load-more only for a non-empty result.
     */
    private void setListData(String json) {
        if (TextUtils.isEmpty(json)) return;

        SecondaryListRes res = HTTPUtils.getGson().fromJson(json, SecondaryListRes.class);
        if (page == 1) {
            list.clear();
            refreshLayout.setEnableLoadMore(CollectionUtils.isNotEmpty(res.getQuery()));
            listView.setAdapter(adapter);
        }
        // Marks the second-hand tab as shown, whether the data came from the network or from the
        // cache.
        selectHouseTab(1);
        if (res.getQuery() != null)
            list.addAll(res.getQuery());
        adapter.setList(list);
    }

    /**
     * Acts only when the broadcast carries a non-empty city name that differs from the shown
     * label, so a repeated broadcast for the same city sends no request. On a change it reloads
     * second-hand page 1 using the cityId from the intent.
     */
    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String cityName = intent.getStringExtra("cityName");
            String cityId = intent.getStringExtra("cityId");//城市id
            if (!TextUtils.isEmpty(cityName)) {
                String city = cityNameTv.getText().toString();
                if (!TextUtils.equals(cityName, city)) {
                    cityNameTv.setText(cityName);
                    page = 1;
                    getListPost(cityId, true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            activity.unregisterReceiver(receiver);
    }

    /**
     * 获取新房列表
     *
     * @param isFirst
     */
    private void getListData(boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        if (isFirst) LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        HTTPUtils.getInstance().post(this, map, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int responseState, String response) {

                if (responseState == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(response, NewHouseListRes.class);
                    if (page == 1) {
                        houseList.clear();
                        // Load-more is enabled only when the first page has at least 10 items: 9
                        // items disable it and 10 enable it. The other two tabs only need a
                        // non-empty first page.
                        refreshLayout.setEnableLoadMore(!(res.getQuery() == null || res.getQuery().size() < 10));
                        listView.setAdapter(houseAdapter);
                    }
                    // Called after the adapter swap, like the other tabs, so listSelected always
                    // matches the adapter in use.
                    selectHouseTab(2);
                    if (res.getQuery() != null)
                        houseList.addAll(res.getQuery());
                    houseAdapter.setHouseList(houseList);

                } else {
                    if (page > 1)
                        page--;
                    showToast(response);
                }

            }

            @Override
            public void onError(int responseState, String errorMsg) {
                if (page > 1)
                    page--;
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                finishLoading();
            }
        });

    }

    private void selectHouseTab(int type) {
        // Does nothing when the tab is already selected. Otherwise it stores the new tab and gives
        // it white text and its own background resource, while the other two tabs get black text
        // on transparent. It also resets the title alpha to 0, because swapping adapters brings
        // the list back to the top.
        if (listSelected != type) {
            listSelected = type;
            int white = ContextCompat.getColor(activity, R.color.white);
            int black = ContextCompat.getColor(activity, R.color.text_color_black);
            recommendTv.setTextColor(type == 1 ? white : black);
            newHouseTv.setTextColor(type == 2 ? white : black);
            rentalTv.setTextColor(type == 3 ? white : black);

            rentalTv.setBackgroundResource(type == 3 ? R.drawable.bg_border_blue_right_5dp : R.color.transparent);
            newHouseTv.setBackgroundResource(type == 2 ? R.color.color_dd_blue : R.color.transparent);
            recommendTv.setBackgroundResource(type == 1 ? R.drawable.bg_border_blue_left_5dp : R.color.transparent);
            titleBG.getBackground().mutate().setAlpha(0);
        }
    }

    /**
     * Called from the onFinished of all three list requests. It dismisses any loading dialog and
     * stops both refresh indicators, so it is harmless when only one of them is running.
     */
    private void finishLoading() {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
