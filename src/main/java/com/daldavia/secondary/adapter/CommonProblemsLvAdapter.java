/*
 * Lists frequently asked questions in a ListView. setList supplies the beans, and getView shows
 * each bean's title and content next to a running number. Rows are reused through a view holder
 * kept in the view tag.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.ProblemRes;

import java.util.List;

public class CommonProblemsLvAdapter extends BaseAdapter {

    private List<ProblemRes.QueryBean> list;

    private LayoutInflater inflater;

    public CommonProblemsLvAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ProblemRes.QueryBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Item and id lookups are not backed by the list: every position returns null and 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates and tags a new row only when the ListView has none to recycle; otherwise reuses
        // the stored holder.
        if (view == null) {

            view = inflater.inflate(R.layout.item_common_problems, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ProblemRes.QueryBean queryBean = list.get(i);

        viewHolder.titleTv.setText(queryBean.getPage_title());

        viewHolder.contentTv.setText(queryBean.getPage_content());

        // The number is 1-based and comes from the position, not from the bean, for example
        // position 0 shows "1".
        viewHolder.numberTv.setText(String.valueOf(i + 1));


        return view;
    }

    /**
     * Looks up the title, arrow, content and number views once per inflated row.
     */
    static class ViewHolder {
        TextView titleTv;
        ImageView titleArrow;
        TextView contentTv;
        TextView numberTv;

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.item_common_problems_title_tv);
            titleArrow = (ImageView) view.findViewById(R.id.item_common_problems_title_arrow);
            contentTv = (TextView) view.findViewById(R.id.item_common_problems_content);
            numberTv = (TextView) view.findViewById(R.id.item_common_problems_number);
        }
    }
}
