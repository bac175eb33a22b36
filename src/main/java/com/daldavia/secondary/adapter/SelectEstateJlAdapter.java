/*
 * Supplies plain-string rows to a list view. setList swaps in the data and asks the view to
 * redraw, and getCount sizes the view from that data. getView binds the string at each position
 * into a row that is inflated once and then recycled.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;

import java.util.List;

public class SelectEstateJlAdapter extends BaseAdapter {

    private List<String> list;
    private LayoutInflater layoutInflater;

    public SelectEstateJlAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then triggers a redraw of every
     * visible row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before setList is called, counts as empty, so getView is never asked for a
        // row.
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
        JlViewHolder jlViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_estate_jl, parent, false);
            jlViewHolder = new JlViewHolder(convertView);
            // The holder rides on the row's tag so that a recycled row skips the findViewById
            // lookup.
            convertView.setTag(jlViewHolder);
        } else {
            jlViewHolder = (JlViewHolder) convertView.getTag();
        }

        String s = list.get(position);
        jlViewHolder.textView.setText(s);
        return convertView;
    }

    static class JlViewHolder {

        TextView textView;

        public JlViewHolder(View view) {
            this.textView = view.findViewById(R.id.item_select_estate_jl_name);
        }
    }
}
