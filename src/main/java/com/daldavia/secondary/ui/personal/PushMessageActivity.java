/*
 * Lists push messages page by page with pull-to-refresh and load-more. A title button toggles an
 * edit mode that shows a bottom bar with select-all, mark-read and delete actions. Selection is
 * stored on the message beans in `list`, and the adapter is handed that same list after each
 * change. The mark-read and delete requests change the local list only after the server answers
 * with errCode 1. `page` tracks the last requested page and is rolled back when a later page
 * fails.
 */
package com.daldavia.secondary.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.PushMessageLvAdapter;
import com.daldavia.secondary.base.BaseTitleActivity;
import com.daldavia.secondary.bean.req.MessageReadReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.MessageListRes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageActivity extends BaseTitleActivity implements OnRefreshLoadMoreListener, PushMessageLvAdapter.PushMessageItemSelectListener, View.OnClickListener {

    /**
     * True while in edit mode; titleRightClick toggles it.
     */
    private boolean isEditor;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout bottomLL;
    private PushMessageLvAdapter adapter;
    /**
     * Page numbering starts at 1. getList clears and replaces the list only when page is 1.
     */
    private int page = 1;
    /**
     * Holds all loaded messages and their selection flags, and is what the adapter displays.
     */
    private List<MessageListRes.QueryBean> list = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("消息推送");
        setTitleRightTv("编辑");
        ListView listView = findViewById(R.id.push_message_lv);
        refreshLayout = findViewById(R.id.push_message_srl);
        bottomLL = findViewById(R.id.push_message_bottom_ll);
        findViewById(R.id.push_message_all_selected).setOnClickListener(this);
        findViewById(R.id.push_message_set_flag).setOnClickListener(this);
        findViewById(R.id.push_message_delete).setOnClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more stays off while the loaded items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        listView.setAdapter(adapter = new PushMessageLvAdapter(PushMessageActivity.this,this));
        // The first load shows the loading dialog; refresh and load-more rely on the layout's own
        // indicators.
        getList(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activit_push_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.push_message_all_selected:
                // Selects only the messages loaded so far, not pages not yet fetched.
                for (MessageListRes.QueryBean bean : list) {
                    bean.setSelected(true);
                }
                adapter.setList(list);

                break;
            case R.id.push_message_set_flag:
                List<String> idList = new ArrayList<>();
                // Collects the selected IDs; with none selected, no request is sent.
                for (MessageListRes.QueryBean bean : list) {
                    if (bean.isSelected())
                        idList.add(bean.getId());
                }
                if (idList.size() > 0)
                    setMessageRead(idList);
                break;
            case R.id.push_message_delete:
                List<String> ids = new ArrayList<>();
                for (MessageListRes.QueryBean bean : list) {
                    if (bean.isSelected())
                        ids.add(bean.getId());
                }
                if (ids.size() > 0)
                    setMessageDelete(ids);
                break;
            default:
                break;
        }
    }

    /**
     * Retry from the first page with the loading dialog.
     */
    @Override
    public void onNoDataViewClick() {
        page = 1;
        getList(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        page = 1;
        getList(true);
    }

    @Override
    public void titleRightClick() {
        // Refresh and load-more are disabled while editing, so the list is not reloaded during a
        // selection.
        isEditor = !isEditor;
        adapter.setEditor(isEditor);
        setTitleRightTv(isEditor ? "取消编辑" : "编辑");
        bottomLL.setVisibility(isEditor ? View.VISIBLE : View.GONE);
        refreshLayout.setEnableRefresh(!isEditor);
        refreshLayout.setEnableLoadMore(!isEditor);
        // Leaving edit mode clears every selection flag.
        if (!isEditor)
            for (MessageListRes.QueryBean bean : list) {
                bean.setSelected(false);
            }

    }

    @Override
    public void onItemSelectChange(int position) {
        // Toggles the tapped message's selection, then redraws.
        if (list.get(position).isSelected())
            list.get(position).setSelected(false);
        else
            list.get(position).setSelected(true);
        adapter.setList(list);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; getList steps it back if the request fails.
        page++;
        getList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
    }

    /**
     * isLoad only decides whether the loading dialog is shown. With no network it shows the
     * no-network view, hides the list, and sends nothing.
     */
    private void getList(boolean isLoad) {
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        if (isLoad)
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.MESSAGE_LIST, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int errCode, String body) {
                if (errCode == 1) {
                    MessageListRes bean = HTTPUtils.getGson().fromJson(body, MessageListRes.class);
                    // A first-page response replaces the list; an empty first page shows the
                    // no-data view. Later pages append, and an empty later page adds nothing.
                    if (page == 1) {
                        list.clear();
                        if (bean.getQuery() == null || bean.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    showContentView();
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (bean.getQuery() != null)
                        list.addAll(bean.getQuery());
                    adapter.setList(list);
                } else {
                    // Example: a failed request for page 3 sets page back to 2, so the next
                    // load-more asks for page 3 again.
                    if (page > 1)
                        page--;
                    showToast(body);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (page > 1)
                    page--;
                showToast(msg);
            }

            @Override
            public void onFinished() {
                // Runs after success or error; it stops both indicators and the dialog in every
                // case.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialogUtils.getInstance().dismissLoadingDialog();

            }
        });
    }

    /**
     * After server success, every still-selected message is marked read locally with "1". The
     * selection is kept.
     */
    private void setMessageRead(List<String> ids) {
        MessageReadReq req = new MessageReadReq();
        req.setId(ids);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, req, MyUrl.MESSAGE_READ, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int errCode, String body) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (errCode == 1) {
                    for (MessageListRes.QueryBean bean : list) {
                        if (bean.isSelected()) {
                            bean.setMsgRead("1");
                        }
                    }
                    adapter.setList(list);
                } else {
                    showToast(body);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * After server success, the selected messages are collected first and then removed in one
     * removeAll, so the list is not changed while it is being iterated.
     */
    private void setMessageDelete(List<String> ids) {
        MessageReadReq req = new MessageReadReq();
        req.setId(ids);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, req, MyUrl.MESSAGE_DELETE, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int errCode, String body) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (errCode == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(body, BaseRes.class);
                    showToast(baseRes.getMsg());
                    List<MessageListRes.QueryBean> mList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        MessageListRes.QueryBean bean = list.get(i);
                        if (bean.isSelected()) {
                            mList.add(bean);
                        }
                    }
                    list.removeAll(mList);
                    adapter.setList(list);
                } else {
                    showToast(body);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }
}
