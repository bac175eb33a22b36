/*
 * Shows a searchable, paged list of residential compounds for the stored city, which the user can
 * narrow by area, subway or distance, by price and by sort order. init parses cached filter
 * options, wires the views and sends the first request. Every filter callback, the search key, the
 * clear button and pull-to-refresh reset page to 1 and call getListPost, while load-more
 * increments page. villageReq keeps all chosen filters between requests, and getListPost copies
 * the current keyword and page into it before posting. Dropdowns are created on first use inside
 * one overlay frame, and showDropdown hides the previous one before showing another.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.daldavia.secondary.adapter.FindVillageListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.CityVillageReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.CityVillageRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:找小区
 */

public class FindVillageActivity extends BaseActivity implements ThreeDropdownView.ThreeDropdownSelectedListener, OnRefreshLoadMoreListener, SortingDropdownView.SortingSelectedListener, PriceDropdownView.PriceDropdownListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private EditText villageET;
    private ImageView titleDelete;
    /**
     * Rows gathered across pages: a page-1 response clears it and later pages append to it; item
     * clicks index it directly by position.
     */
    private List<CityVillageRes.QueryBean> list = new ArrayList<>();
    private FindVillageListAdapter adapter;
    ListView listView;
    private TextView villageQuTv;
    private ImageView villageQuIv;
    private TextView villageJgTv;
    private ImageView villageJgIv;
    private ThreeDropdownView threeDropdownView;
    private FrameLayout villageFl;
    private PriceDropdownView priceDropdownView;
    /**
     * The dropdown shown last in villageFl, kept so a second tap on the same header closes it and
     * a tap on another header hides it first.
     */
    private View showView;
    /**
     * Filter options parsed in init; the three dropdown openers check it for null and show a toast
     * instead of opening.
     */
    private ScreeningRes screeningRes;
    /**
     * One request object reused for every list call, so a filter chosen in one dropdown persists
     * while another is changed.
     */
    private CityVillageReq villageReq = new CityVillageReq();
    private SmartRefreshLayout villageRefreshLayout;
    /**
     * Page numbers start at 1; any new query resets this to 1 and a failed load-more steps it
     * back.
     */
    private int page = 1;
    private SortingDropdownView sortingDropdownView;

    @Override
    public void init(Bundle savedInstanceState) {

        // Filter options cached in preferences are parsed once here and reused to build each
        // dropdown.
        String json = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(json, ScreeningRes.class);

        villageET = (EditText) findViewById(R.id.village_et);
        listView = (ListView) findViewById(R.id.village_lv);
        villageFl = (FrameLayout) findViewById(R.id.village_fl);
        villageQuTv = (TextView) findViewById(R.id.village_qu_tv);
        villageQuIv = (ImageView) findViewById(R.id.village_qu_iv);
        villageJgTv = (TextView) findViewById(R.id.village_jg_tv);
        villageJgIv = (ImageView) findViewById(R.id.village_jg_iv);
        titleDelete = (ImageView) findViewById(R.id.village_title_delete);
        villageRefreshLayout = (SmartRefreshLayout) findViewById(R.id.village_refresh_layout);

        titleDelete.setOnClickListener(this);
        findViewById(R.id.village_et).setOnClickListener(this);
        findViewById(R.id.village_mask).setOnClickListener(this);
        findViewById(R.id.village_qu_ll).setOnClickListener(this);
        findViewById(R.id.village_jg_ll).setOnClickListener(this);
        findViewById(R.id.village_px_ll).setOnClickListener(this);
        findViewById(R.id.village_title_back).setOnClickListener(this);


        villageRefreshLayout.setEnableLoadMore(true);//加载
        villageRefreshLayout.setEnableRefresh(true);//刷新
        villageRefreshLayout.setOnRefreshLoadMoreListener(this);
        villageRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//去除初始底部加载更多的文字布局

        adapter = new FindVillageListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        villageReq.setPage(page);

        // City falls back to "10" when none is stored; the area dropdown reads the same key with
        // the same default.
        villageReq.setCity_id(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        getListPost(true);

        // Stored coordinates serve until a fresh fix arrives; requests only carry them when the
        // distance filter is chosen.
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");


        // One-shot location: the first callback stops and releases the client, and a non-positive
        // value is stored as "0", so a fix with latitude -3.2 keeps latitude "0".
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);

                if (client != null) {
                    client.stop();
                    client = null;
                }

                latitude = bdLocation.getLatitude() > 0 ? String.valueOf(bdLocation.getLatitude()) : "0";
                longitude = bdLocation.getLongitude() > 0 ? String.valueOf(bdLocation.getLongitude()) : "0";
            }
        });

        // The keyboard's search action restarts from page 1 with a progress dialog; other actions
        // return false so the default handling still runs.
        villageET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftInput(villageET.getWindowToken());
                    page = 1;
                    getListPost(true);
                    return true;
                }
                return false;
            }
        });


        villageET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                titleDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });


        // Touching the search box closes any open dropdown; returning false lets the EditText
        // still take focus and place the cursor.
        villageET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hinView();
                return false;
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_find_village;
    }


    /**
     * Header taps open their dropdowns, the mask and search-box taps close the overlay, and the
     * clear icon empties the keyword and reloads from page 1.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.village_jg_ll:
                showJGWindow();
                break;

            case R.id.village_mask:
                hinView();
                break;

            case R.id.village_qu_ll:
                selectQy();
                break;

            case R.id.village_et:
                hinView();
                break;

            case R.id.village_px_ll:
                sortingWindow();
                break;

            case R.id.village_title_back:
                finish();
                break;

            case R.id.village_title_delete:
                page = 1;
                villageET.setText("");
                getListPost(true);
                titleDelete.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown overlay and leaves the screen only when none is
        // shown.
        if (villageFl.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page advances before the request; if the request fails, getListPost steps it back so the
     * next attempt asks for the same page. No dialog is shown because the refresh layout has its
     * own indicator.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListPost(false);
    }

    /**
     * Retry from the no-data or no-network view re-requests with a progress dialog; these views
     * only appear for page 1.
     */
    @Override
    public void onNoDataViewClick() {
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes list, which getListPost hands to the adapter after every change.
        startActivity(new Intent(this, VillageDetailsActivity.class).putExtra("villageID", list.get(position).getId()));
    }

    @Override
    public void onSelected(int i, QYBean district, QYBean street) {
        page = 1;
        villageReq.setDistrict_id(i == 0 ? district.getId() : 0);//区域
        villageReq.setStreet_id(i == 0 ? street.getId() : 0);//板块
        villageReq.setDistance(i == 2 ? String.valueOf(district.getId()) : "");//距离
        villageReq.setLatitude(i == 2 ? latitude : "");//距离
        villageReq.setLongitude(i == 2 ? longitude : "");//距离

        villageReq.setHouseMetroParentId(i == 1 ? district.getId() : 0);//地铁
        villageReq.setHouseMetroLineId(i == 1 ? street.getId() : 0);//地铁

        // Header text: "区域" when the first level is "全部", otherwise the second level's name unless
        // it is empty or "全部", then the first level's. E.g. district A with street "全部" shows A.
        String name = district.getName();
        String name1 = street.getName();

        if (TextUtils.equals("全部", name)) {
            name = "区域";
        } else {
            if (!(TextUtils.isEmpty(name1) || TextUtils.equals("全部", name1))) {
                name = name1;
            }
        }
        villageQuTv.setText(name);
        getListPost(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String text) {
        page = 1;
        villageReq.setPrice(list);
        villageJgTv.setText(text);
        getListPost(true);
        hinView();
    }

    /**
     * Sort key is sent as the decimal string of i.
     */
    @Override
    public void onSortingSelected(int i) {
        page = 1;
        villageReq.setSort("" + i);
        getListPost(true);
        hinView();
    }

    /**
     * 选择区域
     */
    private void selectQy() {
        // The dropdown is built and added to the overlay only on first open; later opens just
        // toggle it.
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }

        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(this);
            String cityID = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            threeDropdownView.setData(screeningRes, Integer.valueOf(cityID));
            threeDropdownView.setListener(this);
            villageFl.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    /**
     * 显示售价弹窗
     */
    private void showJGWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }

        if (priceDropdownView == null) {
            priceDropdownView = new PriceDropdownView(this);
            priceDropdownView.setListXQ(screeningRes.getQuery().getP1());
            priceDropdownView.setListener(this);
            villageFl.addView(priceDropdownView);
        }
        showDropdown(priceDropdownView);
    }

    /**
     * 显示排序弹窗
     */
    private void sortingWindow() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null) {
            sortingDropdownView = new SortingDropdownView(this);
            sortingDropdownView.setVillagelData(screeningRes.getQuery().getX1());
            sortingDropdownView.setListener(this);
            villageFl.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }


    /**
     * 设置图标为默认图
     */
    private void setIvNormal() {
        villageQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        villageJgIv.setImageResource(R.mipmap.ic_triangle_normal);
    }


    /**
     * 显示下拉view
     * 点击本来显示的view按钮，则隐藏
     */
    private void showDropdown(View v) {
        setIvNormal();
        if (showView == v && v.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            if (showView != null) {
                showView.setVisibility(View.GONE);
            }
            showView = v;
            if (v instanceof ThreeDropdownView) {
                villageQuIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (v instanceof PriceDropdownView) {
                villageJgIv.setImageResource(R.mipmap.ic_triangle_selected);

            }
            v.setVisibility(View.VISIBLE);
            villageFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏全部视图
     */
    private void hinView() {
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        villageFl.setVisibility(View.GONE);
        setIvNormal();
    }


    /**
     * 请求列表数据
     *
     * @param showProgressBar
     */
    private void getListPost(boolean showProgressBar) {

        // Connectivity is checked only for page 1: with no connection the list is swapped for the
        // no-network view and no request is sent.
        if (page == 1) {
            if (!MyTools.isNetworkConnected(this)) {
                showNoNetworkView();
                villageRefreshLayout.setVisibility(View.GONE);
                return;
            }
        }

        if (showProgressBar) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }

        // Keyword and page are copied into the shared request on every call, so typed text applies
        // even without pressing search.
        villageReq.setKeyword(villageET.getText().toString());
        villageReq.setPage(page);
        // A page-1 request with a keyword logs a search analytics event tagged with the stored
        // phone or a default value.
        if (page == 1) {
            if (!TextUtils.isEmpty(villageET.getText())) {
                MobclickAgent.onEvent(getApplicationContext(), "xiaoqu_search",
                        SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
            }
        }
        HTTPUtils.getInstance().post(this, villageReq, MyUrl.CITY_VILLAGE, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // Code 1 means success. Page 1 clears old rows first and, when the result is
                // missing or empty, shows the no-data view and gives the adapter the empty list;
                // later pages append.
                if (code == 1) {
                    CityVillageRes cityVillageRes = HTTPUtils.getGson().fromJson(msg, CityVillageRes.class);
                    if (page == 1) {
                        list.clear();
                        if (cityVillageRes.getQuery() == null || cityVillageRes.getQuery().isEmpty()) {
                            showNoDataView();
                            villageRefreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    hintNoDataAndNoNetwork();
                    villageRefreshLayout.setVisibility(View.VISIBLE);
                    if (cityVillageRes.getQuery() != null) {
                        list.addAll(cityVillageRes.getQuery());
                    }
                    adapter.setList(list);
                    if (page == 1) {
                        listView.setSelection(0);
                    }
                } else {
                    // A failed load-more steps the page back; a failed page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onFinished() {
                villageRefreshLayout.finishRefresh();
                villageRefreshLayout.finishLoadMore();
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location when no fix arrived before the screen closes.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }

    /**
     * Set to null once stopped, so the listener and onDestroy stop it at most once.
     */
    private LocationClient client;
    private String latitude;
    private String longitude;
}
