/*
 * Binds a list of housing room records to rows of item_housing_lv in a ListView and passes taps on
 * three buttons in each row to a listener the caller supplies. setList replaces the list that
 * getCount and getView read, then asks the view to redraw. Each row finds its views once into a
 * ViewHolder kept in the row's tag. The adapter itself handles clicks for every button, so it
 * tells rows apart by the position stored in each button's tag when the row is bound.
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
import com.daldavia.secondary.bean.res.HousingListRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class HousingListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<HousingListRes.QueryBean.RoomBean> list;

    private Context context;
    private HousingItemClickListener listener;
    private int flag;

    public HousingListAdapter(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    public void setListener(HousingItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference. Null is allowed and shows no rows, because getCount then
     * returns 0.
     */
    public void setList(List<HousingListRes.QueryBean.RoomBean> list) {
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
        ViewHolder viewHolder;
        // The holder and the click listeners are attached only when a row is first inflated.
        // Recycled rows reuse both, so nothing set here may depend on the position being bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_housing_lv, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.itemEsfGj.setOnClickListener(this);
            viewHolder.itemEsfXj.setOnClickListener(this);
            viewHolder.bjTv.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // ListView asks only for positions below getCount, so the list is non-null when this runs.
        final HousingListRes.QueryBean.RoomBean bean = list.get(position);
        // A null or empty image URL shows the default drawable and skips the image loader.
        if (TextUtils.isEmpty(bean.getRoomImg())) {
            viewHolder.itemEsfIv.setImageResource(R.mipmap.ic_list_default);
        } else {
            ImageUtils.loadingImageForList(context, bean.getRoomImg(), viewHolder.itemEsfIv);
        }
        // Type id "1149" picks ic_list_tag_wt, and any other value, null included, picks
        // ic_list_tag_zm. Setting the tag on every bind stops a recycled row from keeping the
        // previous item's tag.
        if (TextUtils.equals("1149", bean.getRoomTypeId())) {
            viewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_wt);
        } else {
            viewHolder.itemIvTag.setImageResource(R.mipmap.ic_list_tag_zm);
        }
        // A missing room or hall count becomes "0". For example, rooms "3", no hall value and
        // acreage 89.5 give "3室0厅|89.5㎡". The acreage is added through string concatenation,
        // whatever its type.
        String room = TextUtils.isEmpty(bean.getRoomRoom()) ? "0" : bean.getRoomRoom();
        String hall = TextUtils.isEmpty(bean.getRoomHall()) ? "0" : bean.getRoomHall();
        String acreageStr = "";
        acreageStr += bean.getRoomAcreage();
        String content = room + "室" + hall +"厅|" + acreageStr + "㎡";
        viewHolder.itemEsfContent.setText(content);
        viewHolder.itemEsfTitle.setText(bean.getRoomTitle());
        // Dividing by 10000.0 forces floating-point division with no rounding: 1250000 becomes
        // "125.0万" and 1234567 becomes "123.4567万".
        viewHolder.itemEsfZj.setText(bean.getRoomPrice() / 10000.0 + "万");
        viewHolder.itemEsfDj.setText(bean.getRoomMPrice() + "");

        // Recycled rows keep their old tags, so positions are re-tagged on every bind. onClick
        // reads them back to report the row now shown.
        viewHolder.itemEsfXj.setTag(position);
        viewHolder.itemEsfGj.setTag(position);
        viewHolder.bjTv.setTag(position);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The tag is the Integer set in getView, unboxed here. Each button id maps to one
        // callback, and taps are dropped while no listener is set.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_esf_bj:
                if (listener != null) {
                    listener.onBjLeftClick(position);
                }
                break;
            case R.id.item_esf_xj:
                if (listener != null) {
                    listener.onBottomLeftClick(position);
                }
                break;
            case R.id.item_esf_gj:
                if (listener != null) {
                    listener.onBottomRightClick(position);
                }
                break;
            default:
                break;
        }
    }

    static class ViewHolder {
        ImageView itemEsfIv;
        ImageView itemIvTag;
        TextView itemEsfTitle;
        TextView itemEsfContent;
        TextView itemEsfZj;
        TextView itemEsfDj;
        TextView itemEsfGj;
        TextView itemEsfXj;
        TextView bjTv;

        ViewHolder(View view) {
            itemEsfIv = view.findViewById(R.id.item_esf_iv);
            itemIvTag = view.findViewById(R.id.item_iv_tag);
            itemEsfTitle = view.findViewById(R.id.item_esf_title);
            itemEsfContent = view.findViewById(R.id.item_esf_content);
            itemEsfZj = view.findViewById(R.id.item_esf_zj);
            itemEsfDj = view.findViewById(R.id.item_esf_dj);
            itemEsfGj = view.findViewById(R.id.item_esf_gj);
            itemEsfXj = view.findViewById(R.id.item_esf_xj);
            bjTv = view.findViewById(R.id.item_esf_bj);
        }
    }

    public interface HousingItemClickListener {
        void onBottomLeftClick(int position);

        void onBottomRightClick(int position);

        void onBjLeftClick(int position);
    }
}
