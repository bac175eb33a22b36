/*
 * Shows a scrollable list of new-house listings fetched from MyUrl.NEW_HOUSE_LIST_NEW, filtered by
 * a NewHouseListReq built from intent extras, a search keyword and five dropdown filter panels.
 * init wires the views, fills listReq from extras, loads screening data, city id and coordinates
 * in initData, and then requests page 1. Each filter callback resets both page counters,
 * overwrites its own fields in listReq, refetches and closes the panel. When a filtered page
 * returns fewer than 10 items, marker rows are appended and a second request with recommend=1,
 * paged by tjPage, continues the list. houseList, page, tjPage and isRecommended are shared
 * between the two request chains, and isRecommended decides which chain load-more extends.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.NewHouseListReq;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.constant.SearchActivity;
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
 * <p>
 * 新房列表
 */
public class NewHouseListActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener, PriceDropdownView.PriceDropdownListener, SelectedFxDropdownView.FxSelectedListener, SortingDropdownView.SortingSelectedListener, ThreeDropdownView.ThreeDropdownSelectedListener, NewHouseMoreDropdownView.NewHouseMoreListener, RecyclerItemClickListener {

    private RecyclerView recyclerView;
    private TextView quTv;
    private TextView jgTv;
    private TextView fxTv;
    private TextView moreTv;
    /**
     * Read-only search field: tapping it opens SearchActivity, and its text is copied into listReq
     * as the keyword on every list request.
     */
    private TextView editText;
    /**
     * Overlay that hosts every dropdown panel; tapping its background area closes the open panel.
     */
    private FrameLayout frameLayout;
    private ImageView quIv;
    private ImageView jgIv;
    private ImageView fxIv;
    private ImageView moreIv;
    private SmartRefreshLayout refreshLayout;
    private ImageView titleDeleteIv;

    private NewHouseRvAdapter adapter;
    private LocationClient client;
    /**
     * Screening options parsed from preferences in initData; while null, every dropdown shows a
     * toast instead of opening.
     */
    private ScreeningRes screeningRes;

    /**
     * Backing list for the adapter: filtered results first, then marker rows (itemType 1 and 2),
     * then recommended results; every adapter.setList call here passes this list.
     */
    private List<NewHouseListRes.QueryBean> houseList = new ArrayList<>();

    /**
     * Panel currently shown in frameLayout, used by showDropdown to toggle it and to hide the
     * previous one.
     */
    private View showView;
    /**
     * Panels are built lazily on first open, added to frameLayout once and reused, so their
     * selections persist between openings.
     */
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SortingDropdownView sortingDropdownView;
    private NewHouseMoreDropdownView moreDropdownView;

    /**
     * 1-based page of the filtered request; rolled back by one when a later page fails so the next
     * load-more retries it.
     */
    private int page = 1;
    /**
     * 1-based page of the recommend=1 request, advanced only while isRecommended is true.
     */
    private int tjPage = 1;
    private final int SEARCH_CODE = 133;

    /**
     * Accumulates every active filter; each callback overwrites only its own fields, so other
     * filters stay in effect.
     */
    private NewHouseListReq listReq = new NewHouseListReq();

    /**
     * Coordinates start from preferences (default "0.0") and are replaced by the first location
     * fix; they are sent only for a distance selection.
     */
    private String latitude;
    private String longitude;

    /**
     * Set once the filtered results run short, which switches load-more to the recommended list;
     * cleared whenever a page-1 response arrives.
     */
    private boolean isRecommended;

