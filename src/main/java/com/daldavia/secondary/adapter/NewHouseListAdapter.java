/*
 * Shows a list of NewHouseListRes.QueryBean records as rows built from the item_new_house_list
 * layout. A caller passes the list to setHouseList, which keeps it and asks the widget to redraw.
 * getCount then reports the list's size, and getView fills one row for each position. The widget
 * recycles rows: the HouseViewHolder made when a row is first inflated is stored as the row's tag.
 * For that reason every part of getView sets both the content and the visibility of its views,
 * because a reused row still shows whatever the previous record left in it.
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
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class NewHouseListAdapter extends BaseAdapter {
    /**
     * Used only to inflate rows and to pass to the image loaders.
     */
    private Context context;
    /**
     * Null until setHouseList is first called; getCount treats null as an empty list, so the
     * widget shows no rows and never reaches getView.
     */
    private List<NewHouseListRes.QueryBean> houseList;

    public NewHouseListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up only
     * after another notifyDataSetChanged; this call redraws at once.
     */
    public void setHouseList(List<NewHouseListRes.QueryBean> houseList) {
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
        // A new row is inflated without attaching it to parent, since the widget attaches it
        // itself; its view lookups are cached in a holder kept as the tag, and recycled rows read
        // that holder back instead of searching the view tree again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_house_list, parent, false);
            houseViewHolder = new HouseViewHolder(convertView);
            convertView.setTag(houseViewHolder);
        } else {
            houseViewHolder = (HouseViewHolder) convertView.getTag();
        }

        // The widget asks only for positions below getCount, so the index is within the current
        // list.
        NewHouseListRes.QueryBean houseBean = houseList.get(position);
        houseViewHolder.houseTitleTv.setText(houseBean.getRoom_title());
        // The intro is the district and street joined by two spaces, with the build-area range
        // appended after a |建面 label when present; for example district A, street B and range
        // 80-120 give "A  B|建面  80-120".
        String houseIntro = houseBean.getArea_district() + "  " + houseBean.getArea_street();
        if (!TextUtils.isEmpty(houseBean.getRoom_build_area_range())) {
            houseIntro += "|建面  " + (TextUtils.isEmpty(houseBean.getRoom_build_area_range()) ? "暂无信息" : houseBean.getRoom_build_area_range());
        }
        houseViewHolder.houseIntroTv.setText(houseIntro);
        // The video badge shows only when the record has a non-empty video field.
        houseViewHolder.houseVideoIv.setVisibility(TextUtils.isEmpty(houseBean.getRoomVideo()) ? View.GONE : View.VISIBLE);

        // All three price-hint views start hidden, so a recycled row never keeps the previous
        // record's hints; the branch below shows again only housePriceHintTv, and only when it is
        // needed.
        houseViewHolder.housePriceHintTv.setVisibility(View.GONE);
        houseViewHolder.housePriceHint2Tv.setVisibility(View.GONE);
        houseViewHolder.housePriceAmbitTv.setVisibility(View.GONE);
        // Price is chosen in this order: a positive per-square-metre price cast to int (12345.8
        // becomes "12345元/㎡"), else the free-text price description, else the hint view alone with
        // the price text hidden.
        if (houseBean.getRoom_m_price() > 0) {
            houseViewHolder.housePriceSellTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceSellTv.setText(((int) houseBean.getRoom_m_price()) + "元/㎡");
        } else if (!TextUtils.isEmpty(houseBean.getRoom_price_description())) {
            houseViewHolder.housePriceSellTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceSellTv.setText(houseBean.getRoom_price_description());
        } else {
            houseViewHolder.housePriceHintTv.setVisibility(View.VISIBLE);
            houseViewHolder.housePriceSellTv.setVisibility(View.GONE);
        }

        // Status "2" gives the 在售 label and "3" the 售罄 label; any other value, including null,
        // gives 待售. Each branch sets background, text and text colour together, so a recycled row
        // is fully overwritten.
        if (TextUtils.equals("2", houseBean.getSale_status())) {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#00E28B"));
            houseViewHolder.houseStateTv1.setText("在售");
            houseViewHolder.houseStateTv1.setTextColor(Color.WHITE);
        } else if (TextUtils.equals("3", houseBean.getSale_status())) {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#ffe8e8e8"));
            houseViewHolder.houseStateTv1.setText("售罄");
            houseViewHolder.houseStateTv1.setTextColor(Color.parseColor("#8D8D8D"));
        } else {
            houseViewHolder.houseStateTv1.setBackgroundColor(Color.parseColor("#FD9684"));
            houseViewHolder.houseStateTv1.setText("待售");
            houseViewHolder.houseStateTv1.setTextColor(Color.WHITE);
        }

        // With no image URL the default list picture is set directly, which also replaces any
        // picture left by a recycled row.
        if (TextUtils.isEmpty(houseBean.getRoom_img())) {
            houseViewHolder.houseIv.setImageResource(R.mipmap.ic_list_default);
        } else {
            ImageUtils.loadingImageForList(context, houseBean.getRoom_img(), houseViewHolder.houseIv);
        }

        // The level badge is loaded through GlideApp from houseUrl, and hidden when that URL is
        // empty.
        if (TextUtils.isEmpty(houseBean.getHouseUrl())) {
            houseViewHolder.houseLevelIv.setVisibility(View.GONE);
        } else {
            houseViewHolder.houseLevelIv.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(houseBean.getHouseUrl()).into(houseViewHolder.houseLevelIv);
        }

        // The three tag texts are cleared first, so a recycled row never shows old tags.
        houseViewHolder.houseStateTv2.setText("");
        houseViewHolder.houseStateTv3.setText("");
        houseViewHolder.houseStateTv4.setText("");
        if (!TextUtils.isEmpty(houseBean.getRoom_tag())) {
            // Tags are separated by commas, and at most the first three are shown, one per view.
            // For example "a,b" fills two views and hides the third. Because String.split drops
            // trailing empty parts, "a," counts as one tag.
            String[] tags = houseBean.getRoom_tag().split(",");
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

        // The online-sales logo shows only when memberTel is non-empty.
        houseViewHolder.houseOnlineIv.setVisibility(TextUtils.isEmpty(houseBean.getMemberTel()) ? View.GONE : View.VISIBLE);

        return convertView;
    }


    /**
     * Holds the findViewById results for one inflated row. One holder is made for each inflated
     * row and kept as its tag, so binding a recycled row does not search the view tree.
     */
    static class HouseViewHolder {
        private ImageView houseIv;
        private ImageView houseLevelIv;
        private ImageView houseVideoIv;
        //线上销售logo
        private ImageView houseOnlineIv;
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
            houseIv = houseView.findViewById(R.id.item_new_house_iv);
            houseLevelIv = houseView.findViewById(R.id.item_new_house_level_iv);
            houseVideoIv = houseView.findViewById(R.id.item_new_house_level_video);
            houseOnlineIv = houseView.findViewById(R.id.item_new_house_online);
            houseTitleTv = houseView.findViewById(R.id.item_new_house_title);
            houseIntroTv = houseView.findViewById(R.id.item_new_house_intro);
            housePriceSellTv = houseView.findViewById(R.id.item_new_house_price_sell);
            housePriceAmbitTv = houseView.findViewById(R.id.item_new_house_price_ambit);
            housePriceHintTv = houseView.findViewById(R.id.item_new_house_price_hint);
            housePriceHint2Tv = houseView.findViewById(R.id.item_new_house_price_hint2);
            houseStateTv1 = houseView.findViewById(R.id.item_new_house_state1);
            houseStateTv2 = houseView.findViewById(R.id.item_new_house_state2);
            houseStateTv3 = houseView.findViewById(R.id.item_new_house_state3);
            houseStateTv4 = houseView.findViewById(R.id.item_new_house_state4);
        }
    }

}
