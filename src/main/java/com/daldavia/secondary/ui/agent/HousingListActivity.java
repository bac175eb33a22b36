/*
 * Shows a paged, filterable list of rooms fetched from the maintain-list endpoint and lets the
 * user take a room off the market, change its price, edit it or open its details. A single
 * SecondaryListReq object holds every search criterion; the search screen, the five dropdown views
 * and the title clear button each change parts of it, reset paging and call getListPost. The
 * "select_flag" intent extra is copied into the request and also decides whether the response's
 * create list or maintain list fills the adapter. The dropdowns are built lazily inside one
 * FrameLayout, and showDropdown/hinView keep at most one of them visible, together with its arrow
 * icon.
 */
package com.daldavia.secondary.ui.agent;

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
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.HousingListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.HousingListRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryInformationActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SelectedFxDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.daldavia.secondary.widget.dialog.ChangePriceDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房屋列表
 */
public class HousingListActivity extends BaseActivity implements ThreeDropdownView.ThreeDropdownSelectedListener,
      SecMoreDropdownView.SecMoreListener, PriceDropdownView.PriceDropdownListener,
      SelectedFxDropdownView.FxSelectedListener, SortingDropdownView.SortingSelectedListener,
      OnRefreshLoadMoreListener, View.OnClickListener, HousingListAdapter.HousingItemClickListener, AdapterView.OnItemClickListener {
    private SmartRefreshLayout allRefreshLayout;
    private ListView allRv;
    private TextView allTv;
    private TextView allQuTv, allJgTv, allFxTv, allMoreTv;
    private ImageView allQuIv, allJgIv, allFxIv, allMoreIv;
    private FrameLayout frameLayout;
    /**
     * The dropdown currently (or last) shown in frameLayout; showDropdown compares against it to
     * toggle the same dropdown closed.
     */
    private View showView;

    private ScreeningRes screeningRes;
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SecMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;
    private ImageView titleDelete;
    /**
     * Keyword returned by the search screen; empty when the user picked a suggested item instead,
     * which the title clear button uses to decide whether to drop item filters.
     */
    String searchValue;
    /**
     * Filled by the location callback only when the coordinates are positive, so they stay null
     * until a fix arrives; onSelected copies them into the request for distance searches.
     */
    private String latitude, longitude;

    private HousingListAdapter adapter;
    private List<HousingListRes.QueryBean.RoomBean> list = new ArrayList<>();
    private LocationClient client;
    /**
     * Accumulates every filter across callbacks; only the fields a callback touches are
     * overwritten, so earlier choices persist into later requests.
     */
    private SecondaryListReq listReq = new SecondaryListReq();
    /**
     * True while district, street, village and metro line came from a picked search item rather
     * than from the area dropdown, so they can be cleared together.
     */
    private boolean itemFiltersApplied;
    /**
     * 1-based page number sent with each request; load-more increments it before the call and
     * failure paths roll it back.
     */
    private int page = 1;
    private final int SEARCH_CODE = 122;
    private final int EDIT_CODE = 10010;
    /**
     * "1" reads the create list from the response; any other value, including null, reads the
     * maintain list.
     */
    private String selectFlag;


    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound first because the listeners and adapter set below use them.
        initView();
        //筛选数据
        String screeName = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        // Filter options are read from a JSON string cached in preferences; if none is stored this
        // can leave screeningRes null, which every dropdown opener checks before building.
        screeningRes = HTTPUtils.getGson().fromJson(screeName, ScreeningRes.class);

        selectFlag = getIntent().getStringExtra("select_flag");
        //请求参数
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        listReq.setSelectFlag(selectFlag);

        allRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new HousingListAdapter(this,1);
        allRv.setAdapter(adapter);
        adapter.setListener(this);
        allRv.setOnItemClickListener(this);
        //定位
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The client is stopped and cleared on the first fix, so coordinates are captured
                // once per screen.
                super.onReceiveLocation(bdLocation);
                //获取经纬度
                if (client != null) {
                    client.stop();
                    client = null;
                }

                if (bdLocation.getLatitude() > 0) latitude = bdLocation.getLatitude() + "";
                if (bdLocation.getLongitude() > 0) longitude = bdLocation.getLongitude() + "";

            }
        });
        // The first page loads immediately with the loading dialog, not waiting for the location
        // fix.
        getListPost(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_housing_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_title_back://返回
                finish();
                break;
            case R.id.all_title_delete://删除
                // Clearing the title always drops the keyword; item filters are dropped only when
                // the current text came from a picked item (searchValue empty).
                page = 1;
                allTv.setText("");
                listReq.setKeyword("");
                if (TextUtils.isEmpty(searchValue)) {
                    itemFiltersApplied = false;
                    listReq.setCQu(0);
                    listReq.setCJie(0);
                    listReq.setVillageId("");
                    listReq.setHouseMetroLineId(0);
                }
                getListPost(true);
                titleDelete.setVisibility(View.GONE);
                break;
            case R.id.all_qu_ll://区
                selectQy();
                break;
            case R.id.all_jg_ll://价格
                showJGWindow();
                break;
            case R.id.all_fx_ll://房型
                showFxWindow();
                break;
            case R.id.all_et://搜索框
                hinView();
                // The current title text is passed so the search screen can prefill it; the result
                // comes back through onActivityResult with SEARCH_CODE.
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("searchType", 1);
                searchIntent.putExtra("searchValue", allTv.getText().toString());
                startActivityForResult(searchIntent, SEARCH_CODE);
                break;
            case R.id.all_more_ll://更多
                showMoreWindow();
                break;
            case R.id.all_px_iv://排序
                sortingWindow();
                break;
            case R.id.all_mask:
                hinView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Village id and flag are reset before initReqData so a keyword search does not keep an
        // earlier village; a picked item sets the village id again.
        if (requestCode == SEARCH_CODE && resultCode == SearchActivity.RESULT_CODE) {
            if (data != null) {
                listReq.setVillageId("");
                listReq.setFlag("0");
                initReqData(data);
                getListPost(true);
                titleDelete.setVisibility(TextUtils.isEmpty(allTv.getText()) ? View.GONE : View.VISIBLE);
            }
        }
        // 10020 is the result code the edit screen returns; the list is reloaded from page 1 so
        // edited values show.
        if (requestCode == EDIT_CODE && resultCode == 10020) {
            page = 1;
            getListPost(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dropdown and only leaves the screen when none is showing.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates if no fix arrived before the screen closed.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No loading dialog on pull gestures because the refresh layout shows its own indicator;
        // onFinished ends both indicators.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListPost(false);
    }

    /**
     * A typed keyword takes priority over a picked item: when both extras are present, the bean is
     * ignored.
     */
    private void initReqData(Intent data) {
        if (data == null) return;
        searchValue = data.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) data.getSerializableExtra("bean");
        page = 1;
        if (!TextUtils.isEmpty(searchValue)) {//有搜索的关键字,调取搜索结果查询
            allTv.setText(searchValue);
            listReq.setKeyword(searchValue);
            titleDelete.setVisibility(View.VISIBLE);
            // A picked item's district, street and metro line give way to the typed keyword.
            if (itemFiltersApplied) {
                itemFiltersApplied = false;
                listReq.setCQu(0);
                listReq.setCJie(0);
                listReq.setHouseMetroLineId(0);
            }
        } else if (bean != null) {
            allTv.setText(bean.getName());
            titleDelete.setVisibility(View.VISIBLE);
            itemFiltersApplied = true;
            listReq.setCQu(bean.getCQu());//区
            listReq.setCJie(bean.getCJie());//街道
            listReq.setVillageId(bean.getVillageId()+"");//小区id
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());//地铁线id
            listReq.setKeyword("");

        }
    }

    /**
     * 底部「下架」监听
     *
     * @param position
     */
    @Override
    public void onBottomLeftClick(int position) {
        // The item is captured now so the dialog's confirm acts on that room even if the list
        // changes meanwhile.
        HousingListRes.QueryBean.RoomBean bean = list.get(position);
        HintDialog hintDialog = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                changeStateGet(bean);
            }
        });
        hintDialog.show();
        hintDialog.setHintText("确认要下架该房源么？");
    }

    /**
     * 底部「改价」监听
     *
     * @param position
     */
    @Override
    public void onBottomRightClick(int position) {
        HousingListRes.QueryBean.RoomBean bean = list.get(position);
        new ChangePriceDialog(this, new ChangePriceDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick(String price) {
                // The dialog asks for the price in units of ten thousand, so "120" becomes
                // 1200000.0 and is sent as the string "1200000.0".
                double priceD = Double.valueOf(price) * 10000;
                changePriceGet(bean, priceD + "");
            }
        }, "万元").show();


    }

    /**
     * 点击item编辑监听
     *
     * @param position
     */
    @Override
    public void onBjLeftClick(int position) {
        // The edit screen gets the id as an int, while onItemClick passes the raw string id to the
        // details screen.
        int roomId = Integer.parseInt(list.get(position).getId());
        Intent intent = new Intent(this, SecondaryInformationActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("jjr", true);
        startActivityForResult(intent, EDIT_CODE);
    }

    /**
     * 点击item监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, SecondaryDetailsActivity.class).putExtra("roomId", list.get(position).getId()));
    }


    /**
     * Retrying from the empty or no-network view reloads with the current page value and filters.
     */
    @Override
    public void onNoDataViewClick() {
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    /**
     * 选择区
     */
    private void selectQy() {
        // Each dropdown opener shows a toast and does nothing when no filter data was cached.
        if (screeningRes == null) {//数据为空
            showToast("无数据");
            return;
        }
        // Built once and added to the frame, then only shown or hidden, so the same instance is
        // reused on later opens.
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(this);
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            threeDropdownView.setData(screeningRes, Integer.valueOf(cityId));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    /**
     * tag selects one mode: 0 district/street, 1 metro line/station, 2 distance from the current
     * location; fields of the other modes are zeroed or emptied so only one mode reaches the
     * server.
     */
    @Override
    public void onSelected(int tag, QYBean qys, QYBean qyc) {
        page = 1;
        itemFiltersApplied = false;
        listReq.setCQu(tag == 0 ? qys.getId() : 0);
        listReq.setCJie(tag == 0 ? qyc.getId() : 0);
        listReq.setHouseMetroParentId(tag == 1 ? qys.getId() : 0);
        listReq.setHouseMetroLineId(tag == 1 ? qyc.getId() : 0);
        listReq.setDistance(tag == 2 ? String.valueOf(qys.getId()) : "");
        listReq.setLatitude(tag == 2 ? latitude : "");
        listReq.setLongitude(tag == 2 ? longitude : "");
        // The label shows the second-level name, falling back to the first level when the second
        // has no name.
        allQuTv.setText(TextUtils.isEmpty(qyc.getName()) ? qys.getName() : qyc.getName());
        getListPost(true);
        hinView();
    }

    /**
     * Like every dropdown callback, this resets to page 1, reloads with the dialog and closes the
     * dropdown.
     */
    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> priceList, String text) {
        listReq.setPrice(priceList);
        page = 1;
        allJgTv.setText(text);
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> fxList, String text) {
        page = 1;
        listReq.setFx(fxList);
        allFxTv.setText(text);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjList, List<String> cxList, List<String> lcList,
                               List<String> zxList, List<String> qsList, List<String> tagList, String text,
                               int selectType, int roomTypeId) {
        // All six lists from the "more" panel replace their previous values, so deselected options
        // are cleared too.
        page = 1;
        listReq.setMj(mjList);
        listReq.setCx(cxList);
        listReq.setLc(lcList);
        listReq.setQs(qsList);
        listReq.setTag(tagList);
        listReq.setZx(zxList);
        listReq.setRoomTypeId(roomTypeId);
        allMoreTv.setText(text);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int sort) {
        page = 1;
        // The sort value is sent as a string; sorting has no arrow icon, so showDropdown
        // highlights nothing for it.
        listReq.setSort(String.valueOf(sort));
        getListPost(true);
        hinView();
    }

    /**
     * Price options come from the cached filter data's P2 list.
     */
    private void showJGWindow() {
        if (screeningRes == null) {//数据为空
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

    private void showFxWindow() {
        if (screeningRes == null) {//数据为空
            showToast("无数据");
            return;
        }
        if (fxDropdownView == null) {
            fxDropdownView = new SelectedFxDropdownView(this);
            fxDropdownView.setListener(this);
            // Room-type options come from the cached H1 list.
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            frameLayout.addView(fxDropdownView);
        }
        showDropdown(fxDropdownView);
    }

    private void showMoreWindow() {
        if (screeningRes == null) {//数据为空
            showToast("无数据");
            return;
        }
        if (moreDropdownView == null) {
            // The "more" panel is given the whole filter data.
            moreDropdownView = new SecMoreDropdownView(this, 5);
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    /**
     * 排序
     */
    private void sortingWindow() {
        if (screeningRes == null) {//数据为空
            showToast("无数据");
            return;
        }
        if (sortingDropdownView == null) {
            sortingDropdownView = new SortingDropdownView(this);
            // Sort options come from the cached H9 list.
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    /**
     * 显示筛选下拉框，再次点击同一个则收起
     *
     * @param view
     */
    private void showDropdown(View view) {
        // All arrows are reset first so only the dropdown being opened ends up highlighted.
        setIvNormal();
        // Tapping the header of the dropdown already open closes it instead of reopening it.
        if (showView == view && view.getVisibility() == View.VISIBLE) {
            hinView();
            return;
        }
        // Hides the previous dropdown, since all of them share the same frame.
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        showView = view;
        if (showView instanceof ThreeDropdownView) {
            allQuIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof PriceDropdownView) {
            allJgIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof SelectedFxDropdownView) {
            allFxIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof SecMoreDropdownView) {
            allMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
        }
        showView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 点击筛选取消显示
     */
    private void hinView() {
        // Hides the dropdown and the frame and resets arrows; it is safe to call before any
        // dropdown exists because showView is checked for null.
        if (showView != null)
            showView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    private void setIvNormal() {
        allQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        allJgIv.setImageResource(R.mipmap.ic_triangle_normal);
        allFxIv.setImageResource(R.mipmap.ic_triangle_normal);
        allMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }


    /**
     * Binds every header, arrow and frame view and routes all clicks to onClick.
     */
    private void initView() {
        allTv = (TextView) findViewById(R.id.all_et);
        allRv = (ListView) findViewById(R.id.house_lv);
        allRefreshLayout = (SmartRefreshLayout) findViewById(R.id.all_refresh_layout);
        allQuTv = (TextView) findViewById(R.id.all_qu_tv);
        allQuIv = (ImageView) findViewById(R.id.all_qu_iv);
        allJgTv = (TextView) findViewById(R.id.all_jg_tv);
        allJgIv = (ImageView) findViewById(R.id.all_jg_iv);
        allFxTv = (TextView) findViewById(R.id.all_fx_tv);
        allFxIv = (ImageView) findViewById(R.id.all_fx_iv);
        allMoreTv = (TextView) findViewById(R.id.all_more_tv);
        allMoreIv = (ImageView) findViewById(R.id.all_more_iv);
        frameLayout = (FrameLayout) findViewById(R.id.all_fl);

        titleDelete = findViewById(R.id.all_title_delete);

        findViewById(R.id.all_title_back).setOnClickListener(this);
        findViewById(R.id.all_qu_ll).setOnClickListener(this);
        findViewById(R.id.all_jg_ll).setOnClickListener(this);
        findViewById(R.id.all_fx_ll).setOnClickListener(this);
        findViewById(R.id.all_et).setOnClickListener(this);
        findViewById(R.id.all_more_ll).setOnClickListener(this);
        findViewById(R.id.all_px_iv).setOnClickListener(this);
        findViewById(R.id.all_mask).setOnClickListener(this);

        titleDelete.setOnClickListener(this);
    }


    /**
     * isDialog shows the blocking loading dialog; pull-to-refresh and load-more pass false.
     */
    private void getListPost(boolean isDialog) {
        // Offline on the first page replaces the list with the no-network view; offline on later
        // pages still sends the request and relies on onError.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            allRefreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isDialog)
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // page is set on the shared request just before sending, so any earlier page change is
        // picked up here.
        listReq.setPage(page);
        HTTPUtils.getInstance().post(this, listReq, MyUrl.MY_MAINTAIN_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result, String response) {
                allRefreshLayout.setVisibility(View.VISIBLE);
                if (result == 1) {
                    HousingListRes housingListRes = HTTPUtils.getGson().fromJson(response, HousingListRes.class);
                    // On page 1 the old rows are dropped; an empty first page shows the no-data
                    // view and leaves the adapter untouched.
                    if (page == 1) {
                        list.clear();
                        if (CollectionUtils.isEmpty(TextUtils.equals("1", selectFlag) ? housingListRes.getQuery().getRoomCreateList() : housingListRes.getQuery().getRoomMaintainList())) {
                            showNoDataView();
                            return;
                        }
                    }
                    // Later pages append, so the adapter receives the whole accumulated list each
                    // time.
                    if (TextUtils.equals("1", selectFlag))
                        list.addAll(housingListRes.getQuery().getRoomCreateList());
                    else list.addAll(housingListRes.getQuery().getRoomMaintainList());

                    adapter.setList(list);
                    hintNoDataAndNoNetwork();
                } else {
                    // Rolls back a load-more increment, e.g. a failed page 3 returns page to 2 so
                    // the next load-more asks for 3 again.
                    if (page > 1)
                        page--;
                    showToast(response);
                }
            }

            @Override
            public void onError(int result, String errorInfo) {
                if (page > 1)
                    page--;
                showToast(errorInfo);
            }

            // Runs after success or error, ending whichever indicator started the request.
            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 下架请求
     */
    private void changeStateGet(HousingListRes.QueryBean.RoomBean bean) {
        // Sends the room id with fixed status and flag values to the status-edit endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("status", "2");
        map.put("flag", "2");

        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_STATUS_EDIT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (result == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // The room is removed locally instead of reloading, so paging stays where it
                    // is.
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int result, String errorInfo) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errorInfo);
            }
        });
    }

    /**
     * 修改房源价格请求
     *
     * @param bean
     * @param price
     */
    private void changePriceGet(HousingListRes.QueryBean.RoomBean bean, String price) {
        // The price arrives already multiplied by ten thousand in onBottomRightClick.
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("price", price);

        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_PRICE_EDIT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (result == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // After a price change the whole list reloads from page 1 so the new price
                    // shows.
                    page = 1;
                    getListPost(true);
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int result, String errorInfo) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errorInfo);
            }
        });
    }

}
