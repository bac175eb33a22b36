/*
 * Shows new-house listings in a RecyclerView as three row kinds: a no-data row, a title row and a
 * house row, chosen per item from its item type. setList swaps in the whole list and redraws every
 * row, and getItemViewType, onCreateViewHolder and onBindViewHolder then read that same list by
 * position. Only house rows are filled with item data; the other two kinds keep their inflated
 * layouts as they are. Each house view holder receives the click listener when it is created, so
 * setListener must run before rows are first built for their clicks to reach it.
 */
package com.daldavia.secondary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class NewHouseRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list shared by all the adapter callbacks. It stays null until setList is called, and
     * getItemCount treats that as an empty list.
     */
    private List<NewHouseListRes.QueryBean> houseList;
    /**
     * Read only in onCreateViewHolder, so holders built before setListener keep the earlier value.
     * A null value means those rows get no click handling.
     */
    private RecyclerItemClickListener listener;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder. Any code
     * other than NO_DATA or TITLE builds a house row.
     */
    private final int NORMAL = 1;
    private final int NO_DATA = 2;
    private final int TITLE = 3;

    public NewHouseRvAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<NewHouseListRes.QueryBean> houseList) {
        this.houseList = houseList;
        notifyDataSetChanged();
    }

    public void setListener(RecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 1 gives a no-data row and 2 gives a title row. Every other value, including 0,
        // gives a house row.
        NewHouseListRes.QueryBean bean = houseList.get(position);
        if (bean.getItemType() == 1) {
            return NO_DATA;
        } else if (bean.getItemType() == 2) {
            return TITLE;
        }
        return NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == NO_DATA) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sec_no_data, parent, false);
            holder = new NoDataViewHolder(view);
        } else if (viewType == TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sec_tz_title, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_new_house_list, parent, false);
            // Only house rows receive the listener, so no-data and title rows are not clickable.
            holder = new HomeNewRvViewHolder(view, listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // No-data and title holders fail this check, so their rows are never bound to item fields.
        if (viewHolder instanceof HomeNewRvViewHolder) {
            HomeNewRvViewHolder holder = (HomeNewRvViewHolder) viewHolder;
            NewHouseListRes.QueryBean bean = houseList.get(position);
            //设置楼盘名称
            holder.houseTitleTv.setText(bean.getRoom_title());
            //设置区域和建面
            String houseIntro = "";
            // District and street are joined by two spaces, and the build-area range is added only
            // when it is non-empty. For example, district "X", street "Y" and range "80-120" give
            // "X  Y|建面  80-120".
            houseIntro += bean.getArea_district() + "  " + bean.getArea_street();
            if (!TextUtils.isEmpty(bean.getRoom_build_area_range())) {
                houseIntro += "|建面  " + (TextUtils.isEmpty(bean.getRoom_build_area_range()) ? "暂无信息" : bean.getRoom_build_area_range());
            }
            holder.houseIntroTv.setText(houseIntro);
            //设置楼盘视频图标是否显示
            holder.houseVideoIv.setVisibility(TextUtils.isEmpty(bean.getRoomVideo()) ? View.GONE : View.VISIBLE);
            // Rows are recycled, so each optional view is reset here before the branches below
            // decide what to show. The ambit view and the second hint view stay hidden in every
            // case.
            holder.housePriceHintTv.setVisibility(View.GONE);
            holder.housePriceHint2Tv.setVisibility(View.GONE);
            holder.housePriceAmbitTv.setVisibility(View.GONE);
            //价格
            if (bean.getRoom_m_price() > 0) {// 单价 分开判断是否显示
                holder.housePriceSellTv.setVisibility(View.VISIBLE);
                holder.housePriceSellTv.setText((int) bean.getRoom_m_price() + "元/㎡");
            } else if (!TextUtils.isEmpty(bean.getRoom_price_description())) {
                holder.housePriceSellTv.setVisibility(View.VISIBLE);
                holder.housePriceSellTv.setText(bean.getRoom_price_description());
            } else {
                holder.housePriceHintTv.setVisibility(View.VISIBLE);
                holder.housePriceSellTv.setVisibility(View.GONE);
            }
            //销售状态
            if (TextUtils.equals("2", bean.getSale_status())) {
                holder.houseStateTv1.setBackgroundColor(Color.parseColor("#00E28B"));
                holder.houseStateTv1.setText("在售");
                holder.houseStateTv1.setTextColor(Color.WHITE);
            } else if (TextUtils.equals("3", bean.getSale_status())) {
                holder.houseStateTv1.setBackgroundColor(Color.parseColor("#ffe8e8e8"));
                holder.houseStateTv1.setText("售罄");
                holder.houseStateTv1.setTextColor(Color.parseColor("#8D8D8D"));
            } else {
                holder.houseStateTv1.setBackgroundColor(Color.parseColor("#FD9684"));
                holder.houseStateTv1.setText("待售");
                holder.houseStateTv1.setTextColor(Color.WHITE);
            }
            //图片
            if (TextUtils.isEmpty(bean.getRoom_img())) {
                holder.houseIv.setImageResource(R.mipmap.ic_list_default);
            } else {
                ImageUtils.loadingImageForList(context, bean.getRoom_img(), holder.houseIv);
            }
            // The level badge is shown and loaded only when its URL is present.
            if (TextUtils.isEmpty(bean.getHouseUrl())) {
                holder.houseLevelIv.setVisibility(View.GONE);
            } else {
                holder.houseLevelIv.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(bean.getHouseUrl()).into(holder.houseLevelIv);
            }
            // The tag views are cleared first so a recycled row never keeps the tags of a previous
            // item.
            holder.houseStateTv2.setText("");
            holder.houseStateTv3.setText("");
            holder.houseStateTv4.setText("");
            if (!TextUtils.isEmpty(bean.getRoom_tag())) {
                // Comma-separated tags fill at most three views, in order. "A,B" shows two tags
                // and hides the third view, and "A,B,C,D" drops "D". Because split removes
                // trailing empty strings, "A," gives a single tag.
                String[] strings = bean.getRoom_tag().split(",");
                if (strings.length >= 1) {
                    holder.houseStateTv2.setText(strings[0]);
                    holder.houseStateTv2.setVisibility(View.VISIBLE);
                } else {
                    holder.houseStateTv2.setVisibility(View.GONE);
                }
                if (strings.length >= 2) {
                    holder.houseStateTv3.setText(strings[1]);
                    holder.houseStateTv3.setVisibility(View.VISIBLE);
                } else {
                    holder.houseStateTv3.setVisibility(View.GONE);
                }
                if (strings.length >= 3) {
                    holder.houseStateTv4.setText(strings[2]);
                    holder.houseStateTv4.setVisibility(View.VISIBLE);
                } else {
                    holder.houseStateTv4.setVisibility(View.GONE);
                }
            } else {
                holder.houseStateTv2.setVisibility(View.GONE);
                holder.houseStateTv3.setVisibility(View.GONE);
                holder.houseStateTv4.setVisibility(View.GONE);
            }

            // The online icon appears only for items that have a member phone number.
            holder.houseOnlineIv.setVisibility(!TextUtils.isEmpty(bean.getMemberTel()) ? View.VISIBLE : View.GONE);

            holder.dividerLine.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list has been set, so the other callbacks are never asked for
        // positions in a null list.
        return houseList == null ? 0 : houseList.size();
    }


    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one house row. They are looked up once when the holder is created, so
     * binding does not search the layout again.
     */
    static class HomeNewRvViewHolder extends RecyclerView.ViewHolder {
        private ImageView houseIv;
        private ImageView houseLevelIv;
        private ImageView houseVideoIv;
        private ImageView houseOnlineIv;
        private TextView houseTitleTv;
        private TextView houseIntroTv;
        private TextView housePriceSellTv;
        private TextView housePriceAmbitTv;
        private TextView housePriceHintTv;
        private TextView housePriceHint2Tv;
        private TextView houseStateTv1;
        private TextView houseStateTv2;
        private TextView houseStateTv3;
        private TextView houseStateTv4;
        private View dividerLine;

        HomeNewRvViewHolder(@NonNull View itemView, RecyclerItemClickListener listener) {
            super(itemView);
            houseIv = itemView.findViewById(R.id.item_new_house_iv);
            houseLevelIv = itemView.findViewById(R.id.item_new_house_level_iv);
            houseVideoIv = itemView.findViewById(R.id.item_new_house_level_video);
            houseOnlineIv = itemView.findViewById(R.id.item_new_house_online);
            houseTitleTv = itemView.findViewById(R.id.item_new_house_title);
            houseIntroTv = itemView.findViewById(R.id.item_new_house_intro);
            housePriceSellTv = itemView.findViewById(R.id.item_new_house_price_sell);
            housePriceAmbitTv = itemView.findViewById(R.id.item_new_house_price_ambit);
            housePriceHintTv = itemView.findViewById(R.id.item_new_house_price_hint);
            housePriceHint2Tv = itemView.findViewById(R.id.item_new_house_price_hint2);
            houseStateTv1 = itemView.findViewById(R.id.item_new_house_state1);
            houseStateTv2 = itemView.findViewById(R.id.item_new_house_state2);
            houseStateTv3 = itemView.findViewById(R.id.item_new_house_state3);
            houseStateTv4 = itemView.findViewById(R.id.item_new_house_state4);
            dividerLine = itemView.findViewById(R.id.item_new_house_divider_line);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is clicked while
            // its item is being removed or before a pending layout finishes; such a click is ignored.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onItemClick(getAdapterPosition());
                    }
                });
            }
        }

    }
}
