/*
 * Shows a paged list of second-hand housing listings, filtered through dropdown panels and fetched
 * from the server, with recommended listings appended once the filtered results run out. The
 * area/metro/nearby, price, room type, more and sorting panels are built lazily inside one
 * FrameLayout. Each selection writes into the shared listReq, resets both page counters to 1 and
 * reloads. getListPost fills the shared list with result rows plus synthetic rows of item types 1,
 * 2 and 4. When a page holds fewer than 10 rows it sets isRecommended and hands off to
 * getTjListPost, after which load-more pages the recommendation feed. Agent rows lead to a masked
 * call dialog or a chat, and both need the user to be logged in.
 */
package com.daldavia.secondary.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.AllSecRvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.my_interface.RecyclerViewItemClickListener;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.constant.SearchResultActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SelectedFxDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to all five dropdown panels, the refresh layout, the header buttons, list taps and the
 * adapter's agent buttons, so every user action comes back into this one class and its shared
 * listReq.
 */
public class SearchSecFragment extends BaseFragment
        implements ThreeDropdownView.ThreeDropdownSelectedListener, SecMoreDropdownView.SecMoreListener, PriceDropdownView.PriceDropdownListener
        , SelectedFxDropdownView.FxSelectedListener, SortingDropdownView.SortingSelectedListener, OnRefreshLoadMoreListener
        , View.OnClickListener, RecyclerViewItemClickListener, AllSecRvAdapter.AgentClickListener {

    private RecyclerView allRv;
    private SmartRefreshLayout allRefreshLayout;
    private TextView allQuTv;
    private ImageView allQuIv;
    private TextView allJgTv;
    private ImageView allJgIv;
    private TextView allFxTv;
    private ImageView allFxIv;
    private TextView allMoreTv;
    private ImageView allMoreIv;
    private FrameLayout frameLayout;
    private ThreeDropdownView threeDropdownView;
    private AllSecRvAdapter adapter;
    /**
     * Rows handed to the adapter, mixing server rows with placeholder rows that differ only by
     * itemType; onItemClick reads list.get(position), so it relies on the adapter being given this
     * same list.
     */
    private List<SecondaryListRes.QueryBean> list = new ArrayList<>();
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SecMoreDropdownView moreDropdownView;
    /**
     * 筛选列表数据
     */
    private ScreeningRes screeningRes;
    /**
     * 通过不同的操作获取查询列表接口参数
     */
    private SecondaryListReq listReq = new SecondaryListReq();
    /**
     * 列表页面
     */
    private int page = 1;
    /**
     * 推荐列表页面
     */
    private int tjPage = 1;
    /**
     * 当前显示的下拉菜单
     */
    private View showView;
    /**
     * 是否是推荐列表m 列表全部显示完成时，获取推荐房源
     */
    private boolean isRecommended;
    /**
     * 现在位置经纬度
     */
    private String latitude, longitude;
    /**
     * Location client that is stopped and nulled after its first fix, or in onDestroyView if no
     * fix ever arrived.
     */
    private LocationClient client;
    private final int SEARCH_CODE = 122;
    /**
     * Created on the first sort tap, like the other dropdown panels, then reused.
     */
    private SortingDropdownView sortingDropdownView;

    /**
     * Set to true only once the views exist; whichever of initView or setUserVisibleHint first
     * sees it true while the fragment is visible clears it and makes the single initial load.
     */
    private boolean isFirst = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_search_sec;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        allRv = view.findViewById(R.id.all_rv);
        allRefreshLayout = view.findViewById(R.id.all_refresh_layout);
        allQuTv = view.findViewById(R.id.all_qu_tv);
        allQuIv = view.findViewById(R.id.all_qu_iv);
        allJgTv = view.findViewById(R.id.all_jg_tv);
        allJgIv = view.findViewById(R.id.all_jg_iv);
        allFxTv = view.findViewById(R.id.all_fx_tv);
        allFxIv = view.findViewById(R.id.all_fx_iv);
        allMoreTv = view.findViewById(R.id.all_more_tv);
        allMoreIv = view.findViewById(R.id.all_more_iv);
        frameLayout = view.findViewById(R.id.all_fl);

        view.findViewById(R.id.all_qu_ll).setOnClickListener(this);
        view.findViewById(R.id.all_jg_ll).setOnClickListener(this);
        view.findViewById(R.id.all_fx_ll).setOnClickListener(this);
        view.findViewById(R.id.all_more_ll).setOnClickListener(this);
        view.findViewById(R.id.all_px_iv).setOnClickListener(this);
        view.findViewById(R.id.all_mask).setOnClickListener(this);

        // screeningRes can end up null here, which is why every dropdown opener checks it before
        // building its panel.
        String data = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(data, ScreeningRes.class);
        // The same key and default are read again in selectQy and getTjListPost, so all three must
        // stay in step.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        // Default flag value; onClickConfirm restores this same value when the more panel reports
        // a flag of zero or less.
        listReq.setFlag("0");
        allRefreshLayout.setOnRefreshLoadMoreListener(this);


        // The adapter starts empty; the first setList comes from getListPost or getTjListPost.
        adapter = new AllSecRvAdapter(activity);
        allRv.setAdapter(adapter);
        allRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter.setListener(this);
        adapter.setGwClickListener(this);
        // 获取当前位置的定位数据，以便查询附近的数据
        client = AddressUtil.initLocationOption(activity, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);
                // Stopping on the first callback keeps only one fix, and nulling the field stops
                // onDestroyView from stopping the client a second time.
                if (client != null) {
                    client.stop();
                    client = null;
                }
                // Non-positive coordinates are skipped, so latitude and longitude stay null until
                // a positive fix arrives; onSelected copies them into the request only in nearby
                // mode.
                if (bdLocation.getLatitude() > 0) {
                    latitude = bdLocation.getLatitude() + "";
                }
                if (bdLocation.getLongitude() > 0) {
                    longitude = bdLocation.getLongitude() + "";
                }
            }
        });

        isFirst = true;

        // Search keyword or chosen suggestion is copied into listReq before the first request, so
        // the initial load already carries it.
        if (activity != null && activity instanceof SearchResultActivity) {
            SearchResultActivity searchResultActivity = (SearchResultActivity) activity;
            initReqData(searchResultActivity.getSearchIntent());
        }
        // Covers the case where the fragment was already visible when its views were built;
        // otherwise setUserVisibleHint makes the load later.
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            getListPost(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before initView, when isFirst is still false, so no request is sent before
        // allRefreshLayout exists.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("SearchSecFragment", "isFirst:" + isFirst);
        Log.d("SearchSecFragment", "getUserVisibleHint():" + getUserVisibleHint());
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            getListPost(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Header areas open their panels and the mask tap closes whichever panel is open.
        switch (v.getId()) {
            case R.id.all_qu_ll:
                selectQy();
                break;
            case R.id.all_jg_ll:
                showJGWindow();
                break;
            case R.id.all_fx_ll:
                showFxWindow();
                break;
            case R.id.all_more_ll:
                showMoreWindow();
                break;
            case R.id.all_px_iv:
                sortingWindow();
                break;
            case R.id.all_mask:
                hinView();
                break;
        }
    }

    @Override
    public void onGwListClick(int type, SecondaryListRes.QueryBean bean) {
        if (MyTools.isLogin()) {
            if (type == 1) {
                getPhoneNumberFromPhone(bean.getAgentTel());
            }
            if (type == 2) {
                String agentMemberId = bean.getAgentMemberId();
                String agentTel = bean.getAgentTel();
                // Chat needs both the agent's phone and member id; without either, the user is
                // told to call instead.
                if (!TextUtils.isEmpty(agentTel) && !TextUtils.isEmpty(agentMemberId)) {
                    String name = SharedPreferencesUtil.getPrefString(
                            "com.daldavia.burningrate.USER_TEL", "");
                    // Compares against the stored phone of the current user to stop a user
                    // chatting with themselves.
                    if (TextUtils.equals(agentTel, name)) {
                        showToast("是您自己!");
                    } else {
                        getUserAgent(agentTel, bean.getAgentPhoto(), bean.getAgentName());
                    }
                } else {
                    showToast("对方不在线，请拨打电话");
                }
            }
        } else {
            startActivity(new Intent(activity
                    , AccountLoginActivity.class));
        }
    }

    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(activity, SecondaryDetailsActivity.class)
                .putExtra("roomId", list.get(position).getId()));
    }

    @Override
    public void onNoDataViewClick() {
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    @Override
    public void onSelected(int i, QYBean first_bean, QYBean second_bean) {
        page = tjPage = 1;
        // 0 区 1 地铁 2 附近
        listReq.setCQu(i == 0 ? first_bean.getId() : 0);
        listReq.setCJie(i == 0 ? second_bean.getId() : 0);
        listReq.setHouseMetroParentId(i == 1 ? first_bean.getId() : 0);
        listReq.setHouseMetroLineId(i == 1 ? second_bean.getId() : 0);
        listReq.setDistance(i == 2 ? String.valueOf(first_bean.getId()) : "");
        listReq.setLatitude(i == 2 ? latitude : "");
        listReq.setLongitude(i == 2 ? longitude : "");
        // Label prefers the second-level name and falls back to the first when the second is
        // empty.
        String name = TextUtils.isEmpty(second_bean.getName()) ? first_bean.getName() : second_bean.getName();
        allQuTv.setText(name);
        getListPost(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String showText) {
        listReq.setPrice(list);
        page = tjPage = 1;
        allJgTv.setText(showText);
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> list, String show) {
        page = tjPage = 1;
        listReq.setFx(list);
        allFxTv.setText(show);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjList, List<String> cxList
            , List<String> lcList, List<String> zxList, List<String> qsList, List<String> tagList, String s, int flag, int roomTypeId) {
        page = tjPage = 1;
        listReq.setMj(mjList);
        listReq.setCx(cxList);
        listReq.setLc(lcList);
        listReq.setQs(qsList);
        listReq.setTag(tagList);
        listReq.setZx(zxList);
        // Zero or negative flags fall back to the default set in initView.
        listReq.setFlag(flag > 0 ? String.valueOf(flag) : "0");
        listReq.setRoomTypeId(roomTypeId);
        allMoreTv.setText(s);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int i) {
        page = tjPage = 1;
        listReq.setSort(String.valueOf(i));
        getListPost(true);
        hinView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isRecommended) {
            tjPage++;
            getTjListPost(false);
        } else {
            page++;
            getListPost(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = tjPage = 1;
        getListPost(false);
    }

    /**
     * isShow controls the loading dialog and is passed on when the call chains into getTjListPost.
     */
    private void getListPost(boolean isShow) {
        // The offline check runs only for the first page; later pages go ahead, and the error path
        // rolls page back.
        if (page == 1 && !MyTools.isNetworkConnected(activity)) {
            showNoNetworkView();
            allRefreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isShow) {
            LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        }
        // Page is written into the shared request just before sending, so filter changes made
        // since the last call apply to this one.
        listReq.setPage(page);
        HTTPUtils.getInstance().post(this, listReq, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                // Undoes the hide done by the offline branch.
                allRefreshLayout.setVisibility(View.VISIBLE);
                if (code == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(result, SecondaryListRes.class);
                    // The first page rebuilds the list from scratch and leaves recommendation
                    // mode.
                    if (page == 1) {
                        list.clear();
                        isRecommended = false;
                        if (CollectionUtils.isEmpty(res.getQuery())) {     // 没有数据， 直接显示推荐数据
                            // 添加推荐列表
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            // Placeholder rows with no listing fields set; a type 2 row is also
                            // appended before recommendations in the other branches.
                            bean.setItemType(1);
                            list.add(bean);
                            bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(2);
                            list.add(bean);
                            isRecommended = true;
                            // The list is not pushed to the adapter here; getTjListPost calls
                            // setList on success and on error, so these rows show once it answers.
                            getTjListPost(isShow);
                        } else if (res.getQuery().size() < 10) {        // 数据小于一页，显示推荐数据
                            SecondaryListRes.DataBean dataBean = res.getDataBean();
                            // Ten rows is treated as a full page, so a first page of 7 rows means
                            // there are no more pages and recommendations follow.
                            if (dataBean != null && dataBean.getPersonBean() != null
                                    && !TextUtils.isEmpty(dataBean.getPersonBean().getName())) {
                                // 有数据添加网格
                                SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                                // Agent row of type 4 is added only when the person has a name;
                                // its agent fields use the same getters onGwListClick reads from
                                // listing rows.
                                bean.setItemType(4);
                                bean.setAgentName(dataBean.getPersonBean().getName());
                                bean.setAgentPhoto(dataBean.getPersonBean().getPhoto());
                                bean.setAgentTel(dataBean.getPersonBean().getMobile());
                                bean.setAgentMemberId(dataBean.getPersonBean().getMemberId());
                                bean.setAgentRoleId(dataBean.getPersonBean().getRoleId());
                                bean.setAgentPidName(dataBean.getPersonBean().getPidName());
                                bean.setAgentAreaName(dataBean.getPersonBean().getAreaName());
                                list.add(bean);
                            }
                            // 添加房源列表
                            list.addAll(res.getQuery());
                            // 添加推荐列表
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(2);
                            list.add(bean);
                            isRecommended = true;
                            getTjListPost(isShow);
                        } else {                                        // 第一次，数据刚好
                            // Full first page: no recommendations yet, so the list goes straight
                            // to the adapter and later pages come through load-more.
                            SecondaryListRes.DataBean dataBean = res.getDataBean();
                            if (dataBean != null && dataBean.getPersonBean() != null
                                    && !TextUtils.isEmpty(dataBean.getPersonBean().getName())) {
                                // 有数据添加网格
                                SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                                bean.setItemType(4);
                                bean.setAgentName(dataBean.getPersonBean().getName());
                                bean.setAgentPhoto(dataBean.getPersonBean().getPhoto());
                                bean.setAgentTel(dataBean.getPersonBean().getMobile());
                                bean.setAgentMemberId(dataBean.getPersonBean().getMemberId());
                                bean.setAgentRoleId(dataBean.getPersonBean().getRoleId());
                                bean.setAgentPidName(dataBean.getPersonBean().getPidName());
                                bean.setAgentAreaName(dataBean.getPersonBean().getAreaName());
                                list.add(bean);
                            }
                            // 添加房源列表
                            list.addAll(res.getQuery());
                            adapter.setList(list);
                        }
                    } else {
                        // A later page that is null or short marks the end of the filtered results
                        // and switches to recommendations.
                        if (res.getQuery() == null || res.getQuery().size() < 10) {   // 房源列表显示完成，显示推荐列表
                            if (res.getQuery() != null) {
                                list.addAll(res.getQuery());
                            }
                            // Keeps the type 2 divider row from being added twice.
                            if (!isRecommended) {
                                // 添加推荐列表
                                SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                                bean.setItemType(2);
                                list.add(bean);
                            }
                            isRecommended = true;
                            getTjListPost(isShow);
                        } else {
                            list.addAll(res.getQuery());
                            adapter.setList(list);
                        }
                    }
                    // Hides the empty and no-network overlays after any successful response.
                    hintNoDataAndNoNetwork();
                } else {
                    // Rolling back lets the next load-more retry the same page; page 1 is never
                    // decremented.
                    if (page > 1) {
                        page--;
                    }
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Same rollback as the failed-code branch.
                if (page > 1) {
                    page--;
                }
                showToast(error);
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog and stops both refresh and load-more indicators on every
                // outcome.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Recommendation feed on the same endpoint with only page, flag and city id, so none of the
     * user's filters apply to it.
     */
    private void getTjListPost(boolean showDialog) {
        if (showDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(tjPage));
        params.put("flag", "4");
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, params, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                // An empty result leaves the list as it is, and a failed code rolls tjPage back so
                // the next load-more retries it.
                if (code == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(result, SecondaryListRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        list.addAll(res.getQuery());
                    }
                } else if (tjPage > 1) {
                    tjPage--;
                }
                // Pushed on every outcome, so placeholder and listing rows added by getListPost
                // are shown even when no recommendations come back.
                adapter.setList(list);
            }

            @Override
            public void onError(int code, String error) {
                // Same rollback as the failed-code branch, and the list is still pushed so earlier
                // rows appear.
                if (tjPage > 1) {
                    tjPage--;
                }
                adapter.setList(list);
                showToast(error);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();
            }
        });
    }

    private void selectQy() {
        // Without cached filter data no panel can be built, so every opener stops here with a
        // toast.
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        // Built once and kept in frameLayout, so its selection state persists between openings.
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(activity);
            String s = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            // Integer.parseInt throws if the stored city id is not numeric.
            threeDropdownView.setData(screeningRes, Integer.parseInt(s));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    /**
     * 显示价格
     */
    private void showJGWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (priceDropdownView == null) {
            priceDropdownView = new PriceDropdownView(activity);
            // Price options come from the P2 entry of the cached filter data.
            priceDropdownView.setList(screeningRes.getQuery().getP2());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    /**
     * 显示房型筛选
     */
    private void showFxWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (fxDropdownView == null) {
            fxDropdownView = new SelectedFxDropdownView(activity);
            fxDropdownView.setListener(this);
            // Room-type options come from the H1 entry of the cached filter data.
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    /**
     * 显示更多筛选
     */
    private void showMoreWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (moreDropdownView == null) {
            moreDropdownView = new SecMoreDropdownView(activity, 5);
            // Unlike the other panels, this one receives the whole filter object.
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    /**
     * 弹出排序view
     */
    private void sortingWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null) {
            sortingDropdownView = new SortingDropdownView(activity);
            // Sort options come from the H9 entry of the cached filter data.
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    /**
     * 展示下啦菜单
     */
    private void showDropdown(View view) {
        // Example: tapping price twice opens it with its arrow highlighted, then the second tap
        // finds showView == view and visible and closes it; tapping price and then room type hides
        // price and shows room type.
        setIvNormal();
        if (showView == view && view.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            if (showView != null) {
                showView.setVisibility(View.GONE);
            }
            showView = view;
            if (view instanceof ThreeDropdownView) {
                allQuIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (view instanceof PriceDropdownView) {
                allJgIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (view instanceof SelectedFxDropdownView) {
                allFxIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (view instanceof SecMoreDropdownView) {
                allMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
            }
            view.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏下拉布局
     */
    private void hinView() {
        // showView is kept, and since the panel is now GONE, the next tap on the same button fails
        // the toggle test and reopens it.
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    /**
     * 重置筛选箭头图标
     */
    private void setIvNormal() {
        allQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        allJgIv.setImageResource(R.mipmap.ic_triangle_normal);
        allFxIv.setImageResource(R.mipmap.ic_triangle_normal);
        allMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    /**
     * 中介拨打电话
     */
    private void getPhoneNumberFromPhone(String phone) {
        // Rejects empty or malformed numbers before asking the server for a masked number.
        if (TextUtils.isEmpty(phone) || !MyTools.isPhoneNumber(phone)) {
            showToast("对方账号异常，请稍后再拨!");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("flag", "11");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    // An empty number from the server shows nothing; a non-empty one fills the
                    // dialog, and confirming dials that number, not the agent's own.
                    if (!TextUtils.isEmpty(res.getQuery())) {
                        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(activity, new CallPhoneDialog.DialogBtnClickListener() {
                            @Override
                            public void confirmClick() {
                                MyTools.callPhone(activity, res.getQuery());
                            }
                        });
                        callPhoneDialog.show();
                        callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在叮咚上看到的");
                        callPhoneDialog.setPhoneText(res.getQuery());
                    }
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String error) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(error);
            }
        });
    }

    /**
     * 获取中介账号
     *
     * @param otherTel 经纪人手机号
     */
    private void getUserAgent(String otherTel, String photo, String name) {
        // Sends an empty parameter map; on success the agent's phone is used as the chat peer id
        // and a null name becomes an empty string.
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<String, String>()
                , new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int code, String result) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        if (code == 1) {
                            ChatActivity.startC2CChat(activity, otherTel, TextUtils.isEmpty(name) ? "" : name);
                            // The chat pair is recorded only after the chat has been opened.
                            lftList(otherTel);
                        } else {
                            showToast(result);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        showToast(error);
                    }
                });
    }

    /**
     * 提交经纪人与当前用户的手机号
     */
    private void lftList(String agentTel) {
        // Sends the agent's phone and the current user's stored phone, with no house id.
        Map<String, String> map = new HashMap<>();
        map.put("user1", agentTel);
        map.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        map.put("house_id", "");
        map.put("house_type", "2");
        // 不需要获取结果
        HTTPUtils.getInstance().post(this, map, MyUrl.HOUSE_LFT_LIST, null);
    }

    /**
     * 接收搜索界面传递的数据
     */
    private void initReqData(Intent intent) {
        // A non-empty keyword wins; the suggestion bean is used only when there is no keyword.
        if (intent == null) {
            return;
        }
        String keyString = intent.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
        if (!TextUtils.isEmpty(keyString)) {// 搜索关键字
            listReq.setKeyword(keyString);
        } else if (bean != null) {          // 选择下拉选项
            listReq.setCQu(bean.getCQu());
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            // Clears the keyword so a suggestion is not combined with an earlier text search.
            listReq.setKeyword("");
        }
    }

}
