/*
 * Shows NewHouseMainRes.QueryBean records as rows built from the item_new_house_main_list layout.
 * setHouseList keeps the list and redraws, getCount reports its size, and getView fills one row
 * for each position. Each row gets a title, a district, street and area intro, video and level
 * badges, a per-square-metre price, a nearby price, a sale-status label, a picture and up to three
 * tags. Rows are recycled through the HouseViewHolder kept as each view's tag. For that reason
 * every bound view's content or visibility is set on each call, so no value is carried over from a
 * previous record.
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

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.NewHouseMainRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

/**
 * 新房列表 adapter
 **/
public class NewHouseMainListAdapter extends BaseAdapter {
    /**
     * Used only to inflate rows and to pass to the image loaders.
     */
    private Context context;
    /**
     * Null until setHouseList runs; getCount then reports zero, so getView is never called on a
     * null list.
     */
    private List<NewHouseMainRes.QueryBean> houseList;

    public NewHouseMainListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws at once; later edits to that
     * list show up only after another notifyDataSetChanged.
     */
    public void setHouseList(List<NewHouseMainRes.QueryBean> houseList) {
        this.houseList = houseList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return houseList == null ? 0 : houseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseViewHolder houseViewHolder;
        if (convertView == null) {
            // A row is inflated without attaching it to parent, because the widget attaches it;
            // the holder stored as its tag is read back when the widget hands the row in again.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_house_main_list, parent, false);
            houseViewHolder = new HouseViewHolder(convertView);
            convertView.setTag(houseViewHolder);
        } else {
            houseViewHolder = (HouseViewHolder) convertView.getTag();
        }

        // Position is always below getCount, so it is a valid index into the current list.
        NewHouseMainRes.QueryBean houseBean = houseList.get(position);
        houseViewHolder.houseTitleTv.setText(houseBean.getRoomTitle());
        houseViewHolder.houseVideoIv.setVisibility(TextUtils.isEmpty(houseBean.getRoomVideo()) ? View.GONE : View.VISIBLE);
        // District and street are joined by two spaces, and the build-area range follows a |建面
        // label only when it is non-empty; for example A, B and 90-140 give "A  B|建面  90-140".
        String houseIntroTv = houseBean.getAreaDistrict() + "  " + houseBean.getAreaStreet();
        if (!TextUtils.isEmpty(houseBean.getRoomBuildAreaRange())) {
            houseIntroTv += "|建面  " + (TextUtils.isEmpty(houseBean.getRoomBuildAreaRange()) ? "暂无信息" : houseBean.getRoomBuildAreaRange());
        }
        houseViewHolder.houseIntroTv.setText(houseIntroTv);

        // The level badge is hidden for an empty houseUrl; otherwise it is made visible and loaded
        // through GlideApp.
        if (TextUtils.isEmpty(houseBean.getHouseUrl())) {
            houseViewHolder.levelIv.setVisibility(View.GONE);
        } else {
            houseViewHolder.levelIv.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(houseBean.getHouseUrl()).into(houseViewHolder.levelIv);
        }


        // A positive per-square-metre price is shown truncated to int, for example 8800.6 as
        // "8800元/㎡". Otherwise the hint view is shown and the price text is hidden.
        if (houseBean.getRoomMPrice() > 0) {
            houseViewHolder.housePriceHintTv.setVisibility(View.GONE);
            houseViewHolder.housePriceSellTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceSellTv.setText(((int) houseBean.getRoomMPrice()) + "元/㎡");
        } else {
            houseViewHolder.housePriceHintTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceSellTv.setText(((int) houseBean.getRoomMPrice()) + "元/㎡");
            houseViewHolder.housePriceSellTv.setVisibility(View.GONE);
        }
        // The nearby price and its hint appear together only when the nearby price is positive;
        // both are hidden otherwise, so a recycled row never keeps an old value.
        if (houseBean.getRoom_around_price() > 0) {
            houseViewHolder.housePriceHint2Tv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceAmbitTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceAmbitTv.setText(((int) houseBean.getRoom_around_price()) + "元/㎡");
        } else {
            houseViewHolder.housePriceHint2Tv.setVisibility(View.GONE);
            houseViewHolder.housePriceAmbitTv.setVisibility(View.GONE);
        }
        // Status "2" maps to 在售, "3" to 售罄, and anything else, including null, to 待售. Each branch
        // sets background, text and text colour, so no part of the previous label remains.
        if (TextUtils.equals("2", houseBean.getSaleStatus())) {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#00E28B"));
            houseViewHolder.houseStateTv1.setText("在售");
            houseViewHolder.houseStateTv1.setTextColor(Color.WHITE);
        } else if (TextUtils.equals("3", houseBean.getSaleStatus())) {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#ffe8e8e8"));
            houseViewHolder.houseStateTv1.setText("售罄");
            houseViewHolder.houseStateTv1.setTextColor(Color.parseColor("#8D8D8D"));
        } else {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#FD9684"));
            houseViewHolder.houseStateTv1.setText("待售");
            houseViewHolder.houseStateTv1.setTextColor(Color.WHITE);
        }

        // An empty image URL puts the default list picture in place, which also replaces a
        // recycled row's old picture.
        if (TextUtils.isEmpty(houseBean.getRoomImg())) {
            houseViewHolder.houseIv.setImageResource(R.mipmap.ic_list_default);
        } else {
            ImageUtils.loadingImageForList(context, houseBean.getRoomImg(), houseViewHolder.houseIv);
        }

        // Tag texts are cleared before binding, so a row recycled from a record with more tags
        // shows none of them.
        houseViewHolder.houseStateTv2.setText("");
        houseViewHolder.houseStateTv3.setText("");
        houseViewHolder.houseStateTv4.setText("");
        if (!TextUtils.isEmpty(houseBean.getRoomTag())) {
            // Comma-separated tags fill at most three views in order, and unused views are hidden;
            // for example "x,y,z,w" shows x, y and z and drops w.
            String[] tags = houseBean.getRoomTag().split(",");
            if (tags.length >= 1) {
                houseViewHolder.houseStateTv2.setText(tags[0]);
                houseViewHolder.houseStateTv2.setVisibility(View.VISIBLE);
            } else {
                houseViewHolder.houseStateTv2.setVisibility(View.GONE);
            }
            if (tags.length >= 2) {
                houseViewHolder.houseStateTv3.setText(tags[1]);
                houseViewHolder.houseStateTv3.setVisibility(View.VISIBLE);
            } else {
                houseViewHolder.houseStateTv3.setVisibility(View.GONE);
            }
            if (tags.length >= 3) {
                houseViewHolder.houseStateTv4.setText(tags[2]);
                houseViewHolder.houseStateTv4.setVisibility(View.VISIBLE);
            } else {
                houseViewHolder.houseStateTv4.setVisibility(View.GONE);
            }
        } else {
            houseViewHolder.houseStateTv2.setVisibility(View.GONE);
            houseViewHolder.houseStateTv3.setVisibility(View.GONE);
            houseViewHolder.houseStateTv4.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's view lookups, made once when the row is inflated and kept as its tag for
     * reuse in getView.
     */
    static class HouseViewHolder {

        private ImageView houseIv;
        private ImageView levelIv;
        private ImageView houseVideoIv;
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

        HouseViewHolder(View houseView) {
            houseIv = houseView.findViewById(R.id.item_new_house_main_iv);
            levelIv = houseView.findViewById(R.id.item_new_house_main_level_iv);
            houseVideoIv = houseView.findViewById(R.id.item_new_house_main_level_video);
            houseTitleTv = houseView.findViewById(R.id.item_new_house_main_title);
            houseIntroTv = houseView.findViewById(R.id.item_new_house_main_intro);
            housePriceSellTv = houseView.findViewById(R.id.item_new_house_main_price_sell);
            housePriceAmbitTv = houseView.findViewById(R.id.item_new_house_main_price_ambit);
            housePriceHintTv = houseView.findViewById(R.id.item_new_house_main_price_hint);
            housePriceHint2Tv = houseView.findViewById(R.id.item_new_house_main_price_hint2);
            houseStateTv1 = houseView.findViewById(R.id.item_new_house_main_state1);
            houseStateTv2 = houseView.findViewById(R.id.item_new_house_main_state2);
            houseStateTv3 = houseView.findViewById(R.id.item_new_house_main_state3);
            houseStateTv4 = houseView.findViewById(R.id.item_new_house_main_state4);
        }
    }
}
