/*
 * Builds a drop-down filter panel of named option sections and reports the chosen filters to a
 * listener. Each section is shown as a grid of tappable chips. setData turns a ScreeningRes into a
 * list of SecMoreBean sections, and which sections appear depends on the type passed to the
 * constructor. The outer list adapter binds each section to a grid adapter, and that grid adapter
 * flips the selected flag on the shared PriceSelectBean objects. onClick then reads those flags
 * back: reset clears them and reports empty filters, while confirm gathers the selected ids or
 * area ranges per section and builds a title. setData has to run before either button is pressed,
 * since both loop over the section list, which stays null until then.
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

public class SecMoreDropdownView extends LinearLayout implements View.OnClickListener {

    private SecMoreAdapter adapter;
    /**
     * Chooses which sections setData builds. A value of 5 adds the fixed 房源类型 section; 1, 3 and 5
     * add 房源用途; 2 takes 房源特色 from L5 instead of H11. It stays 0 when the view is made through the
     * AttributeSet constructor.
     */
    private int type;
    /**
     * Section list built by setData and handed by reference to the adapter, so the flags set by
     * tapping chips are on the same objects that onClick reads. It is created on the first setData
     * call and cleared and refilled on each later one.
     */
    private List<SecMoreBean> list;

    private SecMoreListener listener;
    public void setListener(SecMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to the two-argument constructor, which inflates the layout and wires the buttons
     * before type is stored. This order holds up because type is only read later, in setData.
     */
    public SecMoreDropdownView(Context context,int type) {
        this(context, null);
        this.type = type;
    }

    public SecMoreDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Handles the two buttons; any other view id leaves everything untouched. All result lists
     * start empty and the title starts as "更多", so a confirm with nothing selected reports the
     * same values as reset.
     */
    @Override
    public void onClick(View view) {
        List<SecondaryListReq.MjBean> mjList = new ArrayList<>();
        List<String> chaoxiangList = new ArrayList<>();
        List<String> louceList = new ArrayList<>();
        List<String> zhuangxiuList = new ArrayList<>();
        List<String> fyytList = new ArrayList<>();
        List<String> tesehList = new ArrayList<>();
        String title = "更多";
        int specialTypeId = 0;
        int typeId = 0;
        switch (view.getId()) {
            // Reset clears every chip in every section and redraws through setList. It then
            // reports empty lists, "更多" and two zero ids. Unlike confirm, the flags are cleared
            // even when no listener is set.
            case R.id.select_more_bx:
                for (SecMoreBean secMoreBean : list) {
                    for (PriceSelectBean priceSelectBean : secMoreBean.getList()) {
                        priceSelectBean.setSelected(false);
                    }
                }
                adapter.setList(list);
                if (listener != null) {
                    listener.onClickConfirm(mjList, chaoxiangList, louceList, zhuangxiuList, fyytList, tesehList,title,0,0);
                }
                break;

            // Confirm reads flags only when a listener is set. Sections are matched by their exact
            // display name, so a section whose name matches no case is skipped. Renaming a section
            // in setData without changing its case here silently drops that filter.
            case R.id.select_more_qr:
                if (listener != null) {
                    for (SecMoreBean secMoreBean : list) {
                        switch (secMoreBean.getName()) {
                            case "建筑面积（m²）":
                                // Area chips send their start and end bounds rather than an id.
                                // All cases share one title rule: the first selected chip anywhere
                                // sets the title to its value, and any further selected chip, in
                                // this or a later section, turns it into "多选". For example, one
                                // area chip alone yields that chip's text, while one area chip
                                // plus one orientation chip yields "多选".
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        SecondaryListReq.MjBean mjBean = new SecondaryListReq.MjBean();
                                        mjBean.setE(priceSelectBean.getDic_end());
                                        mjBean.setS(priceSelectBean.getDic_start());
                                        mjList.add(mjBean);
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "朝向":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        // Ids are sent as decimal strings, produced by
                                        // concatenating the int id with an empty string; the same
                                        // holds for the floor, decoration, usage and feature cases
                                        // below.
                                        chaoxiangList.add(priceSelectBean.getId()+"");
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "楼层":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        louceList.add(priceSelectBean.getId()+"");
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "装修":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        zhuangxiuList.add(priceSelectBean.getId()+"");
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "房源用途":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        fyytList.add(priceSelectBean.getId()+"");
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "房源特色":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    if (priceSelectBean.isSelected()) {
                                        tesehList.add(priceSelectBean.getId()+"");
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                            case "房源类型":
                                for (int i=0; i < secMoreBean.getList().size(); i++) {
                                    PriceSelectBean priceSelectBean = secMoreBean.getList().get(i);
                                    // At most one of specialTypeId and typeId ends up non-zero. If
                                    // several chips were selected, the last one in list order
                                    // wins. The section built by setData is type 1, though, whose
                                    // grid keeps at most one chip selected.
                                    if (priceSelectBean.isSelected()) {
                                        // "急售" and "推荐" are reported as the special type id, everything else as the type id
                                        if (TextUtils.equals("急售",priceSelectBean.getValue()) || TextUtils.equals("推荐",priceSelectBean.getValue())) {
                                            specialTypeId = priceSelectBean.getId();
                                            typeId = 0;
                                        } else {
                                            typeId = priceSelectBean.getId();
                                            specialTypeId = 0;
                                        }
                                        if (TextUtils.equals(title, "更多")) {
                                            title = priceSelectBean.getValue();
                                        } else {
                                            title = "多选";
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    // Called once, after every section is scanned. Both ids are zero when no 房源类型
                    // chip is selected or that section was never built.
                    listener.onClickConfirm(mjList, chaoxiangList, louceList, zhuangxiuList, fyytList, tesehList,title,specialTypeId,typeId);
                }
                break;
        }
    }

    /**
     * Inflates the panel into this view and attaches the list adapter with no data; rows appear
     * only once setData passes sections.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sec_more_dropdown,this,true);

        view.findViewById(R.id.select_more_bx).setOnClickListener(this);
        view.findViewById(R.id.select_more_qr).setOnClickListener(this);

        ListView seMoreListView = view.findViewById(R.id.sec_more_dropdown);
        adapter = new SecMoreAdapter(context);
        seMoreListView.setAdapter(adapter);
    }

    /**
     * Rebuilds the sections in a fixed order: optional 房源类型, area, orientation, floor, decoration,
     * optional usage, then features. Every chip is a new, unselected bean, so each call discards
     * earlier selections. res.getQuery() and its H2, H4 and H7 lists must be non-null, along with
     * H3 for types 1, 3 and 5 and L5 or H11 depending on type; of these, only H5 is checked.
     */
    public void setData(ScreeningRes res) {
        if (list == null)
            list = new ArrayList<>();
        list.clear();

        // The fixed chips carry hard-coded ids, and the section gets type 1, which makes its grid
        // single-select. On confirm, a selected chip here is reported as specialTypeId or typeId.
        if (type == 5) {
            SecMoreBean secMore0 = new SecMoreBean();
            secMore0.setName("房源类型");
            List<PriceSelectBean> list0 = new ArrayList<>();
            PriceSelectBean bean0 = new PriceSelectBean();
            bean0.setValue("直卖");
            bean0.setId(1148);
            list0.add(bean0);
            PriceSelectBean bean1 = new PriceSelectBean();
            bean1.setValue("委托");
            bean1.setId(1149);
            list0.add(bean1);
            PriceSelectBean bean2 = new PriceSelectBean();
            bean2.setValue("优选");
            bean2.setId(1150);
            list0.add(bean2);
            secMore0.setList(list0);
            secMore0.setType(1);
            list.add(secMore0);
        }

        SecMoreBean secMore1 = new SecMoreBean();
        secMore1.setName("建筑面积（m²）");
        List<PriceSelectBean> list1 = new ArrayList<>();
        for (ScreeningRes.QueryBean.H2Bean h2Bean : res.getQuery().getH2()) {
            PriceSelectBean bean0 = new PriceSelectBean();
            bean0.setValue(h2Bean.getDicName());
            bean0.setId(h2Bean.getId());
            bean0.setDic_start(h2Bean.getDicStart());
            bean0.setDic_end(h2Bean.getDicEnd());
            list1.add(bean0);
        }
        secMore1.setList(list1);
        list.add(secMore1);

        SecMoreBean secMore2 = new SecMoreBean();
        secMore2.setName("朝向");
        List<PriceSelectBean> list2 = new ArrayList<>();
        for (ScreeningRes.QueryBean.H4Bean h4Bean : res.getQuery().getH4()) {
            PriceSelectBean bean0 = new PriceSelectBean();
            bean0.setValue(h4Bean.getDicName());
            bean0.setId(h4Bean.getId());
            list2.add(bean0);
        }
        secMore2.setList(list2);
        list.add(secMore2);
        // Floor is the only section omitted when its source is null or empty; the other sections
        // are added even when they hold no chips.
        if (res.getQuery().getH5() != null && res.getQuery().getH5().size() > 0) {
            SecMoreBean secMore3 = new SecMoreBean();
            secMore3.setName("楼层");
            List<PriceSelectBean> list3 = new ArrayList<>();
            for (ScreeningRes.QueryBean.H5Bean h5Bean : res.getQuery().getH5()) {
                PriceSelectBean bean0 = new PriceSelectBean();
                bean0.setValue(h5Bean.getDicName());
                bean0.setId(h5Bean.getId());
                list3.add(bean0);
            }
            secMore3.setList(list3);
            list.add(secMore3);
        }
        SecMoreBean secMore4 = new SecMoreBean();
        secMore4.setName("装修");
        List<PriceSelectBean> list4 = new ArrayList<>();
        for (ScreeningRes.QueryBean.H7Bean h7Bean : res.getQuery().getH7()) {
            PriceSelectBean bean0 = new PriceSelectBean();
            bean0.setValue(h7Bean.getDicName());
            bean0.setId(h7Bean.getId());
            list4.add(bean0);
        }
        secMore4.setList(list4);
        list.add(secMore4);

        if (type == 1 || type == 3 || type == 5) {
            SecMoreBean secMore5 = new SecMoreBean();
            secMore5.setName("房源用途");
            List<PriceSelectBean> list5 = new ArrayList<>();
            for (ScreeningRes.QueryBean.H3Bean h3Bean : res.getQuery().getH3()) {
                PriceSelectBean bean0 = new PriceSelectBean();
                bean0.setValue(h3Bean.getDicName());
                bean0.setId(h3Bean.getId());
                list5.add(bean0);
            }
            secMore5.setList(list5);
            list.add(secMore5);
        }

        SecMoreBean secMore6 = new SecMoreBean();
        secMore6.setName("房源特色");
        List<PriceSelectBean> list6 = new ArrayList<>();
        // Type 2 draws feature chips from L5; every other type draws them from H11. Either way the
        // section keeps the 房源特色 name that confirm matches.
        if (type == 2) {
            for (ScreeningRes.QueryBean.L5Bean l5Bean : res.getQuery().getL5()) {
                PriceSelectBean bean0 = new PriceSelectBean();
                bean0.setValue(l5Bean.getDicName());
                bean0.setId(l5Bean.getId());
                list6.add(bean0);
            }
        } else {
            for (ScreeningRes.QueryBean.H11Bean h11Bean : res.getQuery().getH11()) {
                PriceSelectBean bean0 = new PriceSelectBean();
                bean0.setValue(h11Bean.getDicName());
                bean0.setId(h11Bean.getId());
                list6.add(bean0);
            }
        }
        secMore6.setList(list6);
        list.add(secMore6);



        // Passes the same list object each time, and setList calls notifyDataSetChanged so the
        // ListView rebinds every section.
        adapter.setList(list);
    }


    /**
     * One row per section, showing the section's name above a grid of its chips.
     */
    static class SecMoreAdapter extends BaseAdapter {
        private Context context;
        private List<SecMoreBean> list;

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
                view = LayoutInflater.from(context).inflate(R.layout.item_sec_more_dropdown,viewGroup,false);
                holder = new MoreViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MoreViewHolder) view.getTag();
            }
            SecMoreBean secMore = list.get(i);

            // A fresh grid adapter is made on every bind because rows are recycled between
            // sections. No state is lost, since selection lives in the PriceSelectBean objects
            // rather than in the adapter.
            final MoreGvAdapter adapter = new MoreGvAdapter(context, secMore.getType());
            holder.textView.setText(secMore.getName());
            holder.gridView.setAdapter(adapter);
            adapter.setList(secMore.getList());

            return view;
        }

        static class MoreViewHolder {
            TextView textView;
            GridView gridView;

            MoreViewHolder(View view) {
                textView = view.findViewById(R.id.item_sec_more_tv);
                gridView = view.findViewById(R.id.item_sec_more_gv);
            }
        }
    }

    /**
     * Binds one section's chips; the type taken from the section chooses single-select (1) or free
     * toggling.
     */
    static class MoreGvAdapter extends BaseAdapter {

        private Context context;
        private int type;

        MoreGvAdapter(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        private List<PriceSelectBean> list;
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
                view = LayoutInflater.from(context).inflate(R.layout.item_select_price,viewGroup,false);
                holder = new MoreGvViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MoreGvViewHolder) view.getTag();
            }
            final PriceSelectBean selectBean = list.get(i);
            // The click listener is set again on every bind, because a recycled cell may now show
            // a different bean. The anonymous class captures this position's selectBean.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type 1 allows a single selection, other types toggle freely
                    if (type == 1) {
                        // Tapping the selected chip clears it and leaves none selected. Tapping
                        // another chip first clears the whole section, so at most one chip stays
                        // selected.
                        if (selectBean.isSelected()) {
                            selectBean.setSelected(false);
                        } else {
                            for (PriceSelectBean bean : list) {
                                bean.setSelected(false);
                            }
                            selectBean.setSelected(true);
                        }
                    } else {
                        selectBean.setSelected(!selectBean.isSelected());
                    }
                    // Redraws only this grid; that is enough, because each cell's look is read
                    // from its bean's flag below.
                    notifyDataSetChanged();
                }
            });
            holder.textView.setText(selectBean.getValue());
            // Colours come purely from the flag, so a recycled cell never keeps the look of the
            // bean it showed before.
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                holder.textView.setTextColor(ContextCompat.getColor(context,R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                holder.textView.setTextColor(ContextCompat.getColor(context,R.color.black));
            }
            return view;
        }

        static class MoreGvViewHolder {
            TextView textView;

            MoreGvViewHolder(View view) {
                textView = view.findViewById(R.id.select_cz_qj1);
            }
        }
    }

    /**
     * Receives the confirmed filters. The last parameter is fed typeId from onClick; the one
     * before it gets specialTypeId.
     */
    public interface SecMoreListener {
        void onClickConfirm(List<SecondaryListReq.MjBean> mjBeans, List<String> chaoxiangList,
                                                          List<String> louceList, List<String> zhuangxiuList, List<String> fyytList,
                                                          List<String> tesehList,String title,int specialTypeId,int type);
    }
}
