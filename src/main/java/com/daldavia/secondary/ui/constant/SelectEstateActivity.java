/*
 * Lets the user search estates in a city by keyword and hands the chosen estate back to the
 * calling screen as a result. Every text edit starts a search with no dialog, and the keyboard
 * search action starts one with a loading dialog. A response is used only if its keyword still
 * matches the field. Keywords that found results are kept as a JSON string list in shared
 * preferences and shown as a history list on start; tapping an entry runs that search again. A
 * successful search hides the history views and shows the result list in their place.
 */
package com.daldavia.secondary.ui.constant;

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
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SelectEstateJlAdapter;
import com.daldavia.secondary.adapter.SelectEstateSearchAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.VillagesSearchReq;
import com.daldavia.secondary.bean.res.VillagesSearchRes;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SelectEstateActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {

    private SelectEstateSearchAdapter searchAdapter;
    private SelectEstateJlAdapter jlAdapter;
    ListView selectEstateJlLv;
    /**
     * History keywords, oldest first; getHistory replaces this with the stored list and setHistory
     * appends to it.
     */
    private List<String> jlList = new ArrayList<>();
    EditText editText;
    ListView selectEstateSsLv;
    /**
     * Cleared and refilled on each accepted response; onItemClick reads it by position, so its
     * order must match the adapter's.
     */
    private List<VillagesSearchRes.QueryBean> searchResList = new ArrayList<>();
    /**
     * A single request object is reused; every search overwrites its city and keyword.
     */
    private VillagesSearchReq searchReq = new VillagesSearchReq();
    private String cityID;
    TextView selectEstateJlTv;
    TextView selectEstateJlDel;
    View selectEstateLine;

    @Override
    public int getLayout() {
        return R.layout.activity_select_estate;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        editText = findViewById(R.id.select_estate_et);
        selectEstateLine = findViewById(R.id.select_estate_line);
        selectEstateJlTv = findViewById(R.id.select_estate_jl_tv);
        selectEstateJlLv = findViewById(R.id.select_estate_jl_lv);
        selectEstateJlDel = findViewById(R.id.select_estate_jl_del);
        selectEstateSsLv = findViewById(R.id.select_estate_ss_lv);
        selectEstateJlDel.setOnClickListener(this);
        findViewById(R.id.select_estate_title_back).setOnClickListener(this);
        // A non-empty "cityId" extra wins; otherwise the stored city id is used, or "10" when none
        // is stored.
        cityID = TextUtils.isEmpty(getIntent().getStringExtra("cityId")) ? SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10")
                : getIntent().getStringExtra("cityId");
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPost(editText.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(this);
        jlAdapter = new SelectEstateJlAdapter(this);
        searchAdapter = new SelectEstateSearchAdapter(this);
        selectEstateSsLv.setAdapter(searchAdapter);
        selectEstateJlLv.setAdapter(jlAdapter);
        selectEstateSsLv.setOnItemClickListener(this);
        selectEstateJlLv.setOnItemClickListener(this);
        // Must run after jlAdapter is created, because getHistory hands the parsed list to it.
        getHistory();
    }

    private void getHistory() {
        // An empty string means no history; clearing the history writes exactly this value.
        String pref = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.VILLAGE_HISTORY", "");
        if (TextUtils.isEmpty(pref)) {
            selectEstateJlTv.setVisibility(View.GONE);
            selectEstateJlDel.setVisibility(View.GONE);
            selectEstateJlLv.setVisibility(View.GONE);
        } else {
            selectEstateJlTv.setVisibility(View.VISIBLE);
            selectEstateJlDel.setVisibility(View.VISIBLE);
            selectEstateJlLv.setVisibility(View.VISIBLE);
            // Replaces jlList, so later setHistory calls add to the saved history instead of
            // starting over.
            jlList = new Gson().fromJson(pref, new TypeToken<List<String>>() {
            }.getType());
            jlAdapter.setList(jlList);
        }
    }

    // Keeps at most the six most recent search keywords
    private void setHistory(String pref) {
        // Empty keywords are never stored.
        if (TextUtils.isEmpty(pref)) return;
        // A repeated keyword is not added again and keeps its old position, so it is not moved to
        // the newest end.
        if (!jlList.contains(pref))
            jlList.add(pref);
        // At most one entry is added per call, so removing one is enough: a seventh keyword drops
        // index 0, the oldest.
        if (jlList.size() > 6) {
            jlList.remove(0);
        }
        // The whole list is rewritten as JSON on each call.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.VILLAGE_HISTORY", HTTPUtils.getGson().toJson(jlList));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText in onItemClick also lands here, so a history tap sends two requests: this one,
        // then the one with the dialog.
        searchPost(editText.getText().toString(), false);
    }

    private void searchPost(final String keyword, boolean isLoading) {
        searchReq.setCity_id(cityID);
        searchReq.setKeyword(keyword);
        if (isLoading) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, searchReq, MyUrl.VILLAGE_SEARCH, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result_code, String response) {
                // The dialog is dismissed before the stale check, so a dropped response still
                // closes it.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Drops stale replies: if a request for "a" returns after the field reads "ab",
                // the result is ignored.
                if (!keyword.equals(editText.getText().toString())) return;
                if (result_code == 1) {
                    VillagesSearchRes res = HTTPUtils.getGson().fromJson(response, VillagesSearchRes.class);
                    searchResList.clear();
                    searchResList.addAll(res.getQuery());
                    searchAdapter.setList(searchResList);
                    // Only keywords that returned at least one result enter the history. The
                    // keyword is taken from the request.
                    if (!searchResList.isEmpty()){
                        setHistory(keyword);
                    }
                    // Once hidden here, the history views are made visible again only by
                    // getHistory, which runs in init.
                    selectEstateJlTv.setVisibility(View.GONE);
                    selectEstateJlLv.setVisibility(View.GONE);
                    selectEstateJlDel.setVisibility(View.GONE);
                    selectEstateSsLv.setVisibility(View.VISIBLE);
                    selectEstateLine.setVisibility(View.VISIBLE);
                } else {
                    // For any result code other than 1 the response text itself is shown.
                    showToast(response);
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errMsg);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener; parent tells which one was tapped.
        if (selectEstateSsLv == parent) {
            Intent intent = new Intent();
            // The bean goes back to the caller under "SELECT_ESTATE_BEAN", so QueryBean has to be
            // Parcelable or Serializable for this putExtra overload to apply.
            intent.putExtra("SELECT_ESTATE_BEAN", searchResList.get(position));
            // Result code of a selected estate
            setResult(MyConstant.SELECT_ESTATE_RESULT_CODE, intent);
            finish();
        }
        if (selectEstateJlLv == parent) {
            String pref = jlList.get(position);
            editText.setText(pref);
            // Puts the cursor at the end of the restored keyword.
            editText.setSelection(pref.length());
            searchPost(pref, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_estate_title_back:
                finish();
                break;
            case R.id.select_estate_jl_del:
                // The history is cleared only on confirm; writing "" makes getHistory treat it as
                // empty next time.
                HintDialog hintDialog = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        jlList.clear();
                        jlAdapter.setList(jlList);
                        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.VILLAGE_HISTORY", "");
                        selectEstateJlTv.setVisibility(View.GONE);
                        selectEstateJlDel.setVisibility(View.GONE);
                        selectEstateJlLv.setVisibility(View.GONE);
                    }
                });
                hintDialog.show();
                hintDialog.setHintText("确定要删除全部历史记录？");
                hintDialog.setConfirmText("确定");
                hintDialog.setCancelText("取消");
                break;
        }
    }
}
