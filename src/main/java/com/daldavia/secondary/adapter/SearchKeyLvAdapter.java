/*
 * Shows search suggestions in a ListView, one row per result with a type label, a name, a
 * description and an optional on-sale count. setValueList supplies the rows and a flag that
 * controls whether counts appear. getView binds each row through a holder cached in the row's tag,
 * so every field is set again on each bind.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SearchKeyRes;

import java.util.List;

public class SearchKeyLvAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read directly by getView; a null list gives zero rows.
     */
    private List<SearchKeyRes.QueryBean> list;

    /**
     * Matters only for rows whose room count is non-empty; an empty count hides the count view
     * whatever this is.
     */
    private boolean showNumber;

    public SearchKeyLvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both the rows and the count flag, then redraws; later edits to the same list object
     * need another call before they show.
     */
    public void setValueList(List<SearchKeyRes.QueryBean> list, boolean showNumber) {
        this.list = list;
        this.showNumber = showNumber;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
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
        SearchKeyViewHolder viewHolder;
        // A null convertView means a fresh row is inflated; otherwise the holder in its tag is
        // reused, and its views still hold the previous row's text and visibility.
        if (convertView == null) {
            //加载布局
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_search_key_lv, parent, false);

            viewHolder = new SearchKeyViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (SearchKeyViewHolder) convertView.getTag();
        }

        //获取数据
        SearchKeyRes.QueryBean bean = list.get(position);
        //赋值标签名
        String flagString;
        // Maps the numeric flag to a label: 1 area, 2 street, 3 residential compound, 4 station;
        // any other value gives an empty label.
        switch (bean.getFlag()) {
            case 1:
                flagString = "区域";
                break;
            case 2:
                flagString = "街道";
                break;
            case 3:
                flagString = "小区";
                break;
            case 4:
                flagString = "站点";
                break;
            default:
                flagString = "";
                break;
        }
        // An empty label is then made INVISIBLE, not GONE, so its slot still takes space in the
        // row.
        viewHolder.flagTv.setText(flagString);
        //当没有值的时候就不显示了
        viewHolder.flagTv.setVisibility(TextUtils.isEmpty(flagString) ? View.INVISIBLE : View.VISIBLE);

        //区域、街道、小区等名称
        viewHolder.nameTv.setText(bean.getName());

        //小区详细信息
        viewHolder.descriptionTv.setText(bean.getDescription());

        //小区套数
        if (TextUtils.isEmpty(bean.getRoomCount())) {
            // Both branches set the visibility, so a recycled row that showed a count does not
            // keep showing it.
            viewHolder.countTv.setVisibility(View.GONE);

        } else {
            //当小区内有套数的情况下显示
            viewHolder.countTv.setVisibility(showNumber ? View.VISIBLE : View.GONE);
            int count = MyTools.stringToInt(bean.getRoomCount());
            // A negative parse result is clamped to zero, e.g. a parsed value of -3 shows as 0套在售
            // and 12 shows as 12套在售.
            viewHolder.countTv.setText(String.format("%s套在售", count < 0 ? 0 : count));

        }


        return convertView;
    }

    static class SearchKeyViewHolder {

        TextView flagTv;

        TextView nameTv;

        TextView countTv;

        TextView descriptionTv;

        SearchKeyViewHolder(View convertView) {
            flagTv = convertView.findViewById(R.id.item_search_flag);
            nameTv = convertView.findViewById(R.id.item_search_name);
            countTv = convertView.findViewById(R.id.item_search_count);
            descriptionTv = convertView.findViewById(R.id.item_search_description);
        }

    }
}
