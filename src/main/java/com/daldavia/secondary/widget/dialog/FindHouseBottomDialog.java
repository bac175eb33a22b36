/*
 * Shows a bottom-anchored filter picker in three columns and reports the picked entries. The first
 * column switches between two modes, index 0 and 1. The second column lists ScreeningRes entries
 * for the city (C3 or T1). The third lists entries under the tapped second-column row (C4 or T2).
 * onItemClick routes each tap by the ListView that raised it, flips selected flags on the shared
 * bean lists, keeps selectedValue in step and hands the same list back to the adapter to redraw.
 * onCreate must run selectDQ before any other builder, because selectDitie reuses list2 without
 * creating it.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.FindHouseQyBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 筛选弹窗
 *
 * <p>
 * 最多选择5个
 */
public class FindHouseBottomDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * May stay null; confirm and reset then only dismiss.
     */
    private FindHouseDialogSelectedListener listener;

    /**
     * Source data: getQuery() supplies the second and third columns, filtered by cityId or by the
     * id of the tapped row.
     */
    private ScreeningRes screeningRes;
    private FindHouseAdapter adapter1;
    private FindHouseAdapter adapter2;
    private FindHouseAdapter adapter3;

    /**
     * list1 always holds the two fixed mode rows; list2 and list3 are cleared and refilled in
     * place by the builders, so each adapter keeps the same reference.
     */
    private List<FindHouseQyBean> list1;
    private List<FindHouseQyBean> list2;
    private List<FindHouseQyBean> list3;
    private ListView listView1;
    private ListView listView2;
    private ListView listView3;
    /**
     * Highlighted row indexes in columns one and two; 0 in column two is the leading 不限 row.
     */
    private int list1SelectedP = 0;
    private int list2SelectedP = 0;

    private int cityId;

    /**
     * Picked third-column beans, capped at five by onItemClick and matched by getId; a head row
     * carries its parent's id, so picking it records the whole parent.
     */
    private List<FindHouseQyBean> selectedValue = new ArrayList<>();

    public FindHouseBottomDialog(Context context, ScreeningRes screeningRes, int cityId) {
        super(context, R.style.BottomDialogNew);
        this.screeningRes = screeningRes;
        this.cityId = cityId;
    }

    public void setListener(FindHouseDialogSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_find_house_bottom_dialog);
        listView1 = findViewById(R.id.find_house_bottom_lv1);
        listView2 = findViewById(R.id.find_house_bottom_lv2);
        listView3 = findViewById(R.id.find_house_bottom_lv3);
        findViewById(R.id.find_house_bottom_reset).setOnClickListener(this);
        findViewById(R.id.find_house_bottom_confirm).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full screen width and a fixed dp_300 height, anchored to the bottom edge.
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
            attributes.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_300);
            attributes.alpha = 9.f;
            window.setAttributes(attributes);
        }

        adapter1 = new FindHouseAdapter(getContext());
        adapter2 = new FindHouseAdapter(getContext());
        adapter3 = new FindHouseAdapter(getContext());
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView1.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
        listView3.setOnItemClickListener(this);

        // Column one starts on index 0, so column two is first filled from C3.
        list1 = new ArrayList<>();
        list1.add(new FindHouseQyBean("区域", true));
        list1.add(new FindHouseQyBean("地铁", false));
        adapter1.setList(list1);
        selectDQ(cityId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset returns both columns to their starting state and reports type 2 with the now
            // empty list; confirm reports list1SelectedP (0 or 1), so the caller can tell the two
            // apart.
            case R.id.find_house_bottom_reset:
                selectedValue.clear();
                list1.get(0).setSelected(true);
                list1.get(1).setSelected(false);
                list1SelectedP = 0;
                list2SelectedP = 0;
                adapter1.setList(list1);
                selectDQ(cityId);
                listView3.setVisibility(View.GONE);
                if (listener != null)
                    listener.onSelected(2, selectedValue);
                dismiss();
                break;
            case R.id.find_house_bottom_confirm:
                if (listener != null)
                    listener.onSelected(list1SelectedP, selectedValue);
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the already highlighted mode does nothing; switching drops every pick and hides
        // column three before column two is rebuilt for the new mode.
        if (listView1 == parent && list1SelectedP != position) {
            list1.get(position).setSelected(true);
            list1.get(list1SelectedP).setSelected(false);
            list1SelectedP = position;
            adapter1.setList(list1);
            list2SelectedP = 0;
            listView3.setVisibility(View.GONE);
            selectedValue.clear();
            if (position == 0) {
                selectDQ(cityId);
            } else if (position == 1) {
                selectDitie(cityId);
            }
        }
        if (listView2 == parent) {
            // The 不限 row clears all picks, leaves only itself highlighted and hides column three.
            if (position == 0) {
                for (FindHouseQyBean bean : list2) {
                    bean.setSelected(false);
                }
                list2.get(0).setSelected(true);
                adapter2.setList(list2);
                list2SelectedP = position;
                selectedValue.clear();
                listView3.setVisibility(View.GONE);
            } else if (list2SelectedP != position) {

                // Until it is rebuilt below, list3 still holds the previous row's children, so the
                // previous row stays highlighted only if one of them is selected. Example: with
                // two entries picked under row 2, tapping row 4 leaves rows 2 and 4 both
                // highlighted.
                list2.get(position).setSelected(true);
                list2.get(0).setSelected(false);

                if (list2SelectedP > 0) {
                    boolean b = false;
                    if (list3 != null && list3.size() > 0) {
                        for (FindHouseQyBean i : list3) {
                            if (i.isSelected()) {
                                b = true;
                                break;
                            }
                        }
                    }
                    list2.get(list2SelectedP).setSelected(b);
                }

                adapter2.setList(list2);
                list2SelectedP = position;
                listView3.setVisibility(View.VISIBLE);
                // The builders pre-mark third-column rows whose id is already in selectedValue, so
                // picks made under other rows survive switching rows.
                if (list1SelectedP == 0) {
                    selectJD(list2.get(position).getId(), list2.get(position).getName());
                } else if (list1SelectedP == 1) {
                    selectDTZ(list2.get(position).getId(), list2.get(position).getName());
                }
            }
        }
        if (listView3 == parent) {
            // Tapping a selected row unselects it and removes the first pick with the same id.
            FindHouseQyBean bean = list3.get(position);
            //当前已经选中了
            if (bean.isSelected()) {
                bean.setSelected(false);
                for (FindHouseQyBean i : selectedValue) {
                    if (i.getId() == bean.getId()) {
                        selectedValue.remove(i);
                        break;
                    }
                }
            } else {
                // Picking the head row replaces its selected siblings: their picks are dropped
                // before the cap check, so the head takes one slot in their place. Example: with 5
                // picks, 3 of them under this parent, 2 remain and the head makes 3.
                if (position == 0) {
                    List<FindHouseQyBean> list2 = new ArrayList<>();
                    for (FindHouseQyBean i : list3) {
                        if (i.isSelected()) {
                            i.setSelected(false);
                            for (FindHouseQyBean j : selectedValue) {
                                if (i.getId() == j.getId()) {
                                    list2.add(j);
                                }
                            }
                        }
                    }
                    if (list2.size() > 0)
                        selectedValue.removeAll(list2);
                    if (selectedValue.size() >= 5) {
                        Toast.makeText(getContext(), "最多只能选择5个区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // A sibling is checked against the cap first, then the head's pick and
                    // highlight are removed, so head and children of this list are not picked
                    // together.
                    if (selectedValue.size() >= 5) {
                        Toast.makeText(getContext(), "最多只能选择5个区域", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (FindHouseQyBean i : selectedValue) {
                        if (list3.get(0).getId() == i.getId()) {
                            selectedValue.remove(i);
                            break;
                        }
                    }
                    list3.get(0).setSelected(false);
                }

                bean.setSelected(true);
                selectedValue.add(bean);
            }
            // The same list3 reference goes back to the adapter, which redraws from the flags
            // changed above.
            adapter3.setList(list3);
        }
    }

    /**
     * 加载地区内容
     */
    private void selectDQ(int cityId) {
        // The only builder that creates list2: a 不限 head row, then every C3 entry whose
        // getAreaPrientId equals cityId, none preselected.
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        list2.clear();

        FindHouseQyBean b1 = new FindHouseQyBean();
        b1.setName("不限");
        b1.setSelected(false);
        list2.add(b1);

        for (int i = 0; i < screeningRes.getQuery().getC3().size(); i++) {
            ScreeningRes.QueryBean.C3Bean c3Bean = screeningRes.getQuery().getC3().get(i);
            if (c3Bean.getAreaPrientId() == cityId) {
                FindHouseQyBean bean = new FindHouseQyBean();
                bean.setName(c3Bean.getAreaName());
                bean.setId(c3Bean.getId());
                list2.add(bean);
            }
        }
        adapter2.setList(list2);
    }

    /**
     * 选中区域，展示街道内容
     */
    private void selectJD(int id, String name) {
        // The head row takes the parent's id and name and type 1, and it starts selected when that
        // parent id is already picked.
        if (list3 == null) {
            list3 = new ArrayList<>();
        }
        list3.clear();
        FindHouseQyBean b1 = new FindHouseQyBean();
        b1.setName("不限");
        b1.setId(id);
        b1.setRealName(name);
        b1.setType(1);
        b1.setSelected(false);
        if (selectedValue.size() > 0) {
            for (FindHouseQyBean l : selectedValue) {
                if (id == l.getId()) {
                    b1.setSelected(true);
                }
            }
        }
        list3.add(b1);

        // Children are the C4 entries whose getAreaPrientId equals the tapped row's id.
        List<ScreeningRes.QueryBean.C4Bean> c4 = screeningRes.getQuery().getC4();
        for (ScreeningRes.QueryBean.C4Bean c : c4) {
            if (c.getAreaPrientId() == id) {
                FindHouseQyBean bean = new FindHouseQyBean();
                bean.setName(c.getAreaName());
                bean.setRealName(c.getAreaName());
                bean.setId(c.getId());
                if (selectedValue.size() > 0) {
                    for (FindHouseQyBean l : selectedValue) {
                        if (c.getId() == l.getId()) {
                            bean.setSelected(true);
                        }
                    }
                }
                list3.add(bean);
            }
        }
        adapter3.setList(list3);
    }

    /**
     * 地铁内容展示
     */
    private void selectDitie(int cityId) {
        // Called only after column one has cleared selectedValue, so in practice no line starts
        // highlighted.
        list2.clear();
        FindHouseQyBean b1 = new FindHouseQyBean();
        b1.setName("不限");
        b1.setId(0);
        b1.setSelected(false);
        list2.add(b1);
        for (int i = 0; i < screeningRes.getQuery().getT1().size(); i++) {
            ScreeningRes.QueryBean.T1Bean t1Bean = screeningRes.getQuery().getT1().get(i);
            if (t1Bean.getCityId() == cityId) {
                FindHouseQyBean bean = new FindHouseQyBean();
                bean.setId(t1Bean.getId());
                bean.setName(t1Bean.getLineName());
                if (selectedValue.size() > 0) {
                    for (FindHouseQyBean l : selectedValue) {
                        if (t1Bean.getId() == l.getId()) {
                            bean.setSelected(true);
                        }
                    }
                }
                list2.add(bean);
            }
        }
        adapter2.setList(list2);
    }

    /**
     * 选中地铁，子标签内容展示
     */
    private void selectDTZ(int id, String name) {
        // Same pattern as selectJD: the head stands for the tapped line and the children are the
        // T2 entries whose getParentId matches its id.
        if (list3 == null) {
            list3 = new ArrayList<>();
        }
        list3.clear();
        FindHouseQyBean b1 = new FindHouseQyBean();
        b1.setName("不限");
        b1.setId(id);
        b1.setRealName(name);
        b1.setSelected(false);

        if (selectedValue.size() > 0) {
            for (FindHouseQyBean l : selectedValue) {
                if (id == l.getId()) {
                    b1.setSelected(true);
                }
            }
        }
        b1.setType(1);
        list3.add(b1);
        List<ScreeningRes.QueryBean.T2Bean> t2 = screeningRes.getQuery().getT2();
        for (ScreeningRes.QueryBean.T2Bean t : t2) {
            if (t.getParentId() == id) {
                FindHouseQyBean bean = new FindHouseQyBean();
                bean.setName(t.getLineName());
                bean.setRealName(t.getLineName());
                bean.setId(t.getId());
                if (selectedValue.size() > 0) {
                    for (FindHouseQyBean l : selectedValue) {
                        if (t.getId() == l.getId()) {
                            bean.setSelected(true);
                        }
                    }
                }
                list3.add(bean);
            }
        }
        adapter3.setList(list3);
    }

    /**
     * Shared by all three columns; it keeps the list given to setList, so callers change that list
     * and call setList again to redraw.
     */
    static class FindHouseAdapter extends BaseAdapter {
        private Context context;

        private List<FindHouseQyBean> list;

        public void setList(List<FindHouseQyBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        FindHouseAdapter(Context context) {
            this.context = context;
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
            FindHouseViewHolder holder;
            // Rows are recycled: the holder is stored as the view tag, so the TextView lookup
            // happens once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_locality_white, parent, false);
                holder = new FindHouseViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FindHouseViewHolder) convertView.getTag();
            }
            holder.itemSelectLocalityTv.setText(list.get(position).getName());
            // Selected rows are drawn in color_dd_blue and fake bold; the others use a fixed dark
            // color without bold.
            if (list.get(position).isSelected()) {
                holder.itemSelectLocalityTv.setTextColor(ContextCompat.getColor(context, R.color.color_dd_blue));
            } else {
                holder.itemSelectLocalityTv.setTextColor(Color.parseColor("#FF101D37"));
            }
            holder.itemSelectLocalityTv.getPaint().setFakeBoldText(list.get(position).isSelected());
            return convertView;
        }

        static class FindHouseViewHolder {
            TextView itemSelectLocalityTv;

            FindHouseViewHolder(View view) {
                itemSelectLocalityTv = view.findViewById(R.id.item_select_locality_tv);
            }
        }
    }

    public interface FindHouseDialogSelectedListener {
        void onSelected(int type, List<FindHouseQyBean> selectedValue);
    }
}
