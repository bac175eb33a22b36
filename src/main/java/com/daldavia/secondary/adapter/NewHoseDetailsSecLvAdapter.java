/*
 * Binds secondary listing records (SecondaryListRes.QueryBean) into item_collection_sec_list rows
 * with an image, title, formatted total and unit price, a room summary, renovation text and a type
 * tag. setList supplies the data and redraws the list. getView reuses rows through
 * CollectionViewHolder and sets a click listener on the row container on each bind. Tapping a row
 * starts SecondaryDetailsActivity with the row's id as the "roomId" extra, so this adapter handles
 * navigation itself instead of reporting clicks to a listener.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NewHoseDetailsSecLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Kept next to the inflater because image loading and starting the details activity both need
     * a context.
     */
    private Context context;
    private List<SecondaryListRes.QueryBean> list;

    public NewHoseDetailsSecLvAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CollectionViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_collection_sec_list, parent, false);
            holder = new CollectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }
        /**
         * 显示各项内容
         */
        holder.itemCollectionIv.setVisibility(View.VISIBLE);
        // Every child view is made visible on each bind, whatever the layout declares, before its
        // content is filled in.
        holder.itemCollectionName.setVisibility(View.VISIBLE);
        holder.itemCollectionIntroduction.setVisibility(View.VISIBLE);
        holder.itemCollectionTotalPrice.setVisibility(View.VISIBLE);
        holder.itemCollectionUnitPrice.setVisibility(View.VISIBLE);
        holder.zxTextView.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);

        SecondaryListRes.QueryBean item = list.get(position);

        //标题
        holder.itemCollectionName.setText(item.getRoomTitle());
        //总价
        String c = new DecimalFormat("0.0").format(item.getRoomPrice() / 10000.0) + "万";
        // The price over 10000.0 is shown with exactly one decimal: 1255000 gives "125.5万" and
        // 1000000 gives "100.0万".
        holder.itemCollectionTotalPrice.setText(c);
        //单价
        try {
            // Price divided by area, truncated to int: price 1000000 and area 80 give "12500元/㎡".
            // An area of 0 shows an empty string, and any exception thrown while computing also
            // leaves the field empty.
            int danjia = (int) (item.getRoomPrice() / item.getRoomAcreage());
            holder.itemCollectionUnitPrice.setText(item.getRoomAcreage() == 0 ? "" : danjia + "元/㎡");
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemCollectionUnitPrice.setText("");
        }
        //描述
        String shi = TextUtils.isEmpty(item.getRoomRoom()) ? "0" : item.getRoomRoom();
        String ting = TextUtils.isEmpty(item.getRoomHall()) ? "0" : item.getRoomHall();
        // The summary joins rooms and halls (empty values become "0"), area with "㎡", orientation
        // name and village name, separated by "|".
        String mj = "" + item.getRoomAcreage();
        String content = shi + "室" + ting + "厅" + "|" + mj + "㎡" + "|" + item.getRoomDictionaryOrientationName() + "|" + item.getVillageName();
        holder.itemCollectionIntroduction.setText(content);
        //装修情况
        holder.zxTextView.setText(item.getRoomDictionaryRenovationName());
        //房源标签
        if (TextUtils.equals("1149", item.getRoomTypeId())) {
            // The tag is visible in both branches; only the image differs. roomTypeId "1149" gets
            // ic_list_tag_wt, and any other value, null included, gets ic_list_tag_zm.
            holder.itemIvTag.setVisibility(View.VISIBLE);
            holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            holder.itemIvTag.setVisibility(View.VISIBLE);
            holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        }
        // Each bind replaces the previous listener. The listener calls list.get(position) when
        // tapped, so the id comes from the list the adapter holds at that moment.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SecondaryDetailsActivity.class).putExtra("roomId", list.get(position).getId()));
            }
        });
        ImageUtils.loadingImageForList(context, item.getRoomImg(), holder.itemCollectionIv);
        return convertView;
    }

    /**
     * Caches the row's child views, including the ConstraintLayout that receives the row click.
     */
    static class CollectionViewHolder {

        View line;
        ImageView itemCollectionIv;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;
        TextView zxTextView;
        ImageView itemIvTag;
        ConstraintLayout parent;

        CollectionViewHolder(View view) {

            line = view.findViewById(R.id.item_collection_line);
            itemCollectionIv = view.findViewById(R.id.item_collection_iv);
            itemCollectionName = view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = view.findViewById(R.id.item_collection_unit_price);
            zxTextView = view.findViewById(R.id.item_collection_zx);
            itemIvTag = view.findViewById(R.id.item_collection_iv_tag);
            parent = view.findViewById(R.id.item_collection_parent);
        }
    }
}
