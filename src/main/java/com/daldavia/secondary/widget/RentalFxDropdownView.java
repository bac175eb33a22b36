/*
 * Shows a rental-type filter with two groups, built from the same H1Bean entries, whose preset
 * items the user toggles in nested grids. setData builds the groups, SecMoreAdapter renders one
 * row per group, and MoreGvAdapter toggles selection on the shared PriceSelectBeans. onClick reads
 * those flags back, turning group 0 into wholeBean and group 1 into ShareBean. The confirm button
 * sends both lists with a label. The reset button clears every flag and sends two empty lists.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.SecMoreBean;
import com.daldavia.secondary.bean.req.RentalListReq;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

public class RentalFxDropdownView extends LinearLayout implements View.OnClickListener {

    /**
     * Without a listener, onClick returns at once, so neither button acts, not even the reset of
     * selections.
     */
    private FxClickListener listener;

    public void setListener(FxClickListener listener) {
        this.listener = listener;
    }

    public RentalFxDropdownView(Context context) {
        this(context, null);
    }

    public RentalFxDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // Each click starts from two empty lists and the default label, which reset sends
        // unchanged.
        List<RentalListReq.RoomBean> wholeBean = new ArrayList<>();
        List<RentalListReq.RoomBean> ShareBean = new ArrayList<>();
        String str = "方式";

        switch (v.getId()) {
            case R.id.rental_fx_qr:
                // Index 0 is always the first group built by setData and index 1 the second; the
                // size checks only guard against a shorter list.
                if (list.size() > 0) {
                    for (PriceSelectBean bean : list.get(0).getList()) {
                        if (bean.isSelected()) {
                            RentalListReq.RoomBean roomBean = new RentalListReq.RoomBean();
                            roomBean.setS(bean.getDic_start());
                            roomBean.setE(bean.getDic_end());
                            wholeBean.add(roomBean);
                        }
                    }
                }
                if (list.size() > 1) {
                    for (PriceSelectBean bean : list.get(1).getList()) {
                        if (bean.isSelected()) {
                            RentalListReq.RoomBean roomBean = new RentalListReq.RoomBean();
                            roomBean.setS(bean.getDic_start());
                            roomBean.setE(bean.getDic_end());
                            ShareBean.add(roomBean);
                        }
                    }
                }
                // Both lists non-empty give the combined label, one gives that group's name, and
                // none keeps the default.
                if (wholeBean.size() > 0 && ShareBean.size() > 0) {
                    str = "整租合租";
                } else if (wholeBean.size() > 0) {
                    str = "整租";
                } else if (ShareBean.size() > 0) {
                    str = "合租";
                }
                // Note the argument order: the list from group 1 comes first, then the list from
                // group 0.
                listener.onFxClickConfirm(ShareBean, wholeBean, str);
                break;
            case R.id.rental_fx_bx:
                // The nested grids read the same PriceSelectBeans, so clearing the flags here and
                // resetting the adapter redraws every cell unselected.
                for (SecMoreBean secMoreBean : list) {
                    for (PriceSelectBean priceSelectBean : secMoreBean.getList()) {
                        priceSelectBean.setSelected(false);
                    }
                }
                adapter.setList(list);
                listener.onFxClickConfirm(ShareBean, wholeBean, "方式");
                break;
        }
    }

    private SecMoreAdapter adapter;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_rental_fx, this, true);
        view.findViewById(R.id.rental_fx_bx).setOnClickListener(this);
        view.findViewById(R.id.rental_fx_qr).setOnClickListener(this);
        ListView listView = view.findViewById(R.id.rental_fx_dropdown);
        adapter = new SecMoreAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * Null until setData runs, and both buttons call list methods, so setData must be called
     * before either button can be pressed.
     */
    private List<SecMoreBean> list;

    /**
     * Every call discards the previous groups and their selections; h1Data is iterated twice, once
     * per group.
     */
    public void setData(List<ScreeningRes.QueryBean.H1Bean> h1Data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();

        SecMoreBean secMoreBean1 = new SecMoreBean();
        secMoreBean1.setName("整租");
        List<PriceSelectBean> list1 = new ArrayList<>();
        for (ScreeningRes.QueryBean.H1Bean h1Bean : h1Data) {
            PriceSelectBean priceSelectBean = new PriceSelectBean();
            priceSelectBean.setValue(h1Bean.getDicName());
            priceSelectBean.setId(h1Bean.getId());
            priceSelectBean.setDic_start(h1Bean.getDicStart());
            priceSelectBean.setDic_end(h1Bean.getDicEnd());
            list1.add(priceSelectBean);
        }
        secMoreBean1.setList(list1);
        list.add(secMoreBean1);

        SecMoreBean secMoreBean2 = new SecMoreBean();
        secMoreBean2.setName("合租");
        // Fresh PriceSelectBean copies, so selecting an item in one group does not select it in
        // the other.
        List<PriceSelectBean> list2 = new ArrayList<>();
        for (ScreeningRes.QueryBean.H1Bean h1Bean : h1Data) {
            PriceSelectBean priceSelectBean = new PriceSelectBean();
            priceSelectBean.setValue(h1Bean.getDicName());
            priceSelectBean.setId(h1Bean.getId());
            priceSelectBean.setDic_end(h1Bean.getDicEnd());
            priceSelectBean.setDic_start(h1Bean.getDicStart());
            list2.add(priceSelectBean);
        }
        secMoreBean2.setList(list2);
        list.add(secMoreBean2);
        adapter.setList(list);
    }

    /**
     * One row per SecMoreBean: the group name plus a grid of its items.
     */
    static class SecMoreAdapter extends BaseAdapter {
        private List<SecMoreBean> list;
        private Context context;

        SecMoreAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<SecMoreBean> list) {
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
            MoreViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sec_more_dropdown, parent, false);
                holder = new MoreViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MoreViewHolder) convertView.getTag();
            }
            SecMoreBean bean = list.get(position);
            // A new grid adapter is made on every bind; this loses nothing because selection state
            // lives in the beans, not the adapter.
            MoreGvAdapter gridAdapter = new MoreGvAdapter(context);
            holder.textView.setText(bean.getName());
            holder.gridView.setAdapter(gridAdapter);
            gridAdapter.setList(bean.getList());
            return convertView;
        }

        static class MoreViewHolder {
            TextView textView;
            GridView gridView;

            MoreViewHolder(View v) {
                textView = v.findViewById(R.id.item_sec_more_tv);
                gridView = v.findViewById(R.id.item_sec_more_gv);
            }
        }
    }

    /**
     * Grid of toggleable items for one group; each tap flips the bean's flag directly.
     */
    static class MoreGvAdapter extends BaseAdapter {
        private List<PriceSelectBean> list;
        private Context context;

        MoreGvAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<PriceSelectBean> list) {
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
            MoreGvViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_price, parent, false);
                holder = new MoreGvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MoreGvViewHolder) convertView.getTag();
            }
            //得到当前item对象
            final PriceSelectBean selectBean = list.get(position);
            // The listener is set again on every bind so that a recycled cell toggles the bean it
            // currently shows; the final capture keeps that bean for the click.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBean.setSelected(!selectBean.isSelected());
                    // Redraws only this group's grid, which shows the new highlight.
                    notifyDataSetChanged();
                }
            });
            holder.textView.setText(selectBean.getValue());
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            return convertView;
        }

        static class MoreGvViewHolder {
            TextView textView;

            MoreGvViewHolder(View v) {
                textView = v.findViewById(R.id.select_cz_qj1);
            }
        }
    }

    /**
     * Called by both buttons; shareBeans come from group 1, wholeBeans from group 0, and fxStr is
     * the label to show.
     */
    public interface FxClickListener {
        void onFxClickConfirm(List<RentalListReq.RoomBean> shareBeans, List<RentalListReq.RoomBean> wholeBeans, String fxStr);
    }
}
