/*
 * Second step of a house-finding form that fills one FindHouseReq and hands it to the next screen.
 * init copies budget extras from the launching intent and the stored city id into the request,
 * then parses the cached screening JSON and shows its H1 entries in a grid. Tapping a grid cell
 * flips the selected flag on the bean itself, so the adapter and next() share the same hxValue
 * list. A lazily built bottom dialog calls onSelected, which rewrites the four location id lists
 * on the request. next() copies the selected dicStart values into roomNum and opens
 * NewFindHouse3Activity with the request as the "bean" extra.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.FindHouseReq;
import com.daldavia.secondary.bean.res.FindHouseQyBean;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.widget.dialog.FindHouseBottomDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NewFindHouse2Activity extends BaseActivity implements View.OnClickListener, FindHouseBottomDialog.FindHouseDialogSelectedListener {

    @Override
    public int getLayout() {
        return R.layout.activity_new_find_house2;
    }

    ScreeningRes screeningRes;
    /**
     * The same list object is handed to HxGvAdapter, so the grid's taps change the selected flags
     * that next() reads here.
     */
    List<ScreeningRes.QueryBean.H1Bean> hxValue;
    private TextView selectedTv;
    private FindHouseBottomDialog bottomDialog;
    @Override
    public void init(Bundle savedInstanceState) {

        selectedTv = findViewById(R.id.new_find_house2_selected_tv);
        GridView gridView = findViewById(R.id.new_find_house2_gv);
        findViewById(R.id.new_find_house_next2).setOnClickListener(this);
        findViewById(R.id.new_find_house2_title_left).setOnClickListener(this);
        findViewById(R.id.new_find_house2_selected_parent).setOnClickListener(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#D5EBEB").navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to budget type 2 and first_two 0, while a missing
            // budget_money is stored as null. findHouseReq is set by its field initializer, which
            // runs before init, so it is never null here.
            findHouseReq.setBudgetType(intent.getIntExtra("budget_type", 2));
            findHouseReq.setBudgetMoney(intent.getStringExtra("budget_money"));
            findHouseReq.setFirstTwo(intent.getIntExtra("first_two", 0));

        }

        // The city id comes from preferences, with "10" when none is stored; showDialog reads the
        // same key again.
        findHouseReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));

        String sysDb = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "");
        // init needs the SYS_DB preference to already hold ScreeningRes JSON that has a query
        // section, because getQuery() is called on the parsed result straight away.
        screeningRes = HTTPUtils.getGson().fromJson(sysDb, ScreeningRes.class);
        ScreeningRes.QueryBean query = screeningRes.getQuery();
        hxValue = query.getH1();
        HxGvAdapter h2Adapter = new HxGvAdapter(hxValue, this);
        gridView.setAdapter(h2Adapter);

    }

    @Override
    public void onClick(View v) {
        // Only three views get this listener, so the else branch handles the next button.
        if (v.getId() == R.id.new_find_house2_title_left) {
            finish();
        } else if (v.getId() == R.id.new_find_house2_selected_parent) {
            showDialog();
        } else {
            next();
        }
    }

    private FindHouseReq findHouseReq = new FindHouseReq();

    /**
     * When hxValue is null or empty the method returns without a toast and without navigating.
     */
    private void next() {
        //户型
        if (CollectionUtils.isNotEmpty(hxValue)) {
            List<String> stringList = new ArrayList<>();
            for (ScreeningRes.QueryBean.H1Bean h1Bean : hxValue) {
                if (h1Bean.isSelected()) {
                    // Values are collected in grid order. If the first and third cells are
                    // selected, roomNum becomes [dicStart of first, dicStart of third].
                    stringList.add(h1Bean.getDicStart());
                }
            }
            if (stringList.size() > 0) {
                findHouseReq.setRoomNum(stringList);
                Intent intent = new Intent(this, NewFindHouse3Activity.class);
                // The request travels as a serializable extra under "bean", which is the key
                // NewFindHouse3Activity reads. This activity stays open, so pressing back returns
                // to the current selections.
                intent.putExtra("bean", findHouseReq);
                startActivity(intent);
            } else showToast("请选择您想买的户型");
        }
    }

    private void showDialog() {

        // The dialog is built once and then reused, so its state carries over between openings.
        // The stored city id must parse as an int, or parseInt throws.
        if (bottomDialog == null) {
            String cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            bottomDialog = new FindHouseBottomDialog(this, screeningRes, Integer.parseInt(cityId));
            bottomDialog.setListener(this);
        }
        bottomDialog.show();
    }

    @Override
    public void onSelected(int type, List<FindHouseQyBean> selectList) {
        List<String> cQuId = new ArrayList<>();
        List<String> cJIeList = new ArrayList<>();
        List<String> metroLineIdList = new ArrayList<>();
        List<String> subwayStationIdLis = new ArrayList<>();
        String text = "不限";
        if (type == 2) {
            selectedTv.setText("不限");
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            for (FindHouseQyBean itemBean : selectList) {
                stringBuilder.append(itemBean.getRealName()).append(",");
            }
            // Names are joined with commas and the trailing comma is cut off, so "A," and "B,"
            // become "A,B". An empty selection shows the placeholder text instead.
            selectedTv.setText(!TextUtils.isEmpty(stringBuilder.toString()) ?
                    stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1) : text);

            if (type == 1) {  //地铁
                for (FindHouseQyBean itemBean : selectList) {
                    // Each item's own type picks its list: type 1 goes to the line list and any
                    // other type goes to the station list. For example, items with ids 5 (type 1)
                    // and 9 (type 2) give metroLineId ["5"] and subwayStationId ["9"].
                    if (itemBean.getType() == 1) metroLineIdList.add(String.valueOf(itemBean.getId()));
                    else subwayStationIdLis.add(String.valueOf(itemBean.getId()));
                }
            } else if (type == 0) {  //区域
                for (FindHouseQyBean itemBean : selectList) {
                    // Region selections are split the same way. Type 1 ids go to cQuId and the
                    // rest go to cJIeList.
                    if (itemBean.getType() == 1) cQuId.add(String.valueOf(itemBean.getId()));
                    else cJIeList.add(String.valueOf(itemBean.getId()));
                }
            }
        }
        findHouseReq.setCQu(cQuId);
        findHouseReq.setCJie(cJIeList);
        findHouseReq.setMetroLineId(metroLineIdList);
        findHouseReq.setSubwayStationId(subwayStationIdLis);
    }


    /**
     * Selection state lives only on the H1Bean objects. getItem and getItemId return placeholders,
     * so nothing should rely on them.
     */
    static class HxGvAdapter extends BaseAdapter {
        private List<ScreeningRes.QueryBean.H1Bean> valueList;
        private Context context;

        HxGvAdapter(List<ScreeningRes.QueryBean.H1Bean> valueList, Context context) {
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

            ScreeningRes.QueryBean.H1Bean h1Bean = valueList.get(position);

            hxGvViewHolder.textView.setText(h1Bean.getDicName());
            // The listener is attached again on every bind, so a recycled view toggles the bean at
            // its current position. notifyDataSetChanged then redraws all cells with their new
            // colours.
            hxGvViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    h1Bean.setSelected(!h1Bean.isSelected());
                    HxGvAdapter.this.notifyDataSetChanged();
                }
            });

            // Both branches set the background and the text colour, because a recycled view would
            // otherwise keep the previous cell's styling.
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
