package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.my_interface.RecyclerViewItemClickListener;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllRoomListActivity extends BaseActivity implements
        ThreeDropdownView.ThreeDropdownSelectedListener, SecMoreDropdownView.SecMoreListener,
        PriceDropdownView.PriceDropdownListener, SelectedFxDropdownView.FxSelectedListener,
        SortingDropdownView.SortingSelectedListener, OnRefreshLoadMoreListener, View.OnClickListener,
        RecyclerViewItemClickListener , AllSecRvAdapter.AgentClickListener {
    private TextView allTv;
    private RecyclerView allRv;
    private SmartRefreshLayout allRefreshLayout;

    private ScreeningRes screeningRes;
    private List<SecondaryListRes.QueryBean> list = new ArrayList();
    private SecondaryListReq listReq = new SecondaryListReq();
    private int page = 1;
    private AllSecRvAdapter adapter;
    private String flag;
    private boolean isRecommended;
    private boolean itemFiltersApplied;
    private int tjPage = 1;

    private TextView allQuTv;
    private ImageView allQuIv;
    private TextView allJgTv;
    private ImageView allJgIv;
    private TextView allFxTv;
    private ImageView allFxIv;
    private TextView allMoreTv;
    private ImageView allMoreIv;
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SecMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;
    private View showView;
    private FrameLayout frameLayout;
    private ImageView titleDelete;

    private String latitude, longitude;
    private LocationClient client;
    private final int SEARCH_CODE = 122;
    String searchValue;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        initView();
        // This is null when the stored string is empty, since Gson returns null for empty input.
        // Every dropdown opener checks for null and shows a toast instead of opening.
        screeningRes = HTTPUtils.getGson().fromJson(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""), ScreeningRes.class);
        flag = getIntent().getStringExtra("flag");

        // A village id from the caller takes the place of the keyword and suggestion extras, so
        // initReqData is skipped.
        String villageId = getIntent().getStringExtra("village_id");
        if (TextUtils.isEmpty(villageId)) {
            initReqData(getIntent());
        } else {
            listReq.setVillageId(villageId);
        }
        // The city id defaults to "10". selectQy parses the same preference with Integer.parseInt,
        // so a stored value that is not numeric throws there.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        listReq.setFlag(TextUtils.isEmpty(flag) ? "0" : flag);
        allRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new AllSecRvAdapter(this);
        allRv.setAdapter(adapter);
        allRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setListener(this);

        adapter.setGwClickListener(this);

        // With flag "6" the coordinates come from the intent and no location client is started.
        // getListPost sends them on every request for that flag.
        if (TextUtils.equals("6", flag)) {
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
        } else {
            client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    super.onReceiveLocation(bdLocation);
                    if (null != client) {
                        client.stop();
                        client = null;
                    }
                    if (bdLocation.getLatitude() > 0.0) {
                        latitude = bdLocation.getLatitude() + "";
                    }
                    if (bdLocation.getLongitude() > 0.0) {
                        longitude = bdLocation.getLongitude() + "";
                    }
                }
            });
        }
        getListPost(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_room;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_title_back:
                finish();
                break;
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
            case R.id.all_et:
                hinView();
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchType", 1);
                intent.putExtra("searchValue", allTv.getText().toString());
                startActivityForResult(intent, SEARCH_CODE);
                break;
            case R.id.all_title_delete:
                page = 1;
                tjPage = 1;
                allTv.setText("");
                listReq.setKeyword("");
                // A keyword search never set the area ids, so they are cleared only when the last
                // search was a picked suggestion, which leaves searchValue empty.
                if (TextUtils.isEmpty(searchValue)) {
                    itemFiltersApplied = false;
                    listReq.setCQu(0);
                    listReq.setCJie(0);
                    listReq.setVillageId("");
                    listReq.setHouseMetroLineId(0);
                }
                listReq.setFlag(TextUtils.isEmpty(flag) ? "0" : flag);
                getListPost(true);
                titleDelete.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of SearchActivity.RESULT_CODE (123) counts as a search result. The village id
        // and flag are cleared first so an earlier village filter does not combine with the new
        // search.
        if (requestCode == SEARCH_CODE && resultCode == SearchActivity.RESULT_CODE && null != data) {
            listReq.setVillageId("");
            listReq.setFlag("0");
            initReqData(data);
            getListPost(true);
            titleDelete.setVisibility(TextUtils.isEmpty(allTv.getText()) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Positions index this activity's list, which is the same object passed to adapter.setList.
     * Placeholder, header and agent rows take positions too.
     */
    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(AllRoomListActivity.this, SecondaryDetailsActivity.class)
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


    /**
     * Only one area mode is sent at a time. Index 0 fills CQu and CJie, 1 the metro ids, 2 the
     * distance and current coordinates, and the groups not chosen are zeroed or emptied. If
     * location never arrived, index 2 sends null coordinates.
     */
    @Override
    public void onSelected(int index, QYBean topBean, QYBean bottomBean) {
        // Every filter change restarts both page counters so the reload begins at page 1 of the
        // filtered query.
        page = 1;
        tjPage = 1;
        itemFiltersApplied = false;
        listReq.setCQu(index == 0 ? topBean.getId() : 0);
        listReq.setCJie(index == 0 ? bottomBean.getId() : 0);
        listReq.setHouseMetroParentId(index == 1 ? topBean.getId() : 0);
        listReq.setHouseMetroLineId(index == 1 ? bottomBean.getId() : 0);
        listReq.setDistance(index == 2 ? String.valueOf(topBean.getId()) : "");
        listReq.setLatitude(index == 2 ? latitude : "");
        listReq.setLongitude(index == 2 ? longitude : "");
        // The label shows the lower-level name and falls back to the upper one when the lower one
        // is empty.
        allQuTv.setText(TextUtils.isEmpty(bottomBean.getName()) ? topBean.getName() : bottomBean.getName());
        getListPost(true);
        hinView();

    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> priceBeanList, String jgText) {
        listReq.setPrice(priceBeanList);
        page = 1;
        tjPage = 1;
        allJgTv.setText(jgText);
        getListPost(true);
        hinView();

    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> priceBeanList, String fxText) {
        page = 1;
        tjPage = 1;
        listReq.setFx(priceBeanList);
        allFxTv.setText(fxText);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjList, List<String> cxList, List<String> lcList,
                               List<String> zxList, List<String> qsList, List<String> tagList, String text,
                               int flagType, int roomType) {
        page = 1;
        tjPage = 1;
        listReq.setMj(mjList);
        listReq.setCx(cxList);
        listReq.setLc(lcList);
        listReq.setQs(qsList);
        listReq.setTag(tagList);
        listReq.setZx(zxList);
        listReq.setFlag(flagType > 0 ? String.valueOf(flagType) : flag);
        listReq.setRoomTypeId(roomType);
        allMoreTv.setText(text);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int type) {
        page = 1;
        tjPage = 1;
        listReq.setSort(String.valueOf(type));
        getListPost(true);
        hinView();
    }

    @Override
    public void onBackPressed() {
        // Back closes the dropdown overlay before it can leave the screen.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once isRecommended is set, load-more only pages the recommended query. The filtered
        // query resumes only after a page-1 reload from a refresh or a filter change.
        if (isRecommended) {
            tjPage++;
            getTjListPost(false);
        } else {
            page++;
            getListPost(false);
        }


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passes false because the pull indicator already shows progress. onFinished stops it.
        page = 1;
        tjPage = 1;
        getListPost(false);
    }

    private void initReqData(Intent intent) {
        if (null == intent) {
            return;
        }
        //从搜索框返回
        searchValue = intent.getStringExtra("keyword");
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
        page = 1;
        tjPage = 1;
        // A non-empty keyword takes precedence, and in that case the bean's ids are not applied. A
        // suggestion bean instead sets the area and village ids and clears the keyword.
        if (!TextUtils.isEmpty(searchValue)) {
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
        } else if (null != bean) {
            allTv.setText(bean.getName());
            titleDelete.setVisibility(View.VISIBLE);
            itemFiltersApplied = true;
            listReq.setCQu(bean.getCQu());
            listReq.setCJie(bean.getCJie());
            listReq.setVillageId(String.valueOf(bean.getVillageId()));
            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
            listReq.setKeyword("");
        }

    }

    /**
     * The offline check only guards page 1. It swaps the list for the no-network view, and
     * onNoNetworkViewClick retries from there. Later pages go straight to the request.
     */
    private void getListPost(boolean progress) {
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            allRefreshLayout.setVisibility(View.GONE);
            return;
        }
        if (progress) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        listReq.setPage(page);
        if (TextUtils.equals("6", flag)) {
            listReq.setLatitude(latitude);
            listReq.setLongitude(longitude);
        }
        // The analytics event fires only on first-page loads while the search field has text, so
        // paging does not count it again.
        if (page == 1 && !TextUtils.isEmpty(allTv.getText())) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_noheader_search",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        }
        HTTPUtils.getInstance().post(this, listReq, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                allRefreshLayout.setVisibility(View.VISIBLE);
                // Any code other than 1 shows the raw response body as the toast text.
                if (1 == code) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(data, SecondaryListRes.class);
                    // On the first page the adapter is only handed the list here when a full page
                    // came back. With fewer than 10 results, the recommended query runs first and
                    // its callback calls setList once, so the user never sees a half-built list.
                    if (page == 1) {
                        list.clear();
                        isRecommended = false;
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            //数据为空
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(1);
                            list.add(bean);
                            isRecommended = true;
                            // With no results the list holds only the item type 1 row.
                            // isRecommended turns on so that later load-more calls page the
                            // recommended query instead of this one.
                            getTjListPost(progress);
                        } else if (res.getQuery().size() < 10) {
                            //数据不够10条
                            SecondaryListRes.DataBean dataBean = res.getDataBean();
                            if (dataBean != null && dataBean.getPersonBean() != null && !TextUtils.isEmpty(dataBean.getPersonBean().getName())) {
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
                            list.addAll(res.getQuery());
                            isRecommended = true;
                            getTjListPost(progress);
                        } else {
                            SecondaryListRes.DataBean dataBean = res.getDataBean();
                            if (dataBean != null && dataBean.getPersonBean() != null && !TextUtils.isEmpty(dataBean.getPersonBean().getName())) {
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
                            list.addAll(res.getQuery());
                            adapter.setList(list);
                        }


                    } else {
                        // On later pages a short page also ends this query and switches to the
                        // recommended one. A page of exactly 10 keeps isRecommended false, so the
                        // next load-more asks for another page here.
                        if (res.getQuery().size() < 10) {
                            list.addAll(res.getQuery());
                            isRecommended = true;
                            getTjListPost(progress);
                        } else {
                            list.addAll(res.getQuery());
                            adapter.setList(list);
                        }

                    }
                    hintNoDataAndNoNetwork();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showToast(data);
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
                // Both finish calls run after every request, so whichever indicator started the
                // load is stopped on success or error.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Sends only page, flag "4" and the city id, never listReq. Recommended rows therefore ignore
     * every filter and keyword the user chose.
     */
    private void getTjListPost(boolean progress) {
        if (progress) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(tjPage));
        params.put("flag", "4");
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, params, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (1 == code) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(data, SecondaryListRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        // The type 2 header goes in only before the first non-empty recommended
                        // page. If page 1 comes back empty, no header is added.
                        if (tjPage == 1) {
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(2);
                            list.add(bean);
                        }
                        list.addAll(res.getQuery());
                    }
                } else if (tjPage > 1) {
                    tjPage--;
                }
                // Called even when nothing came back or the request was refused, because the
                // page-1 rows gathered in getListPost are still waiting to be shown.
                adapter.setList(list);

            }

            @Override
            public void onError(int code, String msg) {
                if (tjPage > 1) {
                    tjPage--;
                }
                adapter.setList(list);
                showToast(msg);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                allRefreshLayout.finishLoadMore();
                allRefreshLayout.finishRefresh();

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (null != client) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }

    private void selectQy() {
        if (null == screeningRes) {
            showToast("\u65e0\u6570\u636e");
            return;
        }
        // Each dropdown is built once, filled from screeningRes at that moment, then kept in
        // frameLayout and reused. Its data is not reloaded while the activity lives.
        if (null == threeDropdownView) {
            threeDropdownView = new ThreeDropdownView(this);
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            threeDropdownView.setData(screeningRes, Integer.parseInt(cityId));
            threeDropdownView.setListener(this);
            frameLayout.addView(threeDropdownView);
        }
        showDropdown(threeDropdownView);
    }

    private void showJGWindow() {
        if (null == screeningRes) {
            showToast("\u65e0\u6570\u636e");
            return;
        }
        if (null == priceDropdownView) {
            priceDropdownView = new PriceDropdownView(this);
            priceDropdownView.setList(screeningRes.getQuery().getP2());
            priceDropdownView.setListener(this);
            frameLayout.addView(priceDropdownView);
        }

        showDropdown(priceDropdownView);
    }

    private void showFxWindow() {
        if (null == screeningRes) {
            showToast("\u65e0\u6570\u636e");
            return;
        }
        if (null == fxDropdownView) {
            fxDropdownView = new SelectedFxDropdownView(this);
            fxDropdownView.setListener(this);
            fxDropdownView.setData(screeningRes.getQuery().getH1());
            frameLayout.addView(fxDropdownView);
        }

        showDropdown(fxDropdownView);
    }


    private void showMoreWindow() {
        if (null == screeningRes) {
            showToast("\u65e0\u6570\u636e");
            return;
        }
        if (null == moreDropdownView) {
            moreDropdownView = new SecMoreDropdownView(this, 5);
            moreDropdownView.setData(screeningRes);
            moreDropdownView.setListener(this);
            frameLayout.addView(moreDropdownView);
        }
        showDropdown(moreDropdownView);
    }

    private void sortingWindow() {
        if (null == screeningRes) {
            showToast("\u65e0\u6570\u636e");
            return;
        }
        if (null == sortingDropdownView) {
            sortingDropdownView = new SortingDropdownView(this);
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    /**
     * Every arrow is reset first so at most one shows as selected. The sorting view has no arrow
     * of its own.
     */
    private void showDropdown(View v) {
        setIvNormal();
        // Tapping the header of the dropdown that is already open closes it instead of reopening
        // it.
        if (showView == v && v.getVisibility() == View.VISIBLE) {
            hinView();
            return;
        }
        if (null != showView) {
            showView.setVisibility(View.GONE);
        }
        showView = v;
        if (v instanceof ThreeDropdownView) {
            allQuIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (v instanceof PriceDropdownView) {
            allJgIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (v instanceof SelectedFxDropdownView) {
            allFxIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (v instanceof SecMoreDropdownView) {
            allMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
        }

        v.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    private void hinView() {
        if (null != showView) {
            showView.setVisibility(View.GONE);
        }

        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    private void setIvNormal() {
        allQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        allJgIv.setImageResource(R.mipmap.ic_triangle_normal);
        allFxIv.setImageResource(R.mipmap.ic_triangle_normal);
        allMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    private void initView() {
        allTv = (TextView) findViewById(R.id.all_et);
        allRv = (RecyclerView) findViewById(R.id.all_rv);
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
        titleDelete = (ImageView) findViewById(R.id.all_title_delete);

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

    @Override
    public void onGwListClick(int type, SecondaryListRes.QueryBean bean) {
        // A user who is not logged in goes to login for either action, and nothing is remembered
        // to retry afterwards.
        if (MyTools.isLogin()) {
            if (type == 1) {
                //拨打电话
                getPhoneNumberFromPhone(bean.getAgentTel());
            }
            if (type == 2) {
                //发送消息
                String agentMemberId = bean.getAgentMemberId();
                String agentTel = bean.getAgentTel();
                // Chat needs both the agent's phone and member id. A missing value gets a toast
                // pointing to the phone call instead.
                if (TextUtils.isEmpty(agentTel) || TextUtils.isEmpty(agentMemberId)) {
                    showToast("\u5bf9\u65b9\u4e0d\u5728\u7ebf\uff0c\u8bf7\u62e8\u6253\u7535\u8bdd");
                } else {
                    String userTel = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", "");
                    // Compares against the logged-in user's stored phone so the user cannot open a
                    // chat with themselves.
                    if (TextUtils.equals(agentTel, userTel)) {
                        showToast("\u662f\u60a8\u81ea\u5df1!");
                    } else {
                        //跳转发送消息界面
                        getUserAgent(agentTel, bean.getAgentName());
                    }
                }

            }
        } else {
            startActivity(new Intent(this, AccountLoginActivity.class));
        }

    }

    /**
     * 获取电话号码
     */
    private void getPhoneNumberFromPhone(String phone) {
        // Only numbers passing MyTools.isPhoneNumber are sent. The server returns the number to
        // dial in query, and the dialog shows and calls that number, not the agent's own.
        if (TextUtils.isEmpty(phone) || !MyTools.isPhoneNumber(phone)) {
            showToast("\u5bf9\u65b9\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u62e8!");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("flag", "13");
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (1 == code) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    // An empty query shows nothing at all, with no toast.
                    if (!TextUtils.isEmpty(res.getQuery())) {
                        final CallPhoneDialog dialog = new CallPhoneDialog(AllRoomListActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                            @Override
                            public void confirmClick() {
                                MyTools.callPhone(AllRoomListActivity.this, res.getQuery());
                            }
                        });
                        dialog.show();
                        dialog.setHintText("\u9690\u79c1\u53f7\u7801\u62e8\u6253\uff0c5\u5206\u949f\u5185\u6709\u6548 \n\u8bf7\u8bf4\u660e\u662f\u5728\u53ee\u549a\u4e0a\u770b\u5230\u7684");
                        dialog.setPhoneText(res.getQuery());
                    }
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    private void getUserAgent(String memberTel, String name) {
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (1 == code) {
                    // The response body is not used, and only code 1 opens the chat. A blank name
                    // is passed as an empty string.
                    ChatActivity.startC2CChat(AllRoomListActivity.this, memberTel,
                            TextUtils.isEmpty(name) ? "" : name);
                    lftList(memberTel);
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }


    /**
     * 上报会话双方
     */
    private void lftList(String memberTel) {
        Map<String, String> params = new HashMap<>();
        params.put("user1", memberTel);
        params.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        params.put("house_id", "");
        params.put("house_type", 2 + "");
        // No callback is given, so this report is not followed up. A failure does not reach the
        // user, and the chat has already opened.
        HTTPUtils.getInstance().post(this, params, MyUrl.HOUSE_LFT_LIST, null);
    }

}
