/*
 * A three-column cascading filter. Column one holds three fixed categories: area, subway and
 * nearby. Choosing one refills column two from the ScreeningRes given to setData, with the city's
 * districts, the city's subway lines, or fixed distances. Choosing a district or line fills column
 * three with matching streets or stations and shows it. The selected index of each column is kept
 * in qyP, dyP and jdP. Each final choice goes to the listener as the category index plus the
 * column-two and column-three beans. setData must run before any tap, since it creates dqList and
 * stores the data that the refills read.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.SelectLocalityProvinceAdapter;
import com.daldavia.secondary.bean.res.QYBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级下拉
 * <p>
 * Description: 三级筛选，区域 地铁 附近
 */
public class ThreeDropdownView extends LinearLayout implements  AdapterView.OnItemClickListener {

    /**
     * qyList holds the fixed categories. dqList and jdList are created lazily and refilled in
     * place, so each adapter keeps the same list object.
     */
    private List<QYBean> qyList , dqList , jdList;
    private SelectLocalityProvinceAdapter qyAdapter1 , qyAdapter2 , qyAdapter3;
    private ListView qyListView1 , qyListView2 ,qyListView3;
    private ThreeDropdownSelectedListener listener;
    private Context context;
    private int cityId;
    private ScreeningRes screeningRes;
    /**
     * The selected index of each column. Every refill puts a selected "全部" entry at index 0, which
     * is why these indexes are reset to 0 at the same time.
     */
    private int qyP=0,dyP=0,jdP=0;

    public ThreeDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThreeDropdownView(Context context) {this(context,null);}

    public void setListener(ThreeDropdownSelectedListener listener) {
        this.listener = listener;
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_select_qy, this,true);
        qyListView1 = (ListView) v.findViewById(R.id.view_select_qy_province);
        qyListView2 = (ListView) v.findViewById(R.id.view_select_qy_city);
        qyListView3 = (ListView) v.findViewById(R.id.view_select_qy_area);

        qyAdapter1 = new SelectLocalityProvinceAdapter(context);
        qyAdapter2 = new SelectLocalityProvinceAdapter(context);
        qyAdapter3 = new SelectLocalityProvinceAdapter(context);

        qyListView1.setAdapter(qyAdapter1);
        qyListView2.setAdapter(qyAdapter2);
        qyListView3.setAdapter(qyAdapter3);

        qyListView1.setOnItemClickListener(this);
        qyListView2.setOnItemClickListener(this);
        qyListView3.setOnItemClickListener(this);

        // Category 0 starts selected, which matches qyP's initial value of 0.
        qyList = new ArrayList<>();
        qyList.add(new QYBean("区域",true));
        qyList.add(new QYBean("地铁",false));
        qyList.add(new QYBean("附近",false));
        qyAdapter1.setList(qyList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the category that is already selected does nothing. Otherwise the highlight
        // moves, columns two and three reset to index 0, column three hides, and column two is
        // rebuilt by position: 0 loads districts, 1 loads subway lines, 2 loads distances.
        if (qyListView1 == parent) {
            if (this.qyP!=position){
                qyList.get(position).setSelected(true);
                qyList.get(qyP).setSelected(false);
                qyP = position;
                qyAdapter1.setList(qyList);
                jdP = dyP = 0;
                qyListView3.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        selectDQ(cityId);
                        break;
                    case 1:
                        selectDitie(cityId);
                        break;
                    case 2:
                        selectFujin();
                        break;
                }
            }
        }

        if (qyListView2 == parent) {
            // A newly tapped column-two row takes the highlight and resets column three to 0.
            // Index 0 ("全部") reports at once with an empty QYBean as the child and hides column
            // three.
            if (this.dyP != position) {
                jdP =  0;
                dqList.get(position).setSelected(true);
                if (dyP >= 0) dqList.get(dyP).setSelected(false);
                qyAdapter2.setList(dqList);
                dyP = position;
                if (position == 0) {
                    if (listener != null) listener.onSelected(qyP, dqList.get(position), new QYBean());
                    qyListView3.setVisibility(View.GONE);
                    return;
                }
                // Under category 0 the tapped district loads its streets, and under category 1 the
                // tapped line loads its stations; both show column three. Under category 2 a
                // distance reports directly, so tapping "2km" sends id 2000 with an empty child.
                switch (qyP) {
                    case 0:
                        selectJD(dqList.get(position).getId());
                        qyListView3.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        selectDTZ(dqList.get(position).getId());
                        qyListView3.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        if (listener != null) listener.onSelected(qyP, dqList.get(position), new QYBean());
                        break;
                }
            } else {
                // Tapping the selected row again reports only for "全部". Tapping a selected
                // district or line again leaves column three as it is.
                if (position == 0) {
                    if (listener != null) listener.onSelected(qyP, dqList.get(position), new QYBean());
                }

            }
        }

