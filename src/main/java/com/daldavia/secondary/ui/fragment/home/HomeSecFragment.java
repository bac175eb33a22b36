/*
 * Shows a paged list of second-hand housing listings for one city and opens a detail screen when a
 * row is tapped. initView sets up the list and loads page one, onRefresh restarts at page one, and
 * onLoadMore asks for the next page; all three go through getListPost, which reads a cached first
 * page when offline or posts a request. setListData parses the JSON, replaces or extends the
 * shared list field and hands that same list to the nested adapter, which builds each row. The
 * page field is shared by every path and is rolled back when a later page fails.
 */
package com.daldavia.secondary.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.NewHomeBaseFragment;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.fragment.NewHomeFragment;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手房列表
 */
public class HomeSecFragment extends NewHomeBaseFragment implements OnLoadMoreListener, RecyclerItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private HomeSecRvAdapter adapter;
    /**
     * One-based number of the page most recently requested; setListData reads it to choose between
     * replacing and appending, so it must be set before each request.
     */
    private int page = 1;
    /**
     * Accumulated rows of all loaded pages; the adapter holds this same instance, so adapter
     * positions index straight into it.
     */
    private List<SecondaryListRes.QueryBean> list = new ArrayList<>();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.home_sec_fragment_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.home_sec_fragment_rv);

        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeSecRvAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // 页面初始化调用列表接口
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        // A non-empty cityId argument overrides the stored city, which itself defaults to "10"
        // when unset.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String cityIdTemp = bundle.getString("cityId");
            if (!TextUtils.isEmpty(cityIdTemp)) {
                cityId = cityIdTemp;
            }
        }
        // Only this first load shows the blocking loading dialog; refresh and load-more rely on
        // the layout's own indicators.
        getListPost(cityId, true);
    }

    @Override
    public void onItemClick(int position) {
        // getAdapterPosition yields NO_POSITION when the row is no longer bound, for example
        // during removal, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(activity, SecondaryDetailsActivity.class);
        intent.putExtra("roomId", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_home_sec;
    }

    // 下拉刷新二手房数据
    @Override
    public void onRefresh() {
        page = 1;
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        // Reads the city only from preferences, not from the fragment arguments used in initView.
        getListPost(cityId, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and decremented again in the callback if the
        // request fails.
        page += 1;
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
        getListPost(cityId, false);
    }

    /**
     * 调用列表
     *
     * @param cityId
     * @param isShowDialog
     */
    private void getListPost(String cityId, boolean isShowDialog) {
        // 是否有网络
        boolean networkConnected = MyTools.isNetworkConnected(getContext());
        // Offline on page one, the last cached first page is shown instead; offline on a later
        // page still falls through to the request, whose failure rolls the page back.
        if (!networkConnected && page == 1) { // 没有网络并且当前页是第一页就加载本地缓存数据
            // An empty default makes setListData return at once, so the current list stays as it
            // is.
            String homeDb = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.HOME_DB_NEW", "");
            setListData(homeDb);
            // No request is made on this path, so onFinished never runs and the refresh indicators
            // of this layout and the parent are ended here.
            refreshLayout.finishRefresh();
            if (getParentFragment() instanceof NewHomeFragment) {
                ((NewHomeFragment) getParentFragment()).finishRefresh();
            }
            return;
        } else {
            if (isShowDialog) {
                LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
            }
        }

        SecondaryListReq req = new SecondaryListReq();
        req.setFlag("0");
        req.setCityId(cityId);
        req.setPage(page);
        HTTPUtils.getInstance().post(this, req, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                // A code of 1 means data holds the list JSON; any other code treats data as a
                // message to show.
                if (code == 1) {
                    // 第一页才需要缓存
                    if (page == 1) {
                        // Only page one is cached, so the offline path always redraws a fresh
                        // first page.
                        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.HOME_DB_NEW", data);
                    }
                    setListData(data);
                } else {
                    // Rolling back lets the next load-more ask for the same page again, e.g. a
                    // failed page 3 returns page to 2 and the next swipe requests 3 again; page
                    // one is never lowered.
                    if (page > 1) page -= 1;
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (page > 1) page -= 1;
                showToast(msg);
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog and ends both refresh and load-more indicators on every
                // completion, whether or not this call opened the dialog.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // 结束父页面的刷新状态
                if (getParentFragment() != null && getParentFragment() instanceof NewHomeFragment) {
                    NewHomeFragment fragment = (NewHomeFragment) getParentFragment();
                    fragment.finishRefresh();
                }
            }
        });
    }

    /**
     * 设置列表数据
     *
     * @param data
     */
    private void setListData(String data) {
        // Nothing is parsed or changed for empty input, such as a missing cache.
        if (TextUtils.isEmpty(data)) return;
        SecondaryListRes res = HTTPUtils.getGson().fromJson(data, SecondaryListRes.class);
        // Page one replaces all rows and decides whether load-more is possible; later pages only
        // append.
        if (page == 1) {
            list.clear();
            // Load-more is turned off when the first page comes back empty, so no further pages
            // are requested until a refresh finds rows.
            refreshLayout.setEnableLoadMore(CollectionUtils.isNotEmpty(res.getQuery()));

            // 非默认城市且数据为空时，切换父页面的房源tab
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            // For any city other than "10" and "531", an empty first page makes the parent
            // fragment select tab 2.
            if (!TextUtils.equals(cityId, "10") && !TextUtils.equals(cityId, "531") && CollectionUtils.isEmpty(res.getQuery())) {
                if (getParentFragment() != null && getParentFragment() instanceof NewHomeFragment) {
                    NewHomeFragment fragment = (NewHomeFragment) getParentFragment();
                    fragment.selectHouseTab(2, null);
                }
            }
        }
        // A null query list appends nothing but still redraws below.
        if (res.getQuery() != null) list.addAll(res.getQuery());
        // Passes the same list instance again, which makes the adapter redraw every row.
        adapter.setList(list);
    }

    /**
     * Binds each listing to a row view and forwards row taps to the listener supplied before rows
     * are created.
     */
    static class HomeSecRvAdapter extends RecyclerView.Adapter<HomeSecRvAdapter.HomeSecRvViewHolder> {

        /**
         * Replaced by reference in setList; starts empty so the list shows no rows before data
         * arrives.
         */
        private List<SecondaryListRes.QueryBean> secList = new ArrayList<>();
        private Context context;
        private RecyclerItemClickListener listener;

        HomeSecRvAdapter(Context context) {
            this.context = context;
        }

        public void setListener(RecyclerItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Stores the given list without copying and redraws the whole list, so later changes to
         * that list show after the next notify.
         */
        public void setList(List<SecondaryListRes.QueryBean> secList) {
            this.secList = secList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HomeSecRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collection_sec_list, parent, false);
            // The listener is fixed per holder at creation, so setListener must come before the
            // adapter is attached, as initView does.
            return new HomeSecRvViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull HomeSecRvViewHolder holder, int position) {
            SecondaryListRes.QueryBean bean = secList.get(position);

            // Holders are reused, so every view is made visible again before binding.
            holder.itemCollectionIv.setVisibility(View.VISIBLE);
            holder.itemCollectionName.setVisibility(View.VISIBLE);
            holder.itemCollectionIntroduction.setVisibility(View.VISIBLE);
            holder.itemCollectionTotalPrice.setVisibility(View.VISIBLE);
            holder.itemCollectionUnitPrice.setVisibility(View.VISIBLE);
            holder.zxTextView.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);

            // 大标题
            String itemText;
            int leftGood = bean.getGood();
            // A positive good value prefixes the title with 【优选】, and the span covers its four
            // characters, e.g. "【优选】Sunny flat" colours only "【优选】" red.
            if (leftGood > 0) {
                itemText = "【优选】" + bean.getRoomTitle();
            } else {
                itemText = bean.getRoomTitle();
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(itemText);
            if (leftGood > 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.itemCollectionName.setText(spannableStringBuilder);

            // 总价
            double itemDoubleTotal = bean.getRoomPrice();
            // The price is shown in units of ten thousand with one decimal, e.g. 1,234,567 becomes
            // "123.5万".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String format = decimalFormat.format(itemDoubleTotal / 10000);
            holder.itemCollectionTotalPrice.setText(format + "万");

            // 单价
            try {
                // A zero area yields empty text rather than dividing by zero; otherwise the unit
                // price is truncated, e.g. 1,200,000 over 89 gives 13483.15 and shows "13483元/㎡".
                String itemDoubleUnit = bean.getRoomAcreage() == 0 ? "" : (int) (bean.getRoomPrice() / bean.getRoomAcreage()) + "元/㎡";
                holder.itemCollectionUnitPrice.setText(itemDoubleUnit);
            } catch (Exception e) {
                e.printStackTrace();
                holder.itemCollectionUnitPrice.setText("");
            }

            //设置数据
            String room = TextUtils.isEmpty(bean.getRoomRoom()) ? "0" : bean.getRoomRoom();
            String hall = TextUtils.isEmpty(bean.getRoomHall()) ? "0" : bean.getRoomHall();
            String acreage = bean.getRoomAcreage() + "";
            String orientation = bean.getRoomDictionaryOrientationName();
            String locality = bean.getVillageName();
            String roomSumFloor = "";
            // With a total floor count the floor text becomes the floor name plus "共", the count
            // and "层"; otherwise only the floor name is shown.
            if (!TextUtils.isEmpty(bean.getRoomSumFloor())) {
                roomSumFloor = bean.getRoomFloorName() + "共" + bean.getRoomSumFloor() + "层";
            } else {
                roomSumFloor = bean.getRoomFloorName();
            }
            // Room layout, area, floor, orientation and estate name are joined with "|" into one
            // summary line.
            String introduction = room + "室" + hall + "厅|" + acreage + "㎡|" + roomSumFloor + "|" + orientation + "|" + locality;
            holder.itemCollectionIntroduction.setText(introduction);

            holder.zxTextView.setText(bean.getRoomDictionaryRenovationName());

            // 房源类型
            if (TextUtils.equals("1149", bean.getRoomTypeId())) {
                holder.itemIvTag.setVisibility(View.VISIBLE);
                holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
            } else {
                holder.itemIvTag.setVisibility(View.VISIBLE);
                holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
            }

            // With no tag string the tag row is hidden; otherwise old chips from a reused holder
            // are removed before new ones are added.
            if (TextUtils.isEmpty(bean.getRoomTag())) {
                holder.tagParent.setVisibility(View.GONE);
            } else {
                holder.tagParent.setVisibility(View.VISIBLE);
                holder.tagParent.removeAllViews();

                // Tags are comma-separated, and each piece becomes its own chip.
                String[] split = bean.getRoomTag().split(",");
                int dp1 = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                int dp5 = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
                int dp9 = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);

                // A new listing gets an extra badge chip ahead of the other tags.
                boolean newHouse = DateTools.isNewHouse(bean.getCreateDate());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = dp5;

                // 若是新房源，则展示新标签
                if (newHouse) {
                    TextView textView = new TextView(context);
                    textView.setText("新上房源");
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(dp5, dp1, dp5, dp1);
                    textView.setTextColor(Color.parseColor("#FF7CADCB"));
                    textView.setBackgroundResource(R.drawable.bg_bq);
                    // The dimension is already in pixels, so the text size is set in pixel units
                    // rather than scaled again.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp9);
                    textView.setLayoutParams(params);
                    holder.tagParent.addView(textView);
                }

                // The badge uses one of four slots, so at most four chips appear, e.g. tags
                // "a,b,c,d,e" on a new listing show the badge plus a, b and c.
                int length = newHouse ? 3 : 4;
                for (int i = 0; i < split.length; i++) {
                    if (i < length) {
                        TextView textView = new TextView(context);
                        textView.setText(split[i]);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(dp5, dp1, dp5, dp1);
                        textView.setTextColor(Color.parseColor("#FF7CADCB"));
                        textView.setBackgroundResource(R.drawable.bg_bq);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp9);
                        textView.setLayoutParams(params);
                        holder.tagParent.addView(textView);
                    }
                }
            }

            // The cover image is loaded last, after all text for the row is set.
            ImageUtils.loadingImageForList(context, bean.getRoomImg(), holder.itemCollectionIv);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return secList == null ? 0 : secList.size();
        }

        /**
         * Caches the row's child views once so binding does not look them up again.
         */
        static class HomeSecRvViewHolder extends RecyclerView.ViewHolder {
            View line;
            ImageView itemCollectionIv;
            TextView itemCollectionName;
            TextView itemCollectionIntroduction;
            TextView itemCollectionTotalPrice;
            TextView itemCollectionUnitPrice;
            TextView zxTextView;
            ImageView itemIvTag;
            LinearLayout tagParent;

            HomeSecRvViewHolder(@NonNull View itemView, final RecyclerItemClickListener listener) {
                super(itemView);
                line = itemView.findViewById(R.id.item_collection_line);
                itemCollectionIv = itemView.findViewById(R.id.item_collection_iv);
                itemCollectionName = itemView.findViewById(R.id.item_collection_name);
                itemCollectionIntroduction = itemView.findViewById(R.id.item_collection_introduction);
                itemCollectionTotalPrice = itemView.findViewById(R.id.item_collection_total_price);
                itemCollectionUnitPrice = itemView.findViewById(R.id.item_collection_unit_price);
                zxTextView = itemView.findViewById(R.id.item_collection_zx);
                itemIvTag = itemView.findViewById(R.id.item_collection_iv_tag);
                tagParent = itemView.findViewById(R.id.item_collection_tag_parent);
                // Rows created without a listener get no click handler at all.
                if (listener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time, so it reflects inserts and
                            // removals since binding and may be NO_POSITION, which onItemClick
                            // ignores.
                            listener.onItemClick(getAdapterPosition());
                        }
                    });
                }
            }
        }
    }
}
