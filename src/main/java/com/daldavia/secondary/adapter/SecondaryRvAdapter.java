/*
 * Binds secondary listings to a RecyclerView with one row per bean and no padding rows. setList
 * swaps the data and redraws. onCreateViewHolder inflates item_collection_sec_list, whose views
 * SecRvViewHolder caches. onBindViewHolder fills price, layout summary, image and a room-type icon
 * from the bean at that position. Unlike SecondaryLvAdapter it shows no 【优选】 prefix, tag chips or
 * floor text.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SecondaryRvAdapter extends RecyclerView.Adapter<SecondaryRvAdapter.SecRvViewHolder> {
    private LayoutInflater layoutInflater;
    private List<SecondaryListRes.QueryBean> list;
    private DecimalFormat df = new DecimalFormat("0.0");
    private Context context;

    public SecondaryRvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public SecRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecRvViewHolder(layoutInflater.inflate(R.layout.item_collection_sec_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SecRvViewHolder holder, int position) {
        // The list is non-null here because getItemCount reports 0 while it is null, so no
        // position is bound.
        SecondaryListRes.QueryBean bean = list.get(position);
        // Every listing view is made visible on each bind, because the holder may come from a
        // recycled row.
        holder.itemCollectionIv.setVisibility(View.VISIBLE);
        holder.itemCollectionName.setVisibility(View.VISIBLE);
        holder.itemCollectionIntroduction.setVisibility(View.VISIBLE);
        holder.itemCollectionTotalPrice.setVisibility(View.VISIBLE);
        holder.itemCollectionUnitPrice.setVisibility(View.VISIBLE);
        holder.zxTextView.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        holder.itemCollectionName.setText(bean.getRoomTitle());
        // Shown in units of ten thousand with one decimal, e.g. 980000 / 10000 is shown as 98.0万.
        String totalPrice = df.format(bean.getRoomPrice() / 10000d) + "万";
        holder.itemCollectionTotalPrice.setText(totalPrice);
        try {
            // Price per square meter with the fraction dropped by the int cast, e.g. 980000 / 98
            // gives 10000元/㎡. Zero acreage blanks the text, and anything the division throws is
            // caught and logged.
            int unitPrice = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
            holder.itemCollectionUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : unitPrice + "元/㎡");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String room = TextUtils.isEmpty(bean.getRoomRoom()) ? "0" : bean.getRoomRoom();
        String hall = TextUtils.isEmpty(bean.getRoomHall()) ? "0" : bean.getRoomHall();
        String acreage = bean.getRoomAcreage() + "";
        String orientation = bean.getRoomDictionaryOrientationName();
        String village = bean.getVillageName();
        // The summary has the same shape as the ListView row but without the floor part, e.g.
        // 2室1厅|98㎡|orientation|village.
        String introduction = room + "室" + hall + "厅" + "|" + acreage + "㎡" + "|" + orientation + "|" + village;
        holder.itemCollectionIntroduction.setText(introduction);
        holder.zxTextView.setText(bean.getRoomDictionaryRenovationName());
        ImageUtils.loadingImageForList(context, bean.getRoomImg(), holder.itemCollectionIv);
        // Room type id 1148 shows the zm icon, 1149 shows the wt icon, and any other id hides the
        // icon. Both visibility and image are set because the holder is reused.
        if (TextUtils.equals("1148", bean.getRoomTypeId())) {
            holder.itemIvTag.setVisibility(View.VISIBLE);
            holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        } else if (TextUtils.equals("1149", bean.getRoomTypeId())) {
            holder.itemIvTag.setVisibility(View.VISIBLE);
            holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            holder.itemIvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the child views of one item_collection_sec_list row.
     */
    static class SecRvViewHolder extends RecyclerView.ViewHolder {
        ImageView itemCollectionIv;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;
        TextView zxTextView;
        View line;
        ImageView itemIvTag;


        SecRvViewHolder(View view) {
            super(view);
            line = view.findViewById(R.id.item_collection_line);
            itemCollectionIv = view.findViewById(R.id.item_collection_iv);
            itemCollectionName = view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = view.findViewById(R.id.item_collection_unit_price);
            zxTextView = view.findViewById(R.id.item_collection_zx);
            itemIvTag = view.findViewById(R.id.item_collection_iv_tag);


        }
    }

}
