/*
 * Lists rooms from a village detail response. Each row has an image, title, total price, unit
 * price, a type tag and a one-line summary. getView derives the displayed prices and summary from
 * the bean's fields on each bind and reuses rows through the holder on the view's tag.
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
import com.daldavia.secondary.bean.res.VillageDetailsRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class VillageDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<VillageDetailsRes.QueryBean.HandRoomListBean> list;

    public VillageDetailsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<VillageDetailsRes.QueryBean.HandRoomListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder vhHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_village_list, parent, false);
            vhHolder = new ViewHolder(convertView);
            convertView.setTag(vhHolder);
        } else {
            vhHolder = (ViewHolder) convertView.getTag();
        }

        VillageDetailsRes.QueryBean.HandRoomListBean bean = list.get(position);
        vhHolder.itemVillageName.setText(bean.getRoomTitle());

        // Dividing by 10000.0 forces a decimal result, so a price of 1500000 shows as "150.0万".
        vhHolder.itemVillageTotalPrice.setText((bean.getRoomPrice() / 10000.0) + "万");

        try {
            // The unit price is price over area, truncated to a whole number by the cast: 1500000
            // over 100 gives 15000 元/㎡. If this throws, the text is cleared so a recycled row
            // does not keep the previous item's value.
            int i = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
            // A zero area picks an empty string instead of the computed value.
            vhHolder.itemVillageUnitPrice.setText(bean.getRoomAcreage() == 0 ? "" : i + "元/㎡");
        } catch (Exception e) {
            e.printStackTrace();
            vhHolder.itemVillageUnitPrice.setText("");
        }

        // Room type id "1149" selects the wt tag image; any other id, null included, selects the
        // zm one.
        if (TextUtils.equals("1149",bean.getRoomTypeId())) {
            vhHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            vhHolder.collectionIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        }

        // For 3 rooms, 2 halls and an area of 89.5, this yields "3室2厅|89.5㎡|" followed by the
        // orientation name, "|" and the village name.
        String s = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅|" + bean.getRoomAcreage() + "㎡|"
                + bean.getRoomDictionaryOrientationName() + "|" + bean.getVillageName();
        vhHolder.itemVillageIntroduction.setText(s);

        // The image is requested on every bind so that a recycled row's ImageView gets this room's
        // picture.
        ImageUtils.loadingImageForList(context, bean.getRoomImg(), vhHolder.itemVillageIv);

        return convertView;
    }

    static class ViewHolder {
        ImageView itemVillageIv;
        ImageView collectionIvTag;
        TextView itemVillageName;
        TextView itemVillageIntroduction;
        TextView itemVillageTotalPrice;
        TextView itemVillageUnitPrice;

        ViewHolder(View v) {
            itemVillageIv = v.findViewById(R.id.item_village_iv);
            collectionIvTag = v.findViewById(R.id.item_village_iv_tag);
            itemVillageName = v.findViewById(R.id.item_village_name);
            itemVillageIntroduction = v.findViewById(R.id.item_village_introduction);
            itemVillageTotalPrice = v.findViewById(R.id.item_village_total_price);
            itemVillageUnitPrice = v.findViewById(R.id.item_village_unit_price);
        }
    }

}
