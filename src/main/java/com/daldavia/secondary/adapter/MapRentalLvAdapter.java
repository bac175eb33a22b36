/*
 * Binds rental listings to rows of item_collection_list, showing an image, a title, a one-line
 * summary and the monthly rent. setList replaces the list that getCount, getItem and getView all
 * read. Each row caches its views in a CollectionViewHolder stored in its tag, so view lookups
 * happen once per inflated row.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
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

public class MapRentalLvAdapter extends BaseAdapter {
    private List<RentalListRes.QueryBean> list;

    private LayoutInflater layoutInflater;

    private Context context;

    public MapRentalLvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * The list is held by reference and getList returns that same object. A null list gives zero
     * rows.
     */
    public void setList(List<RentalListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<RentalListRes.QueryBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean for the row, while getItemId returns the position itself. Both expect a
        // position below getCount.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CollectionViewHolder collectionViewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_collection_list, viewGroup, false);
            collectionViewHolder = new CollectionViewHolder(view);
            view.setTag(collectionViewHolder);
        } else {
            collectionViewHolder = (CollectionViewHolder) view.getTag();
        }

        // The image URL goes straight to the loader, with no fallback to a default image.
        RentalListRes.QueryBean bean = list.get(position);
        ImageUtils.loadingImageForList(context, bean.getRoomImg(),
                collectionViewHolder.itemCollectionIv);
        collectionViewHolder.itemCollectionName.setText(bean.getRoomTitle());
        // Fields are joined as they come, with no defaults for missing values. For example, 2
        // rooms, 1 hall and 60 ㎡ give "2室1厅|60㎡|" followed by the village name.
        String sb = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅|" + bean.getRoomAcreage() + "㎡" + "|" + bean.getVillageName();
        collectionViewHolder.itemCollectionIntroduction.setText(sb);
        // The cast drops the fraction, so 2500.8 shows as "2500元/月". If reading or converting the
        // price throws, the row shows "0元/月" instead.
        try {
            int increasePrice = (int) bean.getRoomPrice();
            collectionViewHolder.itemCollectionTotalPrice.setText(increasePrice + "元/月");
        } catch (Exception e) {
            e.printStackTrace();
            collectionViewHolder.itemCollectionTotalPrice.setText("0元/月");
        }
        // The unit-price view is hidden on every bind, so these rows show only the monthly rent.
        collectionViewHolder.itemCollectionUnitPrice.setVisibility(View.GONE);
        return view;
    }

    static class CollectionViewHolder {

        ImageView itemCollectionIv;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;

        CollectionViewHolder(View convertView) {
            itemCollectionIv = convertView.findViewById(R.id.item_collection_iv);
            itemCollectionName = convertView.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = convertView.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = convertView.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = convertView.findViewById(R.id.item_collection_unit_price);
        }
    }
}
