/*
 * Lists groups of house pictures. Each row shows a group name above a nested grid of that group's
 * pictures. Every bind builds a fresh PictureGvAdapter for the row's grid and gives it the row
 * position, the PictureClickListener shared by all rows, and the group's paths and selected count.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.HousePictureBean;
import com.daldavia.secondary.widget.view.MyGridView;

import java.util.List;

public class HousePictureAdapter extends BaseAdapter {

    private List<HousePictureBean> list;
    private final LayoutInflater layoutInflater;
    /**
     * Passed on to each nested grid adapter and not called here.
     */
    private PictureGvAdapter.PictureClickListener listener;

    public HousePictureAdapter(Context context,PictureGvAdapter.PictureClickListener listener) {
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    public void setList(List<HousePictureBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_house_picture, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HousePictureBean bean = list.get(position);
        viewHolder.itemTv.setText(bean.getName());
        // Creating a new adapter on each bind means a recycled row never keeps the grid of the
        // group it showed before. The position passed in is this row's index in the list.
        PictureGvAdapter pictureGvAdapter = new PictureGvAdapter(view.getContext(), position);
        viewHolder.itemGv.setAdapter(pictureGvAdapter);
        pictureGvAdapter.setListener(listener);
        pictureGvAdapter.setList(bean.getPath(),bean.getSelectedNumber());
        return view;
    }

     /**
      * Holds the grid and name views, found once per inflated row.
      */
     static class ViewHolder {
        MyGridView itemGv;
        TextView itemTv;

        ViewHolder(View itemView) {
            itemGv = itemView.findViewById(R.id.item_house_picture_gv);
            itemTv = itemView.findViewById(R.id.item_house_picture_tv);
        }
    }
}
