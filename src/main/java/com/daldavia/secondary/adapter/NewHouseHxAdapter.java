/*
 * Feeds a RecyclerView with apartment entries (NewHouseDetailsRes.DataBean.ApartmentsBean), one
 * item_new_house_hx card each, showing image, layout text, area and orientation, price,
 * description and a sales-status badge. setHxList replaces the data and redraws every card. A tap
 * on a card's image hands the entry's file path to NewHouseHxListener, but only on cards bound
 * after setListener was called. Missing area, price and description fall back to placeholder
 * texts, and an unknown status hides the badge.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.NewHouseDetailsRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class NewHouseHxAdapter extends RecyclerView.Adapter<NewHouseHxAdapter.NewHouseHxViewHolder> {

    private Context context;
    private List<NewHouseDetailsRes.DataBean.ApartmentsBean> hxList;
    private NewHouseHxListener listener;

    public void setListener(NewHouseHxListener listener) {
        this.listener = listener;
    }

    public NewHouseHxAdapter(Context context) {
        this.context = context;
    }

    public void setHxList(List<NewHouseDetailsRes.DataBean.ApartmentsBean> hxList) {
        this.hxList = hxList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewHouseHxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses the same layout, and viewType is ignored.
        return new NewHouseHxViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_house_hx, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewHouseHxViewHolder holder, int position) {
        NewHouseDetailsRes.DataBean.ApartmentsBean item = hxList.get(position);
        ImageUtils.loadingImageForList(context, item.getFilePath(), holder.imageView);
        //户型
        holder.hxTv.setText(TextUtils.isEmpty(item.getRoomsAndOffices()) ? "" : item.getRoomsAndOffices());

        // Area and orientation are appended only when present. Area "89" and direction "南" give
        // "建面｜89㎡  朝向｜南", a direction alone gives only the orientation part, and neither gives the
        // placeholder.
        String area = "";
        if (!TextUtils.isEmpty(item.getArea())) {
            area += "建面｜" + item.getArea() + "㎡  ";
        }
        if (!TextUtils.isEmpty(item.getDirection())) {
            area += "朝向｜" + item.getDirection();
        }


        holder.mjTv.setText(TextUtils.isEmpty(area) ? "建面：暂无信息" : area);
        //价格
        if (TextUtils.isEmpty(item.getMoney())) {
            holder.priceTv.setText("价格：暂无信息");
            holder.priceTv.setTextColor(Color.parseColor("#353535"));
        } else {
            // A non-empty money string is inserted as is, so "150" becomes "约150万/套". The text
            // color is reset on each bind to either the fixed placeholder color or R.color.red.
            holder.priceTv.setText(String.format("约%s万/套", item.getMoney()));
            holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        //销售状态
        holder.stateTv.setVisibility(View.VISIBLE);
        // The badge was made visible just above because the default branch hides it and a recycled
        // holder may arrive hidden.
        holder.msTv.setText(TextUtils.isEmpty(item.getDesc()) ? "描述：暂无信息" : item.getDesc());
        // A null status is mapped to "" first, because switching on a null String throws
        // NullPointerException; "" then falls into the default branch.
        switch (item.getSalesStatus() == null ? "" : item.getSalesStatus()) {
            case "1":
                //("1:待售，2:在售，3:售罄")
                holder.stateTv.setText("待售");
                holder.stateTv.setBackgroundColor(Color.parseColor("#FD9684"));
                holder.stateTv.setTextColor(Color.WHITE);
                break;
            case "2":
                //("1:待售，2:在售，3:售罄")
                holder.stateTv.setText("在售");
                holder.stateTv.setBackgroundColor(Color.parseColor("#00E28B"));
                holder.stateTv.setTextColor(Color.WHITE);
                break;
            case "3":
                //("1:待售，2:在售，3:售罄")
                holder.stateTv.setText("售罄");
                holder.stateTv.setBackgroundColor(Color.parseColor("#e8e8e8"));
                holder.stateTv.setTextColor(Color.parseColor("#ff8d8d8d"));
                break;
            default:
                holder.stateTv.setVisibility(View.GONE);
                break;
        }
        // The listener field is read at bind time, so cards bound while it was null get no image
        // click handler. item is captured so that the tap reports this card's file path.
        if (listener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.hxClick(item.getFilePath());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no card is bound before setHxList is called.
        return hxList == null ? 0 : hxList.size();
    }

    /**
     * Caches the six child views of one card.
     */
    static class NewHouseHxViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView hxTv;
        TextView mjTv;
        TextView priceTv;
        TextView stateTv;
        TextView msTv;

        NewHouseHxViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_new_house_hx_iv);
            hxTv = itemView.findViewById(R.id.item_new_house_hx_tv);
            stateTv = itemView.findViewById(R.id.item_new_house_hx_state);
            mjTv = itemView.findViewById(R.id.item_new_house_hx_mj);
            priceTv = itemView.findViewById(R.id.item_new_house_hx_price);
            msTv = itemView.findViewById(R.id.item_new_house_hx_ms);
        }
    }

    public interface NewHouseHxListener {
        void hxClick(String url);
    }
}
