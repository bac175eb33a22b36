/*
 * Feeds estate search results to a list view, with each row showing a result's name and address.
 * setList replaces the data and triggers a redraw. getView inflates a row only when none is
 * offered for reuse; otherwise it refills the recycled row through the holder stored on its tag.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.VillagesSearchRes;

import java.util.List;

public class SelectEstateSearchAdapter extends BaseAdapter {

    private List<VillagesSearchRes.QueryBean> list;
    private LayoutInflater layoutInflater;

    public SelectEstateSearchAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<VillagesSearchRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so nothing is drawn until setList supplies data.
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
        SearchViewHolder sVHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_select_estate_search, parent, false);
            sVHolder = new SearchViewHolder(convertView);
            convertView.setTag(sVHolder);
        } else {
            // Recycled rows were all created in the branch above, so their tag is always a
            // SearchViewHolder.
            sVHolder = (SearchViewHolder) convertView.getTag();
        }

        VillagesSearchRes.QueryBean bean = list.get(position);
        // Both fields are set on every bind; leaving one out would let a recycled row show the
        // previous result's text.
        sVHolder.textView.setText(bean.getVillage_name());
        sVHolder.addressTv.setText(bean.getVillage_addres());

        return convertView;
    }

    static class SearchViewHolder {

        TextView textView;
        TextView addressTv;

        SearchViewHolder(View view) {
            this.textView = view.findViewById(R.id.item_select_estate_search_name);
            this.addressTv = view.findViewById(R.id.item_select_estate_search_address);
        }
    }
}
