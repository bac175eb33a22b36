/*
 * Shows a paged list of new-house items for the city id stored in preferences, fetched from
 * MyUrl.NEW_HOUSE_LIST_NEW. initView, onRefresh and onLoadMore each set the page counter and then
 * call getListData. Its callback parses the reply, either replaces or extends list, and hands the
 * result to the adapter. onFinished stops the loading dialog and this layout's refresh indicators,
 * and also stops the parent's refresh when the parent is a NewHomeFragment.
 */
package com.daldavia.secondary.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.NewHouseRvAdapter;
import com.daldavia.secondary.base.NewHomeBaseFragment;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.fragment.NewHomeFragment;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeNewFragment extends NewHomeBaseFragment implements OnLoadMoreListener, RecyclerItemClickListener {
    /**
     * The 1-based page to request next. It is reset to 1 on refresh, raised before each load-more,
     * and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far; onItemClick indexes it by adapter position.
     */
    private List<NewHouseListRes.QueryBean> list = new ArrayList<>();
    private NewHouseRvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    @Override
    public int initLayout() {
        return R.layout.fragment_home_sec;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.home_sec_fragment_refresh_layout);

        RecyclerView rv =view.findViewById(R.id.home_sec_fragment_rv);

        refreshLayout.setOnLoadMoreListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new NewHouseRvAdapter(getContext());
        adapter.setListener(this);
        rv.setAdapter(adapter);

        // Only the first load shows the blocking dialog. Refresh and load-more rely on the
        // layout's own indicators.
        getListData(true);
    }

    @Override
    public void onItemClick(int position) {
        NewHouseDetailsActivity.goThis(activity,String.valueOf(list.get(position).getId()));
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, so the page-1 branch of the reply clears the old
        // items.
        page = 1;
        getListData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getListData(false);
    }

    private void getListData(boolean showDialog){
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // When no city has been stored, "10" is sent.
        map.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"));
        if (showDialog) LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        HTTPUtils.getInstance().post(this, map, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String json) {
                // Code 1 is the only success code. Any other code treats json as a message and
                // shows it.
                if (code ==1){
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(json,NewHouseListRes.class);
                    // Load-more stays on only if page 1 returned at least 10 items. A short later
                    // page turns it off.
                    if (page==1)  {
                        list.clear();
                        refreshLayout.setEnableLoadMore(res.getQuery()!=null && res.getQuery().size() >= 10);
                    } else if (res.getQuery() == null || res.getQuery().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (res.getQuery() != null) {
                        list.addAll(res.getQuery());
                    }
                    adapter.setList(list);
                }else {
                    // Undoing the increment makes the next load-more request the same page again.
                    // For example, a failed page 3 leaves page at 2. Page 1 is never lowered.
                    if (page > 1) page--;
                    showToast(json);
                }
            }

            @Override
            public void onError(int code, String errorString) {
                if (page > 1) page--;
                showToast(errorString);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (getParentFragment()!=null && getParentFragment() instanceof NewHomeFragment ){
                    ((NewHomeFragment)getParentFragment()).finishRefresh();
                }
            }
        });
    }
}
