/*
 * A dropdown of single-choice options. Each of the three setters turns a server list into
 * PriceSelectBean rows, each holding display text and an id, and stores them in one shared
 * beanList that the nested adapter draws as text rows. Tapping a row clears every selected flag,
 * marks the tapped row, redraws the list and reports that row's id to the listener. A setter must
 * run before any tap, because onItemClick reads beanList directly.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序下拉
 */
public class SortingDropdownView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * A single backing list used by all setters and passed to the adapter by reference. Each
     * setter clears and refills it in place, so the adapter and onItemClick always see the same
     * entries.
     */
    private List<PriceSelectBean> beanList;
    private SortingAdapter adapter;
    private SortingSelectedListener listener;

    /**
     * Optional. When it is null, taps still move the highlight but no id is reported.
     */
    public void setListener(SortingSelectedListener listener) {
        this.listener = listener;
    }

    public SortingDropdownView(Context context) {
        this(context,null);
    }

    public SortingDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater  inflater = LayoutInflater.from(context);
        ListView sortingLv;

        // Inflating with attachToRoot true returns this view, so findViewById searches the layout
        // that was just added under it.
        sortingLv =(ListView)inflater.inflate(R.layout.view_sorting_dropdown, this, true)
        .findViewById(R.id.sorting_lv);
        adapter = new SortingAdapter(context);
        sortingLv.setAdapter(adapter);
        sortingLv.setOnItemClickListener(this);
    }

    public void setSecData(List<ScreeningRes.QueryBean.H9Bean> data) {
        // A null list leaves the previous rows and the adapter untouched, while an empty list
        // clears all rows.
        if (data != null) {
            if (beanList == null) beanList = new ArrayList<>();
            beanList.clear();
            PriceSelectBean priceBean;
            // Each source entry becomes one row in the same order, so row positions match source
            // indexes; for example, data.get(2) becomes row 2.
            for (ScreeningRes.QueryBean.H9Bean b : data) {
                priceBean = new PriceSelectBean();
                priceBean.setValue(b.getDicName());
                priceBean.setId(b.getId());
                beanList.add(priceBean);
            }
            // setList calls notifyDataSetChanged, so the list redraws with the new rows.
            adapter.setList(beanList);
        }
    }

    /**
     * Same conversion as setSecData, applied to L6 entries.
     */
    public void setRentalData(List<ScreeningRes.QueryBean.L6Bean> data) {
        if (data != null) {
            if (beanList == null) beanList = new ArrayList<>();
            beanList.clear();
            PriceSelectBean priceBean;
            for (ScreeningRes.QueryBean.L6Bean b : data) {
                priceBean = new PriceSelectBean();
                priceBean.setValue(b.getDicName());
                priceBean.setId(b.getId());
                beanList.add(priceBean);
            }
            adapter.setList(beanList);
        }
    }

    /**
     * Same conversion as setSecData, applied to X1 entries.
     */
    public void setVillagelData(List<ScreeningRes.QueryBean.X1Bean> data) {
        if (data != null) {
            if (beanList == null) beanList = new ArrayList<>();
            beanList.clear();
            PriceSelectBean priceBean;
            for (ScreeningRes.QueryBean.X1Bean b : data) {
                priceBean = new PriceSelectBean();
                priceBean.setValue(b.getDicName());
                priceBean.setId(b.getId());
                beanList.add(priceBean);
            }
            adapter.setList(beanList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps at most one row highlighted. Tapping row 0 and then row
        // 2 leaves only row 2 selected.
        for (PriceSelectBean b:beanList){
            b.setSelected(false);
        }
        // The position indexes beanList directly, because the adapter's rows are that same list.
        beanList.get(position).setSelected(true);
        adapter.setList(beanList);
        if (listener!=null){
            listener.onSortingSelected(beanList.get(position).getId());
        }
    }


    /**
     * Draws PriceSelectBean rows. getItem returns null and getItemId returns 0, so the id argument
     * of onItemClick carries nothing and the tap is resolved by position.
     */
    static class SortingAdapter extends BaseAdapter {

        private List<PriceSelectBean> list;
        private Context context;

        SortingAdapter(Context context) { this.context = context;}

        public void setList(List<PriceSelectBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {return list == null ? 0 : list.size();}

        @Override
        public Object getItem(int position) {return null;}

        @Override
        public long getItemId(int position) {return 0;}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SortingViewHolder holder;
            // A new row inflates the layout and stores its TextView in a holder set as the row's
            // tag. A recycled row reads the holder back from the tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_sorting_lv,parent,false);
                holder = new SortingViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SortingViewHolder) convertView.getTag();
            }

            PriceSelectBean bean = list.get(position);
            holder.textView.setText(bean.getValue());

            // The color is set in both branches because a recycled row may still carry the
            // highlight of an earlier row.
            if (bean.isSelected()) {
                holder.textView.setTextColor(Color.parseColor("#FF20A2F3"));
            } else {
                holder.textView.setTextColor(Color.parseColor("#FF101D37"));
            }

            return convertView;
        }

        static class SortingViewHolder{
            TextView textView;

            SortingViewHolder(View view){
                textView = (TextView) view.findViewById(R.id.item_sorting_tv);
            }
        }

    }
    /**
     * Receives the id of the chosen row, which is copied from the source entry's getId.
     */
    public  interface SortingSelectedListener {
        /**
         * 选中排序项
         *
         * @param id 选中项的 id
         */
        void onSortingSelected(int id);
    }
}
