/*
 * Shows a paged list of rental listings for a search, with filter dropdowns above it. Each
 * dropdown rewrites its own fields of one shared request and reloads from page 1. initView wires
 * the views, reads the city id and cached screening data from shared preferences, starts a
 * one-shot location lookup and seeds the request from the host search activity's intent. The first
 * load fires either there or in setUserVisibleHint, whichever sees the fragment visible while
 * isFirst is still set. getListPost posts the request with the current page, replacing the rows on
 * page 1 and appending them on later pages.
 */
package com.daldavia.secondary.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.RentalLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.RentalListReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.constant.SearchResultActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.RentalFxDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索出租的结果碎片
 */
public class SearchRentalFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,
        ThreeDropdownView.ThreeDropdownSelectedListener,
        SecMoreDropdownView.SecMoreListener,
        SortingDropdownView.SortingSelectedListener,
        PriceDropdownView.PriceDropdownListener,
        OnRefreshLoadMoreListener,
        RentalFxDropdownView.FxClickListener,
        View.OnClickListener {

    /**
     * Labels of the filter tabs; dropdown callbacks write the chosen summary text into the first
     * four of them.
     */
    private TextView rentalListQuTv, rentalListFsTv, rentalListZjTv, rentalListMoreTv;
    /**
     * Arrows beside the tabs; showDropdown highlights the one for the open dropdown and
     * setIvNormal resets all four.
     */
    private ImageView rentalListQuIv, rentalListFsIv, rentalListZjIv, rentalListMoreIv;
    private ListView rentalListLv;
    /**
     * Container holding every dropdown created so far; it is visible while one is open and hidden
     * again by hinView.
     */
    private FrameLayout frameLayout;
    private SmartRefreshLayout refreshLayout;

    /**
     * Each dropdown stays null until its tab is first clicked, then is created once, added to
     * frameLayout and reused, so its selections persist between openings.
     */
    private RentalFxDropdownView fxDropdownView;
    private PriceDropdownView priceDropdownView;
    private ThreeDropdownView threeDropdownView;
    private SecMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;




    /**
     * Dropdown most recently shown; showDropdown compares it with the clicked one to tell a second
     * click on the same tab from a switch.
     */
    private View showView;
    private RentalLvAdapter adapter;
    /**
     * Parsed from cached JSON in initView; every dropdown opener checks it for null and shows a
     * toast instead of opening.
     */
    private ScreeningRes screeningRes;
    /**
     * One request object reused for all loads; each filter callback overwrites only its own
     * fields, so filters add up until changed.
     */
    private RentalListReq listReq = new RentalListReq();
    /**
     * Rows behind the adapter and behind item clicks; cleared only by a successful page-1
     * response.
     */
    private List<RentalListRes.QueryBean> list = new ArrayList<>();
    /**
     * Page counter starting at 1; every filter change and refresh resets it, load-more increments
     * it, and a failed load steps it back.
     */
    private int page = 1;
    private LocationClient client;
    /**
     * Sent only with distance filtering; they start from cached preference values and are replaced
     * by the first location fix.
     */
    private String latitude, longitude;
    /**
     * 描述：标记 是否第一次加载数据
     */
    private boolean isFirst = false;


    @Override
    public int initLayout() {
        return R.layout.fragment_search_rental;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        Log.d("SearchRentalFragment", "视图加载");
        rentalListQuTv = rootView.findViewById(R.id.rental_list_qu_tv);
        rentalListQuIv = rootView.findViewById(R.id.rental_list_qu_iv);
        rentalListFsTv = rootView.findViewById(R.id.rental_list_fs_tv);
        rentalListFsIv = rootView.findViewById(R.id.rental_list_fs_iv);
        rentalListZjTv = rootView.findViewById(R.id.rental_list_zj_tv);
        rentalListZjIv = rootView.findViewById(R.id.rental_list_zj_iv);
        rentalListMoreTv = rootView.findViewById(R.id.rental_list_more_tv);
        rentalListMoreIv = rootView.findViewById(R.id.rental_list_more_iv);
        rentalListLv = rootView.findViewById(R.id.rental_list_lv);
        frameLayout = rootView.findViewById(R.id.rental_list_fl);
        refreshLayout = rootView.findViewById(R.id.rental_list_srl);

        // All five tab containers and the mask route their clicks to onClick.
        rootView.findViewById(R.id.rental_list_qu_ll).setOnClickListener(this);
        rootView.findViewById(R.id.rental_list_fs_ll).setOnClickListener(this);
        rootView.findViewById(R.id.rental_list_zj_ll).setOnClickListener(this);
        rootView.findViewById(R.id.rental_list_more_ll).setOnClickListener(this);
        rootView.findViewById(R.id.rental_list_px_ll).setOnClickListener(this);
        rootView.findViewById(R.id.rental_mask).setOnClickListener(this);


        //城市id
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        //获得系统的筛选数据
        String sys_db = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        // The dropdown openers check the parsed screeningRes for null before using it.
        screeningRes = HTTPUtils.getGson().fromJson(sys_db, ScreeningRes.class);

        adapter = new RentalLvAdapter(activity);
        rentalListLv.setAdapter(adapter);
        rentalListLv.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Cached coordinates stay in use until the location callback replaces them.
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");
        client = AddressUtil.initLocationOption(activity, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                // Stops and drops the client on the first fix so only one update is applied;
                // onDestroyView does the same if no fix arrived.
                if (client != null) {
                    client.stop();
                    client = null;
                }
                // A non-positive reading is stored as "0"; for example a fix of 31.2, 121.5 gives
                // "31.2" and "121.5", while a latitude of -33.9 becomes "0".
                latitude = location.getLatitude() > 0 ? String.valueOf(location.getLatitude()) : "0";
                longitude = location.getLongitude() > 0 ? String.valueOf(location.getLongitude()) : "0";
            }
        });



        // isFirst is raised only after the views exist, so a visibility hint arriving before this
        // point cannot start a load into missing views.
        isFirst = true;
        // The keyword or chosen suggestion comes from the host activity's intent; under any other
        // activity the request keeps only the city id.
        if (activity != null && activity instanceof SearchResultActivity){
            Intent intent = ((SearchResultActivity) activity).getSearchIntent();
            initReqData(intent);
        }
        // 调用getUserVisibleHint方法来确定fragment是否可视
        // 如果该fragment用户可见，并且是第一次初始化数据，那么调用获取数据的方法
        if (getUserVisibleHint() && isFirst){
            isFirst = false;
            // Passing true shows the loading dialog for this first load.
            getListPost(true);
        }
    }

    /**
     * Fires the deferred first load when the fragment becomes visible after initView has raised
     * isFirst; later visibility changes do nothing because isFirst is then false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("SearchRentalFragment", "isFirst:" + isFirst);
        Log.d("SearchRentalFragment", "getUserVisibleHint():" + getUserVisibleHint());
        if (getUserVisibleHint() && isFirst){
            isFirst = false;
            getListPost(true);
        }

    }


    /**
     * Stops location updates if the view is torn down before any fix arrived.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    /**
     * Each tab goes through showDropdown, which opens its dropdown or closes it if it is already
     * open; the mask closes whichever one is showing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rental_mask:
                hinView();
                break;
            case R.id.rental_list_qu_ll:
                selectQy();
                break;
            case R.id.rental_list_fs_ll:
                showFsWindow();
                break;
            case R.id.rental_list_zj_ll:
                showJGWindow();
                break;
            case R.id.rental_list_more_ll:
                showMoreWindow();
                break;
            case R.id.rental_list_px_ll:
                sortingWindow();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so adapter rows must stay in list order; the detail
        // screen receives the row id under "rentalId".
        Intent intent = new Intent(activity, RentalDetailsActivity.class)
                .putExtra("rentalId", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the next page without the loading dialog; a failure steps page back.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 without the dialog, so the response replaces the
        // rows.
        page = 1;
        getListPost(false);
    }

    @Override
    public void onSelected(int mode, QYBean qy, QYBean jd) {
        // mode chooses which location filter is active and zeroes the others; for example mode 1
        // with qy id 5 and jd id 12 sets the metro parent id 5 and line id 12 and clears CQu,
        // CJie, distance and both coordinates, while mode 2 sends qy's id as the distance with the
        // current coordinates.
        listReq.setCQu( mode == 0 ? qy.getId() : 0);
        listReq.setCJie(mode == 0 ? jd.getId() : 0);
        listReq.setHouseMetroParentId(mode == 1 ? qy.getId() : 0);
        listReq.setHouseMetroLineId(mode == 1 ? jd.getId() : 0);
        listReq.setDistance(mode == 2 ? String.valueOf(qy.getId()) : "");
        listReq.setLatitude(mode == 2 ? latitude : "");
        listReq.setLongitude(mode == 2 ? longitude : "");
        String title = qy.getName();
        String text = jd.getName();
        // Tab label rule: if qy is "全部" the label resets to "区域"; otherwise jd's name wins unless
        // it is empty or "全部", e.g. qy "A" with jd "全部" leaves "A".
        if (TextUtils.equals("全部", title))
            title = "区域";
        else{
            if (!TextUtils.isEmpty(text) && !TextUtils.equals("全部", text))
                title = text;
        }
        rentalListQuTv.setText(title);
        page = 1;
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxClickConfirm(List<RentalListReq.RoomBean> list1, List<RentalListReq.RoomBean> list2, String text) {
        page = 1;
        rentalListFsTv.setText(text);
        // list2 is stored as RoomWhole and list1 as RoomRent; text becomes the tab label.
        listReq.setRoomWhole(list2);
        listReq.setRoomRent(list1);
        getListPost(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String text) {
        page = 1;
        // The price ranges arrive as SecondaryListReq.PriceBean and are stored as given; text
        // becomes the tab label.
        listReq.setPrice(list);
        rentalListZjTv.setText(text);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjs, List<String> cxs, List<String> lcs, List<String> zxs, List<String> qx, List<String> tag, String str, int i, int i1) {
        // Copies mjs, lcs, cxs, tag and zxs into the request, labels the tab with str and reloads
        // from page 1.
        page = 1;
        listReq.setMj(mjs);
        listReq.setLc(lcs);
        listReq.setCx(cxs);
        listReq.setTag(tag);
        listReq.setZx(zxs);
        rentalListMoreTv.setText(str);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int position) {
        page = 1;
        // The list position is sent as the sort value, e.g. position 2 sends "2"; no tab label
        // changes here.
        listReq.setSort(String.valueOf(position));
        getListPost(true);
        hinView();
    }

    @Override
    public void onNoDataViewClick() {
        // Retrying from a placeholder reloads the current page, which is 1 whenever getListPost
        // showed that placeholder.
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    /**
     * 描述：获取出租信息列表的网络请求
     */
    private void getListPost(boolean isShow) {
        // The offline check runs only for page 1; a later page goes straight to the request.
        if (page == 1 && !MyTools.isNetworkConnected(activity)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Filter changes and the first load pass true; pull gestures pass false.
        if (isShow) LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        // The page is written into the request just before posting, so the request always carries
        // the current counter.
        listReq.setPage(page);
        HTTPUtils.getInstance().post(this, listReq, MyUrl.RENTAL_HOUSING, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int successful, String result) {
                // Any value other than 1 counts as failure, and result is shown as the message.
                if (successful == 1) {
                    RentalListRes listRes = HTTPUtils.getGson().fromJson(result, RentalListRes.class);
                    // On page 1 the old rows are cleared; an empty or null result shows the
                    // no-data placeholder, hides the list and gives the adapter the emptied list
                    // so stale rows disappear.
                    if (page == 1) {
                        list.clear();
                        if (listRes.getQuery() == null || listRes.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    // Any non-empty first page or any later page hides the placeholders and shows
                    // the list; a later page with a null result adds nothing.
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (listRes.getQuery() != null)
                        list.addAll(listRes.getQuery());
                    adapter.setList(list);
                    // Scrolls back to the top after a fresh first page, such as after changing a
                    // filter while scrolled down.
                    if (list.size() > 0 && page == 1)
                        rentalListLv.setSelection(0);
                }else{
                    // Undoes the load-more increment so the next attempt retries the same page;
                    // e.g. page 3 failing returns the counter to 2.
                    if (page > 1) page--;
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Same rollback as a failed response, so load-more retries the page that errored.
                if (page > 1) page--;
                showToast(message);
            }


            @Override
            public void onFinished() {
                // Ends the dialog and both pull indicators whichever of them was started.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }



    /**
     * 描述：选择区域 需要先有筛选数据
     */
    private void selectQy() {
        // Every dropdown needs screening data, so nothing opens without it.
        if (screeningRes == null){
            showToast("无数据");
            return;
        }
        if (threeDropdownView == null){
            threeDropdownView = new ThreeDropdownView(activity);
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            // Integer.valueOf throws NumberFormatException if the stored city id is not a plain
            // integer.
            threeDropdownView.setData(screeningRes, Integer.valueOf(cityId));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    /**
     * 描述：房源价格
     */
    private void showJGWindow() {
        if (screeningRes == null){
            showToast("无数据");
            return;
        }
        if (priceDropdownView == null){
            priceDropdownView = new PriceDropdownView(activity);
            // The price dropdown is built from the L1 list of the screening query, once per
            // fragment view.
            priceDropdownView.setListRental(screeningRes.getQuery().getL1());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    /**
     * 描述：方式、整租
     */
    private void showFsWindow() {
        if (screeningRes == null){
            showToast("无数据");
            return;
        }
        if (fxDropdownView == null){
            fxDropdownView = new RentalFxDropdownView(activity);
            // The room-type dropdown is built from the H1 list of the screening query.
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            fxDropdownView.setListener(this);
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    /**
     * 描述：更多
     */
    private void showMoreWindow() {
        if (screeningRes == null){
            showToast("无数据");
            return;
        }
        if (moreDropdownView == null){
            moreDropdownView = new SecMoreDropdownView(activity, 2);
            // The more dropdown receives the whole screening object rather than one list.
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    /**
     * 描述：排序
     */
    private void sortingWindow() {
        if (screeningRes == null){
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null){
            sortingDropdownView = new SortingDropdownView(activity);
            // The sorting dropdown is built from the L6 list of the screening query.
            sortingDropdownView.setRentalData(screeningRes.getQuery().getL6());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    /**
     * 描述：弹出下拉筛选视图
     */
    private void showDropdown(View view) {
        // Resets every arrow first so at most one is highlighted.
        setIvNormal();
        // A second click on the tab of the open dropdown closes it instead.
        if (showView == view && view.getVisibility() == View.VISIBLE) {
            hinView();
            return;
        }
        // All dropdowns share frameLayout, so the previous one is hidden before switching.
        if (showView != null)
            showView.setVisibility(View.GONE);
        showView = view;
        // A SortingDropdownView matches none of these branches and leaves every arrow normal.
        if (view instanceof ThreeDropdownView) {
            rentalListQuIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if (view instanceof PriceDropdownView){
            rentalListZjIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if (view instanceof RentalFxDropdownView){
            rentalListFsIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if (view instanceof SecMoreDropdownView){
            rentalListMoreIv .setImageResource(R.mipmap.ic_triangle_selected);
        }


        // Both the dropdown and its container must be visible for it to show.
        view.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 描述：隐藏筛选的下拉视图
     */
    private void hinView() {
        // showView is kept after hiding, so showDropdown's toggle check depends on visibility, not
        // on showView being null.
        if (showView != null)
            showView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    /**
     * 描述：点击事件结束下拉小箭头还原为原来的样子
     */
    private void setIvNormal(){
        // Only these four arrows exist to reset.
        rentalListQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListZjIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListFsIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    /**
     * 描述：根据搜索传来的数据初始化请求参数
     */
    private void initReqData(Intent intent) {
        // A null intent leaves the request as initView built it.
        if (intent == null) return;
        String keyword = intent.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
        // A non-empty keyword takes precedence; otherwise a serialized suggestion bean fills the
        // location ids and village id and clears the keyword, and with neither the request is
        // unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            listReq.setKeyword(keyword);
        }else if (bean != null) {
            listReq.setCQu(bean.getCQu());
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            listReq.setKeyword("");
        }
    }


}
