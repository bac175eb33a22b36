/*
 * Feeds a list column of QYBean entries. setList replaces the list and asks for a redraw, and
 * getView inflates or reuses a row and paints its name according to the bean's selected flag.
 * Selection lives in the beans, so a change to it appears only after the adapter is notified.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.QYBean;

import java.util.List;

/**
 * One column of the area / subway / nearby picker. The selected entry is drawn blue and bold.
 */
public class SelectLocalityProvinceAdapter extends BaseAdapter {
    private final Context context;
    private List<QYBean> list;

    public SelectLocalityProvinceAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<QYBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused row keeps its previous colour and bold state, so both are reset on every
            // bind, not only for selected rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_locality_white, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.item_select_locality_tv);
        QYBean bean = list.get(position);
        tv.setText(bean.getName());
        tv.setTextColor(bean.isSelected() ? ContextCompat.getColor(context, R.color.color_dd_blue) : Color.parseColor("#FF101D37"));
        tv.getPaint().setFakeBoldText(bean.isSelected());
        return convertView;
    }
}
