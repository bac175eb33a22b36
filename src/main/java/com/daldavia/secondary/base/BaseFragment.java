/*
 * Base for fragments. onAttach keeps the host as a FragmentActivity, onCreateView inflates
 * initLayout() and finds the no-data and no-network stubs, and onViewCreated hands the view to
 * initView. The toast and placeholder helpers mirror those in BaseActivity, and the placeholder
 * cache is reset each time the view is recreated.
 */
package com.daldavia.secondary.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.daldavia.mylibrary.toast.ToastUtils;
import com.daldavia.secondary.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 类说明：Fragment基类
 */

public abstract class BaseFragment extends RxFragment {
    /**
     * Set in onAttach by casting the context, so a host that is not a FragmentActivity throws
     * ClassCastException there.
     */
    protected FragmentActivity activity;
    private ViewStub noDataVS;
    /**
     * 无数据展示的View
     **/
    private View noDataView;

    private ViewStub noNetworkVS;
    /**
     * 无网络展示的View
     **/
    private View noNetworkView;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching it, because the fragment framework adds
        // the returned view itself.
        View view = inflater.inflate(initLayout(), container, false);
        if (view != null) {
            noDataVS = view.findViewById(R.id.base_title_no_data_vs);
            noNetworkVS = view.findViewById(R.id.base_title_no_network_vs);
            // A fragment can outlive its view, for example on the back stack. The placeholder
            // views cached from an earlier view hierarchy are therefore cleared here and inflated
            // again from the new stubs when needed.
            noDataView = null;
            noNetworkView = null;
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * 初始化布局文件
     */
    public abstract int initLayout();

    /**
     * 初始化数据和控件
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // getContext is null when the fragment is not attached, and the message then goes
            // straight to ToastUtils.show.
            Context context = getContext();
            if (context != null) {
                boolean isEnable = ToastUtils.isNotificationEnabled(context.getApplicationContext());
                if (isEnable) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.show(msg);
                }
            } else {
                ToastUtils.show(msg);
            }

        }
    }

    /**
     * 展示无数据提示
     */
    public void showNoDataView() {
        // Same single inflation and mutual hiding as BaseActivity.showNoDataView, applied to this
        // fragment's view.
        if (noDataVS == null) {
            return;
        }
        if (noDataView == null) {
            noDataView = noDataVS.inflate();
            noDataView.findViewById(R.id.no_data_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoDataViewClick();
                }
            });
        }
        noDataView.setVisibility(View.VISIBLE);

        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示无网络提示
     */
    public void showNoNetworkView() {
        if (noNetworkVS == null) {
            return;
        }
        if (noNetworkView == null) {
            noNetworkView = noNetworkVS.inflate();
            noNetworkView.findViewById(R.id.no_network_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoNetworkViewClick();
                }
            });
        }
        noNetworkView.setVisibility(View.VISIBLE);

        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏所有提示
     */
    public void hintNoDataAndNoNetwork() {
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }

    }
    /**
     * Empty click hooks for the two placeholders; override them to retry loading.
     */
    public void onNoDataViewClick() {
    }
    public void onNoNetworkViewClick() {
    }
}
