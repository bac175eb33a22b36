/*
 * Shows a paged, filterable list of rental listings and opens a detail screen when one is tapped.
 * A single request object, listReq, holds every filter. The launching intent or a search result
 * fills its keyword, village, district, street and metro fields. Five dropdown panels, built on
 * first use inside frameLayout, write the area, room, price, more and sort fields through their
 * listener callbacks. Each filter change resets page to 1 and calls getListPost, which posts
 * listReq, replaces or extends list and refreshes the adapter; pull-to-refresh and load-more drive
 * the same method.
 */
package com.daldavia.secondary.ui.rental;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.RentalListReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.RentalFxDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房列表页
 */
public class RentalListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ThreeDropdownView.ThreeDropdownSelectedListener,
        SecMoreDropdownView.SecMoreListener,
        SortingDropdownView.SortingSelectedListener,
        PriceDropdownView.PriceDropdownListener,
        OnRefreshLoadMoreListener,
        RentalFxDropdownView.FxClickListener,
        View.OnClickListener{

    /**
     * Location client for a one-shot fix; it is stopped and nulled on the first callback or in
     * onDestroy, whichever comes first.
     */
    private LocationClient client = null;

    private TextView keyNameTv;
    private TextView rentalListQuTv;
    private ImageView rentalListQuIv;
    private TextView rentalListFsTv;
    private ImageView rentalListFsIv;
    private TextView rentalListZjTv;
    private ImageView rentalListZjIv;
    private TextView rentalListMoreTv;
    private ImageView rentalListMoreIv;
    private ListView rentalListLv;
    private FrameLayout frameLayout;
    private ImageView titleDelete;

    /**
     * Coordinates are kept as strings because they are copied straight into listReq when the
     * distance option of the area dropdown is chosen.
     */
    private String longitude;
    private String latitude;
    private RentalLvAdapter adapter;
    /**
     * Shared request that every filter callback mutates in place; getListPost only stamps the page
     * number on it before sending, so earlier filters persist until something overwrites them.
     */
    private RentalListReq listReq = new RentalListReq();
    /**
     * True only while district, street and metro line came from a picked search item, so a later
     * typed keyword knows it must clear them; any area dropdown choice or the title delete button
     * resets it.
     */
    private boolean itemFiltersApplied;
    /**
     * Accumulates all loaded pages in order, so a tapped position indexes straight into it.
     */
    private List<RentalListRes.QueryBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    private ThreeDropdownView threeDropdownView; // 区域
    private SecMoreDropdownView moreDropdownView; // 更多 面积 装修 朝向 楼层 标签筛选
    private PriceDropdownView priceDropdownView; // 租价
    private SortingDropdownView sortingDropdownView; // 排序
    private RentalFxDropdownView fxDropdownView;

    /**
     * The dropdown panel currently shown, or last shown; showDropdown compares against it to
     * toggle a panel closed when its tab is tapped again.
     */
    private View showView;
    /**
     * Filter option data parsed from the stored JSON; when it is null, every dropdown opener shows
     * a toast instead of building its panel.
     */
    private ScreeningRes screeningRes;
    /**
     * One-based page number; incremented before a load-more request and stepped back on failure so
     * the next attempt asks for the same page.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_rental_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound first because initReqData writes into keyNameTv and titleDelete.
        instantiationView();
        // A village id in the launching intent takes precedence, and the keyword or search item
        // extras are then ignored entirely.
        String villageId = getIntent().getStringExtra("village_id");
        if(!TextUtils.isEmpty(villageId)){
            listReq.setVillageId(villageId);
        }else{
            initReqData(getIntent());
        }
        // The city id is read from preferences on every launch, so it overrides anything the
        // intent handling set.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"));
        String sysData = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB","");
        // Uses the same Gson instance as the network layer, so the stored JSON must match
        // ScreeningRes or the dropdowns stay unavailable.
        screeningRes = HTTPUtils.getGson().fromJson(sysData,ScreeningRes.class);
        adapter = new RentalLvAdapter(this);
        rentalListLv.setAdapter(adapter);
        rentalListLv.setOnItemClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more is not triggered when the first page does not fill the screen, which avoids
        // requesting page 2 right after a short result.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Last saved coordinates serve as defaults until the location callback arrives, so a
        // distance filter chosen before the fix still sends values.
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA","0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO","0.0");
        // The callback replaces the saved coordinates; it does not trigger a reload, so the new
        // values only matter for the next distance selection.
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                // Stopping inside the callback makes the fix one-shot; nulling the field also
                // keeps onDestroy from stopping it a second time.
                if(client != null){
                    client.stop();
                    client = null;
                }
                // Non-positive readings become "0"; for example a latitude of 31.2 is kept as
                // "31.2", while 0.0 or a negative value is sent as "0".
                latitude = location.getLatitude() >0 ? String.valueOf(location.getLatitude()): "0";
                longitude = location.getLongitude() > 0 ? String.valueOf(location.getLongitude()): "0";

            }
        });
        // The first load shows the loading dialog and uses the page value that initReqData may
        // have reset to 1.
        getListPost(true);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates if no fix arrived before the screen closed, so the callback
        // cannot write to a finished activity.
        if(client != null){
            client.stop();
            client = null;
        }
        super.onDestroy();
    }

    /**
     * Request code matched in onActivityResult to recognise results coming back from the search
     * screen.
     */
    private final int SEARCH_CODE = 133;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying SearchActivity's own result code and a non-null intent is
        // applied; a cancelled search leaves the filters untouched.
        if(requestCode == SEARCH_CODE && resultCode == SearchActivity.RESULT_CODE && data != null ){
            // Clears the village filter before applying the new search so a village from the
            // launching intent does not combine with the new keyword or item.
            listReq.setVillageId("");
            initReqData(data);
            getListPost(true);
            // The delete button follows the label text, so it hides when the search result set no
            // keyword and no item name.
            titleDelete.setVisibility(TextUtils.isEmpty(keyNameTv.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rental_list_fs_ll:
                showFsWindow();
                break;
            case R.id.rental_list_title_back:
                finish();
                break;
            case R.id.rental_list_px_ll:
                sortingWindow();
                break;
            case R.id.rental_list_qu_ll:
                selectQy();
                break;
            case R.id.rental_list_more_ll:
                showMoreWindow();
                break;
            case R.id.rental_key_tv: // 打开搜索
                Intent intent = new Intent(this,SearchActivity.class);
                // Search type 2 and the current label text are passed so the search screen can
                // start from the present query.
                intent.putExtra("searchType",2);
                intent.putExtra("searchValue",keyNameTv.getText().toString());
                startActivityForResult(intent,SEARCH_CODE);
                // Closes any open dropdown so it is not left showing when the user returns from
                // search.
                hinView();
                break;
            case R.id.rental_list_zj_ll: // 租价
                showJGWindow();
                break;
            case R.id.rental_mask:
                hinView();
                break;
            case R.id.rental_title_delete:
                // Clears only the keyword, village, district, street and metro line fields; price,
                // room, sort and more filters in listReq stay as they were.
                keyNameTv.setText("");
                itemFiltersApplied = false;
                listReq.setCQu(0);
                listReq.setCJie(0);
                listReq.setVillageId("");
                listReq.setHouseMetroLineId(0);
                listReq.setKeyword("");
                page = 1;
                getListPost(true);
                titleDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps directly into list because the adapter is always given this same list.
        startActivity(new Intent(this,RentalDetailsActivity.class)
                .putExtra("rentalId",list.get(position).getId()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; getListPost's failure paths step it back so pages are not
        // skipped.
        page ++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh passes false because the pull-to-refresh header already shows progress, so no
        // loading dialog is needed.
        page = 1;
        getListPost(false);
    }

    /** 查询器 */
    @Override
    public void onSelected(int id, QYBean bean, QYBean childBean) {
        // An area choice replaces any area fields that came from a search item, so a later keyword
        // must not clear them again.
        itemFiltersApplied = false;
        listReq.setCQu(id == 0 ? bean.getId() : 0);
        listReq.setCJie(id == 0 ? childBean.getId() : 0);

        listReq.setHouseMetroParentId(id == 1 ? bean.getId() : 0);
        listReq.setHouseMetroLineId(id == 1 ? childBean.getId() :0);

        // The distance tab sends the bean id as the radius together with the current coordinates;
        // the other tabs send empty strings for all three.
        listReq.setDistance(id == 2 ? String.valueOf(bean.getId()) : "");
        listReq.setLatitude(id == 2 ? latitude : "");
        listReq.setLongitude(id == 2 ? longitude : "");

        String str , str2;
        str = bean.getName();
        str2 = childBean.getName();
        // Label choice: a parent named 全部 shows 区域; otherwise the child name is shown unless it is
        // empty or 全部, in which case the parent name is used. For example, parent A with child 全部
        // shows A.
        String text = TextUtils.equals("全部",str) ? "区域"
                : TextUtils.isEmpty(str2) || TextUtils.equals("全部",str2) ? str : str2;
        rentalListQuTv.setText(text);
        page = 1;
        getListPost(true);
        hinView();
    }

    /** 更多点击事件 */
    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mj, List<String> ch, List<String> lc, List<String> zx, List<String> otherArr
            , List<String> labelArr, String str, int dropIndex1, int dropIndex2) {
        // The more panel's lists replace the previous area, floor, orientation, tag and decoration
        // filters as a whole, so nothing from an earlier confirm is merged in.
        page = 1;
        listReq.setMj(mj);
        listReq.setLc(lc);
        listReq.setCx(ch);
        listReq.setTag(labelArr);
        listReq.setZx(zx);
        rentalListMoreTv.setText(str);
        getListPost(true);
        hinView();
    }

    /** 排序的监听*/
    @Override
    public void onSortingSelected(int index) {
        page = 1;
        // The selected index is sent as its string form, for example index 2 becomes "2".
        listReq.setSort(String.valueOf(index));
        getListPost(true);
        hinView();
    }

    /** 租价 */
    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> priceArr, String str) {
        page = 1;
        listReq.setPrice(priceArr);
        rentalListZjTv.setText(str);
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxClickConfirm(List<RentalListReq.RoomBean> arr,List<RentalListReq.RoomBean> arr1,String str) {
        page = 1;
        rentalListFsTv.setText(str);
        // The second list from the panel goes to roomWhole and the first to roomRent, in that
        // order.
        listReq.setRoomWhole(arr1);
        listReq.setRoomRent(arr);
        getListPost(true);
        hinView();
    }

    @Override
    public void onNoDataViewClick() {
        // Retries keep the current page value, so a failed page-1 load is retried as page 1.
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    private void getListPost(boolean showLoading) {
        // The network check only guards page 1, where failure replaces the whole list with the
        // no-network view; later pages fall through to the request's error handling.
        if(page == 1 && !MyTools.isNetworkConnected(this)){
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if(showLoading){
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        // The page number is written just before sending, because listReq is shared and every path
        // changes page without touching the request.
        listReq.setPage(page);
        // An analytics event is recorded only for the first page of a keyword or item-name search,
        // so load-more does not count the same search again.
        if(page == 1 && !TextUtils.isEmpty(keyNameTv.getText())){
            MobclickAgent.onEvent(getApplicationContext(),"zufang_search", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        }
        HTTPUtils.getInstance().post(RentalListActivity.this, listReq, MyUrl.RENTAL_HOUSING,new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int errorCode, String errorMsg) {
                // Only error code 1 is parsed as a result; in this callback errorMsg carries the
                // response body.
                if(errorCode == 1){
                    RentalListRes rentalListRes = HTTPUtils.getGson().fromJson(errorMsg,RentalListRes.class);
                    // Page 1 replaces the list. An empty or missing result shows the no-data view
                    // and hands the cleared list to the adapter so old rows disappear.
                    if(page == 1){
                        list.clear();
                        if (rentalListRes.getQuery() == null || rentalListRes.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    // Reached for non-empty first pages and for every later page; an empty later
                    // page just adds nothing and keeps the list visible.
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    list.addAll(rentalListRes.getQuery());
                    adapter.setList(list);
                    // After a fresh first page the list scrolls back to the top, so a new filter
                    // does not leave the view at the old scroll position.
                    if(list.size()> 0 && page == 1){
                        rentalListLv.setSelection(0);
                    }
                }else{
                    // A rejected later page steps page back so the next load-more asks for the
                    // same page again; page 1 is never decremented below 1.
                    if(page > 1){
                        page--;
                    }
                    RentalListActivity.this.showToast(errorMsg);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Same rollback as a rejected response, so transport errors and server errors
                // leave paging in the same state.
                if(page > 1){
                    page--;
                }
                RentalListActivity.this.showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the dialog and both refresh indicators are
                // always released, even when no dialog was started.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void selectQy() {
        // All five openers share this guard, because every panel is filled from screeningRes.
        if(screeningRes == null){
            showToast("无数据");
            return;
        }
        // Each panel is built and added to frameLayout once; later taps reuse it, so its earlier
        // selections stay visible.
        if(threeDropdownView == null){
            threeDropdownView = new ThreeDropdownView(this);
            // The stored city id must be a numeric string here, because Integer.parseInt throws on
            // anything else.
            int id = Integer.parseInt(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"));
            threeDropdownView.setData(screeningRes,id);
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    private void showJGWindow(){
        if(screeningRes == null){
            showToast("无数据");
            return;
        }
        if(priceDropdownView == null){
            priceDropdownView = new PriceDropdownView(this);

            // The price panel receives only the L1 part of the query data, and the room and sort
            // panels use H1 and L6 the same way.
            priceDropdownView.setListRental(screeningRes.getQuery().getL1());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    private void showFsWindow() {
        if(screeningRes == null){
            showToast("无数据");
            return;
        }
        if(fxDropdownView == null){
            fxDropdownView = new RentalFxDropdownView(this);
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            fxDropdownView.setListener(this);
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    private void showMoreWindow() {
        if(screeningRes == null){
            showToast("无数据");
            return;
        }
        if(moreDropdownView == null){
            moreDropdownView = new SecMoreDropdownView(this,2);
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    private void sortingWindow(){
        if(screeningRes == null){
            showToast("无数据");
            return;
        }
        if(sortingDropdownView == null){
            sortingDropdownView = new SortingDropdownView(this);
            sortingDropdownView.setRentalData(screeningRes.getQuery().getL6());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    private void showDropdown(View view) {
        setIvNormal();
        // Tapping the tab of the panel already showing closes it instead of reopening it.
        if(showView == view && view.getVisibility() == View.VISIBLE){
            hinView();
            return;
        }
        // Hides the previous panel so only one panel is visible at a time inside frameLayout.
        if(showView != null){
            showView.setVisibility(View.GONE);
        }
        showView = view;
        if(view instanceof ThreeDropdownView){
            rentalListQuIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if(view instanceof PriceDropdownView){
            rentalListZjIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if(view instanceof RentalFxDropdownView){
            rentalListFsIv.setImageResource(R.mipmap.ic_triangle_selected);
        }else if(view instanceof SecMoreDropdownView){
            rentalListMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
        }
        view.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the current panel and the whole overlay, but keeps showView so the next showDropdown
     * can compare against it.
     */
    private void hinView(){
        if(showView != null){
            showView.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    /**
     * Resets all four tab arrows; the sort tab has no arrow, so opening its panel leaves every
     * arrow in the normal state.
     */
    private void setIvNormal(){
        rentalListQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListZjIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListFsIv.setImageResource(R.mipmap.ic_triangle_normal);
        rentalListMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    /**
     * Binds the views and registers this activity as the click listener for every tab, the back
     * button, the search label, the overlay mask and the delete button.
     */
    private void instantiationView() {
        keyNameTv = findViewById(R.id.rental_key_tv);
        rentalListQuTv = findViewById(R.id.rental_list_qu_tv);
        rentalListQuIv = findViewById(R.id.rental_list_qu_iv);
        rentalListFsTv = findViewById(R.id.rental_list_fs_tv);
        rentalListFsIv = findViewById(R.id.rental_list_fs_iv);
        rentalListZjTv = findViewById(R.id.rental_list_zj_tv);
        rentalListZjIv = findViewById(R.id.rental_list_zj_iv);
        rentalListMoreTv = findViewById(R.id.rental_list_more_tv);
        rentalListMoreIv = findViewById(R.id.rental_list_more_iv);
        rentalListLv = findViewById(R.id.rental_list_lv);
        frameLayout = findViewById(R.id.rental_list_fl);
        refreshLayout = findViewById(R.id.rental_list_srl);
        titleDelete = findViewById(R.id.rental_title_delete);
        findViewById(R.id.rental_list_title_back).setOnClickListener(this);
        findViewById(R.id.rental_list_qu_ll).setOnClickListener(this);
        findViewById(R.id.rental_list_fs_ll).setOnClickListener(this);
        findViewById(R.id.rental_key_tv).setOnClickListener(this);
        findViewById(R.id.rental_list_zj_ll).setOnClickListener(this);
        findViewById(R.id.rental_list_more_ll).setOnClickListener(this);
        findViewById(R.id.rental_list_px_ll).setOnClickListener(this);
        findViewById(R.id.rental_mask).setOnClickListener(this);
        titleDelete.setOnClickListener(this);
    }

    private void initReqData(Intent data){
        // Also handles the launching intent, so a missing extras bundle leaves listReq unchanged.
        if(data == null) return;
        String keyWord = data.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) data.getSerializableExtra("bean");
        page = 1;
        // A typed keyword wins over a picked item when both extras are present.
        if(!TextUtils.isEmpty(keyWord)){
            keyNameTv.setText(keyWord);
            listReq.setKeyword(keyWord);
            titleDelete.setVisibility(View.VISIBLE);
            // A picked item's district, street and metro line give way to the typed keyword.
            if (itemFiltersApplied) {
                itemFiltersApplied = false;
                listReq.setCQu(0);
                listReq.setCJie(0);
                listReq.setHouseMetroLineId(0);
            }
        } else if(bean != null){
            keyNameTv.setText(bean.getName());
            titleDelete.setVisibility(View.VISIBLE);
            // Marks the district, street and metro line as item-derived so a later keyword search
            // knows to clear them.
            itemFiltersApplied = true;
            listReq.setCQu(bean.getCQu());
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            listReq.setKeyword("");
        }
    }
}
