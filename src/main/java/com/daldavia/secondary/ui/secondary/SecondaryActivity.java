/*
 * Shows a paged, filterable list of second-hand house listings under a banner and a shortcut
 * header, and adds recommended listings when the filtered results run short. init loads the cached
 * filter options, builds the views, starts a one-shot location fix, and sends the banner and first
 * list requests. Each dropdown choice, search result or delete tap edits the shared listReq,
 * resets page and tjPage to 1, and calls getListPost. When a page returns fewer than 10 items,
 * isRecommended is set and getTjListPost appends pages from a separate recommended query, which
 * load-more then follows. Dropdowns are created on first use inside one FrameLayout and shown one
 * at a time through showDropdown and hinView.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SecondaryLvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.bean.res.SecondaryBannerRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.home.CalculateActivity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.houses.SpecialDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.PriceDropdownView;
import com.daldavia.secondary.widget.SecMoreDropdownView;
import com.daldavia.secondary.widget.SecondaryGlideImageLoader;
import com.daldavia.secondary.widget.SelectedFxDropdownView;
import com.daldavia.secondary.widget.SortingDropdownView;
import com.daldavia.secondary.widget.ThreeDropdownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the listener for clicks, list items, each dropdown's selection callback and
 * pull-to-refresh. Every filter change therefore goes through this class's fields before a request
 * is sent.
 */
