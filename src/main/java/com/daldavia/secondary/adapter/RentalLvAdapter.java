/*
 * Fills list rows of the item_collection_list layout with rental entries: image, title, a
 * "|"-separated summary and a monthly price. The unit-price view in that layout is hidden on every
 * bind. Unlike the other list adapters here, getItem returns the bean and getItemId returns the
 * position.
 */
package com.daldavia.secondary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class RentalLvAdapter extends BaseAdapter {
    private List<RentalListRes.QueryBean> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public RentalLvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<RentalListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the bean at that position; an out-of-range position throws as List.get does.
     */
    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row index rather than the entry.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder viewHolder = null;
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_collection_list, parent, false);
            viewHolder = new CollectionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CollectionViewHolder) convertView.getTag();
        }

        // The list is non-null here because getCount reports zero rows for a null list.
        RentalListRes.QueryBean queryBean = list.get(position);

        ImageUtils.loadingImageForList(context, queryBean.getRoomImg(), viewHolder.itemCollectionIv);
        viewHolder.itemCollectionName.setText(queryBean.getRoomTitle());

        // A null or empty orientation name drops both the name and its separator. Example: rooms
        // 3, hall 2, acreage 120, orientation S and village V give "3室2厅|120㎡|S|V"; without an
        // orientation the text is "3室2厅|120㎡|V".
        String rentalDirection = TextUtils.isEmpty(queryBean.getRoomDictionaryOrientationName()) ? "" : queryBean.getRoomDictionaryOrientationName() + "|";
        String rentalIntroduction = queryBean.getRoomRoom() + "室" + queryBean.getRoomHall() + "厅" + "|" + queryBean.getRoomAcreage() + "㎡" + "|"
                 + rentalDirection + queryBean.getVillageName();
        viewHolder.itemCollectionIntroduction.setText(rentalIntroduction);

        try {
            // The cast truncates toward zero, so 1500.8 becomes 1500; the catch shows "0元/月" if
            // reading the price throws.
            int price = (int) queryBean.getRoomPrice();
            String totalPriceStr = price + "元/月";
            viewHolder.itemCollectionTotalPrice.setText(totalPriceStr);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.itemCollectionTotalPrice.setText("0元/月");
        }
        // Hidden on every bind, so a recycled row never shows this view.
        viewHolder.itemCollectionUnitPrice.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the five views of one row, kept as the row's tag.
     */
    static class CollectionViewHolder {
        ImageView itemCollectionIv;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;

        CollectionViewHolder(View view) {
            itemCollectionIv = view.findViewById(R.id.item_collection_iv);
            itemCollectionName = view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = view.findViewById(R.id.item_collection_unit_price);
        }
    }
}
