/*
 * Fills ListView rows with residential community records. Each row shows the name, a summary line
 * of district, building type and build year, the sale and rental counts, a price per square metre
 * and a picture. setList stores the records and redraws, and getView reuses row views through a
 * holder kept in each view's tag.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.CityVillageRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class FindVillageListAdapter extends BaseAdapter {

    private List<CityVillageRes.QueryBean> list;
    private final Context context;

    public FindVillageListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CityVillageRes.QueryBean> list) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_village_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityVillageRes.QueryBean listBean = list.get(position);
        holder.itemFindVillageTitle.setText(listBean.getVillageName());
        // Each empty part is left out together with its "/". District "A", type "B" and year
        // "2005" give "A/B/2005年建成", while an empty district with type "B" gives "/B".
        String str2 = (TextUtils.isEmpty(listBean.getDistrictName()) ? "" : listBean.getDistrictName()) + (TextUtils.isEmpty(listBean.getVillageBuildType()) ? "" : "/" + listBean.getVillageBuildType())
                + (TextUtils.isEmpty(listBean.getVillageBuildingYear()) ? "" : "/" + listBean.getVillageBuildingYear() + "年建成");
        holder.itemFindVillageTitle2.setText(str2);
        // The counts are joined as returned, so 12 for sale and 3 for rent give "在售12套/在租3套".
        String str3 = "在售" + listBean.getRoomSaleCount() + "套/在租" + listBean.getLeaseSaleCount() + "套";
        holder.itemFindVillageTitle3.setText(str3);
        // The price value is inserted unchanged ahead of "/㎡", and a null value prints as "null".
        holder.itemFindVillagePrice.setText(String.format("%s/㎡", listBean.getVillagePrice()));
        ImageUtils.loadingImageForList(context, listBean.getVillageImg(), holder.itemFindVillageIv);
        return convertView;
    }

    /**
     * Holds the five child views, found once at inflation and reused each time the row is
     * recycled.
     */
    static class ViewHolder {
        ImageView itemFindVillageIv;
        TextView itemFindVillageTitle;
        TextView itemFindVillageTitle2;
        TextView itemFindVillageTitle3;
        TextView itemFindVillagePrice;

        ViewHolder(View itemView) {
            itemFindVillageIv = itemView.findViewById(R.id.item_find_village_iv);
            itemFindVillageTitle = itemView.findViewById(R.id.item_find_village_title);
            itemFindVillageTitle2 = itemView.findViewById(R.id.item_find_village_title2);
            itemFindVillageTitle3 = itemView.findViewById(R.id.item_find_village_title3);
            itemFindVillagePrice = itemView.findViewById(R.id.item_find_village_price);


        }
    }
}
