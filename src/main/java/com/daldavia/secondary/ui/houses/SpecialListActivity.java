/*
 * Shows a paged, filterable list of houses fetched from MyUrl.CHEAP_HOUSE_LIST and opens
 * SpecialDetailsActivity when a row is tapped. One SecondaryListReq collects the keyword, city id,
 * launch extras, a one-off location fix and the choices from five lazily built dropdown panels.
 * Each filter callback resets page to 1 and resends the request through getListPost. The panels
 * share one FrameLayout overlay, where showView tracks the open panel and the triangle icons
 * mirror it. The page counter is shared by refresh, load-more and the HTTP callbacks, which roll
 * it back when a later page fails.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.daldavia.secondary.adapter.AllSecLvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SelectedFxDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements all of its widgets' listener interfaces, so one instance receives clicks, row taps,
 * dropdown selections and refresh gestures.
 */
public class SpecialListActivity extends BaseActivity implements AdapterView.OnItemClickListener, ThreeDropdownView.ThreeDropdownSelectedListener, SecMoreDropdownView.SecMoreListener, PriceDropdownView.PriceDropdownListener, SelectedFxDropdownView.FxSelectedListener, SortingDropdownView.SortingSelectedListener, OnRefreshLoadMoreListener, View.OnClickListener {


    private EditText allTv;
    private ListView allLv;
    private AllSecLvAdapter adapter;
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
    private ImageView titleDelete;

    /**
     * Filter options parsed from JSON cached in preferences; Gson yields null for the empty
     * default, and then every dropdown opener shows a toast and returns without building a panel.
     */
    private ScreeningRes screeningRes;
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SecMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;
    /**
     * The panel most recently shown; it is kept after hiding so showDropdown can tell a second tap
     * on the same tab from a switch to another tab.
     */
    private View showView;
    /**
     * Keyword from the launching intent; when it is empty, clearing the search box also clears the
     * area, village and metro-line filters.
     */
    String searchValue;

    /**
     * Rows accumulated across pages; cleared only when a page-1 response arrives, and indexed
     * directly by onItemClick.
     */
    private List<com.daldavia.secondary.bean.res.SecondaryListRes.QueryBean> list = new ArrayList<>();
    private SecondaryListReq listReq = new SecondaryListReq();
    /**
     * 1-based page to request; load-more increments it before sending, and the callbacks decrement
     * it again if that request fails.
     */
    private int page = 1;
    private LocationClient client;
    /**
     * Coordinate strings from the location fix; they stay null until a fix with positive values
     * arrives and are sent only with the distance filter.
     */
    private String latitude;
    private String longitude;

    @Override
    public int getLayout() {
        return R.layout.activity_special_room;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        instantiationView();
        // The cached string is parsed once per screen, so later changes to the preference are not
        // seen until the activity is recreated.
        screeningRes = HTTPUtils.getGson().fromJson(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""), ScreeningRes.class);
        allLv.setDividerHeight(0);
        String flag = getIntent().getStringExtra("flag");
        String village_id = getIntent().getStringExtra("village_id");

