/*
 * Lists status entries from a detail response as one line of text per entry, using a row layout
 * chosen by the caller. Each row joins two of the entry's fields, and rows are recycled through a
 * holder kept on the view's tag.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecDetailsRes;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private List<SecDetailsRes.QueryBean.StateListBean> list;
    private int layout;
    private LayoutInflater inflater;

    /**
     * The layout passed here must contain a TextView with id item_server_lv_time, since the holder
     * looks that id up in every inflated row.
     */
    public ServiceAdapter(Context context, int layout) {
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    public void setList(List<SecDetailsRes.QueryBean.StateListBean> list) {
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
        ServerViewHolder svHolder;
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
            svHolder = new ServerViewHolder(convertView);
            convertView.setTag(svHolder);
        } else {
            svHolder = (ServerViewHolder) convertView.getTag();
        }
        SecDetailsRes.QueryBean.StateListBean bean = list.get(position);

        // Eight spaces separate the two values, so values "x" and "y" give a row reading x, eight
        // spaces, then y.
        String s = bean.getCreateCate() + "        " + bean.getStateContent();
        svHolder.time.setText(s);
        return convertView;
    }

    static class ServerViewHolder {
        TextView time;

        public ServerViewHolder(View view) {
            this.time = view.findViewById(R.id.item_server_lv_time);
        }
    }
}
