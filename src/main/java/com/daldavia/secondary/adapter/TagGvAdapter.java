/*
 * Shows a grid of named tags that the user toggles on and off, with at most four selected at once.
 * Selection lives in each bean's status string: "1" means selected and "0" means not. A tap
 * changes that status and redraws, and getView styles each cell from the status.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.InfrastructureBean;

import java.util.List;

public class TagGvAdapter extends BaseAdapter {

    private Context context;
    private List<InfrastructureBean> list;
    private LayoutInflater inflater;

    public TagGvAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<InfrastructureBean> list) {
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
        GvViewHolder gvViewHolder;
        if (convertView == null) { //判断是否缓存,如果没缓存则创建新的
            convertView = inflater.inflate(R.layout.item_select_price, parent, false);
            gvViewHolder = new GvViewHolder(convertView);
            convertView.setTag(gvViewHolder);
        } else {
            gvViewHolder = (GvViewHolder) convertView.getTag();
        }
        final InfrastructureBean bean = list.get(position);
        // A new listener is set on every bind so that it captures this position's bean, not the
        // bean a recycled cell showed before.
        gvViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected beans are counted across the whole list on each tap, so the limit holds
                // however many cells are on screen.
                int count = 0;
                for (InfrastructureBean b : list) {
                    if (TextUtils.equals("1", b.getStatus())) {
                        count += 1;
                    }
                }
                // An unselected bean turns on only while fewer than four are selected. With four
                // on, tapping a fifth does nothing, while tapping one of the four turns it off. A
                // status other than "0" or "1" is left unchanged.
                if (TextUtils.equals("0", bean.getStatus()) && count < 4) {
                    bean.setStatus("1");
                    notifyDataSetChanged();
                } else if (TextUtils.equals("1", bean.getStatus())) {
                    bean.setStatus("0");
                    notifyDataSetChanged();
                }

            }
        });
        gvViewHolder.textView.setText(bean.getName());
        // Both branches set background and text color, so a recycled cell never keeps the previous
        // bean's look.
        if (TextUtils.equals("1", bean.getStatus())) {
            gvViewHolder.textView.setBackgroundResource(R.drawable.bg_btn_blue);
            gvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            gvViewHolder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
            gvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
        }

        return convertView;
    }

    static class GvViewHolder {
        TextView textView;

        GvViewHolder(View view) {
            this.textView = view.findViewById(R.id.select_cz_qj1);
        }
    }
}