        // A village_id extra takes precedence; only without it are the keyword or search-bean
        // extras read.
        if (TextUtils.isEmpty(village_id)) initReqData(getIntent());
        else listReq.setVillageId(village_id);
        // City id falls back to "10" when none is stored; selectQy reads the same preference for
        // the area panel.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        // Flag defaults to "0" when the intent carries none.
        listReq.setFlag(TextUtils.isEmpty(flag) ? "0" : flag);
        allRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new AllSecLvAdapter(this);
        allLv.setAdapter(adapter);
        allLv.setOnItemClickListener(this);
        // The callback stops and nulls the client after the first fix, so onDestroy finds nothing
        // left to stop.
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);
                // one fix is enough, stop locating
                if (client != null) {
                    client.stop();
                    client = null;
                }
                // Only positive values overwrite the stored strings, so a fix reporting zero or a
                // negative value keeps the previous one, initially null.
                if (bdLocation.getLatitude() > 0) latitude = bdLocation.getLatitude() + "";
                if (bdLocation.getLongitude() > 0) longitude = bdLocation.getLongitude() + "";
            }
        });

        allTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action starts a fresh page-1 query with the loading
                // dialog; returning false for other actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(allTv.getWindowToken());
                    page = 1;
                    getListPost(true);
                    return true;
                }
                return false;
            }
        });
        allTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is visible exactly while the box holds text.
                titleDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // First load, shown with the loading dialog.
        getListPost(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //title
            case R.id.special_list_title_back:
                finish();
                break;
            // Clears the keyword and reloads page 1; when the screen was not opened with a
            // keyword, the area, village and metro filters set from the intent are cleared as
            // well.
            case R.id.special_list_title_delete:
                page = 1;
                allTv.setText("");
                listReq.setKeyword("");
                if (TextUtils.isEmpty(searchValue)) {
                    listReq.setCQu(0);
                    listReq.setCJie(0);
                    listReq.setVillageId("");
                    listReq.setHouseMetroLineId(0);
                }
                getListPost(true);
                titleDelete.setVisibility(View.GONE);
                break;
            //条件
            case R.id.special_list_qu_ll:
                selectQy();
                break;
            case R.id.special_list_jg_ll:
                showJGWindow();
                break;
            case R.id.special_list_fx_ll:
                showFxWindow();
                break;
            case R.id.special_list_more_ll:
                showMoreWindow();
                break;
            case R.id.special_list_px_iv:
                sortingWindow();
                break;
            //背景
            case R.id.special_list_mask:
                hinView();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes straight into list, the same list handed to the adapter, and the row's
        // id is passed as roomId.
        startActivity(new Intent(this, SpecialDetailsActivity.class).putExtra("roomId", list.get(position).getId()));
    }

    @Override
    public void onSelected(int type, QYBean parentBean, QYBean beanSub) {
        page = 1;
        listReq.setCQu(type == 0 ? parentBean.getId() : 0);
        listReq.setCJie(type == 0 ? beanSub.getId() : 0);
        listReq.setHouseMetroParentId(type == 1 ? parentBean.getId() : 0);
        listReq.setHouseMetroLineId(type == 1 ? beanSub.getId() : 0);
        listReq.setDistance(type == 2 ? String.valueOf(parentBean.getId()) : "");
        listReq.setLatitude(type == 2 ? latitude : "");
        listReq.setLongitude(type == 2 ? longitude : "");
        allQuTv.setText(TextUtils.isEmpty(beanSub.getName()) ? parentBean.getName() : beanSub.getName());
        getListPost(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String data) {
        // The chosen price ranges replace the previous ones, and the panel's text becomes the tab
        // label.
        listReq.setPrice(list);
        page = 1;
        allJgTv.setText(data);
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> list, String name) {
        page = 1;
        listReq.setFx(list);
        allFxTv.setText(name);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> listMj, List<String> cx, List<String> lc, List<String> zx, List<String> qs, List<String> bq, String strHX, int type, int x) {
        page = 1;
        listReq.setMj(listMj);
        listReq.setCx(cx);
        listReq.setLc(lc);
        listReq.setQs(qs);
        listReq.setTag(bq);
        listReq.setZx(zx);
        allMoreTv.setText(strHX);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int data) {
        page = 1;
        // The sort value is sent as the decimal string of the chosen int.
        listReq.setSort(String.valueOf(data));
        getListPost(true);
        hinView();
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    @Override
    public void onNoDataViewClick() {
        getListPost(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first and leaves the screen only when the overlay is hidden.
        if (frameLayout.getVisibility() == View.VISIBLE) hinView();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops locating if no fix arrived before the screen closes.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No loading dialog here; onFinished ends the refresh layout's load-more state.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1, and the list is replaced when that response arrives.
        page = 1;
        getListPost(false);
    }


    /**
     * 初始化请求bean
     */
    private void initReqData(Intent intent) {
        // A non-empty keyword wins over the search bean; with neither, only page is reset.
        if (intent == null) return;
        searchValue = intent.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
        page = 1;
        if (!TextUtils.isEmpty(searchValue)) {
            allTv.setText(searchValue);
            listReq.setKeyword(searchValue);
            titleDelete.setVisibility(View.VISIBLE);
        } else if (bean != null) {
            allTv.setText(bean.getName());
            titleDelete.setVisibility(View.VISIBLE);
            listReq.setCQu(bean.getCQu());
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            listReq.setKeyword("");
        }
    }

    private void getListPost(boolean isShowDialog) {
        // Being offline blocks only page 1 and swaps in the no-network view; later pages are still
        // sent and, if they fail, onError rolls page back.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            allRefreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isShowDialog) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The keyword is always taken from the box at send time, replacing any value set earlier.
        listReq.setKeyword(allTv.getText().toString());
        listReq.setPage(page);
        HTTPUtils.getInstance().post(this, listReq, MyUrl.CHEAP_HOUSE_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int i, String s) {
                // Only code 1 counts as success; any other code is handled like an error and shows
                // the message s.
                if (i == 1) {
                    SecondaryListRes bean = HTTPUtils.getGson().fromJson(s, SecondaryListRes.class);
                    // A page-1 response replaces the list. If it holds no rows, the no-data view
                    // is shown, load-more is disabled, the list is hidden and the adapter gets the
                    // empty list before returning.
                    if (page == 1) {
                        list.clear();
                        if (bean.getQuery() == null || bean.getQuery().isEmpty()) {
                            showNoDataView();
                            allLv.setDividerHeight(0);
                            allRefreshLayout.setEnableLoadMore(false);
                            allRefreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        } else {
                            allRefreshLayout.setVisibility(View.VISIBLE);
                            allLv.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dp_1));
                            allRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                    allLv.setDividerHeight(0);
                    allRefreshLayout.setVisibility(View.VISIBLE);
                    hintNoDataAndNoNetwork();
                    list.addAll(bean.getQuery());
                    adapter.setList(list);

                } else {
                    // Rolls back the load-more increment so the next pull asks for the same page
                    // again; page 1 is never decremented. For example, a failed page 3 leaves page
                    // at 2, and the next load-more requests 3.
                    if (page > 1) page--;
                    showToast(s);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (page > 1) page--;
                showToast(s);
            }

            @Override
            public void onFinished() {
                // Ends the dialog and both refresh states; ending them when none is active covers
                // both the dialog and pull-driven requests.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Each panel is built once, added to the overlay and then reused, so its earlier selection
     * state stays between openings.
     */
    private void selectQy() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(this);
            String id = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            threeDropdownView.setData(screeningRes, Integer.valueOf(id));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    /**
     * The price panel is filled from the P2 list of the cached filter data.
     */
    private void showJGWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (priceDropdownView == null) {
            priceDropdownView = new PriceDropdownView(this);
            priceDropdownView.setList(screeningRes.getQuery().getP2());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    /**
     * The fx panel is filled from the H1 list of the cached filter data.
     */
    private void showFxWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (fxDropdownView == null) {
            fxDropdownView = new SelectedFxDropdownView(this);
            fxDropdownView.setListener(this);
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    /**
     * The more panel receives the whole cached filter object.
     */
    private void showMoreWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (moreDropdownView == null) {
            moreDropdownView = new SecMoreDropdownView(this, 3);
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    /**
     * The sorting panel is filled from the H9 list of the cached filter data.
     */
    private void sortingWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null) {
            sortingDropdownView = new SortingDropdownView(this);
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }


    /**
     * Tapping the tab of the panel already open closes it. Otherwise the previous panel is hidden,
     * the new one shown and its tab's triangle marked. Sorting has no triangle, so opening it
     * leaves all four in the normal state set first.
     */
    private void showDropdown(View dropdownView) {
        setIvNormal();
        if (showView == dropdownView && dropdownView.getVisibility() == View.VISIBLE) {
            hinView();
            return;
        }
        if (showView != null) showView.setVisibility(View.GONE);
        showView = dropdownView;
        if (showView instanceof ThreeDropdownView) allQuIv.setImageResource(R.mipmap.ic_triangle_selected);
        else if (showView instanceof PriceDropdownView)
            allJgIv.setImageResource(R.mipmap.ic_triangle_selected);
        else if (showView instanceof SelectedFxDropdownView)
            allFxIv.setImageResource(R.mipmap.ic_triangle_selected);
        else if (showView instanceof SecMoreDropdownView)
            allMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
        showView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the current panel and the overlay but keeps showView, so the next showDropdown call
     * can tell which panel was last open.
     */
    private void hinView() {
        if (showView != null) showView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    /**
     * Resets all four tab triangles; showDropdown calls it first so at most one is ever marked.
     */
    private void setIvNormal() {
        allQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        allJgIv.setImageResource(R.mipmap.ic_triangle_normal);
        allFxIv.setImageResource(R.mipmap.ic_triangle_normal);
        allMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }


    /**
     * Must run before anything touches the views; init calls it first, ahead of initReqData, which
     * writes to the box and the delete icon.
     */
    private void instantiationView() {
        //标题
        allTv = (EditText) findViewById(R.id.special_list_et);
        //lv
        allLv = (ListView) findViewById(R.id.special_list_lv);
        //刷新
        allRefreshLayout = (SmartRefreshLayout) findViewById(R.id.special_list_refresh_layout);
        //标题条件
        allQuTv = (TextView) findViewById(R.id.special_list_qu_tv);
        allQuIv = (ImageView) findViewById(R.id.special_list_qu_iv);
        allJgTv = (TextView) findViewById(R.id.special_list_jg_tv);
        allJgIv = (ImageView) findViewById(R.id.special_list_jg_iv);
        allFxTv = (TextView) findViewById(R.id.special_list_fx_tv);
        allFxIv = (ImageView) findViewById(R.id.special_list_fx_iv);
        allMoreTv = (TextView) findViewById(R.id.special_list_more_tv);
        allMoreIv = (ImageView) findViewById(R.id.special_list_more_iv);
        //窗口父布局
        frameLayout = (FrameLayout) findViewById(R.id.special_list_fl);
        //删除
        titleDelete = (ImageView) findViewById(R.id.special_list_title_delete);

        // Clicks on the back button, the five filter tabs, the mask and the delete icon all go to
        // onClick, which dispatches on the view id.
        findViewById(R.id.special_list_title_back).setOnClickListener(this);
        findViewById(R.id.special_list_qu_ll).setOnClickListener(this);
        findViewById(R.id.special_list_jg_ll).setOnClickListener(this);
        findViewById(R.id.special_list_fx_ll).setOnClickListener(this);
        findViewById(R.id.special_list_more_ll).setOnClickListener(this);
        findViewById(R.id.special_list_px_iv).setOnClickListener(this);
        findViewById(R.id.special_list_mask).setOnClickListener(this);
        titleDelete.setOnClickListener(this);
    }
}
