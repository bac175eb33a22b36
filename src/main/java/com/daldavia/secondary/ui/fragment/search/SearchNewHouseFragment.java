/*
 * Shows a paged, filterable list of new-house listings inside a search results screen and, when
 * the filtered results run short, appends recommended houses fetched from the same endpoint.
 * Choices from five lazily built dropdown panels, plus any keyword or picked suggestion in the
 * host activity's intent, are merged into one shared request object, and each change restarts
 * paging at page 1 through getListData. Pull-to-refresh and load-more go through the same loader,
 * and isRecommended decides whether load-more pages the main list or the recommended one. The
 * first fetch runs once, when the views exist and the fragment is visible.
 */
package com.daldavia.secondary.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.daldavia.secondary.adapter.NewHouseRvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.NewHouseListReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.constant.SearchResultActivity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.NewHouseMoreDropdownView;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SelectedFxDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for every dropdown panel, the refresh layout and the adapter's item clicks,
 * so all callbacks land on this one object and share its fields.
 */
public class SearchNewHouseFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener,
        PriceDropdownView.PriceDropdownListener, SelectedFxDropdownView.FxSelectedListener,
        SortingDropdownView.SortingSelectedListener, ThreeDropdownView.ThreeDropdownSelectedListener,
        NewHouseMoreDropdownView.NewHouseMoreListener, RecyclerItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private FrameLayout frameLayout;
    /**
     * Label and arrow pairs for the filter tabs; labels show the chosen filter name, and icons
     * switch between the normal and selected triangle in showDropdown and setIvNormal.
     */
    private TextView quTv, jgTv, fxTv, moreTv;
    private ImageView quIv, jgIv, fxIv, moreIv;

    /**
     * The panel last opened, or null before any has been opened; showDropdown compares against it
     * so a second tap closes the panel.
     */
    private View showView;
    /**
     * Each panel is null until its tab is first tapped, then kept and reused, so its data is set
     * only once.
     */
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private NewHouseMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;

    /**
     * Backing list for the adapter; besides listings it can hold marker rows with item type 1 or 2
     * inserted by getListData, so positions are not only real houses.
     */
    private List<NewHouseListRes.QueryBean> houseList = new ArrayList<>();
    private NewHouseRvAdapter adapter;
    /**
     * page counts main list pages and tjPage counts recommended pages; both start at 1 and are
     * rolled back by one when a request fails.
     */
    private int page = 1;
    private int tjPage = 1;
    /**
     * True once the main list came back shorter than 10 items; from then on load-more fetches
     * recommended pages instead of main pages.
     */
    private boolean isRecommended;

    /**
     * Holds every active filter; each selection changes only its own fields, so earlier filters
     * stay in effect for later requests.
     */
    private NewHouseListReq listReq = new NewHouseListReq();
    private ScreeningRes screeningRes;
    /**
     * Guards the first automatic load so it runs once, and only after initView has found the
     * views.
     */
    private boolean isFirst = false;
    /**
     * Kept as strings; they hold the last saved coordinates, or "0.0" if none, until a location
     * fix arrives.
     */
    private String latitude, longitude;
    private LocationClient client;

    @Override
    public int initLayout() {
        return R.layout.fragment_search_new_house;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        RecyclerView recyclerView = rootView.findViewById(R.id.new_house_rv);
        refreshLayout = rootView.findViewById(R.id.new_house_refresh_layout);
        frameLayout = rootView.findViewById(R.id.new_house_list_line_fl);

        quTv = rootView.findViewById(R.id.new_house_list_qu_tv);
        jgTv = rootView.findViewById(R.id.new_house_list_jg_tv);
        fxTv = rootView.findViewById(R.id.new_house_list_fx_tv);
        moreTv = rootView.findViewById(R.id.new_house_list_more_tv);

        quIv = rootView.findViewById(R.id.new_house_list_qu_iv);
        jgIv = rootView.findViewById(R.id.new_house_list_jg_iv);
        fxIv = rootView.findViewById(R.id.new_house_list_fx_iv);
        moreIv = rootView.findViewById(R.id.new_house_list_more_iv);

        frameLayout.setOnClickListener(this);
        rootView.findViewById(R.id.new_house_list_qu_ll).setOnClickListener(this);
        rootView.findViewById(R.id.new_house_list_jg_ll).setOnClickListener(this);
        rootView.findViewById(R.id.new_house_list_fx_ll).setOnClickListener(this);
        rootView.findViewById(R.id.new_house_list_more_ll).setOnClickListener(this);
        rootView.findViewById(R.id.new_house_list_px_ll).setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new NewHouseRvAdapter(activity);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Filter options cached as JSON; if parsing yields null, every dropdown tab shows a toast
        // instead of opening.
        String info = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(info, ScreeningRes.class);
        // City defaults to "10" when none is saved; the same key and default are read again for
        // the recommended request and the area panel.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));

        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");
        // The first fix stops and releases the client, so coordinates update at most once per
        // view; they are sent only when a distance filter (type 2) is picked.
        client = AddressUtil.initLocationOption(activity, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                if (client != null) {
                    client.stop();
                    client = null;
                }
                // Non-positive values become "0", e.g. a latitude of -33.8 is sent as "0" rather
                // than its negative value.
                latitude = location.getLatitude() > 0 ? String.valueOf(location.getLatitude()) : "0";
                longitude = location.getLongitude() > 0 ? String.valueOf(location.getLongitude()) : "0";
            }
        });

        // Applied before the first load so the initial request already carries the keyword or
        // picked suggestion.
        if (activity != null && (activity instanceof SearchResultActivity)) {
            initReqData(((SearchResultActivity) activity).getSearchIntent());
        }

        // Set here, after all views exist; if the fragment is already visible the load runs now,
        // otherwise setUserVisibleHint runs it later.
        isFirst = true;
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            getListData(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops location updates if no fix arrived yet, so the callback no longer fires after the
        // view is gone.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before initView; isFirst is still false then, so no load starts against
        // unset views.
        if (getUserVisibleHint() && isFirst) {
            isFirst = false;
            getListData(true);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes houseList directly, which includes the marker rows added by
        // getListData.
        NewHouseListRes.QueryBean info = houseList.get(position);
        NewHouseDetailsActivity.goThis(activity, String.valueOf(info.getId()));
    }

    @Override
    public void onClick(View v) {
        // Each tab opens or toggles its panel; tapping the overlay frame itself closes whatever
        // panel is open.
        switch (v.getId()) {
            case R.id.new_house_list_fx_ll:
                showFxWindow();
                break;
            case R.id.new_house_list_jg_ll:
                showJGWindow();
                break;
            case R.id.new_house_list_line_fl:
                hinView();
                break;
            case R.id.new_house_list_more_ll:
                showMoreWindow();
                break;
            case R.id.new_house_list_px_ll:
                sortingWindow();
                break;
            case R.id.new_house_list_qu_ll:
                selectQy();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once the main list has ended, further pages come from the recommended request, and
        // tjPage advances instead of page.
        if (isRecommended) {
            tjPage++;
            getTjListPost(false);
        } else {
            page++;
            getListData(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets both counters and reloads without the dialog, since the refresh layout shows its
        // own progress; getListData decides again whether recommendations are needed.
        page = 1;
        tjPage = 1;
        getListData(false);
    }

    @Override
    public void onNoNetworkViewClick() {
        page = 1;
        tjPage = 1;
        getListData(true);
    }

    @Override
    public void onNoDataViewClick() {
        page = 1;
        tjPage = 1;
        getListData(true);
    }

    @Override
    public void onSelected(int type, QYBean bean, QYBean subBean) {
        // type picks the filter family: 0 sets district and sub-area, 1 metro line, 2 distance
        // from the current location, and the other families are cleared. For type 2 with bean id
        // 3, distance is "3", the district and metro lists are empty and their sub ids are 0. An
        // id of zero or less leaves its list empty.
        page = 1;
        List<String> qyList = new ArrayList<>();
        if (type == 0 && bean.getId() > 0) qyList.add(String.valueOf(bean.getId()));
        List<String> metroList = new ArrayList<>();
        if (type == 1 && bean.getId() > 0) metroList.add(String.valueOf(bean.getId()));
        listReq.setcQu(qyList);
        listReq.setCJie(type == 0 ? subBean.getId() : 0);
        listReq.setHouseMetroParentId(metroList);
        listReq.setHouseMetroLineId(type == 1 ? subBean.getId() : 0);

        listReq.setDistance(type == 2 ? String.valueOf(bean.getId()) : "");
        listReq.setLatitude(type == 2 ? latitude : "");
        listReq.setLongitude(type == 2 ? longitude : "");
        // The sub-item name is shown when it has one, otherwise the top-level name.
        quTv.setText(TextUtils.isEmpty(subBean.getName()) ? bean.getName() : subBean.getName());
        // Loads before closing the panel; hinView only hides views and resets icons.
        getListData(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> p1, String name) {
        // Price, type, sort and more filters each restart at page 1 and keep the other filters
        // already in listReq.
        listReq.setPrice(p1);
        page = 1;
        jgTv.setText(name);
        getListData(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> h1, String name) {
        page = 1;
        listReq.setFx(h1);
        fxTv.setText(name);
        getListData(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int sort) {
        page = 1;
        // The sort index is sent as a string, e.g. 2 becomes "2".
        listReq.setSort(String.valueOf(sort));
        getListData(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjBeans, List<String> h16, String name) {
        page = 1;
        // Area ranges and sale status are set together; the tab label shows the combined name the
        // panel passes.
        listReq.setMj(mjBeans);
        listReq.setSaleStatus(h16);
        moreTv.setText(name);
        getListData(true);
        hinView();
    }

    private void getListData(final boolean showLoading) {
        // Only the first page checks connectivity: without a network it shows the no-network view,
        // hides the list and returns before any request is sent.
        if (page == 1 && !MyTools.isNetworkConnected(activity)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // The page number is written into the shared request right before sending, so each post
        // carries the current filters and page.
        listReq.setPage(page);
        if (showLoading) LoadingDialogUtils.getInstance().startLoadingDialog(activity);

        HTTPUtils.getInstance().post(this, listReq, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int ret, String info) {
                // ret 1 marks success; any other value shows info as a toast and rolls page back
                // so the next load-more asks for the same page again.
                if (ret == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(info, NewHouseListRes.class);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 rebuilds the list from scratch and clears isRecommended; the branches
                    // below cover no results, a short page and a full page.
                    if (page == 1) {
                        houseList.clear();
                        isRecommended = false;
                        // No results: a type 1 row, then a type 2 marker row, then recommended
                        // items appended by getTjListPost, which also ends loading and refreshes
                        // the adapter.
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            NewHouseListRes.QueryBean noData = new NewHouseListRes.QueryBean();
                            noData.setItemType(1);
                            houseList.add(noData);

                            NewHouseListRes.QueryBean tj = new NewHouseListRes.QueryBean();
                            tj.setItemType(2);
                            houseList.add(tj);

                            isRecommended = true;
                            getTjListPost(showLoading);
                        } else if (res.getQuery().size() < 10) {
                            houseList.addAll(res.getQuery());
                            NewHouseListRes.QueryBean tj = new NewHouseListRes.QueryBean();
                            tj.setItemType(2);
                            houseList.add(tj);

                            isRecommended = true;
                            getTjListPost(showLoading);
                        } else {
                            finishedLoading();
                            houseList.addAll(res.getQuery());
                            adapter.setList(houseList);
                        }
                    } else {
                        // Later pages: a missing or short page ends the main list; the marker row
                        // is added only the first time, because isRecommended already true means
                        // it is in the list.
                        if (res.getQuery() == null || res.getQuery().size() < 10) {
                            if (res.getQuery() != null) houseList.addAll(res.getQuery());
                            if (!isRecommended) {
                                NewHouseListRes.QueryBean tj = new NewHouseListRes.QueryBean();
                                tj.setItemType(2);
                                houseList.add(tj);
                            }
                            isRecommended = true;
                            getTjListPost(showLoading);
                        } else {
                            finishedLoading();
                            houseList.addAll(res.getQuery());
                            adapter.setList(houseList);
                        }
                    }
                    // Runs for every successful response, whichever branch above ran.
                    hintNoDataAndNoNetwork();
                } else {
                    if (page > 1) page--;
                    finishedLoading();
                    showToast(info);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Failure keeps page on the last loaded page; page 1 is never decremented.
                if (page > 1) page--;
                showToast(errorMsg);
                finishedLoading();
            }
        });
    }

    /**
     * Sends a fixed map rather than listReq, so recommendations carry no selected filter or
     * keyword, only the city and tjPage.
     */
    private void getTjListPost(boolean isLoading) {
        if (isLoading) LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("recommend", "1");
        map.put("page", String.valueOf(tjPage));
        map.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, map, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int ret, String info) {
                // Loading ends before the result check, so the dialog and refresh animations stop
                // on both outcomes; a ret other than 1 rolls tjPage back without a toast.
                finishedLoading();
                if (ret == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(info, NewHouseListRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        houseList.addAll(res.getQuery());
                    }
                    // The adapter is refreshed even when no items came back, so the marker rows
                    // added by getListData still appear.
                    adapter.setList(houseList);
                } else {
                    if (tjPage > 1) tjPage--;
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (tjPage > 1) tjPage--;
                finishedLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Stops whichever of refresh and load-more is running, plus the dialog; the loaders call it
     * when a request finishes.
     */
    private void finishedLoading() {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void selectQy() {
        // All five tab handlers follow this pattern: toast and stop without filter data, otherwise
        // build the panel once, add it to the overlay frame and toggle it.
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(activity);
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            // The city id is parsed as an int, so a non-numeric stored value throws
            // NumberFormatException here.
            threeDropdownView.setData(screeningRes, Integer.parseInt(cityId));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    private void showJGWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (priceDropdownView == null) {
            priceDropdownView = new PriceDropdownView(activity);
            priceDropdownView.setListXQ(screeningRes.getQuery().getP1());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    private void showFxWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (fxDropdownView == null) {
            fxDropdownView = new SelectedFxDropdownView(activity);
            fxDropdownView.setListener(this);

            fxDropdownView.setData(screeningRes.getQuery().getH1());
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    private void showMoreWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (moreDropdownView == null) {
            moreDropdownView = new NewHouseMoreDropdownView(activity);
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    private void sortingWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null) {
            sortingDropdownView = new SortingDropdownView(activity);
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    private void showDropdown(View view) {
        setIvNormal();
        // A second tap on the panel already open closes it instead of reopening it.
        if (showView == view) {
            if (view.getVisibility() == View.VISIBLE) {
                hinView();
                return;
            }
        }

        // One panel is visible at a time; the previous one is hidden, not removed from the frame.
        if (showView != null) showView.setVisibility(View.GONE);
        showView = view;

        if (view instanceof ThreeDropdownView) {//区域
            quIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (view instanceof PriceDropdownView) {//价格//总价
            jgIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (view instanceof SelectedFxDropdownView) {//房型
            fxIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (view instanceof SecMoreDropdownView) {//更多
            moreIv.setImageResource(R.mipmap.ic_triangle_selected);
        }

        // The frame is made visible too, since hinView hides it along with the panel.
        view.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the open panel and the overlay frame and resets the tab icons; showView keeps its
     * reference so a later tap reopens the same panel.
     */
    private void hinView() {
        if (showView != null) showView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    /**
     * Called before each highlight in showDropdown, so at most one tab icon shows as selected.
     */
    private void setIvNormal() {
        quIv.setImageResource(R.mipmap.ic_triangle_normal);
        jgIv.setImageResource(R.mipmap.ic_triangle_normal);
        fxIv.setImageResource(R.mipmap.ic_triangle_normal);
        moreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    private void initReqData(Intent intent) {
        // A non-empty keyword wins over a picked suggestion; with a suggestion, its district,
        // sub-area, village and metro ids fill listReq and the keyword is cleared.
        if (intent == null) return;
        String key = intent.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
        if (!TextUtils.isEmpty(key)) {
            listReq.setKeyword(key);
        } else if (bean != null) {
            List<String> list = new ArrayList<>();
            list.add(String.valueOf(bean.getCQu()));
            listReq.setcQu(list);
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            listReq.setKeyword("");
        }
    }
}
