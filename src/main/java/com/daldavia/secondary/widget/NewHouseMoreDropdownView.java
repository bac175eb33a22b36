/*
 * Dropdown filter panel for building-area ranges and sales states, built as a ListView of titled
 * sections, each holding a grid of toggle chips. setData rebuilds the shared list of sections. The
 * chip adapters flip the selected flag on those same PriceSelectBean objects, and onClick reads
 * the flags back. The reset button clears every flag and reports empty filters. The confirm button
 * collects the selected area ranges, the status ids and a title that sums up the choice.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.text.TextUtils;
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
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 更多刷选弹窗
 */
public class NewHouseMoreDropdownView extends LinearLayout implements View.OnClickListener {

    public NewHouseMoreDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is inflated in the constructor, so the adapter already exists when setData is
        // called.
        initView(context);
    }

    public NewHouseMoreDropdownView(Context context) {
        this(context, null);
    }


    public void setListener(NewHouseMoreListener listener) {
        this.listener = listener;
    }

    private NewHouseMoreListener listener;
    private NewHouseMoreAdapter adapter;
    /**
     * The adapter holds this same list; chip toggles change its beans in place, which is how
     * onClick later sees the selections.
     */
    private List<SecMoreBean> list = new ArrayList<>();


    private void initView(Context context) {
        // With attachToRoot set to true, the layout is added to this view itself, so the lookups
        // below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_new_house_more_dropdown, this, true);
        view.findViewById(R.id.new_house_more_bx).setOnClickListener(this);
        view.findViewById(R.id.new_house_more_qr).setOnClickListener(this);
        ListView listView = view.findViewById(R.id.new_house_more_dropdown);
        adapter = new NewHouseMoreAdapter(context);
        listView.setAdapter(adapter);
    }


    /**
     * Every bean is rebuilt, so earlier selections are lost; res and its query must be non-null or
     * this throws.
     */
    public void setData(ScreeningRes res) {
        //处理数据
        list.clear();
        SecMoreBean mianji = new SecMoreBean();
        mianji.setName("建筑面积（m²）");
        List<PriceSelectBean> data = new ArrayList<>();

        // Each H2 entry becomes one area chip, and its start and end bounds are copied for the
        // request.
        for (ScreeningRes.QueryBean.H2Bean bean : res.getQuery().getH2()) {
            PriceSelectBean price = new PriceSelectBean();
            price.setValue(bean.getDicName());
            price.setId(bean.getId());
            price.setDic_start(bean.getDicStart());
            price.setDic_end(bean.getDicEnd());
            data.add(price);
        }
        mianji.setList(data);
        list.add(mianji);
        List<PriceSelectBean> list1 = new ArrayList<>();
        // The sales-status chips are fixed; confirm sends their ids 1 to 3 as strings.
        list1.add(new PriceSelectBean("待售", 1));
        list1.add(new PriceSelectBean("在售", 2));
        list1.add(new PriceSelectBean("售罄", 3));
        SecMoreBean quyu = new SecMoreBean();
        quyu.setName("销售状态");
        quyu.setList(list1);
        list.add(quyu);
        // Passing the list object again makes the adapter redraw with the new sections.
        adapter.setList(list);
    }


    @Override
    public void onClick(View v) {
        // Both lists start empty on each click, so the reset branch reports no filters.
        List<SecondaryListReq.MjBean> mjBeen = new ArrayList<>();
        List<String> AreaIds = new ArrayList<>();
        // Reset clears every flag in place, redraws, and reports empty filters with the default
        // title.
        if (v.getId() == R.id.new_house_more_bx) {
            for (SecMoreBean more : list) {
                for (PriceSelectBean select : more.getList()) {
                    select.setSelected(false);
                }
            }
            adapter.setList(list);

            if (listener != null) {
                listener.onClickConfirm(mjBeen, AreaIds, "更多");
            }
        }

        // Confirm does nothing when no listener is set.
        if (v.getId() == R.id.new_house_more_qr && listener != null) {

            // Title rule: with nothing selected the default stays, one chip gives that chip's
            // text, and two or more give the multi-select label. Example: one area chip plus one
            // status chip gives the multi-select label.
            String title = "更多";

            for (SecMoreBean more : list) {
                for (PriceSelectBean select : more.getList()) {
                    if (select.isSelected()) {
                        // Sections are told apart by their name label, so these strings must match
                        // the ones set in setData.
                        if (TextUtils.equals("建筑面积（m²）", more.getName())) {
                            SecondaryListReq.MjBean mj = new SecondaryListReq.MjBean();
                            mj.setE(select.getDic_end());
                            mj.setS(select.getDic_start());
                            mjBeen.add(mj);
                            if (TextUtils.equals(title, "更多")) {
                                title = select.getValue();
                            } else {
                                title = "多选";
                            }
                        }

                        if (TextUtils.equals("销售状态", more.getName())) {
                            // Status ids are added to AreaIds as strings, so id 2 becomes "2".
                            AreaIds.add(select.getId() + "");
                            if (TextUtils.equals(title, "更多")) {
                                title = select.getValue();
                            } else {
                                title = "多选";
                            }
                        }
                    }
                }
            }

            listener.onClickConfirm(mjBeen, AreaIds, title);
        }
    }


    /**
     * Outer list adapter: one row per section, each with a title and its own chip grid.
     */
    static class NewHouseMoreAdapter extends BaseAdapter {

        private List<SecMoreBean> list;
        private Context context;

        NewHouseMoreAdapter(Context context) {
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MoreViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_sec_more_dropdown, viewGroup, false);
                holder = new MoreViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MoreViewHolder) view.getTag();
            }
            SecMoreBean more = list.get(i);
            // A new grid adapter is made on every getView call, so a recycled row never keeps
            // another section's chips.
            MoreGvAdapter adapter = new MoreGvAdapter(context);
            holder.textView.setText(more.getName());
            holder.gridView.setAdapter(adapter);
            // Setting the list after setAdapter calls notifyDataSetChanged, so the grid draws its
            // chips.
            adapter.setList(more.getList());
            return view;
        }

        static class MoreViewHolder {
            TextView textView;
            GridView gridView;

            MoreViewHolder(View view) {
                textView = (TextView) view.findViewById(R.id.item_sec_more_tv);
                gridView = (GridView) view.findViewById(R.id.item_sec_more_gv);
            }
        }
    }


    /**
     * Grid adapter for one section's chips; it reads and writes each bean's selected flag
     * directly.
     */
    static class MoreGvAdapter extends BaseAdapter {

        private Context context;
        private List<PriceSelectBean> list;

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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MoreGvViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_select_price, viewGroup, false);
                holder = new MoreGvViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MoreGvViewHolder) view.getTag();
            }

            PriceSelectBean selectBean = list.get(i);
            // The click listener is set again on each bind, so a recycled view toggles the bean at
            // its current position and not the one it first showed.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag and then redrawing restyles the chip; confirm later reads
                    // this same flag.
                    selectBean.setSelected(!selectBean.isSelected());
                    notifyDataSetChanged();

                }
            });
            holder.textView.setText(selectBean.getValue());
            // Selected chips get the highlighted background with white text; the others get the
            // gray rounded background with black text.
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            return view;
        }

        static class MoreGvViewHolder {
            TextView textView;

            MoreGvViewHolder(View view) {
                textView = (TextView) view.findViewById(R.id.select_cz_qj1);
            }
        }
    }


    /**
     * Receives the area ranges, the sales-status ids and the summary title for the button.
     */
    public interface NewHouseMoreListener {
        void onClickConfirm(List<SecondaryListReq.MjBean> mjBeen, List<String> AreaIds, String title);
    }

}
