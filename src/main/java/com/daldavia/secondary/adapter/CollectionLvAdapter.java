/*
 * Shows the user's saved listings in a ListView, one row per bean. Each row is inflated from
 * item_collection_list and uses a view holder kept in the view tag. setList replaces the backing
 * list and refreshes it. getView fills in the image (or a default), the title, a layout summary,
 * the total and unit prices, the renovation text, and a status badge whose branch also sets the
 * text colours. Priority goes to signing status, then on-sale status, and everything else is
 * treated as off-sale.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.CollectingRoomRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class CollectionLvAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    //房源列表
    private List<CollectingRoomRes.QueryBean> list;

    public CollectionLvAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Keeps the caller's list reference and refreshes; null empties the list.
     */
    public void setList(List<CollectingRoomRes.QueryBean> list){
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getView, this guards against a null list and returns the bean itself, so click
        // handlers can fetch it through the adapter.
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectionViewHolder collectionViewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_collection_list, viewGroup, false);
            collectionViewHolder = new CollectionViewHolder(view);
            view.setTag(collectionViewHolder);
        } else {
            collectionViewHolder = (CollectionViewHolder) view.getTag();
        }
        CollectingRoomRes.QueryBean queryBean = list.get(i);

        // An empty image URL shows the bundled default picture without calling the loader.
        if(TextUtils.isEmpty(queryBean.getRoomImg())){
            collectionViewHolder.itemCollectionIv.setImageResource(R.mipmap.ic_list_default);
        }else {
            ImageUtils.loadingImageForList(context,queryBean.getRoomImg(),collectionViewHolder.itemCollectionIv);
        }

        collectionViewHolder.itemCollectionName.setText(queryBean.getRoomTitle());

        // Values are joined raw, with no fallback for empty room or hall counts, for example
        // "3室2厅|<acreage>㎡|<village>".
        String s = queryBean.getRoomRoom() + "室" + queryBean.getRoomHall() + "厅|" + queryBean.getRoomAcreage() + "㎡|" + queryBean.getVillageName();
        collectionViewHolder.itemCollectionIntroduction.setText(s);

        // Divides by 10000.0 with no fixed formatting, so Java's default double text is shown, for
        // example 1250000 shows "125.0万".
        collectionViewHolder.itemCollectionTotalPrice.setText((queryBean.getRoomPrice() / 10000.0) + "万");

        // The text is empty when acreage is 0; otherwise the truncated quotient is followed by
        // "/㎡", for example 1500000 over 89 shows "16853/㎡".
        int unitPrice = (int) (queryBean.getRoomPrice() / queryBean.getRoomAcreage());
        collectionViewHolder.itemCollectionUnitPrice.setText(queryBean.getRoomAcreage() == 0 ? "" : unitPrice + "/㎡");

        collectionViewHolder.itemZX.setText(queryBean.getRoomDictionaryRenovation());

        // The badge is always visible. Each branch resets the name, summary and total-price
        // colours, so a row recycled from a grey off-sale entry does not stay grey; the unit price
        // colour is never changed.
        collectionViewHolder.collectionIvTag.setVisibility(View.VISIBLE);
        if (TextUtils.equals("1", queryBean.getRoomQianyue())) {
            //签约中
            collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_hint_cj);
            collectionViewHolder.itemCollectionName.setTextColor(Color.parseColor("#FF101D37"));
            collectionViewHolder.itemCollectionIntroduction.setTextColor(Color.parseColor("#FF1F2B44"));
            collectionViewHolder.itemCollectionTotalPrice.setTextColor(Color.parseColor("#FFFB553E"));

        } else if (TextUtils.equals("2", queryBean.getRoomGroundingStatus())) {
            //在售
            collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_hint_zs);
            collectionViewHolder.itemCollectionName.setTextColor(Color.parseColor("#FF101D37"));
            collectionViewHolder.itemCollectionIntroduction.setTextColor(Color.parseColor("#FF1F2B44"));
            collectionViewHolder.itemCollectionTotalPrice.setTextColor(Color.parseColor("#FFFB553E"));
        } else {
            //停售
            collectionViewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_hint_ts);
            collectionViewHolder.itemCollectionName.setTextColor(Color.parseColor("#FF979797"));
            collectionViewHolder.itemCollectionIntroduction.setTextColor(Color.parseColor("#FF979797"));
            collectionViewHolder.itemCollectionTotalPrice.setTextColor(Color.parseColor("#FF979797"));
        }


        return view;
    }
    /**
     * Caches the row's child views once per inflated row for reuse through the view tag.
     */
    static class CollectionViewHolder {
        ImageView itemCollectionIv;
        ImageView collectionIvTag;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;

        TextView itemZX;

        CollectionViewHolder(View view) {
            itemCollectionIv = (ImageView) view.findViewById(R.id.item_collection_iv);
            collectionIvTag = (ImageView) view.findViewById(R.id.item_collection_iv_tag);
            itemCollectionName = (TextView) view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = (TextView) view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = (TextView) view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = (TextView) view.findViewById(R.id.item_collection_unit_price);

            itemZX = (TextView) view.findViewById(R.id.item_collection_zx);
        }
    }
}