        // Every column-three tap reports, whether the row is new or already selected, with the
        // current column-two bean as the parent.
        if (qyListView3 == parent){
            if (jdP != position) {
                if (jdP >= 0) jdList.get(jdP).setSelected(false);
                jdList.get(position).setSelected(true);
                jdP = position;
                qyAdapter3.setList(jdList);
                if (listener != null) listener.onSelected(qyP, dqList.get(dyP), jdList.get(position));
            } else {
                if (listener != null) listener.onSelected(qyP, dqList.get(dyP), jdList.get(position));
            }
        }
    }


    /**
     * Returns to the first category and rebuilds column two with the districts of cityId. Column
     * three stays hidden until a district is picked.
     */
    public void setData(ScreeningRes screeningRes, int cityId){
        this.screeningRes = screeningRes;
        this.cityId = cityId;
        // The old flag is cleared before index 0 is set, so only one category stays highlighted.
        qyList.get(qyP).setSelected(false);
        qyList.get(0).setSelected(true);
        qyP = 0;
        qyAdapter1.setList(qyList);
        jdP = dyP = 0;
        qyListView3.setVisibility(View.GONE);
        selectDQ(cityId);
    }

    /**
     * 选中附近直接调用  不需要数据传过来
     */
    private void selectFujin(){
        // Relies on dqList already existing, which the selectDQ call in setData ensures. Each
        // distance id is its length in metres: 1km is 1000, 2km is 2000, 3km is 3000, and "全部" is
        // 0.
        dqList.clear();
        QYBean c1 = new QYBean();
        c1.setName("全部");c1.setId(0);c1.setSelected(true);
        dqList.add(c1);
        QYBean c2 = new QYBean(); c2.setName("1km");c2.setId(1000);
        dqList.add(c2);
        QYBean c3 = new QYBean(); c3.setName("2km");c3.setId(2000);
        dqList.add(c3);



        QYBean c4 = new QYBean(); c4.setName("3km");c4.setId(3000);
        dqList.add(c4);
        qyAdapter2.setList(dqList);
    }

    /**
     * 选中地铁 -二级
     */
    private void selectDitie(int cityId){
        dqList.clear();
        QYBean c1 = new QYBean();
        c1.setName("全部");c1.setId(0);c1.setSelected(true);
        dqList.add(c1);
        //地铁线路
        QYBean c2;
        // After "全部", only lines whose cityId equals the given city are kept, in source order.
        List<ScreeningRes.QueryBean.T1Bean> t1 = screeningRes.getQuery().getT1();
        for (int i = 0; i < t1.size(); i++) {
            ScreeningRes.QueryBean.T1Bean t = t1.get(i);
            if (t.getCityId() == cityId){
                c2 = new QYBean(); c2.setId(t.getId());c2.setName(t.getLineName());
                dqList.add(c2);
            }
        }
        qyAdapter2.setList(dqList);
    }

    /**
     * 选中区域 -二级
     */
    private void selectDQ(int cityId){
        // This lazy creation is what first makes dqList, which selectDitie and selectFujin later
        // clear.
        if(dqList == null)dqList = new ArrayList<>();
        dqList.clear();
        QYBean c1 = new QYBean();
        c1.setName("全部");c1.setId(0);c1.setSelected(true);
        dqList.add(c1);
        //区域数据
        QYBean c2;
        List<ScreeningRes.QueryBean.C3Bean> c3 = screeningRes.getQuery().getC3();
        for (int i = 0 ; i < c3.size() ; i++) {
            ScreeningRes.QueryBean.C3Bean c = c3.get(i);
            // Districts are the C3 entries whose parent area id equals the city id.
            if (c.getAreaPrientId() == cityId){
                c2 = new QYBean();
                c2.setName(c.getAreaName());c2.setId(c.getId());
                dqList.add(c2);
            }
        }
        qyAdapter2.setList(dqList);
    }

    /**
     * 根据区域选中的项去筛选街道
     */
    private void selectJD(int districtId){
        if (jdList == null) jdList = new ArrayList<>();
        jdList.clear();
        //第一个是全部的选项
        QYBean quanbu = new QYBean(); quanbu.setName("全部");quanbu.setId(0);quanbu.setSelected(true);
        jdList.add(quanbu);
        List<ScreeningRes.QueryBean.C4Bean> c4 = screeningRes.getQuery().getC4();
        QYBean q;
        for (ScreeningRes.QueryBean.C4Bean c:c4) {
            // Streets are the C4 entries whose parent area id equals the chosen district's id.
            if (c.getAreaPrientId() == districtId){
                q = new QYBean();
                q.setName(c.getAreaName());q.setId(c.getId());
                jdList.add(q);
            }
        }
        qyAdapter3.setList(jdList);
    }

    /**
     * 根据地铁线路 选中的地铁 - 三级
     */
    private void selectDTZ(int parentId){
        if (jdList == null) jdList = new ArrayList<>();
        jdList.clear();
        //第一个是全部的选项
        QYBean quanbu = new QYBean(); quanbu.setName("全部");quanbu.setId(0);quanbu.setSelected(true);
        jdList.add(quanbu);
        List<ScreeningRes.QueryBean.T2Bean> t2Beans = screeningRes.getQuery().getT2();
        QYBean t;
        for (ScreeningRes.QueryBean.T2Bean b:t2Beans){
            // Stations are the T2 entries whose parent id equals the chosen line's id. Their name
            // comes from getLineName.
            if (b.getParentId() == parentId){
                t = new QYBean();
                t.setName(b.getLineName());t.setId(b.getId());
                jdList.add(t);
            }
        }
        qyAdapter3.setList(jdList);
    }


    /**
     * type is the category index, 0 to 2. sonBean is an empty QYBean when no column-three entry
     * applies.
     */
    public interface ThreeDropdownSelectedListener{ void onSelected(int type, QYBean bean, QYBean sonBean);}

}
