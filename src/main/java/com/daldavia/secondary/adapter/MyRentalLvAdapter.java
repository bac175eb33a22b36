/*
 * Lists the user's own rental postings in item_my_rental_lv rows, each showing a review state,
 * image, title, rent, area and up to three action buttons. The flag passed to the constructor
 * decides which actions the buttons offer, for the whole adapter. setList supplies the data that
 * getCount and getView read. The adapter handles clicks for every row's buttons and reports the
 * row to a RentalItemClickListener, using the position tag set during binding.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.MyRentalRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class MyRentalLvAdapter extends BaseAdapter implements View.OnClickListener {

    private List<MyRentalRes.QueryBean> list;

    private LayoutInflater layoutInflater;

    private RentalItemClickListener listener;

    /**
     * Set once in the constructor. A value of 1 selects one set of button labels and shows itemBj,
     * and any other value selects the other set and hides itemBj.
     */
    private int flag;

    public void setListener(RentalItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the inflater is kept, so getView takes the Context for image loading from the row view.
     */
    public MyRentalLvAdapter(Context context, int flag) {
        this.layoutInflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    public void setList(List<MyRentalRes.QueryBean> list) {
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
        // Click listeners and the holder are attached once per inflated row and then reused by
        // recycled rows.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_my_rental_lv, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.itemCzfXj.setOnClickListener(this);
            viewHolder.itemCzfGj.setOnClickListener(this);
            viewHolder.itemBj.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyRentalRes.QueryBean queryBean = list.get(position);
        // Statuses 1, 2 and 3 each set a label and a colour, and 1 and 3 share the same colour
        // value. Any other status sets nothing, so a recycled row keeps the state text it showed
        // before.
        switch (queryBean.getRoomStatus()) {
            case 1:
                viewHolder.itemCzfState.setText("待审核");
                // parseColor reads #AARRGGBB, so the leading FF makes the colour fully opaque.
                viewHolder.itemCzfState.setTextColor(Color.parseColor("#FF979797"));
                break;
            case 2:
                viewHolder.itemCzfState.setText("已通过");
                viewHolder.itemCzfState.setTextColor(Color.parseColor("#FF1EA1F3"));
                break;
            case 3:
                viewHolder.itemCzfState.setText("已驳回");
                viewHolder.itemCzfState.setTextColor(Color.parseColor("#FF979797"));
                break;
            default:
        }
        ImageUtils.loadingImageForList(convertView.getContext(), queryBean.getRoomImg(), viewHolder.itemCzfIv);
        viewHolder.itemCzfTitle.setText(queryBean.getRoomTitle());
        //租金
        viewHolder.itemCzfZj.setText(String.format("%s元/月", queryBean.getRoomPrice()));
        viewHolder.itemCzfContent2.setText(String.format("%s㎡", queryBean.getRoomAcreage()));
        // The labels depend on the adapter's flag, not on the item. Flag 1 gives "下架" and "改价",
        // and any other flag gives "重新上架" and "彻底删除".
        viewHolder.itemCzfXj.setText(flag == 1 ? "下架" : "重新上架");
        viewHolder.itemCzfGj.setText(flag == 1 ? "改价" : "彻底删除");
        viewHolder.itemBj.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        // Every button is re-tagged with its position on each bind, including itemBj while it is
        // hidden. This lets onClick on a recycled row report the position now shown.
        viewHolder.itemCzfXj.setTag(position);
        viewHolder.itemCzfGj.setTag(position);

        viewHolder.itemBj.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The unboxed tag is the bound position. Each of the three ids maps to one callback, and
        // taps are dropped while no listener is set.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.item_czf_xj:
                if (listener != null) {
                    listener.onBottomLeftClick(position);
                }
                break;
            case R.id.item_czf_gj:
                if (listener != null) {
                    listener.onBottomRightClick(position);
                }
                break;
            case R.id.item_czf_bj:
                if (listener != null) {
                    listener.onBjClick(position);
                }
                break;
            default:
                break;
        }
    }

    static class ViewHolder {
        TextView itemCzfState;
        View itemLine1;
        ImageView itemCzfIv;
        TextView itemCzfTitle;
        TextView itemCzfContent;
        TextView itemCzfContent2;
        LinearLayout itemCzfBqLl;
        TextView itemCzfZj;
        View itemLine2;
        TextView itemCzfGj;
        TextView itemCzfXj;
        TextView itemBj;

        ViewHolder(View view) {
            itemCzfState = view.findViewById(R.id.item_czf_state);
            itemLine1 = view.findViewById(R.id.item_line1);
            itemCzfIv = view.findViewById(R.id.item_czf_iv);
            itemCzfTitle = view.findViewById(R.id.item_czf_title);
            itemCzfContent = view.findViewById(R.id.item_czf_content);
            itemCzfContent2 = view.findViewById(R.id.item_czf_content2);
            itemCzfBqLl = view.findViewById(R.id.item_czf_bq_ll);
            itemCzfZj = view.findViewById(R.id.item_czf_zj);
            itemLine2 = view.findViewById(R.id.item_line2);
            itemCzfGj = view.findViewById(R.id.item_czf_gj);
            itemCzfXj = view.findViewById(R.id.item_czf_xj);
            itemBj = view.findViewById(R.id.item_czf_bj);
        }
    }

    public interface RentalItemClickListener {
        void onBottomLeftClick(int position);

        void onBottomRightClick(int position);

        void onBjClick(int position);
    }
}
