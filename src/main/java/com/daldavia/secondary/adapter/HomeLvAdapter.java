/*
 * Renders second-hand housing listings as ListView rows and reuses each row view through a holder
 * stored in its tag. setList swaps in the records and redraws. getView builds the title with an
 * optional red prefix, the total and unit prices, a one-line summary, the renovation text, a type
 * tag image and up to four tag chips, and loads the picture last. Each bind sets again every
 * visibility, text and chip it touches, so nothing left on a recycled view from an earlier row
 * shows.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class HomeLvAdapter extends BaseAdapter {

    private List<SecondaryListRes.QueryBean> list;
    private final Context context;
    private final LayoutInflater layoutInflater;

    public HomeLvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<SecondaryListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        CollectionViewHolder viewHolder;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_collection_sec_list, parent, false);
            viewHolder = new CollectionViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CollectionViewHolder) convertView.getTag();
        }
        SecondaryListRes.QueryBean listBean = list.get(position);
        {
            // The main views are made visible on every bind, whatever state a recycled row was in.
            viewHolder.itemCollectionIv.setVisibility(View.VISIBLE);
            viewHolder.itemCollectionName.setVisibility(View.VISIBLE);
            viewHolder.itemCollectionIntroduction.setVisibility(View.VISIBLE);
            viewHolder.itemCollectionTotalPrice.setVisibility(View.VISIBLE);
            viewHolder.itemCollectionUnitPrice.setVisibility(View.VISIBLE);
            viewHolder.zxTextView.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        //根据条件设置不同数据
        String name = listBean.getGood() > 0 ? "【优选】" + listBean.getRoomTitle() : listBean.getRoomTitle();
        // The prefix 【优选】 is exactly four characters long. When getGood is above zero, the span
        // from 0 to 4 colours just that prefix red.
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        if (listBean.getGood() > 0) {
            builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.itemCollectionName.setText(builder);
        /**
         * 设置总价
         */
        DecimalFormat df = new DecimalFormat("0.0");
        // The price is divided by 10000 and formatted with one decimal, so 1234567 becomes
        // 123.4567 and shows "123.5万".
        double d = listBean.getRoomPrice() / 10000.0;
        String textTotalPrice  = df.format(d) + "万";
        viewHolder.itemCollectionTotalPrice.setText(textTotalPrice);
        try {
            // The unit price is price over area, truncated to an int, so 1200000 over 100 gives
            // "12000元/㎡". A zero area shows empty text, either through the check or, if the
            // division throws, through the catch.
            double p = listBean.getRoomPrice() / listBean.getRoomAcreage();
            int aInt = (int) (p);
            viewHolder.itemCollectionUnitPrice.setText(listBean.getRoomAcreage() == 0 ? "" : aInt+"元/㎡");
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.itemCollectionUnitPrice.setText("");
        }

        // Missing room or hall counts default to "0". For example, room "3" and hall "2" begin the
        // summary with "3室2厅|", followed by the area and "㎡|".
        String itemRoom = TextUtils.isEmpty(listBean.getRoomRoom()) ? "0" : listBean.getRoomRoom();
        String itemHall = TextUtils.isEmpty(listBean.getRoomHall()) ? "0" : listBean.getRoomHall();
        String itemAcreage = ""+listBean.getRoomAcreage();
        String orientationName = listBean.getRoomDictionaryOrientationName();
        String village = listBean.getVillageName();
        // The floor text gets "共N层" added only when the total floor count is present, so "中层" with
        // "18" gives "中层共18层". Without a total, only the floor name is used.
        String ft = TextUtils.isEmpty(listBean.getRoomSumFloor()) ? listBean.getRoomFloorName() :
                listBean.getRoomFloorName() + "共"+ listBean.getRoomSumFloor()+"层";
        String introduction = itemRoom + "室" + itemHall + "厅|"
                + itemAcreage + "㎡|"
                +ft
                +"|"+orientationName
                +"|"+village;
        viewHolder.itemCollectionIntroduction.setText(introduction);

        /**
         * 装修类型
         */
        viewHolder.zxTextView.setText(listBean.getRoomDictionaryRenovationName());

        // The type tag is shown in both branches. A room type id of "1149" picks one image, and
        // any other value, null included, picks the other.
        if (TextUtils.equals("1149",listBean.getRoomTypeId())) {
            viewHolder.itemIvTag.setVisibility(View.VISIBLE);
            viewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            viewHolder.itemIvTag.setVisibility(View.VISIBLE);
            viewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        }

        // An empty tag string hides the chip row. Otherwise the old chips are removed first,
        // because a recycled row still holds the chips of the row it showed before.
        if (TextUtils.isEmpty(listBean.getRoomTag())) {
            viewHolder.tagParent.setVisibility(View.GONE);
        } else {
            viewHolder.tagParent.setVisibility(View.VISIBLE);
            viewHolder.tagParent.removeAllViews();
            String[] split = listBean.getRoomTag().split(",");
            int dp1 = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            int dp5 = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
            int dp9 = context.getResources().getDimensionPixelOffset(R.dimen.dp_9);
            // A listing that DateTools.isNewHouse accepts gets an extra "新上房源" chip in front and
            // one fewer tag, so at most four chips show. Tags "a,b,c,d,e" give the new chip plus
            // a, b and c, or a to d when the listing is not new.
            boolean newHouse = DateTools.isNewHouse(listBean.getCreateDate());
            // One LayoutParams object with a dp_5 right margin is shared by every chip in the row.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = dp5;

            if (newHouse) {
                TextView textView = new TextView(context);
                textView.setText("新上房源");
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(dp5, dp1, dp5, dp1);
                textView.setTextColor(Color.parseColor("#FF7CADCB"));
                textView.setBackgroundResource(R.drawable.bg_bq);
                // The size is given in pixels because dp9 is already a pixel offset read from the
                // dimension resource.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp9);
                textView.setLayoutParams(layoutParams);
                viewHolder.tagParent.addView(textView);
            }
            int count = newHouse ? 3 : 4;
            // Tags beyond the cap are skipped by the inner check instead of ending the loop.
            for (int i = 0; i < split.length; i++) {
                if (i < count) {
                    TextView textView = new TextView(context);
                    textView.setText(split[i]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(dp5, dp1, dp5, dp1);
                    textView.setTextColor(Color.parseColor("#FF7CADCB"));
                    textView.setBackgroundResource(R.drawable.bg_bq);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp9);
                    textView.setLayoutParams(layoutParams);
                    viewHolder.tagParent.addView(textView);
                }
            }

        }

        // The picture is loaded last, through ImageUtils.loadingImageForList.
        ImageUtils.loadingImageForList(context, listBean.getRoomImg(), viewHolder.itemCollectionIv);
        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    static class CollectionViewHolder {
        View line;
        ImageView itemCollectionIv, itemIvTag;
        TextView itemCollectionName,
                itemCollectionIntroduction,
                itemCollectionTotalPrice,
                itemCollectionUnitPrice,
                zxTextView;
        LinearLayout tagParent;

        CollectionViewHolder(View itemView) {
            line = itemView.findViewById(R.id.item_collection_line);
            itemCollectionIv = itemView.findViewById(R.id.item_collection_iv);
            itemCollectionName = itemView.findViewById(R.id.item_collection_name);
            itemCollectionIntroduction = itemView.findViewById(R.id.item_collection_introduction);
            itemCollectionTotalPrice = itemView.findViewById(R.id.item_collection_total_price);
            itemCollectionUnitPrice = itemView.findViewById(R.id.item_collection_unit_price);
            zxTextView = itemView.findViewById(R.id.item_collection_zx);
            itemIvTag = itemView.findViewById(R.id.item_collection_iv_tag);
            tagParent = itemView.findViewById(R.id.item_collection_tag_parent);

        }
    }
}
