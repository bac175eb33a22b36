/*
 * Draws a sequence of trading steps, with each row showing a date, content, a person and a phone
 * value. getView hides line1 on the first row and line2 on the last, so the connector lines stop
 * at both ends of the list. Rows are reused through a holder kept on the view's tag.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.TradingDetailsRes;

import java.util.List;

public class TradingDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TradingDetailsRes.QueryBean> list;

    public TradingDetailsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<TradingDetailsRes.QueryBean> list) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_trading_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Checking position 0 first lets a one-item list, where the first row is also the last,
        // hide both lines. For three rows, row 0 shows only line2, row 1 shows both lines, and row
        // 2 shows only line1.
        if (position == 0) { // 第一条
            holder.itemTradingDetailsLine1.setVisibility(View.GONE);
            holder.itemTradingDetailsLine2.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        } else if (position == list.size() - 1) { //最后一条
            // Every branch sets both lines because a recycled row keeps whatever visibility it had
            // for its previous position.
            holder.itemTradingDetailsLine1.setVisibility(View.VISIBLE);
            holder.itemTradingDetailsLine2.setVisibility(View.GONE);
        } else { //中间
            holder.itemTradingDetailsLine1.setVisibility(View.VISIBLE);
            holder.itemTradingDetailsLine2.setVisibility(View.VISIBLE);
        }

        TradingDetailsRes.QueryBean bean = list.get(position);
        holder.itemTradingDetailsTimeValue.setText(bean.getFlowDate());
        holder.itemTradingDetailsLcValue.setText(bean.getFlowContent());
        holder.itemTradingDetailsRyValue.setText(bean.getCreateUser());
        holder.itemTradingDetailsZtValue.setText(bean.getFlowTel());

        return convertView;
    }

    static class ViewHolder {
        View itemTradingDetailsLine1;
        View itemTradingDetailsLine2;
        TextView itemTradingDetailsTimeValue;
        TextView itemTradingDetailsLcValue;
        TextView itemTradingDetailsZtValue;
        TextView itemTradingDetailsRyValue;

        ViewHolder(View view) {
            this.itemTradingDetailsLine1 = view.findViewById(R.id.item_trading_details_line1);
            this.itemTradingDetailsLine2 = view.findViewById(R.id.item_trading_details_line2);
            this.itemTradingDetailsTimeValue = view.findViewById(R.id.item_trading_details_time_value);
            this.itemTradingDetailsLcValue = view.findViewById(R.id.item_trading_details_lc_value);
            this.itemTradingDetailsZtValue = view.findViewById(R.id.item_trading_details_zt_value);
            this.itemTradingDetailsRyValue = view.findViewById(R.id.item_trading_details_ry_value);
        }
    }
}