public class SecondaryActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        ThreeDropdownView.ThreeDropdownSelectedListener, SecMoreDropdownView.SecMoreListener,
        PriceDropdownView.PriceDropdownListener, SelectedFxDropdownView.FxSelectedListener,
        SortingDropdownView.SortingSelectedListener, OnRefreshLoadMoreListener {

    /**
     * Title and triangle icon pairs of the pinned filter bar in the activity layout. qyTv, jgTv,
     * fxTv and moreTv hold the matching titles in the list-header copy of the bar, and the
     * selection handlers set both copies so they stay in step.
     */
    private TextView secondaryQuTv;
    private ImageView secondaryQuIv;
    private TextView secondaryJgTv;
    private ImageView secondaryJgIv;
    private TextView secondaryFxTv;
    private ImageView secondaryFxIv;
    private TextView secondaryMoreTv;
    private ImageView secondaryMoreIv;
    private ListView secondaryLv;
    /**
     * Pinned bar container, made visible by the scroll listener once the banner header has
     * scrolled away.
     */
    private LinearLayout secondaryTopView;
    private View line;

    /**
     * Each dropdown stays null until its bar button is first tapped. It is then built, added to
     * frameLayout and reused on later taps.
     */
    private ThreeDropdownView threeDropdownView;
    private PriceDropdownView priceDropdownView;
    private SelectedFxDropdownView fxDropdownView;
    private SecMoreDropdownView moreDropdownView;
    private SortingDropdownView sortingDropdownView;

    private FrameLayout frameLayout;
    /**
     * Dropdown shown most recently. showDropdown compares against it so that a second tap on the
     * same button closes the dropdown.
     */
    private View showView;
    private Banner banner;

    /**
     * Rows handed to the adapter: listings plus marker rows with itemType 1 (no results) and 2
     * (recommended header). Both request callbacks append to it, and only a successful first page
     * of the main query clears it.
     */
    List<SecondaryListRes.QueryBean> list = new ArrayList<>();
    private SecondaryLvAdapter adapter;

    private TextView qyTv;
    private TextView jgTv;
    private TextView fxTv;
    private TextView moreTv;

    /**
     * Filter options parsed from cached JSON. With nothing cached, Gson returns null for the empty
     * default, and every dropdown opener then shows a toast and returns.
     */
    ScreeningRes screeningRes;
    private SmartRefreshLayout refreshLayout;
    private TextView secondaryTv;
    private ImageView titleDelete;

    /**
     * Dropdown waiting to open after a scroll: 0 means none, and 1 to 5 are set by the header-bar
     * buttons in onClick.
     */
    private int selectedPosition;

    /**
     * Last banner response. The banner click listener indexes its query list by the clicked
     * position.
     */
    SecondaryBannerRes res;

    /**
     * One request object reused for every main-list call. Its fields keep their values until
     * overwritten, so each filter callback changes only its own fields and the other filters stay
     * applied.
     */
    SecondaryListReq listReq = new SecondaryListReq();

    private LocationClient client;
    /**
     * Coordinates start from the cached values (default "0.0") and are replaced when the location
     * fix arrives. They are only put into the request when the distance filter (flag 2) is chosen.
     */
    private String latitude, longitude;
    /**
     * True while district, street, village and metro fields copied from a picked search suggestion
     * are in listReq. Area selection, a typed keyword and the delete button all reset it.
     */
    private boolean itemFiltersApplied;

    @Override
    public int getLayout() {
        return R.layout.activity_secondary;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Parsed before the views are built. A missing or empty cache leaves screeningRes null
        // rather than failing here.
        screeningRes = HTTPUtils.getGson().fromJson(
                SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""),
                ScreeningRes.class);
        initView();
        // Cached coordinates serve the distance filter until the fresh fix below arrives.
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");
        // The listener stops the client and drops the reference after the first fix, so only one
        // reading is taken. Non-positive values are replaced with "0", e.g. a longitude of -0.12
        // becomes "0".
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
        // City id defaults to "10" when unset. The same preference key feeds the banner, the
        // recommended query and the area dropdown.
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        listReq.setFlag("0");
        // Both requests run independently. initView must already have run because their callbacks
        // use banner, adapter and refreshLayout.
        getBannerData();
        getListPost(true);
    }

    private void getBannerData() {
        Map<String, String> param = new HashMap<>();
        param.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        // Only result code 1 is handled. On any other code or on error nothing happens, and the
        // banner keeps running with no images.
        HTTPUtils.getInstance().get(this, MyUrl.HAND_ROOM, param,
                new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    res = HTTPUtils.getGson().fromJson(data, SecondaryBannerRes.class);
                    banner.setImages(res.getQuery());
                    banner.start();
                }
            }

            @Override
            public void onError(int code, String data) {
            }
        });
    }

    /**
     * page counts main-query pages and tjPage counts recommended pages. isRecommended becomes true
     * once the main query has run out, and it routes load-more to getTjListPost.
     */
    private int page = 1;
    private int tjPage = 1;
    private boolean isRecommended;

    private void getListPost(boolean showDialog) {
        if (showDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        listReq.setPage(page);
        listReq.setFlag("0");
        // The search event is logged only for the first page with non-empty search text, so
        // load-more on the same search is not counted again.
        if (page == 1 && !TextUtils.isEmpty(secondaryTv.getText())) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_search",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
        }
        HTTPUtils.getInstance().post(this, listReq, MyUrl.HAND_ROOM_LIST,
                new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(data, SecondaryListRes.class);
                    // First-page trace: 10 or more listings are shown directly. Fewer, e.g. 4, are
                    // appended and recommended page tjPage is requested below them. An empty page
                    // adds the no-results placeholder and then requests recommendations.
                    if (page == 1) {
                        list.clear();
                        isRecommended = false;
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            // Placeholder item for "no results", followed by recommended listings
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(1);
                            list.add(bean);
                            isRecommended = true;
                            getTjListPost(showDialog);
                        } else {
                            // A page of at least 10 counts as full. A shorter page is taken to
                            // mean the main results are exhausted.
                            if (res.getQuery().size() < 10) {
                                list.addAll(res.getQuery());
                                isRecommended = true;
                                getTjListPost(showDialog);
                            } else {
                                list.addAll(res.getQuery());
                                adapter.setList(list);
                            }
                        }
                    } else {
                        // Later pages follow the same rule. For example, if page 3 returns 7
                        // listings, they are appended, isRecommended is set, and the next
                        // load-more fetches recommendations instead.
                        if (res.getQuery().size() < 10) {
                            list.addAll(res.getQuery());
                            isRecommended = true;
                            getTjListPost(showDialog);
                        } else {
                            list.addAll(res.getQuery());
                            adapter.setList(list);
                        }
                    }
                    hintNoDataAndNoNetwork();
                } else {
                    // On failure the page counter is rolled back so the next load-more asks for
                    // the same page again. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String data) {
                if (page > 1) {
                    page--;
                }
                showToast(data);
            }

            @Override
            public void onFinished() {
                // Ends the loading dialog and whichever refresh or load-more gesture started this
                // request.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Recommended query on the same endpoint with flag "4", tjPage and the city id only. None of
     * listReq's filters are sent, and results are appended after the main results.
     */
    private void getTjListPost(boolean showDialog) {
        if (showDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(tjPage));
        param.put("flag", "4");
        param.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, param, MyUrl.HAND_ROOM_LIST,
                new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(data, SecondaryListRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        // The section header row goes in only before the first recommended page,
                        // so later pages continue under the same header.
                        if (tjPage == 1) {
                            // Header item marking the start of the recommended section
                            SecondaryListRes.QueryBean bean = new SecondaryListRes.QueryBean();
                            bean.setItemType(2);
                            list.add(bean);
                        }
                        list.addAll(res.getQuery());
                    }
                    // The adapter is refreshed even when this page is empty, so the rows added by
                    // getListPost, which skipped setList on a short page, still appear.
                    adapter.setList(list);
                } else {
                    // Failure rolls tjPage back so the next load-more retries the same recommended
                    // page.
                    if (tjPage > 1) {
                        tjPage--;
                    }
                }
            }

            @Override
            public void onError(int code, String data) {
                if (tjPage > 1) {
                    tjPage--;
                }
                showToast(data);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // setList is repeated here so the rows already collected are displayed even when
                // this request failed.
                adapter.setList(list);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Header shortcuts log an analytics event tagged with the stored user phone or a default
        // value, then open a screen. The last three open AllRoomListActivity with the flag extras
        // "2", "1" and "0".
        if (id == R.id.sec_top_js) {
            MobclickAgent.onEvent(getApplicationContext(), "home_xiaoqu",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            startActivity(new Intent(this, FindVillageActivity.class));
        } else if (id == R.id.sec_top_jsq) {
            MobclickAgent.onEvent(getApplicationContext(), "home_fangdai",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            startActivity(new Intent(this, CalculateActivity.class));
        } else if (id == R.id.sec_top_ditie) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_ditie",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            startActivity(new Intent(this, AllRoomListActivity.class).putExtra("flag", "2"));
        } else if (id == R.id.sec_top_new_room) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_xinshang",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            startActivity(new Intent(this, AllRoomListActivity.class).putExtra("flag", "1"));
        } else if (id == R.id.sec_top_all_room) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_quanbu",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            startActivity(new Intent(this, AllRoomListActivity.class).putExtra("flag", "0"));
        } else if (id == R.id.secondary_lv_qu_ll) {
            // Header-bar buttons record which dropdown to open and scroll so that header row 1,
            // the filter bar, reaches the top. The scroll listener opens the dropdown once the
            // list stops moving.
            selectedPosition = 1;
            secondaryLv.smoothScrollToPositionFromTop(1, -10, 200);
        } else if (id == R.id.secondary_lv_jg_ll) {
            selectedPosition = 2;
            secondaryLv.smoothScrollToPositionFromTop(1, -10, 200);
        } else if (id == R.id.secondary_lv_fx_ll) {
            selectedPosition = 3;
            secondaryLv.smoothScrollToPositionFromTop(1, -10, 200);
        } else if (id == R.id.secondary_lv_more_ll) {
            selectedPosition = 4;
            secondaryLv.smoothScrollToPositionFromTop(1, -10, 200);
        } else if (id == R.id.secondary_lv_px_ll) {
            selectedPosition = 5;
            secondaryLv.smoothScrollToPositionFromTop(1, -10, 200);
        } else if (id == R.id.secondary_title_back) {
            finish();
        } else if (id == R.id.secondary_qu_ll) {
            selectQy();
        } else if (id == R.id.secondary_jg_ll) {
            showJGWindow();
        } else if (id == R.id.secondary_fx_ll) {
            showFxWindow();
        } else if (id == R.id.secondary_more_ll) {
            showMoreWindow();
        } else if (id == R.id.secondary_px_ll) {
            sortingWindow();
        } else if (id == R.id.secondary_mask) {
            hinView();
        } else if (id == R.id.secondary_et) {
            hinView();
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchType", 1);
            intent.putExtra("searchValue", secondaryTv.getText().toString());
            startActivityForResult(intent, SEARCH_CODE);
        } else if (id == R.id.secondary_title_delete) {
            // Clears the keyword and restarts both page counters from 1 before reloading.
            secondaryTv.setText("");
            listReq.setKeyword("");
            page = 1;
            tjPage = 1;
            // searchValue empty means the last search result was a picked item rather than a
            // keyword. The location fields copied from a picked item are cleared then, or while a
            // picked item's fields are still in the request.
            if (TextUtils.isEmpty(searchValue) || itemFiltersApplied) {
                itemFiltersApplied = false;
                listReq.setCQu(0);
                listReq.setCJie(0);
                listReq.setVillageId("");
                listReq.setHouseMetroLineId(0);
            }
            getListPost(true);
            titleDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has two header views before the data items
        if (position >= 2 && list.size() > (position - 2)
                && list.get(position - 2).getItemType() != 1 && list.get(position - 2).getItemType() != 2) {
            // Subtracting 2 turns a ListView position into a list index, e.g. position 5 gives
            // list item 3. Taps on the no-results row or the recommended header open nothing.
            startActivity(new Intent(this, SecondaryDetailsActivity.class)
                    .putExtra("roomId", list.get(position - 2).getId()));
        }
    }

    private void selectQy() {
        if (screeningRes == null) {
            showToast("无数据");
            return;
        }
        if (threeDropdownView == null) {
            threeDropdownView = new ThreeDropdownView(this);
            // Integer.parseInt throws if the stored city id is not numeric. The default "10"
            // parses to 10.
            String city_id = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            threeDropdownView.setData(screeningRes, Integer.parseInt(city_id));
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
            priceDropdownView.setList(screeningRes.getQuery().getP2());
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
            // Built like the others on first use, with the options handed over before it is added
            // to the frame.
            moreDropdownView = new SecMoreDropdownView(this, 5);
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
            sortingDropdownView.setSecData(screeningRes.getQuery().getH9());
            sortingDropdownView.setListener(this);
            frameLayout.addView(sortingDropdownView);
        }
        showDropdown(sortingDropdownView);
    }

    @Override
    public void onSelected(int flag, QYBean leftData, QYBean rightData) {
        itemFiltersApplied = false;
        listReq.setCQu(flag == 0 ? leftData.getId() : 0);
        listReq.setCJie(flag == 0 ? rightData.getId() : 0);
        listReq.setHouseMetroParentId(flag == 1 ? leftData.getId() : 0);
        listReq.setHouseMetroLineId(flag == 1 ? rightData.getId() : 0);
        listReq.setDistance(flag == 2 ? String.valueOf(leftData.getId()) : "");
        listReq.setLatitude(flag == 2 ? latitude : "");
        listReq.setLongitude(flag == 2 ? longitude : "");
        page = 1;
        tjPage = 1;
        // Bar title: the literal 区域 when the left choice is 全部. Otherwise it is the right name
        // when that name is non-empty and not 全部, else the left name. For example, left A with
        // right B shows B, and left A with right 全部 shows A.
        String roomTitle = leftData.getName();
        String roomTitle2 = rightData.getName();
        if (TextUtils.equals("全部", roomTitle)) {
            roomTitle = "区域";
        } else if (!TextUtils.isEmpty(roomTitle2) && !TextUtils.equals("全部", roomTitle2)) {
            roomTitle = roomTitle2;
        }
        qyTv.setText(roomTitle);
        secondaryQuTv.setText(roomTitle);
        getListPost(true);
        hinView();
    }

    @Override
    public void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String title) {
        listReq.setPrice(list);
        page = 1;
        tjPage = 1;
        secondaryJgTv.setText(title);
        jgTv.setText(title);
        getListPost(true);
        hinView();
    }

    @Override
    public void onFxSelectedListener(List<SecondaryListReq.PriceBean> strings, String s) {
        page = 1;
        tjPage = 1;
        listReq.setFx(strings);
        secondaryFxTv.setText(s);
        fxTv.setText(s);
        getListPost(true);
        hinView();
    }

    @Override
    public void onClickConfirm(List<SecondaryListReq.MjBean> mjBeans, List<String> cx, List<String> lc,
                               List<String> zxBeans, List<String> qs, List<String> tag, String moreTitle,
                               int flag, int roomTypeId) {
        // Replaces every field owned by the more dropdown in one step, including room type and
        // flag, then reloads from page 1.
        page = 1;
        tjPage = 1;
        listReq.setMj(mjBeans);
        listReq.setLc(lc);
        listReq.setCx(cx);
        listReq.setQs(qs);
        listReq.setTag(tag);
        listReq.setZx(zxBeans);
        moreTv.setText(moreTitle);
        listReq.setFlag(String.valueOf(flag));
        listReq.setRoomTypeId(roomTypeId);
        secondaryMoreTv.setText(moreTitle);
        getListPost(true);
        hinView();
    }

    @Override
    public void onSortingSelected(int sort) {
        page = 1;
        tjPage = 1;
        listReq.setSort(String.valueOf(sort));
        getListPost(true);
        hinView();
    }

    String searchValue;
    /**
     * Request code that ties the search screen's answer to the branch in onActivityResult.
     */
    private final int SEARCH_CODE = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SEARCH_CODE:
                // A non-empty keyword takes priority. Otherwise the picked suggestion's district,
                // street, village and metro ids are copied into listReq and the keyword is
                // cleared. With neither, the list still reloads with the current request.
                if (resultCode == SearchActivity.RESULT_CODE && data != null) {
                    searchValue = data.getStringExtra("keyword");
                    SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) data.getSerializableExtra("bean");
                    page = 1;
                    tjPage = 1;
                    if (!TextUtils.isEmpty(searchValue)) {
                        secondaryTv.setText(searchValue);
                        listReq.setKeyword(searchValue);
                        titleDelete.setVisibility(View.VISIBLE);
                        // A picked item's location fields give way to the typed keyword.
                        if (itemFiltersApplied) {
                            itemFiltersApplied = false;
                            listReq.setCQu(0);
                            listReq.setCJie(0);
                            listReq.setVillageId("");
                            listReq.setHouseMetroLineId(0);
                        }
                    } else {
                        if (bean != null) {
                            secondaryTv.setText(bean.getName());
                            titleDelete.setVisibility(View.VISIBLE);
                            itemFiltersApplied = true;
                            listReq.setCQu(bean.getCQu());
                            listReq.setCJie(bean.getCJie());
                            listReq.setKeyword("");
                            listReq.setVillageId(String.valueOf(bean.getVillageId()));
                            // The metro line field receives the suggestion's metro parent id.
                            listReq.setHouseMetroLineId(bean.getHouseMetroParentId());
                        }
                    }
                    getListPost(true);
                    // Delete-icon visibility is recomputed from the field text, so it hides when
                    // neither a keyword nor a suggestion set any text.
                    titleDelete.setVisibility(TextUtils.isEmpty(secondaryTv.getText()) ? View.GONE : View.VISIBLE);
                }
                break;
        }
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
        // Both counters restart. isRecommended is reset only when the first main page arrives
        // successfully.
        page = 1;
        tjPage = 1;
        getListPost(false);
    }

    private void initView() {
        secondaryTv = findViewById(R.id.secondary_et);
        secondaryQuTv = findViewById(R.id.secondary_qu_tv);
        secondaryQuIv = findViewById(R.id.secondary_qu_iv);
        secondaryJgTv = findViewById(R.id.secondary_jg_tv);
        secondaryJgIv = findViewById(R.id.secondary_jg_iv);
        secondaryFxTv = findViewById(R.id.secondary_fx_tv);
        secondaryFxIv = findViewById(R.id.secondary_fx_iv);
        secondaryMoreTv = findViewById(R.id.secondary_more_tv);
        secondaryMoreIv = findViewById(R.id.secondary_more_iv);
        secondaryTopView = findViewById(R.id.secondary_top_view);
        line = findViewById(R.id.secondary_line);
        secondaryLv = findViewById(R.id.secondary_lv);
        frameLayout = findViewById(R.id.secondary_fl);
        refreshLayout = findViewById(R.id.secondary_refresh_layout);
        titleDelete = findViewById(R.id.secondary_title_delete);
        titleDelete.setOnClickListener(this);
        findViewById(R.id.secondary_title_back).setOnClickListener(this);
        findViewById(R.id.secondary_qu_ll).setOnClickListener(this);
        findViewById(R.id.secondary_jg_ll).setOnClickListener(this);
        findViewById(R.id.secondary_fx_ll).setOnClickListener(this);
        findViewById(R.id.secondary_more_ll).setOnClickListener(this);
        findViewById(R.id.secondary_px_ll).setOnClickListener(this);
        findViewById(R.id.secondary_mask).setOnClickListener(this);
        // Both headers are inflated without a parent and added to the ListView, banner first, so
        // the filter bar copy is header position 1. The scroll target in onClick and the offset of
        // 2 in onItemClick depend on this order.
        View view = LayoutInflater.from(this).inflate(R.layout.view_secondary_top, null);
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_secondary_top2, null);
        qyTv = view1.findViewById(R.id.secondary_qu_tv);
        jgTv = view1.findViewById(R.id.secondary_jg_tv);
        fxTv = view1.findViewById(R.id.secondary_fx_tv);
        moreTv = view1.findViewById(R.id.secondary_more_tv);
        view.findViewById(R.id.sec_top_js).setOnClickListener(this);
        view.findViewById(R.id.sec_top_jsq).setOnClickListener(this);
        view.findViewById(R.id.sec_top_ditie).setOnClickListener(this);
        view.findViewById(R.id.sec_top_new_room).setOnClickListener(this);
        view.findViewById(R.id.sec_top_all_room).setOnClickListener(this);
        view1.findViewById(R.id.secondary_lv_qu_ll).setOnClickListener(this);
        view1.findViewById(R.id.secondary_lv_jg_ll).setOnClickListener(this);
        view1.findViewById(R.id.secondary_lv_fx_ll).setOnClickListener(this);
        view1.findViewById(R.id.secondary_lv_more_ll).setOnClickListener(this);
        view1.findViewById(R.id.secondary_lv_px_ll).setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more stays off while the rows do not fill the screen, so a short list does not
        // trigger paging.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        banner = view.findViewById(R.id.secondary_banner);
        banner.setBannerStyle(1);
        banner.setImageLoader(new SecondaryGlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        // A non-empty advertisement URL wins. Otherwise advHouseType 1 to 4 selects the detail
        // screen for the house id, and any other type does nothing.
        banner.setOnBannerListener(position -> {
            SecondaryBannerRes.QueryBean bean = res.getQuery().get(position);
            if (bean == null) {
                return;
            }
            MobclickAgent.onEvent(getApplicationContext(), "buyhouse_scrollAdverse",
                    SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                            MyConstant.SHARE_SDK_CUSTOM_VALUE));
            if (!TextUtils.isEmpty(bean.getAdvUrl())) {
                AgreementActivity.goThisGG(this, bean.getAdvName(), bean.getAdvUrl());
            } else if (bean.getAdvHouseType() == 1) {
                NewHouseDetailsActivity.goThis(this, String.valueOf(bean.getAdvHouseId()));
            } else if (bean.getAdvHouseType() == 2) {
                startActivity(new Intent(this, SecondaryDetailsActivity.class)
                        .putExtra("roomId", String.valueOf(bean.getAdvHouseId())));
            } else if (bean.getAdvHouseType() == 3) {
                startActivity(new Intent(this, RentalDetailsActivity.class)
                        .putExtra("rentalId", String.valueOf(bean.getAdvHouseId())));
            } else if (bean.getAdvHouseType() == 4) {
                startActivity(new Intent(this, SpecialDetailsActivity.class)
                        .putExtra("roomId", String.valueOf(bean.getAdvHouseId())));
            }
        });
        // Each slide stays for 3000 ms. start is called here with no images, and getBannerData
        // calls it again after setting them.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
        adapter = new SecondaryLvAdapter(this);
        // Headers are added before setAdapter, which older Android versions require for header
        // views.
        secondaryLv.addHeaderView(view);
        secondaryLv.addHeaderView(view1);
        secondaryLv.setAdapter(adapter);
        adapter.setList(list);
        secondaryLv.setOnItemClickListener(this);
        secondaryLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 1 is touch scrolling: a drag by the user cancels a pending dropdown. State
                // 0 is idle, when a pending one opens.
                if (i == 1) {
                    selectedPosition = 0;
                }
                // After the list scrolled to the filter bar, open the requested dropdown
                if (i == 0) {
                    switch (selectedPosition) {
                        case 1:
                            selectQy();
                            break;
                        case 2:
                            showJGWindow();
                            break;
                        case 3:
                            showFxWindow();
                            break;
                        case 4:
                            showMoreWindow();
                            break;
                        case 5:
                            sortingWindow();
                            break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible item. At 1 or higher the banner header has scrolled off,
                // so the pinned filter bar is shown. At 0 it is hidden again.
                if (i >= 1) {
                    secondaryTopView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                if (i == 0) {
                    secondaryTopView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });
        secondaryTv.setOnClickListener(this);
    }

    /**
     * Tapping the visible dropdown's button closes it. Otherwise the previous dropdown is hidden,
     * this one shown, and its triangle icon highlighted. The sorting dropdown has no icon, so none
     * lights up for it.
     */
    private void showDropdown(View view) {
        setIvNormal();
        if (showView == view && view.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            if (showView != null) {
                showView.setVisibility(View.GONE);
            }
            showView = view;
            if (showView instanceof ThreeDropdownView) {
                secondaryQuIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (showView instanceof PriceDropdownView) {
                secondaryJgIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (showView instanceof SelectedFxDropdownView) {
                secondaryFxIv.setImageResource(R.mipmap.ic_triangle_selected);
            } else if (showView instanceof SecMoreDropdownView) {
                secondaryMoreIv.setImageResource(R.mipmap.ic_triangle_selected);
            }
            showView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the active dropdown and the frame, including its mask, and resets every triangle icon.
     */
    private void hinView() {
        if (showView != null) {
            showView.setVisibility(View.GONE);
        }
        frameLayout.setVisibility(View.GONE);
        setIvNormal();
    }

    private void setIvNormal() {
        secondaryQuIv.setImageResource(R.mipmap.ic_triangle_normal);
        secondaryJgIv.setImageResource(R.mipmap.ic_triangle_normal);
        secondaryFxIv.setImageResource(R.mipmap.ic_triangle_normal);
        secondaryMoreIv.setImageResource(R.mipmap.ic_triangle_normal);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open dropdown first and leaves the screen only when none is showing.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            hinView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client if no fix has arrived yet. After a fix, the listener has
        // already stopped it and set it to null.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }
}
