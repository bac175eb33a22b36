/*
 * Builds a house-search filter screen from cached filter data stored as JSON in shared preferences
 * and parsed into ScreeningRes. The C3 and T1 entries are kept only when they match the stored
 * city id, the P1, H1 and H2 entries are copied in full, and the status grid gets two fixed
 * entries. Each grid adapter receives the same list object the activity holds, so a tap in a grid
 * flips the selected flag on a shared bean. The search button later reads those flags to build the
 * request extras. Scrolling past topHeight switches the title bar between a transparent style and
 * an opaque white style.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.widget.view.MyGridView;
import com.daldavia.secondary.widget.view.MyScrollView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindHouseActivity extends BaseActivity implements MyScrollView.ScrollViewListener, View.OnClickListener {
    /**
     * Parsed once in init from the cached JSON. init calls getQuery() on it with no check, so the
     * cached string must parse to an object whose query section has the C3, T1, P1, H1 and H2
     * lists.
     */
    ScreeningRes screeningRes;
    MyScrollView scrollView;
    MyGridView quGV, dtGV, jjGV, fxGV, mjGV, ztGV;
    GvAdapter quAdapter, dtAdapter, ztAdapter;
    GvJJAdapter jjAdapter, fxAdapter, mjAdapter;
    private FrameLayout titleParentRl;
    private ImageView titleBackIv;
    private TextView titleNameTv;
    //滑动到顶部时需要滑动的距离
    private int topHeight;

    /**
     * These six lists are handed to the adapters by reference in init. Selection state lives only
     * in the beans' selected flags, and onClick reads it back from these same lists.
     */
    private List<QYBean> dqList = new ArrayList<>();
    private List<QYBean> dtList = new ArrayList<>();
    private List<PriceSelectBean> jjList = new ArrayList<>();
    private List<PriceSelectBean> fxList = new ArrayList<>();
    private List<PriceSelectBean> mjList = new ArrayList<>();
    private List<QYBean> ztList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_find_house;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).init();
        ImmersionBar.setTitleBarMarginTop(this, findViewById(R.id.find_house_title_parent2));

        // The default is used when nothing has been cached under this key. The result is then
        // parsed straight into ScreeningRes.
        String sysDbStr = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        screeningRes = HTTPUtils.getGson().fromJson(sysDbStr, ScreeningRes.class);

        quGV = findViewById(R.id.find_house_qu_gv);
        dtGV = findViewById(R.id.find_house_dt_gv);
        jjGV = findViewById(R.id.find_house_jj_gv);
        fxGV = findViewById(R.id.find_house_fx_gv);
        mjGV = findViewById(R.id.find_house_mj_gv);
        ztGV = findViewById(R.id.find_house_zt_gv);
        titleParentRl = findViewById(R.id.find_house_title_parent);
        titleBackIv = findViewById(R.id.find_house_title_left);
        titleNameTv = findViewById(R.id.find_house_title_name);
        scrollView = findViewById(R.id.find_house_sv);
        findViewById(R.id.find_house_btn).setOnClickListener(this);
        titleBackIv.setOnClickListener(this);

        quAdapter = new GvAdapter(this);
        dtAdapter = new GvAdapter(this);
        jjAdapter = new GvJJAdapter(this);
        fxAdapter = new GvJJAdapter(this);
        mjAdapter = new GvJJAdapter(this);
        ztAdapter = new GvAdapter(this);

        quGV.setAdapter(quAdapter);
        dtGV.setAdapter(dtAdapter);
        jjGV.setAdapter(jjAdapter);
        fxGV.setAdapter(fxAdapter);
        mjGV.setAdapter(mjAdapter);
        ztGV.setAdapter(ztAdapter);

        scrollView.setScrollViewListener(this);

        // Falls back to "10" when no city is stored. The value goes through Integer.parseInt
        // inside both filter loops, so a stored value that is not numeric throws
        // NumberFormatException there.
        String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");

        // Only C3 entries whose getAreaPrientId equals the city id reach dqList. For example, with
        // cityId "10", an entry with parent id 10 is kept and one with parent id 12 is dropped.
        for (int i = 0; i < screeningRes.getQuery().getC3().size(); i++) {
            ScreeningRes.QueryBean.C3Bean c3Bean = screeningRes.getQuery().getC3().get(i);
            if (c3Bean.getAreaPrientId() == Integer.parseInt(cityId)) {
                QYBean qyBean = new QYBean();
                qyBean.setName(c3Bean.getAreaName());
                qyBean.setId(c3Bean.getId());
                dqList.add(qyBean);
            }
        }

        // T1 entries are matched on getCityId rather than a parent id. Each match becomes a QYBean
        // holding the id and the line name.
        for (int i = 0; i < screeningRes.getQuery().getT1().size(); i++) {
            ScreeningRes.QueryBean.T1Bean t1Bean = screeningRes.getQuery().getT1().get(i);
            if (t1Bean.getCityId() == Integer.parseInt(cityId)) {
                QYBean qyBean = new QYBean();
                qyBean.setId(t1Bean.getId());
                qyBean.setName(t1Bean.getLineName());
                dtList.add(qyBean);
            }
        }

        // P1 entries are copied unfiltered. The bean keeps the display name as its value, plus the
        // id and the start and end bounds that onClick later copies into the request.
        for (ScreeningRes.QueryBean.P1Bean p1Bean : screeningRes.getQuery().getP1()) {
            PriceSelectBean selectBean = new PriceSelectBean();
            selectBean.setValue(p1Bean.getDicName());
            selectBean.setId(p1Bean.getId());
            selectBean.setDic_start(p1Bean.getDicStart());
            selectBean.setDic_end(p1Bean.getDicEnd());
            jjList.add(selectBean);
        }

        for (ScreeningRes.QueryBean.H1Bean h1Bean : screeningRes.getQuery().getH1()) {
            // The five-argument constructor creates each bean with its selected flag false, so
            // every grid starts with nothing chosen.
            PriceSelectBean selectBean = new PriceSelectBean(h1Bean.getDicName(), h1Bean.getId(), false, h1Bean.getDicStart
                    (), h1Bean.getDicEnd());
            fxList.add(selectBean);
        }

        for (ScreeningRes.QueryBean.H2Bean h2Bean : screeningRes.getQuery().getH2()) {
            PriceSelectBean selectBean = new PriceSelectBean(h2Bean.getDicName(), h2Bean.getId(), false, h2Bean.getDicStart
                    (), h2Bean.getDicEnd());
            mjList.add(selectBean);
        }
        // The status options are fixed rather than taken from the cache. onClick sends id 1 or 2
        // as a string for each one selected.
        QYBean qyBean1 = new QYBean();
        qyBean1.setName("待售");
        qyBean1.setId(1);
        QYBean qyBean2 = new QYBean();
        qyBean2.setName("在售");
        qyBean2.setId(2);
        ztList.add(qyBean1);
        ztList.add(qyBean2);

        // Each setList stores the list reference and calls notifyDataSetChanged, so the grids draw
        // rows now that the lists are filled. Before this, getCount returns 0.
        quAdapter.setList(dqList);
        dtAdapter.setList(dtList);
        jjAdapter.setList(jjList);
        fxAdapter.setList(fxList);
        mjAdapter.setList(mjList);
        ztAdapter.setList(ztList);

        //在scrollView没有绘制完成之前，是获取不到scrollView，等scrollView绘制完成之后，才可以获取，
        //所以利用post的方法，可以保证获取到scrollView
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when the title bar height is known. For example, if dp_170
                // resolves to 510 px and the bar is 150 px tall, topHeight is 360, and the bar
                // turns white once the scroll y reaches 360. Until this runs, topHeight is 0.
                topHeight = getResources().getDimensionPixelOffset(R.dimen.dp_170) - titleParentRl.getHeight();
            }
        });

    }

    /**
     * Handles both the back icon and the search button. The two checks are independent ifs rather
     * than an if/else chain.
     */
    @Override
    public void onClick(View v) {
        //返回
        if (v == titleBackIv) {
            finish();
        }
        if (v.getId() == R.id.find_house_btn) {
            // Without a logged-in user no request is built and the login screen opens instead.
            // Selections stay in the beans because this activity is not finished.
            if (MyTools.isLogin()) {
                //区域list
                ArrayList<String> list1 = new ArrayList<>();
                // Area and subway selections are sent as id strings. With nothing selected, an
                // empty list is still put into the Intent.
                for (QYBean qyBean : dqList) {
                    if (qyBean.isSelected()) {
                        list1.add(String.valueOf(qyBean.getId()));
                    }
                }
                //地铁list
                ArrayList<String> list2 = new ArrayList<>();
                for (QYBean qyBean : dtList) {
                    if (qyBean.isSelected()) {
                        list2.add(String.valueOf(qyBean.getId()));
                    }
                }
                //均价
                List<SecondaryListReq.PriceBean> priceList = new ArrayList<>();
                // Each selected price option becomes a PriceBean with start s, end e and the
                // display value.
                for (PriceSelectBean priceSelectBean : jjList) {
                    if (priceSelectBean.isSelected()) {
                        SecondaryListReq.PriceBean priceBean = new SecondaryListReq.PriceBean();
                        priceBean.setS(priceSelectBean.getDic_start());
                        priceBean.setE(priceSelectBean.getDic_end());
                        priceBean.setValue(priceSelectBean.getValue());
                        priceList.add(priceBean);
                    }
                }
                //户型list
                List<SecondaryListReq.PriceBean> houseList = new ArrayList<>();
                // Selected fxList entries are packed into the same PriceBean shape as the price
                // list, including the display value.
                for (PriceSelectBean priceSelectBean : fxList) {
                    if (priceSelectBean.isSelected()) {
                        SecondaryListReq.PriceBean priceBean = new SecondaryListReq.PriceBean();
                        priceBean.setS(priceSelectBean.getDic_start());
                        priceBean.setE(priceSelectBean.getDic_end());
                        priceBean.setValue(priceSelectBean.getValue());
                        houseList.add(priceBean);
                    }
                }

                //面积
                List<SecondaryListReq.MjBean> mjBeanList = new ArrayList<>();
                // MjBean gets only the start and end bounds; unlike the two PriceBean lists, the
                // display value is not carried.
                for (PriceSelectBean priceSelectBean : mjList) {
                    if (priceSelectBean.isSelected()) {
                        SecondaryListReq.MjBean mjBean = new SecondaryListReq.MjBean();
                        mjBean.setE(priceSelectBean.getDic_end());
                        mjBean.setS(priceSelectBean.getDic_start());
                        mjBeanList.add(mjBean);
                    }
                }

                //状态
                ArrayList<String> ztBeanList = new ArrayList<>();
                for (QYBean qyBean : ztList) {
                    if (qyBean.isSelected()) {
                        ztBeanList.add(String.valueOf(qyBean.getId()));
                    }
                }
                // The subway ids travel under the key "parentList". The three bean lists are
                // declared as List but are ArrayList at runtime, which is why the cast to
                // Serializable succeeds.
                Intent intent = new Intent(this, NewHouseListActivity.class);
                intent.putStringArrayListExtra("quList", list1);
                intent.putStringArrayListExtra("parentList", list2);
                intent.putExtra("priceList", (Serializable) priceList);
                intent.putExtra("houseList", (Serializable) houseList);
                intent.putExtra("mjBeanList", (Serializable) mjBeanList);
                intent.putStringArrayListExtra("ztBeanList", ztBeanList);
                intent.putExtra("help_me", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AccountLoginActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * At or past topHeight the bar is opaque white with a black title and black back icon. Below
     * it, the background color 0 makes the bar fully transparent, and the title and icon switch to
     * white. The check runs on every scroll event.
     */
    @Override
    public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
        if (y >= topHeight) {
            titleParentRl.setBackgroundColor(Color.WHITE);
            titleNameTv.setTextColor(Color.BLACK);
            titleBackIv.setImageResource(R.mipmap.icon_back_black);
        } else {
            titleParentRl.setBackgroundColor(0);
            titleNameTv.setTextColor(Color.WHITE);
            titleBackIv.setImageResource(R.mipmap.icon_back_white);
        }
    }

    /**
     * Renders a grid of QYBean names as toggleable chips. getView reads rows straight from list by
     * position, and all selection state is kept in the beans themselves.
     */
    public static class GvAdapter extends BaseAdapter {
        private Context context;
        private List<QYBean> list;

        GvAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<QYBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so the grid stays empty until setList is called.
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
            GvViewHolder holder = null;
            // Reuses the holder stored in the view's tag when a row is recycled, so findViewById
            // runs only when a row view is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_house, parent, false);
                holder = new GvViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvViewHolder) convertView.getTag();
            }
            final QYBean selectBean = list.get(position);
            // The listener is attached again on every bind because a recycled view may now show a
            // different bean. The closure captures this position's bean, and after toggling it,
            // notifyDataSetChanged rebinds every row so the chip's style follows the new flag.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBean.setSelected(!selectBean.isSelected());
                    notifyDataSetChanged();
                }
            });
            holder.textView.setText(selectBean.getName());
            // Selected chips get the selected background with blue text, and the rest get the
            // normal background with gray text. The style is set on every bind so a recycled view
            // never keeps a stale look.
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_find_house_selected);
                holder.textView.setTextColor(Color.parseColor("#ff3171f5"));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_find_house_normal);
                holder.textView.setTextColor(Color.parseColor("#ff8d8d8d"));
            }

            return convertView;
        }

        static class GvViewHolder {
            TextView textView;

            GvViewHolder(View convertView) {

                textView = convertView.findViewById(R.id.find_house_item_tv);
            }
        }


    }

    /**
     * Works like GvAdapter but binds PriceSelectBean rows, showing getValue as the label. The same
     * toggle-and-refresh scheme applies, so selection state stays in the shared beans.
     */
    public static class GvJJAdapter extends BaseAdapter {
        private Context context;
        private List<PriceSelectBean> list;

        GvJJAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<PriceSelectBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives a count of 0. This keeps the grid empty before setList runs.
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
            GvJJViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_find_house, parent, false);
                holder = new GvJJViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GvJJViewHolder) convertView.getTag();
            }
            final PriceSelectBean selectBean = list.get(position);
            // The closure captures the bean bound at this position. Toggling it and calling
            // notifyDataSetChanged redraws every chip from the flags.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBean.setSelected(!selectBean.isSelected());
                    notifyDataSetChanged();
                }
            });
            holder.textView.setText(selectBean.getValue());
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_find_house_selected);
                holder.textView.setTextColor(Color.parseColor("#ff3171f5"));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_find_house_normal);
                holder.textView.setTextColor(Color.parseColor("#ff8d8d8d"));
            }

            return convertView;
        }

        static class GvJJViewHolder {
            TextView textView;

            GvJJViewHolder(View convertView) {

                textView = convertView.findViewById(R.id.find_house_item_tv);
            }
        }

    }

}
