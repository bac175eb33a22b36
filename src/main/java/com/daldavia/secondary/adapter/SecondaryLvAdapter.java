/*
 * Renders secondary listing rows for a ListView and pads the list to at least eight rows. setList
 * swaps the data and redraws. getView inflates item_sec_list only for a fresh row and caches its
 * child views in CollectionViewHolder. It then fills the views from the QueryBean at that
 * position, or hides every view for a position past the data. Item type 0 gives a full listing
 * row, 1 a no-data notice and 2 a title row. Labels, prices and tag chips are rebuilt on every
 * bind because rows are reused.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SecondaryLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<SecondaryListRes.QueryBean> list;
    /**
     * Formats prices with exactly one decimal place, e.g. 1234567 / 10000 = 123.4567 is shown as
     * 123.5.
     */
    private DecimalFormat df = new DecimalFormat("0.0");
    private Context context;

    public SecondaryLvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference as is and redraws; null is accepted and yields eight
     * padding rows.
     */
    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports at least eight rows so the list fills a minimum height: 3 beans give 8 rows (5
        // of them padding), 12 beans give 12, and a null list gives 8.
        if (list != null) {
            return list.size() < 8 ? 8 : list.size();
        }
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // Returns null while no list has been set.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;
        // Inflates and builds the holder only for a fresh row; a recycled convertView already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_sec_list, parent, false);
            holder = new CollectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }
        // Only positions backed by a bean are filled; the padding positions added by getCount fall
        // to the else branch.
        if (list != null && list.size() != 0 && list.size() > position) {
            SecondaryListRes.QueryBean bean = list.get(position);
            // Item type 0 shows the tag icon, 1 the no-data text and 2 the title text. Each view
            // is set both ways because the row may be recycled from a different type.
            holder.noDataTv.setVisibility(bean.getItemType() == 1 ? View.VISIBLE : View.GONE);
            holder.titleTv.setVisibility(bean.getItemType() == 2 ? View.VISIBLE : View.GONE);
            holder.itemIvTag.setVisibility(bean.getItemType() == 0 ? View.VISIBLE : View.GONE);
            // Room type id 1149 picks the wt icon, and any other id, null included, picks the zm
            // icon. The icon is visible only for item type 0.
            if (TextUtils.equals("1149", bean.getRoomTypeId()))
                holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
            else
                holder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
            // Types 1 and 2 are notice rows, so every listing field is hidden for them and shown
            // again for any other type.
            boolean isType = bean.getItemType() == 1 || bean.getItemType() == 2;
            holder.itemCollectionIv.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.itemCollectionName.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.itemCollectionIntroduction.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.itemCollectionTotalPrice.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.itemCollectionUnitPrice.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.zxTextView.setVisibility(isType ? View.GONE : View.VISIBLE);
            holder.line.setVisibility(isType ? View.GONE : View.VISIBLE);
            String title;
            if (bean.getGood() > 0)
                title = "【优选】" + bean.getRoomTitle();
            else
                title = bean.getRoomTitle();
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            // The span covers characters 0 to 4, which is exactly the four-character prefix 【优选】.
            // Only the prefix turns red, and the room title keeps the default color.
            if (bean.getGood() > 0) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                ssb.setSpan(fcs, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.itemCollectionName.setText(ssb);
            // Total price is shown in units of ten thousand, e.g. 1250000 / 10000 = 125.0 is shown
            // as 125.0万.
            String totalPrice = df.format(bean.getRoomPrice() / 10000d) + "万";
            holder.itemCollectionTotalPrice.setText(totalPrice);
            try {
                // Unit price is price divided by acreage, with any fraction dropped by the int
                // cast, e.g. 1200000 / 100 gives 12000元/㎡. Zero acreage blanks the text, and
                // anything the division throws is caught and logged.
                int unitPrice = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
                holder.itemCollectionUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : unitPrice + "元/㎡");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing room or hall count reads as 0.
            String room = TextUtils.isEmpty(bean.getRoomRoom()) ? "0" : bean.getRoomRoom();
            String hall = TextUtils.isEmpty(bean.getRoomHall()) ? "0" : bean.getRoomHall();
            String acreage = bean.getRoomAcreage() + "";
            String orientation = bean.getRoomDictionaryOrientationName();
            String village = bean.getVillageName();
            // With a total floor count the floor part reads as name共N层, e.g. 中层 and 18 give
            // 中层共18层; without one it is the floor name alone.
            String floor = TextUtils.isEmpty(bean.getRoomSumFloor()) ? bean.getRoomFloorName() : bean.getRoomFloorName() + "共" + bean.getRoomSumFloor() + "层";
            // Parts are joined with |, e.g. 3室2厅|89.5㎡|中层共18层|orientation|village.
            String introduction = room + "室" + hall + "厅" + "|" + acreage + "㎡" + "|" + floor + "|" + orientation + "|" + village;
            holder.itemCollectionIntroduction.setText(introduction);
            holder.zxTextView.setText(bean.getRoomDictionaryRenovationName());
            ImageUtils.loadingImageForList(context, bean.getRoomImg(), holder.itemCollectionIv);
            // An empty or null tag string hides the whole chip row.
            if (TextUtils.isEmpty(bean.getRoomTag())) {
                holder.tagParent.setVisibility(View.GONE);
            } else {
                holder.tagParent.setVisibility(View.VISIBLE);
                // The chip row is cleared first because a recycled row still holds chips from its
                // previous bean.
                holder.tagParent.removeAllViews();
                String[] tags = bean.getRoomTag().split(",");
                // Dimensions are read in pixels, and textSize is applied with COMPLEX_UNIT_PX
                // below so it is not scaled a second time.
                int smallPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
                int textSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);
                // A listing that DateTools.isNewHouse judges new from its creation date gets a
                // leading 新上房源 chip.
                boolean isInNewHouse = DateTools.isNewHouse(bean.getCreateDate());
                // One LayoutParams instance is shared by every chip in this row, and its dp_5
                // right margin spaces each chip from the next.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = padding;
                if (isInNewHouse) {
                    TextView newHouse = new TextView(context);
                    newHouse.setText("新上房源");
                    newHouse.setGravity(Gravity.CENTER);
                    newHouse.setPadding(padding, smallPadding, padding, smallPadding);
                    newHouse.setTextColor(Color.parseColor("#FF7CADCB"));
                    newHouse.setBackgroundResource(R.drawable.bg_bq);
                    newHouse.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    newHouse.setLayoutParams(params);
                    holder.tagParent.addView(newHouse);
                }
                // At most four chips are shown. With the new-house chip only the first three tags
                // follow, e.g. tags a,b,c,d,e give 新上房源, a, b, c; otherwise the first four tags
                // give a, b, c, d.
                int realCount = isInNewHouse ? 3 : 4;
                for (int index = 0; index < tags.length; index++) {
                    if (index < realCount) {
                        TextView tv = new TextView(context);
                        tv.setText(tags[index]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(padding, smallPadding, padding, smallPadding);
                        tv.setTextColor(Color.parseColor("#FF7CADCB"));
                        tv.setBackgroundResource(R.drawable.bg_bq);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        tv.setLayoutParams(params);
                        holder.tagParent.addView(tv);
                    }
                }
            }
        } else {
            // Padding row. This hides the listing, marker, no-data, title and tag row views.
            holder.itemCollectionIv.setVisibility(View.GONE);
            holder.itemCollectionName.setVisibility(View.GONE);
            holder.itemCollectionIntroduction.setVisibility(View.GONE);
            holder.itemCollectionTotalPrice.setVisibility(View.GONE);
            holder.itemCollectionUnitPrice.setVisibility(View.GONE);
            holder.zxTextView.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.itemIvTag.setVisibility(View.GONE);
            holder.noDataTv.setVisibility(View.GONE);
            holder.titleTv.setVisibility(View.GONE);
            holder.tagParent.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the child views of one item_sec_list row, so getView looks each one up once per
     * inflation rather than on every bind.
     */
    static class CollectionViewHolder {
        ImageView itemCollectionIv;
        TextView itemCollectionName;
        TextView itemCollectionIntroduction;
        TextView itemCollectionTotalPrice;
        TextView itemCollectionUnitPrice;
        TextView zxTextView;
        View line;
        ImageView itemIvTag;
        TextView noDataTv;
        TextView titleTv;
        LinearLayout tagParent;

        CollectionViewHolder(View view) {
            line = view.findViewById(R.id.item_collection_line);
            itemCollectionIv = view.findViewById(R.id.item_collection_iv);
            itemCollectionName = view.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = view.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = view.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = view.findViewById(R.id.item_collection_unit_price);
            zxTextView = view.findViewById(R.id.item_collection_zx);
            itemIvTag = view.findViewById(R.id.item_collection_iv_tag);
            titleTv = view.findViewById(R.id.item_collection_tj_title);
            noDataTv = view.findViewById(R.id.item_collection_no_data);
            tagParent = view.findViewById(R.id.item_collection_tag_parent);
        }
    }
}
