/*
 * Binds trade records (MyTradingRes.QueryBean) into read-only item_my_trading_lv rows showing
 * contract number, start date, property summary, deal price, unit price and loan status. Data
 * arrives through setList, which redraws the list, and getView reuses rows through a ViewHolder;
 * rows have no click handling.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.MyTradingRes;

import java.util.List;

public class MyTradingLvAdapter extends BaseAdapter {

    /**
     * The inflater is taken once from the constructor's context, and the adapter keeps no other
     * reference to that context.
     */
    private LayoutInflater layoutInflater;
    /**
     * Null until setList is called; getCount then reports 0, so getView is not asked for any row.
     */
    private List<MyTradingRes.QueryBean> list;

    public MyTradingLvAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<MyTradingRes.QueryBean> list) {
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

        ViewHolder holder;
        // A row is inflated only when the ListView offers no recycled view; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_my_trading_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is rewritten from this item on each bind. The deal price is divided by
        // 10000.0 without rounding, so 1250000 shows "125.0万元". The property line joins name,
        // area, rooms and halls as returned, with no "0" substitution. The loan field shows "是"
        // only for exactly "1"; null or any other value shows "否".
        MyTradingRes.QueryBean item = list.get(position);
        //合同编号
        holder.itemTradingHtValue.setText(item.getContractNum());
        //起始时间
        holder.itemTradingStartTimeValue.setText(item.getCreateDate());
        //楼盘 | 面积 | 几室几厅
        holder.itemTradingNameValue.setText(item.getVillageName() + "|" + item.getRoomAcreage() + "平|" + item.getRoomRoom() + "室" + item.getRoomHall() + "厅");
        //成交价
        holder.itemTradingCjjValue.setText((item.getRoomPrice() / 10000.0) + "万元");
        //单价
        holder.itemTradingJjValue.setText("" + item.getRoomMPrice());
        //是否贷款
        holder.itemTradingFdValue.setText(TextUtils.equals("1", item.getRoomDaikuan()) ? "是" : "否");

        return convertView;
    }

    /**
     * Holds the eight child views looked up once per inflated row.
     */
    static class ViewHolder {

        TextView itemTradingState;
        TextView itemTradingHtValue;
        TextView itemTradingStartTimeValue;
        TextView itemTradingNameValue;
        TextView itemTradingCjjValue;
        TextView itemTradingJjValue;
        TextView itemTradingFdValue;
        TextView itemTradingXq;

        ViewHolder(View view) {
            itemTradingState = view.findViewById(R.id.item_trading_state);
            itemTradingHtValue = view.findViewById(R.id.item_trading_ht_value);
            itemTradingStartTimeValue = view.findViewById(R.id.item_trading_start_time_value);
            itemTradingNameValue = view.findViewById(R.id.item_trading_name_value);
            itemTradingCjjValue = view.findViewById(R.id.item_trading_cjj_value);
            itemTradingJjValue = view.findViewById(R.id.item_trading_jj_value);
            itemTradingFdValue = view.findViewById(R.id.item_trading_fd_value);
            itemTradingXq = view.findViewById(R.id.item_trading_xq);
        }
    }
}
