/*
 * Fills a list of recommended listings on a detail screen. Each row shows a title, a total price
 * in units of ten thousand, a price per square metre, a summary of layout, area, orientation and
 * compound, a type tag and a thumbnail. setList swaps in the rows, and getView binds them through
 * a holder kept in the row's tag.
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
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class SecDetailsTJFYAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows are read straight from this reference; null yields an empty list.
     */
    private List<SecDetailsRes.QueryBean.RoomListBean> list;

    public SecDetailsTJFYAdapter(Context context) {
        this.context = context;
        // The inflater is created once here, so getView does not look it up for every row.
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<SecDetailsRes.QueryBean.RoomListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_village_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reached only for positions below getCount, so the list is non-null here.
        SecDetailsRes.QueryBean.RoomListBean bean = list.get(position);

        //设置名称
        viewHolder.itemVillageName.setText(bean.getRoomTitle());

        //设置总价
        viewHolder.itemVillageTotalPrice.setText(bean.getRoomPrice() / 10000.0 + "万");

        //设置单价
        try {
            // Unit price is the total divided by the area, cut to a whole number. For example,
            // 1250000 over 100 gives 12500, shown as 12500元/㎡, while the total above shows as
            // 125.0万. An area of 0 leaves the text empty. Anything thrown here is caught and
            // printed, so the rest of the row is still filled.
            int unitPrice = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
            viewHolder.itemVillageUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : unitPrice + "元/㎡");

        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置户型、面积、朝向、小区名称
        String otherText = bean.getRoomRoom()+"室"+bean.getRoomHall()+"厅|"+bean.getRoomAcreage()+"㎡|"
                +bean.getRoomDictionaryOrientationName()+"|"+bean.getVillageName();

        // The pieces are separated by |: rooms with 室, halls with 厅, area with ㎡, the orientation
        // name, then the compound name.
        viewHolder.itemVillageIntroduction.setText(otherText);

        //设置标签
        if(TextUtils.equals("1149",bean.getRoomTypeId())) {
            // Type id 1149 selects one tag icon and every other id selects the other; both
            // branches set it, so a recycled row never keeps a stale tag.
            viewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_wt);

        } else {
            viewHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_zm);

        }

        //设置图片
        ImageUtils.loadingImageForList(context, bean.getRoomImg(), viewHolder.itemVillageIv);

        return convertView;
    }

    static class ViewHolder {

        ImageView itemVillageIv;
        ImageView collectionIvTag;

        TextView itemVillageName;
        TextView itemVillageIntroduction;
        TextView itemVillageTotalPrice;
        TextView itemVillageUnitPrice;


        ViewHolder(View itemView) {
            itemVillageIv = itemView.findViewById(R.id.item_village_iv);
            collectionIvTag = itemView.findViewById(R.id.item_village_iv_tag);

            itemVillageName = itemView.findViewById(R.id.item_village_name);
            itemVillageIntroduction = itemView.findViewById(R.id.item_village_introduction);
            itemVillageTotalPrice = itemView.findViewById(R.id.item_village_total_price);
            itemVillageUnitPrice = itemView.findViewById(R.id.item_village_unit_price);

        }
    }
}