    @Override
    public int getLayout() {
        return R.layout.activity_new_housre_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("新房");

        initView();

        // A keyword extra takes precedence: when present, the filter extras are not read and
        // listReq keeps its defaults.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            editText.setText(keyword);
            titleDeleteIv.setVisibility(View.VISIBLE);
        } else {
            Intent intent = getIntent();
            ArrayList<String> quList = intent.getStringArrayListExtra("quList");
            ArrayList<String> parentList = intent.getStringArrayListExtra("parentList");
            // Serializable extras are cast unchecked; a missing extra leaves the matching request
            // field null.
            List<SecondaryListReq.PriceBean> priceList = (List<SecondaryListReq.PriceBean>) intent.getSerializableExtra("priceList");
            List<SecondaryListReq.PriceBean> houseList = (List<SecondaryListReq.PriceBean>) intent.getSerializableExtra("houseList");
            List<SecondaryListReq.MjBean> mjBeanList = (List<SecondaryListReq.MjBean>) intent.getSerializableExtra("mjBeanList");
            ArrayList<String> ztBeanList = intent.getStringArrayListExtra("ztBeanList");
            String helpMe = intent.getStringExtra("help_me");

            listReq.setcQu(quList);
            listReq.setHouseMetroParentId(parentList);

            listReq.setPrice(priceList);
            listReq.setFx(houseList);
            listReq.setMj(mjBeanList);

            listReq.setSaleStatus(ztBeanList);

            // Any non-empty help_me extra becomes "1"; absent or empty becomes "".
            listReq.setHelpMe(TextUtils.isEmpty(helpMe) ? "" : "1");
        }
        // initData must run before the first request because it sets the city id on listReq.
        initData();
        getListData(true);
    }

    @Override
    public void onItemClick(int position) {
        // Position indexes houseList directly, so it includes the marker rows the adapter receives
        // with the rest of the list.
        NewHouseListRes.QueryBean newHouseList = houseList.get(position);
        NewHouseDetailsActivity.goThis(this, String.valueOf(newHouseList.getId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_house_list_title_delete:
                // Clearing the keyword restarts both lists from page 1 before refetching.
                page = tjPage = 1;
                editText.setText("");
                getListData(true);
                titleDeleteIv.setVisibility(View.GONE);
                break;

            case R.id.new_house_list_et:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchType", 3);
                intent.putExtra("searchValue", editText.getText().toString());
                // The chosen keyword comes back in onActivityResult; the open panel is closed
                // first.
                startActivityForResult(intent, SEARCH_CODE);
                hinView();
                break;
            case R.id.new_house_list_qu_ll:
                //区域
                selectQy();
                break;
            case R.id.new_house_list_jg_ll:
                //价格
                showJGWindow();
                break;
            case R.id.new_house_list_fx_ll:
                //户型
                showFxWindow();
                break;
            case R.id.new_house_list_px_ll:
                //排序
                sortingWindow();
                break;
            case R.id.new_house_list_title_back:
                finish();
                break;
            case R.id.new_house_list_more_ll:
                //更多
                showMoreWindow();
                break;
            // A tap on the overlay outside a panel just closes it.
            case R.id.new_house_list_line_fl:
                hinView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SearchActivity's RESULT_CODE with data is handled; an empty returned keyword still
        // refetches but hides the clear icon.
        if (requestCode == SEARCH_CODE && resultCode == SearchActivity.RESULT_CODE && data != null) {
            String keyword = data.getStringExtra("keyword");
            editText.setText(keyword);
            page = tjPage = 1;
            getListData(true);
            titleDeleteIv.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The list that grows depends on isRecommended: e.g. page 1 returned 6 items, so
        // isRecommended is true and tjPage goes from 1 to 2 instead of page.
        if (isRecommended) {
            tjPage++;
            getTjListPost(false);
        } else {
            page++;
            getListData(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // No progress dialog on pull-to-refresh, since the refresh header already shows progress.
        page = tjPage = 1;
        getListData(false);
    }

    @Override
    public void onNoNetworkViewClick() {
        page = tjPage = 1;
        getListData(true);
    }

    @Override
    public void onNoDataViewClick() {
        page = tjPage = 1;
        getListData(true);
    }

    /**
     * 点击弹窗返回的数据
     *
     * @param type   0区域1地铁2距离
     * @param qyBean
     */
    @Override
    public void onSelected(int type, QYBean qyBean, QYBean parentBean) {
        // Each selection rebuilds every location field, so switching between type 0, 1 and 2
        // clears the fields of the other types.
        page = tjPage = 1;
        List<String> cQuList = new ArrayList<>();
        // An id of 0 or less adds nothing, leaving that list empty so the server gets no area
        // constraint.
        if (type == 0 && qyBean.getId() > 0) {
            cQuList.add(String.valueOf(qyBean.getId()));
        }
        List<String> metroParentIds = new ArrayList<>();
        if (type == 1 && qyBean.getId() > 0) {
            metroParentIds.add(String.valueOf(qyBean.getId()));
        }
        listReq.setcQu(cQuList);
        listReq.setCJie(type == 0 ? parentBean.getId() : 0);
        listReq.setHouseMetroParentId(metroParentIds);
        listReq.setHouseMetroLineId(type == 1 ? parentBean.getId() : 0);
        listReq.setDistance(type == 2 ? String.valueOf(qyBean.getId()) : "");
        // With type 2, coordinates may still hold the preference defaults if no location fix has
        // arrived yet.
        listReq.setLatitude(type == 2 ? latitude : "");
        listReq.setLongitude(type == 2 ? longitude : "");
        // The tab label prefers the parent's name and falls back to the selected item's name when
        // the parent name is empty.
        quTv.setText(TextUtils.isEmpty(parentBean.getName()) ? qyBean.getName() : parentBean.getName());

        getListData(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> priceBeanList, String showText) {
        listReq.setPrice(priceBeanList);
        page = tjPage = 1;
        jgTv.setText(showText);
        getListData(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> priceBeanList, String showText) {
        page = tjPage = 1;
        listReq.setFx(priceBeanList);
        fxTv.setText(showText);
        getListData(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int t) {
        page = tjPage = 1;
        // The sort option index is sent as its decimal string, e.g. 3 becomes "3".
        listReq.setSort(String.valueOf(t));
        getListData(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjBeanList, List<String> saleStatus, String showText) {
        page = tjPage = 1;
        listReq.setMj(mjBeanList);
        listReq.setSaleStatus(saleStatus);
        moreTv.setText(showText);
        getListData(true);
        hinView();
    }

    private void getListData(boolean needProgressBar) {
        // The offline check runs only for page 1; it hides the list and shows the no-network view,
        // and a load-more while offline still sends the request.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Page and keyword are written just before each request so it always reflects the current
        // counter and search text.
        listReq.setPage(page);
        listReq.setKeyword(editText.getText().toString());
        if (needProgressBar) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        HTTPUtils.getInstance().post(this, listReq, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int level, String json) {
                // Level 1 is success; any other level carries a message in json that is shown as a
                // toast.
                if (level == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(json, NewHouseListRes.class);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the whole list and restarts in filtered mode.
                    if (page == 1) {
                        houseList.clear();
                        isRecommended = false;
                        // Empty first page: rows of itemType 1 and 2 are added, then
                        // recommendations are loaded below them.
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            //如果第一页没有数据
                            NewHouseListRes.QueryBean logoBean = new NewHouseListRes.QueryBean();
                            logoBean.setItemType(1);
                            houseList.add(logoBean);
                            NewHouseListRes.QueryBean recommendTv = new NewHouseListRes.QueryBean();
                            recommendTv.setItemType(2);
                            houseList.add(recommendTv);
                            isRecommended = true;
                            // Loading indicators are finished by the recommended request's
                            // callback, not here.
                            getTjListPost(needProgressBar);
                        } else if (res.getQuery().size() < 10) {
                            //如果第一页不足10条
                            houseList.addAll(res.getQuery());
                            // Fewer than 10 items is taken as the last filtered page: e.g. 6
                            // results give 6 rows plus one itemType 2 row, then recommended page
                            // tjPage follows.
                            NewHouseListRes.QueryBean recommendTv = new NewHouseListRes.QueryBean();
                            recommendTv.setItemType(2);
                            houseList.add(recommendTv);
                            isRecommended = true;
                            getTjListPost(needProgressBar);
                        } else {
                            // A full page of 10 or more needs no follow-up request, so loading
                            // ends here.
                            finishedLoading();
                            houseList.addAll(res.getQuery());
                            adapter.setList(houseList);
                            // Scroll to top because the list content was replaced.
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        // A short later page also switches to recommendations; the isRecommended
                        // check keeps the itemType 2 row from being added twice.
                        if (res.getQuery().size() < 10) {
                            houseList.addAll(res.getQuery());
                            if (!isRecommended) {
                                NewHouseListRes.QueryBean recommendTv = new NewHouseListRes.QueryBean();
                                recommendTv.setItemType(2);
                                houseList.add(recommendTv);
                            }
                            isRecommended = true;
                            getTjListPost(needProgressBar);
                        } else {
                            finishedLoading();
                            houseList.addAll(res.getQuery());
                            adapter.setList(houseList);
                        }
                    }
                    hintNoDataAndNoNetwork();
                } else {
                    // Roll back the page so a retry asks for the same page again.
                    if (page > 1) {
                        page--;
                    }
                    finishedLoading();
                    showToast(json);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                finishedLoading();
                showToast(errorMsg);
            }
        });
    }

    // 推荐
    private void getTjListPost(boolean needProgressBar) {
        if (needProgressBar) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        // A separate map is sent instead of listReq, so keyword and filters do not apply to
        // recommendations; only recommend, page and city_id are sent.
        Map<String, String> params = new HashMap<>();
        params.put("recommend", "1");
        params.put("page", String.valueOf(tjPage));
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, params, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int level, String json) {
                // Finishing first ends the dialog and the refresh/load-more indicators left open
                // by getListData's short-result branches.
                finishedLoading();
                if (level == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(json, NewHouseListRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        houseList.addAll(res.getQuery());
                    }
                    // The list is set even when no recommendations came back, so the marker rows
                    // added by getListData still appear.
                    adapter.setList(houseList);
                    // Scroll to top only for the first recommended page following a page-1
                    // filtered response.
                    if (page == 1 && tjPage == 1) {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    // A non-success level rolls back tjPage without a toast.
                    if (tjPage > 1) {
                        tjPage--;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (tjPage > 1) {
                    tjPage--;
                }
                finishedLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Ends the loading dialog and both refresh indicators; called where a request chain finishes
     * or fails.
     */
    private void finishedLoading() {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void selectQy() {
        // Every panel is built from screeningRes, so none can open without it.
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(this);
            // The stored city id is parsed as an int for the area panel, defaulting to "10" when
            // the preference is missing.
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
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
            priceDropdownView = new PriceDropdownView(this);
            // The price panel is filled from the P1 options of the screening query.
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
            fxDropdownView = new SelectedFxDropdownView(this);
            fxDropdownView.setListener(this);
            // The layout panel is filled from the H1 options of the screening query.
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
            moreDropdownView = new NewHouseMoreDropdownView(this);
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
            sortingDropdownView = new SortingDropdownView(this);
            // The sorting panel is filled from the H9 options of the screening query.
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    /**
     * 显示下拉弹窗，再次点击已显示的弹窗则隐藏
     */
    private void showDropdown(View view) {
        // All icons reset first so only the opened tab ends up highlighted.
        setIvNormal();
        // Tapping the tab whose panel is already visible closes it instead of reopening.
        if (showView != null && showView == view && showView.getVisibility() == View.VISIBLE) {
            hinView();
            return;
        }
        // Hide the previous panel so only one is visible inside frameLayout.
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        showView = view;
        // The icon is chosen by panel class; a panel matching none of these classes, such as the
        // sorting panel, leaves every icon normal.
        if (showView instanceof ThreeDropdownView) {
            quIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof PriceDropdownView) {
            jgIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof SelectedFxDropdownView) {
            fxIv.setImageResource(R.mipmap.ic_triangle_selected);
        } else if (showView instanceof SecMoreDropdownView) {
            moreIv.setImageResource(R.mipmap.ic_triangle_selected);
        }
        showView.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called after every filter confirmation and search launch, so the overlay and icons return to
     * their closed state.
     */
    private void hinView() {
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    private void setIvNormal() {
        quIv.setImageResource(R.mipmap.ic_triangle_normal);
        jgIv.setImageResource(R.mipmap.ic_triangle_normal);
        fxIv.setImageResource(R.mipmap.ic_triangle_normal);
        moreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    private void initData() {
        // The screening JSON cached in preferences is parsed with Gson; if it yields null, the
        // dropdowns stay disabled.
        String json = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(json, ScreeningRes.class);
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));

        // 定位
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");
        // The client is kept only until the first fix; the listener stops it and nulls the field
        // so onDestroy does not stop it again.
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);
                if (client != null) {
                    client.stop();
                    client = null;
                }
                // Values of 0 or below are stored as "0": e.g. a latitude of -12.5 becomes "0",
                // while 30.5 becomes "30.5".
                latitude = bdLocation.getLatitude() > 0 ? String.valueOf(bdLocation.getLatitude()) : "0";
                longitude = bdLocation.getLongitude() > 0 ? String.valueOf(bdLocation.getLongitude()) : "0";
            }
        });
        // 定位结束
    }

    @Override
    protected void onDestroy() {
        // Stops the location client if no fix arrived before the activity was destroyed.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }

    private void initView() {
        recyclerView = findViewById(R.id.new_house_rv);
        quTv = findViewById(R.id.new_house_list_qu_tv);
        jgTv = findViewById(R.id.new_house_list_jg_tv);
        fxTv = findViewById(R.id.new_house_list_fx_tv);
        quIv = findViewById(R.id.new_house_list_qu_iv);
        jgIv = findViewById(R.id.new_house_list_jg_iv);
        fxIv = findViewById(R.id.new_house_list_fx_iv);
        editText = findViewById(R.id.new_house_list_et);
        moreIv = findViewById(R.id.new_house_list_more_iv);
        moreTv = findViewById(R.id.new_house_list_more_tv);
        frameLayout = findViewById(R.id.new_house_list_line_fl);
        refreshLayout = findViewById(R.id.new_house_refresh_layout);
        titleDeleteIv = findViewById(R.id.new_house_list_title_delete);

        editText.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        titleDeleteIv.setOnClickListener(this);

        findViewById(R.id.new_house_list_qu_ll).setOnClickListener(this);
        findViewById(R.id.new_house_list_jg_ll).setOnClickListener(this);
        findViewById(R.id.new_house_list_fx_ll).setOnClickListener(this);
        findViewById(R.id.new_house_list_px_ll).setOnClickListener(this);
        findViewById(R.id.new_house_list_more_ll).setOnClickListener(this);
        findViewById(R.id.new_house_list_title_back).setOnClickListener(this);

        // One listener handles both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new NewHouseRvAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Item taps are routed to onItemClick, which resolves them against houseList.
        adapter.setListener(this);
    }
}
