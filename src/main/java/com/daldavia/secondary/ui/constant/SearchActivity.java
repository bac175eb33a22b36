/*
 * Runs a housing search screen with three search types (1, 2 and 3). The type picks the endpoint,
 * the history key and the hot-keyword list. Typing calls getKeyPost for types 1 and 2 or
 * getListData for type 3, and the paged rows fill the one ListView through keyAdapter or adapter;
 * a response is dropped if the box text has changed since the request. Pressing search, tapping a
 * hot chip or picking a row records the text in a per-type history of at most six entries in
 * SharedPreferences, then navigates. The searchType field is shared state read by every callback,
 * so each type switch clears the suggestions, resets the box text and rebuilds the history and hot
 * chips.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.NewHouseListAdapter;
import com.daldavia.secondary.adapter.SearchKeyLvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.HotRes;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, refresh/load-more and list-item listener; each handler branches on the
 * view id or on searchType.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Number of the first page. A response for this page replaces the list instead of appending to
     * it, and a failure on it hides the list.
     */
    private static final int FIRST = 1;

    /**
     * Result code sent back with the chosen keyword or bean when the screen was not opened from
     * home, so the caller can tell a search choice apart from other results.
     */
    public static final int RESULT_CODE = 123;

    /**
     * Current page for the suggestion and new-house requests. onLoadMore increments it before
     * requesting, and the failure handlers step it back so the next load retries the same page.
     */
    private int page = 1;
    /**
     * Active search type: 1 and 2 use keyword suggestions, 3 uses the new-house list. It also
     * selects the history key (1, 3, anything else) and the hot list. It stays 1 unless the
     * intent's searchType extra is above zero.
     */
    private int searchType = 1;

    /**
     * Suggestion rows shown through keyAdapter; onItemClick indexes into it by list position
     * whenever searchType is not 3.
     */
    private List<SearchKeyRes.QueryBean> keyList = new ArrayList<>();

    /**
     * Filled by getHost with a server-to-screen type mapping: server type 2 lands here for search
     * type 1, server type 3 goes to rentalRmList for search type 2, and server type 1 goes to
     * newRmList for search type 3.
     */
    private List<HotRes.QueryBean> secRmList = new ArrayList<>();
    private List<HotRes.QueryBean> rentalRmList = new ArrayList<>();
    private List<HotRes.QueryBean> newRmList = new ArrayList<>();

    /**
     * New-house rows shown through adapter for search type 3; onItemClick reads it by position.
     */
    private List<NewHouseListRes.QueryBean> houseList = new ArrayList<>();

    EditText searchEt;

    TextView searchRmTv;
    FlexboxLayout searchRmFlex;

    TextView searchLsTv;
    FlexboxLayout searchLsFlex;

    TextView typeName;

    /**
     * When true, a chosen search opens SearchResultActivity for a result; when false, the choice
     * goes back to the caller and this screen finishes.
     */
    private boolean isFromHome;

    //listView
    private ListView listView;
    private SearchKeyLvAdapter keyAdapter;
    /**
     * Both adapters feed the same listView; whichever request's first page arrives attaches its
     * own adapter.
     */
    private NewHouseListAdapter adapter;

    /**
     * Wraps the result list. It is hidden when the box is empty, a type changes or a first page
     * fails, and shown when a response brings at least one row.
     */
    private SmartRefreshLayout refreshLayout;

    TextView searchLsDeleteTv;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        searchEt = findViewById(R.id.search_et);
        searchRmTv = findViewById(R.id.search_rm_tv);
        searchLsTv = findViewById(R.id.search_ls_tv);
        typeName = findViewById(R.id.search_type_name);
        searchRmFlex = findViewById(R.id.search_rm_flex);
        searchLsFlex = findViewById(R.id.search_ls_flex);
        listView = findViewById(R.id.search_key_lv);
        refreshLayout = findViewById(R.id.search_refresh_layout);
        searchLsDeleteTv = findViewById(R.id.search_ls_delete_tv);

        typeName.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        listView.setOnItemClickListener(this);
        searchLsDeleteTv.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        findViewById(R.id.search_iv).setOnClickListener(this);
        findViewById(R.id.search_cancel).setOnClickListener(this);


        adapter = new NewHouseListAdapter(this);

        // A positive searchType extra locks the type: it is stored, and the picker label, its icon
        // and its divider are hidden, so showTypeSelected can't be reached.
        int searchType = getIntent().getIntExtra("searchType",0);
        String keyword = getIntent().getStringExtra("searchValue");
        if (searchType>0){
            this.searchType = searchType;
            typeName.setVisibility(View.GONE);
            findViewById(R.id.search_type_iv).setVisibility(View.GONE);
            findViewById(R.id.search_type_line).setVisibility(View.GONE);
        }
        // Set before the TextWatcher below is registered, so a keyword passed in fills the box
        // without firing a suggestion request.
        searchEt.setText(keyword);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed. Blank text is ignored, but the
                // action is still reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = searchEt.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        hideSoftInput(searchEt.getWindowToken());
                        searchEvent(searchContent,true,SearchActivity.this.searchType);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including setText from code, restarts at page 1 so the response
                // replaces the list; clearing the box just hides the list.
                page = 1;
                if (TextUtils.isEmpty(s)) {
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    if (SearchActivity.this.searchType == 3) {
                        getListData(s.toString());
                    } else {
                        getKeyPost(s.toString());
                    }
                }
            }
        });
        keyAdapter = new SearchKeyLvAdapter(this);

        // Hot keywords are fetched once here; later type switches reuse the three lists this
        // fills.
        getHost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so searches recorded while SearchResultActivity was on top
        // appear on return.
        addHistoryView(searchLsFlex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the SearchResultActivity started with request code 11022 when it returns
        // result code 20121; the returned type and keyword switch this screen to that type.
        if (requestCode == 11022 && resultCode == 20121){
            if (data!=null){
                int type = data.getIntExtra("type",0);
                String keyword = data.getStringExtra("keyword");
                switch (type){
                    case 1:
                        typeName.setText("二手房");
                        searchType = 1;
                        keyList.clear();
                        // The flag given to setValueList is true only for type 1, matching the
                        // searchType == 1 argument used in getKeyPost.
                        keyAdapter.setValueList(keyList,true);
                        refreshLayout.setVisibility(View.GONE);
                        // setText fires afterTextChanged, so a non-empty returned keyword at once
                        // requests page 1 for the new type. A type-3 keyword goes through
                        // getListData.
                        searchEt.setText(keyword);
                        this.addHistoryView(searchLsFlex);
                        this.addRmView(secRmList);
                        break;

                    case 2:
                        typeName.setText("出租房");
                        keyList.clear();
                        searchType = 2;
                        keyAdapter.setValueList(keyList,false);
                        refreshLayout.setVisibility(View.GONE);
                        searchEt.setText(keyword);
                        this.addHistoryView(searchLsFlex);
                        this.addRmView(rentalRmList);
                        break;

                    case 3:
                        typeName.setText("新房");
                        keyList.clear();
                        searchType = 3;
                        keyAdapter.setValueList(keyList,false);
                        refreshLayout.setVisibility(View.GONE);
                        searchEt.setText(keyword);
                        this.addHistoryView(searchLsFlex);
                        this.addRmView(newRmList);
                        break;

                    default:

                        break;
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_iv:
                searchEvent(searchEt.getText().toString(),true,searchType);
                break;
            case R.id.search_ls_delete_tv:
                HintDialog dialog = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        if (searchLsFlex != null) {
                            searchLsFlex.removeAllViews();
                        }
                        // Overwrites the current type's history with an empty value, which
                        // addHistoryView reads as no history.
                        SharedPreferencesUtil.setPrefString(searchType == 1 ? "com.daldavia.secondary.constant.SEARCH_HISTORY" : searchType == 3 ? "com.daldavia.secondary.constant.SEARCH_HISTORY_NEW" : "com.daldavia.secondary.constant.SEARCH_HISTORY_RENTAL", "");
                        searchLsTv.setVisibility(View.GONE);
                        searchLsDeleteTv.setVisibility(View.GONE);
                    }
                });
                dialog.show();
                dialog.setHintText("确认要删除全部历史记录?");
                break;
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_type_name:
                showTypeSelected(typeName);
                break;

            default:
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it for the same text; the failure handlers undo
        // the step.
        ++page;
        String key = searchEt.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            if (searchType == 3) {
                getListData(key);
            } else {
                getKeyPost(key);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page one; with an empty box the list is hidden instead.
        page = FIRST;
        String key = searchEt.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            if (searchType == 3) {
                getListData(key);
            } else {
                getKeyPost(key);
            }
        } else {
            this.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String searchContent = null;
        // The position indexes whichever list the current type fills: houseList for type 3,
        // keyList otherwise.
        if (this.searchType == 3) {
            NewHouseListRes.QueryBean queryBean = houseList.get(position);
            searchContent = queryBean.getRoom_title();

            Intent intent = new Intent();
            intent.putExtra("houseId", String.valueOf(queryBean.getId()));
            intent.setClass(SearchActivity.this, NewHouseDetailsActivity.class);
            startActivity(intent);
        } else {
            SearchKeyRes.QueryBean queryBean = keyList.get(position);
            searchContent = queryBean.getName();

            Intent intent = new Intent();
            // The whole suggestion bean is passed on under "bean", while searchEvent sends plain
            // text under "keyword".
            intent.putExtra("bean", queryBean);
            if (isFromHome) {
                intent.putExtra("searchType", this.searchType);
                intent.setClass(this, SearchResultActivity.class);
                startActivityForResult(intent, 11022);
            } else {
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
        //存储到缓存
        String cacheKey;
        // History is written after navigation starts. finish() does not end this method, so the
        // entry is recorded in every branch, including the detail-page case.
        if (this.searchType == 1) {
            cacheKey = "com.daldavia.secondary.constant.SEARCH_HISTORY";
        } else if (this.searchType == 3) {
            cacheKey = "com.daldavia.secondary.constant.SEARCH_HISTORY_NEW";
        } else {
            cacheKey = "com.daldavia.secondary.constant.SEARCH_HISTORY_RENTAL";
        }

        // Same stored format as searchEvent: a JSON array of strings, oldest first. New text is
        // appended unless already present, and past six entries the oldest is dropped. For
        // example, six entries plus a new one makes seven, index 0 is removed, and six remain; a
        // duplicate adds nothing.
        String hisStr = SharedPreferencesUtil.getPrefString(cacheKey, "");
        List<String> list = new Gson().fromJson(hisStr, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(searchContent)) {
            list.add(searchContent);
        }
        if (list.size() > 6) {
            list.remove(0);
        }
        SharedPreferencesUtil.setPrefString(cacheKey, HTTPUtils.getGson().toJson(list));
    }

    private void getHost() {
        // The city id comes from preferences, falling back to the default given here, and is sent
        // as a query parameter.
        String city_id = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        String url = MyUrl.SEARCH_HOT + "?city_id=" + city_id;
        HashMap<String, String> map = new HashMap<>();
        HTTPUtils.getInstance().get(this, url, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                // Only response code 1 is processed; other codes and onError leave the hot lists
                // empty and no chips are built.
                if (code != 1) {
                    return;
                }
                HotRes rqs = HTTPUtils.getGson().fromJson(result, HotRes.class);
                if (rqs == null || rqs.getQuery() == null || rqs.getQuery().isEmpty()) {
                    return;
                }
                // Items are appended and never cleared, which holds because getHost runs once,
                // from init.
                for (HotRes.QueryBean b : rqs.getQuery()) {
                    switch (b.getType()) {
                        case 1:
                            newRmList.add(b);
                            break;
                        case 2:
                            secRmList.add(b);
                            break;
                        case 3:
                            rentalRmList.add(b);
                            break;
                        default:
                    }
                }
                // Shows the list for the type active when the response arrives, which may differ
                // from the type at request time if the user switched in between.
                switch (searchType) {
                    case 1:
                        addRmView(secRmList);
                        break;
                    case 2:
                        addRmView(rentalRmList);
                        break;
                    case 3:
                        addRmView(newRmList);
                        break;
                }
            }

            @Override
            public void onError(int code, String e) {
            }
        });
    }

    private void getKeyPost(final String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("keyword", key);
        String city_id = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", city_id);
        HTTPUtils.getInstance().post(this, map, MyUrl.HOUSE_HAND_SEARCH, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                // Drops a response whose keyword no longer matches the box, so a slow reply for an
                // older prefix can't replace the current rows; after typing "a" then "ab" quickly,
                // the "a" reply is ignored.
                if (!key.equals(searchEt.getText().toString())) return;
                if (code == 1) {
                    SearchKeyRes rqs = HTTPUtils.getGson().fromJson(result, SearchKeyRes.class);
                    // Page one clears the rows and reattaches keyAdapter, since the ListView may
                    // still hold the new-house adapter from type 3.
                    if (page == FIRST) {
                        keyList.clear();
                        listView.setAdapter(keyAdapter);
                    }
                    keyList.addAll(rqs.getQuery());
                    refreshLayout.setVisibility(keyList.size() > 0 ? View.VISIBLE : View.GONE);
                    keyAdapter.setValueList(keyList, searchType == 1);
                }else if (page == FIRST){
                    refreshLayout.setVisibility(View.GONE);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String e) {
                if (page == FIRST){
                    refreshLayout.setVisibility(View.GONE);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                // Stops both indicators, since either a refresh or a load-more may have started
                // this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getListData(final String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("keyword", key);
        String city_id = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        map.put("city_id", city_id);
        HTTPUtils.getInstance().post(this, map, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (!key.equals(searchEt.getText().toString())) return;
                if (code == 1) {
                    NewHouseListRes rqs = HTTPUtils.getGson().fromJson(result, NewHouseListRes.class);
                    // Same paging and stale-response rules as getKeyPost, but it fills houseList
                    // through adapter for type 3.
                    if (page == FIRST) {
                        houseList.clear();
                        listView.setAdapter(adapter);
                    }
                    houseList.addAll(rqs.getQuery());
                    refreshLayout.setVisibility(houseList.size() > 0 ? View.VISIBLE : View.GONE);
                    hintNoDataAndNoNetwork();
                    adapter.setHouseList(houseList);
                }else {
                    if (page > 1) {
                        page--;
                    }
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String e) {
                if (page == FIRST){
                    refreshLayout.setVisibility(View.GONE);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void searchEvent(String searchContent,boolean isSave,int searchType) {
        if (!TextUtils.isEmpty(searchContent)) {
            // All spaces are removed first, so "2 bed" becomes "2bed", and text made only of
            // spaces does nothing.
            searchContent = searchContent.replace(" ","");
            if (TextUtils.isEmpty(searchContent)){
                return;
            }
            // History chips pass false, so rerunning a past search leaves the stored list and its
            // order untouched.
            if (isSave){
                //搜索历史
                String historyKey = searchType == 1 ? "com.daldavia.secondary.constant.SEARCH_HISTORY" : searchType == 3 ? "com.daldavia.secondary.constant.SEARCH_HISTORY_NEW" : "com.daldavia.secondary.constant.SEARCH_HISTORY_RENTAL";
                String hisStr = SharedPreferencesUtil.getPrefString(historyKey, "");
                List<String> list = new Gson().fromJson(hisStr, new TypeToken<List<String>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (!list.contains(searchContent)) {
                    list.add(searchContent);
                }
                if (list.size() > 6) {
                    list.remove(0);
                }
                SharedPreferencesUtil.setPrefString(historyKey, HTTPUtils.getGson().toJson(list));
            }


            Intent intent = new Intent();
            intent.putExtra("keyword", searchContent);

            // From home, the keyword goes to SearchResultActivity with the active type and this
            // screen stays open. Otherwise the keyword is returned under RESULT_CODE and the
            // screen closes.
            if (isFromHome) {
                intent.setClass(this, SearchResultActivity.class);
                intent.putExtra("searchType", this.searchType);
                startActivityForResult(intent, 11022);
            } else {
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
    }

    private void addRmView(List<HotRes.QueryBean> list) {
        if (searchRmFlex == null) {
            return;
        }
        // The hot header shows only when the type has at least one keyword; the chips are rebuilt
        // from scratch on each call.
        searchRmTv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        searchRmFlex.removeAllViews();
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        float textSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
        // One margin params object is shared by every chip, giving equal margins on all four
        // sides.
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mp.setMargins(padding, padding, padding, padding);
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(this);
            tv.setPadding(padding, padding, padding, padding);
            tv.setLayoutParams(mp);
            tv.setBackgroundResource(R.drawable.bg_search_item);
            tv.setText(list.get(i).getKeyword());
            // The size is given in pixels because getDimensionPixelSize has already converted the
            // resource.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    // A hot chip searches its own text and records it in history.
                    searchEvent(tv.getText().toString(),true,searchType);
                }
            });
            searchRmFlex.addView(tv);
        }
    }

    private void addHistoryView(FlexboxLayout flexboxLayout) {
        if (flexboxLayout == null) {
            return;
        }

        String hisStr;
        if (searchType == 1) {
            hisStr = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SEARCH_HISTORY", "");
        } else if (searchType == 3) {
            hisStr = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SEARCH_HISTORY_NEW", "");
        } else {
            hisStr = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SEARCH_HISTORY_RENTAL", "");
        }
        flexboxLayout.removeAllViews();
        // A missing or empty stored value counts as no history, so the header and the delete label
        // are hidden.
        if (TextUtils.isEmpty(hisStr)) {
            searchLsTv.setVisibility(View.GONE);
            searchLsDeleteTv.setVisibility(View.GONE);
        } else {
            searchLsTv.setVisibility(View.VISIBLE);
            searchLsDeleteTv.setVisibility(View.VISIBLE);
            List<String> list = new Gson().fromJson(hisStr, new TypeToken<List<String>>() {
            }.getType());
            int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            float textSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
            ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            mp.setMargins(padding, padding, padding, padding);

            for (String item : list) {
                TextView tv = new TextView(this);
                tv.setPadding(padding, padding, padding, padding);
                tv.setLayoutParams(mp);
                tv.setBackgroundResource(R.drawable.bg_search_item);
                tv.setText(item);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView tv = (TextView) view;
                        // History chips search without re-saving.
                        searchEvent(tv.getText().toString(),false,searchType);
                    }
                });
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                flexboxLayout.addView(tv);
            }
        }
    }


    private void showTypeSelected(TextView typeName) {
        // The popup's width, height and vertical drop offset all come from dimension resources, in
        // pixels.
        int w = getResources().getDimensionPixelOffset(R.dimen.dp_90);
        int h = getResources().getDimensionPixelOffset(R.dimen.dp_150);
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_type_window, null);
        PopupWindow popupWindow = new PopupWindow(view, w, h);
        TextView secTv = view.findViewById(R.id.item_select_type_sec);
        TextView rentalTv = view.findViewById(R.id.item_select_type_rental);
        TextView newTv = view.findViewById(R.id.item_select_type_new);

        // Highlights the currently active type in the popup.
        switch (searchType){
            case 1:
                secTv.setTextColor(ContextCompat.getColor(this,R.color.color_dd_blue));
                break;

            case 2:
                rentalTv.setTextColor(ContextCompat.getColor(this,R.color.color_dd_blue));
                break;

            case 3:
                newTv.setTextColor(ContextCompat.getColor(this,R.color.color_dd_blue));
                break;
        }

        secTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets the label and searchType, clears the suggestions and empties
                // the box (afterTextChanged then hides the list). It then rebuilds history and hot
                // chips for the new type and closes the popup.
                typeName.setText("二手房");
                searchType = 1;
                keyList.clear();
                keyAdapter.setValueList(keyList,true);
                refreshLayout.setVisibility(View.GONE);
                searchEt.setText("");
                addHistoryView(searchLsFlex);
                addRmView(secRmList);
                popupWindow.dismiss();
            }
        });

        rentalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeName.setText("出租房");
                keyList.clear();
                searchType = 2;
                keyAdapter.setValueList(keyList,false);
                refreshLayout.setVisibility(View.GONE);
                searchEt.setText("");
                addHistoryView(searchLsFlex);
                addRmView(rentalRmList);
                popupWindow.dismiss();
            }
        });

        newTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeName.setText("新房");
                keyList.clear();
                searchType = 3;
                keyAdapter.setValueList(keyList,false);
                refreshLayout.setVisibility(View.GONE);
                searchEt.setText("");
                addHistoryView(searchLsFlex);
                addRmView(newRmList);
                popupWindow.dismiss();
            }
        });


        view.setBackgroundResource(R.mipmap.bg_test);

        popupWindow.setBackgroundDrawable(null);
        // Touches outside dismiss the popup, and focus lets it take key events such as back while
        // it is shown.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Opens just below the type label, shifted down by the offset.
        popupWindow.showAsDropDown(typeName,0,offset);
    }
}
