/*
 * Third step of the house-finding form, which receives the FindHouseReq as the "bean" extra. init
 * reads the cached screening JSON and turns each H2 entry into an AreaRangeBean holding a name,
 * start and end value. It also keeps the buy-purpose beans and binds two grids: area cells can be
 * selected in any number, while purpose cells allow at most one choice. The next button writes the
 * selected ranges, the purpose id and the free-text field into the request, then opens
 * NewFindHouse4Activity with the request under "findHouseReq".
 */
package com.daldavia.secondary.ui.houses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.FindHouseReq;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.widget.view.MyGridView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NewFindHouse3Activity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.activity_new_find_house3;
    }

    MyGridView mdGv;
    MyGridView mjGv;
    EditText qtEt;
    /**
     * Created with the activity and cleared at the start of init, so the list only ever holds one
     * entry per H2 item.
     */
    List<FindHouseReq.AreaRangeBean> areaList = new ArrayList<>();
    /**
     * Kept as a field because onClick scans the same bean objects whose flags MdGvAdapter toggles.
     */
    List<ScreeningRes.QueryBean.BuyPurposeBean> buyPurpose;
    JmGvAdapter jmGvAdapter;
    MdGvAdapter mdAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#D5EBEB").navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();

        mdGv = findViewById(R.id.new_find_house3_md_gv);
        mjGv = findViewById(R.id.new_find_house3_jm_gv);
        qtEt = findViewById(R.id.new_find_house3_qt_et);

        findViewById(R.id.new_find_house_next3).setOnClickListener(this);
        findViewById(R.id.new_find_house3_title_left).setOnClickListener(this);
        // This is the only place findHouseReq is assigned; onClick then writes into this same
        // object.
        findHouseReq = (FindHouseReq) getIntent().getSerializableExtra("bean");

        String sysDb = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        ScreeningRes screeningRes = HTTPUtils.getGson().fromJson(sysDb, ScreeningRes.class);
        // init needs the same precondition as the previous step: SYS_DB must hold ScreeningRes
        // JSON with a query section.
        ScreeningRes.QueryBean query = screeningRes.getQuery();
        List<ScreeningRes.QueryBean.H2Bean> jm = query.getH2();
        buyPurpose = query.getBuyPurpose();

        areaList.clear();
        // If the cache has no H2 entries, areaList stays empty and the area grid shows nothing.
        if (CollectionUtils.isNotEmpty(jm)) {
            for (ScreeningRes.QueryBean.H2Bean h2Bean : jm) {
                FindHouseReq.AreaRangeBean areaRangeBean = new FindHouseReq.AreaRangeBean();
                areaRangeBean.setName(h2Bean.getDicName());
                // The H2 start and end values are copied into the bean's s and e fields, and that
                // bean is the one later sent in areaRange.
                areaRangeBean.setS(h2Bean.getDicStart());
                areaRangeBean.setE(h2Bean.getDicEnd());
                areaList.add(areaRangeBean);

            }
        }

        // buyPurpose may be null. The adapter's getCount returns 0 in that case, so the grid is
        // simply empty.
        mdAdapter = new MdGvAdapter(buyPurpose, this);
        mdGv.setAdapter(mdAdapter);

        jmGvAdapter = new JmGvAdapter(areaList, this);
        mjGv.setAdapter(jmGvAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_find_house3_title_left) {
            finish();
        } else {
            // Defaults to an empty string, which is what gets sent when no purpose is selected.
            String BuyPurpose = "";
            //购房目的
            if (CollectionUtils.isNotEmpty(buyPurpose)) {
                for (ScreeningRes.QueryBean.BuyPurposeBean buyPurposeBean : buyPurpose) {
                    if (buyPurposeBean.isSelected()) {
                        // The loop keeps the last selected id. MdGvAdapter allows at most one
                        // selection, so this is that bean's id, for example "3".
                        BuyPurpose = String.valueOf(buyPurposeBean.getId());
                    }
                }
            }
            // A new list is built on every click, so going back and pressing next again resends
            // only the current selection. The entries are the same bean objects, with their
            // selected flag still set.
            List<FindHouseReq.AreaRangeBean> areaList1 = new ArrayList<>();
            for (FindHouseReq.AreaRangeBean areaRangeBean : areaList) {
                if (areaRangeBean.isSelected()) {
                    areaList1.add(areaRangeBean);
                }
            }
            findHouseReq.setAreaRange(areaList1);
            findHouseReq.setBuyPurpose(BuyPurpose);
            // The free-text requirement is sent as typed, and may be an empty string.
            findHouseReq.setOtherRequirement(qtEt.getText().toString());

            Intent intent = new Intent(this, NewFindHouse4Activity.class);
            // The key changes here from "bean" to "findHouseReq", because that is the key
            // NewFindHouse4Activity reads.
            intent.putExtra("findHouseReq", findHouseReq);
            startActivity(intent);
        }
    }

    private FindHouseReq findHouseReq;

    /**
     * Multi-select adapter over the area ranges. Each tap flips the tapped bean's flag and leaves
     * the other beans unchanged.
     */
    static class JmGvAdapter extends BaseAdapter {
        private List<FindHouseReq.AreaRangeBean> valueList;
        private Context context;

        JmGvAdapter(List<FindHouseReq.AreaRangeBean> valueList, Context context) {
            this.valueList = valueList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return valueList == null ? 0 : valueList.size();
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
            HxGvViewHolder hxGvViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_new_find_house_hx_gv, parent, false);
                hxGvViewHolder = new HxGvViewHolder(convertView);
                convertView.setTag(hxGvViewHolder);
            } else {
                hxGvViewHolder = (HxGvViewHolder) convertView.getTag();
            }

            FindHouseReq.AreaRangeBean h1Bean = valueList.get(position);

            hxGvViewHolder.textView.setText(h1Bean.getName());
            hxGvViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured for this bind is toggled, so a recycled view always acts
                    // on its current position.
                    h1Bean.setSelected(!h1Bean.isSelected());
                    notifyDataSetChanged();
                }
            });

            // Both style branches are set on every bind, so recycled cells never keep another
            // cell's colours.
            if (h1Bean.isSelected()) {
                hxGvViewHolder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                hxGvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                hxGvViewHolder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                hxGvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }


            return convertView;
        }


        static class HxGvViewHolder {

            TextView textView;


            HxGvViewHolder(View view) {

                textView = view.findViewById(R.id.item_find_house_xh_tv);
            }
        }
    }

    /**
     * Adapter over the buy-purpose beans. It keeps at most one bean selected, so onClick in the
     * activity can take any selected id as the only one.
     */
    static class MdGvAdapter extends BaseAdapter {
        private List<ScreeningRes.QueryBean.BuyPurposeBean> valueList;
        private Context context;

        MdGvAdapter(List<ScreeningRes.QueryBean.BuyPurposeBean> valueList, Context context) {
            this.valueList = valueList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return valueList == null ? 0 : valueList.size();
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
            HxGvViewHolder hxGvViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_new_find_house_hx_gv, parent, false);
                hxGvViewHolder = new HxGvViewHolder(convertView);
                convertView.setTag(hxGvViewHolder);
            } else {
                hxGvViewHolder = (HxGvViewHolder) convertView.getTag();
            }

            ScreeningRes.QueryBean.BuyPurposeBean h1Bean = valueList.get(position);

            hxGvViewHolder.textView.setText(h1Bean.getDicName());
            hxGvViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single choice: selecting one clears the others
                    if(h1Bean.isSelected()){
                        // Tapping the selected cell clears it, so zero selections is allowed and
                        // onClick then sends an empty purpose.
                        h1Bean.setSelected(false);
                    }else {
                        // Every bean is cleared before the tapped one is set, so the rule of at
                        // most one selection holds even if several flags were set before.
                        for (ScreeningRes.QueryBean.BuyPurposeBean buyPurposeBean:valueList) {
                            buyPurposeBean.setSelected(false);
                        }
                        h1Bean.setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });

            if (h1Bean.isSelected()) {
                hxGvViewHolder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                hxGvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                hxGvViewHolder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                hxGvViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }


            return convertView;
        }


        static class HxGvViewHolder {

            TextView textView;


            HxGvViewHolder(View view) {

                textView = view.findViewById(R.id.item_find_house_xh_tv);
            }
        }
    }
}
