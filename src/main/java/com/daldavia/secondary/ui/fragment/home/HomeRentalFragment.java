/*
 * Shows a paged list of rental rooms for the stored city id, fetched from MyUrl.RENTAL_HOUSING;
 * the nested HomeRentalRvAdapter draws each room. initView, onRefresh and onLoadMore set the page
 * counter and call getRentalListPost. That method checks the network only for page 1, sends a
 * RentalListReq and merges the parsed rooms into list. The adapter receives that same list object,
 * and onItemClick also indexes it to open RentalDetailsActivity with the room id.
 */
package com.daldavia.secondary.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.NewHomeBaseFragment;
import com.daldavia.secondary.bean.req.RentalListReq;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.fragment.NewHomeFragment;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 代租
 */
public class HomeRentalFragment extends NewHomeBaseFragment implements OnLoadMoreListener, RecyclerItemClickListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It is 1 after a refresh, raised on load-more, and lowered again
     * after a failed load.
     */
    private int page = 1;
    private List<RentalListRes.QueryBean> list = new ArrayList<>();
    private HomeRentalRvAdapter adapter;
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
        adapter = new HomeRentalRvAdapter(getContext());
        adapter.setListener(this);
        rv.setAdapter(adapter);

        // The city id is read from preferences on every call, so a changed city takes effect on
        // the next refresh. "10" is used when none is stored.
        getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"),true);
    }


    @Override
    public void onRefresh() {
        page = 1;
        getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"),false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getRentalListPost(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10"),false);
    }

    //获取代租小区列表
    private void getRentalListPost(String cityId, boolean showDialog) {
        // With no network on page 1, the list is hidden behind the no-network view and every
        // refresh indicator is stopped here, because no request is sent and so no onFinished
        // follows. Load-more pages skip this check, and their failures come back through onError.
        if (page == 1) {
            if (!MyTools.isNetworkConnected(activity)){
                showNoNetworkView();
                refreshLayout.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                if (getParentFragment()!=null && getParentFragment() instanceof NewHomeFragment ){
                    ((NewHomeFragment)getParentFragment()).finishRefresh();
                }
                return;
            }
            // Clears any no-data or no-network view left by an earlier attempt before the list is
            // shown again.
            hintNoDataAndNoNetwork();
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (showDialog)LoadingDialogUtils.getInstance().startLoadingDialog(activity);

        RentalListReq req = new RentalListReq();
        req.setPage(page);
        req.setCityId(cityId);
        HTTPUtils.getInstance().post(this, req, MyUrl.RENTAL_HOUSING, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String json) {
                if (code == 1) {
                    RentalListRes res = HTTPUtils.getGson().fromJson(json, RentalListRes.class);
                    if (page == 1) {
                        list.clear();
                        // After page 1, load-more is enabled whenever that page returned at least
                        // one room. Later pages do not change this setting, so an empty later page
                        // leaves it on.
                        refreshLayout.setEnableLoadMore(!(res.getQuery() == null || res.getQuery().isEmpty()));
                    }
                    if (res.getQuery() != null) {
                        list.addAll(res.getQuery());
                    }
                    adapter.setList(list);
                } else {
                    showToast(json);
                    // Lowering the page means a retried load-more asks for the same page. Page 1
                    // stays at 1.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onError(int code, String errorString) {
                showToast(errorString);
                if (page > 1) page--;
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

    @Override
    public void onItemClick(int position) {
        // getAdapterPosition can report NO_POSITION (-1) while an item is being removed, and -1
        // would be an invalid index into list.
        if (position == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(activity, RentalDetailsActivity.class);
        intent.putExtra("rentalId",list.get(position).getId());
        startActivity(intent);
    }

    static class HomeRentalRvAdapter extends RecyclerView.Adapter<HomeRentalRvAdapter.HomeRentalRvViewHolder> {
        private Context context;
        HomeRentalRvAdapter(Context context) {
            this.context = context;
        }
        private List<RentalListRes.QueryBean> rentalList;
        RecyclerItemClickListener listener;

        public void setListener(RecyclerItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Keeps the caller's list object itself and rebinds every row. The fragment relies on this
         * when it indexes its own list with adapter positions.
         */
        public void setList(List<RentalListRes.QueryBean> queryBeanList){
            rentalList = queryBeanList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HomeRentalRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collection_list, parent, false);
            return new HomeRentalRvViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull HomeRentalRvViewHolder holder, int position) {
            RentalListRes.QueryBean item = rentalList.get(position);
            ImageUtils.loadingImageForList(context,item.getRoomImg(),holder.itemCollectionIv);
            holder.itemCollectionName.setText(item.getRoomTitle());
            // An orientation, when present, gets its own separator. For example, 2 rooms, 1 hall,
            // 89 ㎡, orientation "N" and village "V" give "2室1厅|89㎡|N|V"; without an orientation
            // the result is "2室1厅|89㎡|V".
            String dictionaryName =TextUtils.isEmpty(item.getRoomDictionaryOrientationName())?"":item.getRoomDictionaryOrientationName()+"|";
            String introduction = item.getRoomRoom() + "室" + item.getRoomHall()
                    + "厅|" + item.getRoomAcreage() + "㎡|"+dictionaryName+item.getVillageName();
            holder.itemCollectionIntroduction.setText(introduction);
            String sTotalPirce;
            try {
                // The price is cast to int before the unit is appended. If anything in this block
                // throws, the row shows "0元/月" instead.
                sTotalPirce = (int) item.getRoomPrice() + "元/月";
                holder.itemCollectionTotalPrice.setText(sTotalPirce);
            } catch (Exception e) {
                e.printStackTrace();
                holder.itemCollectionTotalPrice.setText("0元/月");
            }

            // Both views are set on every bind, so a recycled holder never keeps a different
            // visibility.
            holder.itemCollectionUnitPrice.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return rentalList == null ? 0 : rentalList.size();
        }

        static class HomeRentalRvViewHolder extends RecyclerView.ViewHolder {
            ImageView itemCollectionIv;
            View dividerLine;
            TextView itemCollectionName, itemCollectionIntroduction, itemCollectionTotalPrice, itemCollectionUnitPrice;
            HomeRentalRvViewHolder(@NonNull View itemView, final RecyclerItemClickListener itemClickListener) {
                super(itemView);
                itemCollectionIv = itemView.findViewById(R.id.item_collection_iv);
                dividerLine = itemView.findViewById(R.id.item_collection_divider_line);
                itemCollectionName = itemView.findViewById(R.id.item_collection_name);
                itemCollectionIntroduction = itemView.findViewById(R.id.item_collection_introduction);
                itemCollectionTotalPrice = itemView.findViewById(R.id.item_collection_total_price);
                itemCollectionUnitPrice = itemView.findViewById(R.id.item_collection_unit_price);

                // The listener is captured when the holder is created, so setListener must run
                // before the first holders exist, as it does in initView. A holder built without a
                // listener never becomes clickable.
                if (itemClickListener != null) itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
