/*
 * Binds second-hand sale listings to rows of item_map_sec_list. Each row shows a title with an
 * optional highlighted prefix, the total and per-square-metre price, a type tag, a summary line,
 * renovation text and an image. setList replaces the list that getCount, getItem and getView read.
 * Each row caches its views in a CollectionViewHolder stored in its tag, so lookups happen once
 * per inflated row.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MapSecAdapter extends BaseAdapter {
    private List<SecondaryListRes.QueryBean> list;

    private LayoutInflater layoutInflater;

    private Context context;

    public MapSecAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    /**
     * The list is held by reference and getList returns the same object. Null means no rows.
     */
    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SecondaryListRes.QueryBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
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
            view = layoutInflater.inflate(R.layout.item_map_sec_list, viewGroup, false);
            collectionViewHolder = new CollectionViewHolder(view);
            view.setTag(collectionViewHolder);
        } else {
            collectionViewHolder = (CollectionViewHolder) view.getTag();
        }

        SecondaryListRes.QueryBean bean = list.get(position);
        // A positive getGood() adds the prefix "【优选】", which is four characters long. That is why
        // the span below covers indexes 0 to 4 and colours exactly that prefix.
        String title = bean.getGood() > 0 ? "【优选】" + bean.getRoomTitle() : bean.getRoomTitle();
        //新建变色过程
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // The condition is checked again so that titles without the prefix get no span.
        if (bean.getGood() > 0) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the prefix from
            // taking the colour.
            builder.setSpan(redSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        collectionViewHolder.itemCollectionName.setText(builder);
        // The "0.0" pattern rounds to one decimal place: 1250000 gives "125.0万" and 1234567 gives
        // "123.5万".
        DecimalFormat df = new DecimalFormat("0.0");
        String price = df.format(bean.getRoomPrice() / 10000.0);
        collectionViewHolder.itemCollectionTotalPrice.setText(price + "万");
        try {
            // Price per square metre with the fraction dropped: 1250000 over 89.5 gives 13966元/㎡.
            // A zero area leaves it blank.
            int increasePrice = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
            collectionViewHolder.itemCollectionUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : increasePrice + "元/㎡");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches make the tag visible before setting its image, so a recycled row always
        // shows a tag. Type id "1149" gets ic_list_tag_wt and any other value gets ic_list_tag_zm.
        if (TextUtils.equals("1149", bean.getRoomTypeId())) {
            collectionViewHolder.itemIvTag.setVisibility(View.VISIBLE);
            collectionViewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            collectionViewHolder.itemIvTag.setVisibility(View.VISIBLE);
            collectionViewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        }
        String floor = "";
        // With no total floor count, only the floor name is used. Otherwise the floor name is
        // followed by, for example, "共18层" when the total is 18.
        if (TextUtils.isEmpty(bean.getRoomSumFloor())) {
            floor = bean.getRoomFloorName();
        } else {
            floor = bean.getRoomFloorName() + "共" + bean.getRoomSumFloor() + "层";
        }
        // Six parts are joined by "|": rooms and halls, area, floor text, orientation name and
        // village name. Each value is used as it comes, with no defaults.
        String sb = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅|" + bean.getRoomAcreage()
                + "㎡" + "|" + floor + "|" + bean.getRoomDictionaryOrientationName()
                + "|" + bean.getVillageName();
        collectionViewHolder.itemCollectionIntroduction.setText(sb);
        collectionViewHolder.zxTv.setText(bean.getRoomDictionaryRenovationName());
        // The image is loaded after all text is set, with no check for an empty URL.
        ImageUtils.loadingImageForList(context, bean.getRoomImg(),
                collectionViewHolder.itemCollectionIv);
        return view;
    }

    static class CollectionViewHolder {

        ImageView itemCollectionIv;
        ImageView itemIvTag;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;
        TextView zxTv;

        CollectionViewHolder(View convertView) {
            itemCollectionIv = convertView.findViewById(R.id.item_collection_iv);
            itemIvTag = convertView.findViewById(R.id.item_collection_iv_tag);
            itemCollectionName = convertView.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = convertView.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = convertView.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = convertView.findViewById(R.id.item_collection_unit_price);
            zxTv = convertView.findViewById(R.id.item_collection_zx);
        }
    }
}
