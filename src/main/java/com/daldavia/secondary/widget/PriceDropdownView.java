/*
 * Shows a price-range filter as a grid of preset ranges plus two text fields for a typed range,
 * and reports the choice through PriceDropdownListener. One of three loaders, setListXQ, setList
 * or setListRental, fills beanList and sets the title and isW. Grid taps toggle items in beanList
 * and clear the fields, while touching or focusing a field clears every grid selection, so only
 * one kind of input is ever in play. The reset button clears both kinds and sends an empty list.
 * The confirm button builds PriceBeans from whichever kind is present, together with a label for
 * the dropdown.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

public class PriceDropdownView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Receives the result of both buttons; when it is null, reset still clears the view but
     * confirm does nothing at all.
     */
    private PriceDropdownListener listener;

    public void setListener(PriceDropdownListener listener) {
        this.listener = listener;
    }

    public PriceDropdownView(Context context) {
        this(context, null);
    }

    public PriceDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initView because initView inflates the layout and builds the adapter with
        // this context.
        this.context = context;
        initView();
    }

    private PriceAdapter adapter;
    private Context context;
    private EditText diET, gaoET;
    /**
     * True after setListXQ or setList and false after setListRental; onClick uses it to decide
     * whether typed values are scaled by 10000 and get the unit suffix.
     */
    private boolean isW;

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_cz_zj, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView gridView = view.findViewById(R.id.select_zj_gv);
        diET = view.findViewById(R.id.select_cz_d);
        gaoET = view.findViewById(R.id.select_cz_g);
        titleName = view.findViewById(R.id.select_cz_fs1);
        // Any focus change on either field, gained or lost, runs onFocusChange and clears every
        // grid selection.
        diET.setOnFocusChangeListener(this);
        gaoET.setOnFocusChangeListener(this);
        // Clicks repeat the clearing for a field that already has focus and so sees no focus
        // change.
        diET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PriceSelectBean bean : beanList) {
                    bean.setSelected(false);
                }
                adapter.setList(beanList);
            }
        });
        gaoET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PriceSelectBean bean : beanList) {
                    bean.setSelected(false);
                }
                adapter.setList(beanList);
            }
        });
        // Clicks on the inflated root reach onClick but match no case, so they change nothing.
        view.setOnClickListener(this);
        view.findViewById(R.id.select_cz_zj_bx).setOnClickListener(this);
        view.findViewById(R.id.select_cz_zj_qr).setOnClickListener(this);
        adapter = new PriceAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a preset discards any typed range; items toggle independently, so
                // several can be selected at once.
                diET.setText("");
                gaoET.setText("");
                beanList.get(position).setSelected(!beanList.get(position).isSelected());
                // The adapter already holds this same list, so passing it again just triggers a
                // redraw.
                adapter.setList(beanList);
            }
        });
    }

    private TextView titleName;

    /**
     * Converts P1Bean entries into fresh unselected PriceSelectBeans; a null list leaves the old
     * items in place, though the title and isW still change.
     */
    public void setListXQ(List<ScreeningRes.QueryBean.P1Bean> list) {
        titleName.setText("价格区间（万）");
        isW = true;
        if (list != null) {
            if (beanList == null) {
                beanList = new ArrayList<>();
            }
            beanList.clear();
            for (ScreeningRes.QueryBean.P1Bean bean : list) {
                PriceSelectBean priceSelectBean = new PriceSelectBean();
                priceSelectBean.setValue(bean.getDicName());
                priceSelectBean.setId(bean.getId());
                priceSelectBean.setDic_start(bean.getDicStart());
                priceSelectBean.setDic_end(bean.getDicEnd());
                beanList.add(priceSelectBean);
            }
            adapter.setList(beanList);
        }
    }

    /**
     * Shared by reference with the adapter and read by every handler; selection state lives in its
     * items. Field initializers run right after super(), so this list exists before initView is
     * called from the constructor.
     */
    private List<PriceSelectBean> beanList = new ArrayList<>();

    /**
     * Same conversion as setListXQ, for P2Bean entries.
     */
    public void setList(List<ScreeningRes.QueryBean.P2Bean> list) {
        titleName.setText("价格区间（万）");
        isW = true;
        if (list != null) {
            if (beanList == null) {
                beanList = new ArrayList<>();
            }
            beanList.clear();
            for (ScreeningRes.QueryBean.P2Bean bean : list) {
                PriceSelectBean priceSelectBean = new PriceSelectBean();
                priceSelectBean.setValue(bean.getDicName());
                priceSelectBean.setId(bean.getId());
                priceSelectBean.setDic_start(bean.getDicStart());
                priceSelectBean.setDic_end(bean.getDicEnd());
                beanList.add(priceSelectBean);
            }
            adapter.setList(beanList);
        }
    }

    /**
     * Sets isW to false, so onClick passes typed values through unscaled and without the unit
     * suffix.
     */
    public void setListRental(List<ScreeningRes.QueryBean.L1Bean> list) {
        titleName.setText("价格区间");
        isW = false;
        if (list != null) {
            if (beanList == null) {
                beanList = new ArrayList<>();
            }
            beanList.clear();
            for (ScreeningRes.QueryBean.L1Bean bean : list) {
                PriceSelectBean priceSelectBean = new PriceSelectBean();
                priceSelectBean.setValue(bean.getDicName());
                priceSelectBean.setId(bean.getId());
                priceSelectBean.setDic_start(bean.getDicStart());
                priceSelectBean.setDic_end(bean.getDicEnd());
                beanList.add(priceSelectBean);
            }
            adapter.setList(beanList);
        }
    }

    @Override
    public void onClick(View v) {
        // An empty list and the default label; reset sends them unchanged, as does confirm when
        // nothing is selected or typed.
        List<SecondaryListReq.PriceBean> list = new ArrayList<>();
        String str = "价格";
        switch (v.getId()) {
            case R.id.select_cz_zj_bx:
                for (PriceSelectBean bean : beanList) {
                    bean.setSelected(false);
                }
                diET.setText("");
                gaoET.setText("");
                adapter.setList(beanList);
                if (listener != null) {
                    listener.onPriceBtnClick(list, str);
                }
                break;
            case R.id.select_cz_zj_qr:
                if (listener != null) {
                    // The selection branch is taken only when both fields are empty; one non-empty
                    // field is enough to switch to the typed branch.
                    if (TextUtils.isEmpty(diET.getText()) && TextUtils.isEmpty(gaoET.getText())) {
                        //说明没有手动输入
                        for (PriceSelectBean bean : beanList) {
                            if (bean.isSelected()) {
                                SecondaryListReq.PriceBean priceBean = new SecondaryListReq.PriceBean();
                                priceBean.setS(bean.getDic_start());
                                priceBean.setE(bean.getDic_end());
                                priceBean.setValue(bean.getValue());
                                list.add(priceBean);
                            }
                        }
                        // Zero selections keep the default label, one uses that item's value, and
                        // two or more use the multi-select label. For example, two selected items
                        // give two PriceBeans, each carrying its own dic_start and dic_end.
                        if (list.size() > 1) {
                            str = "多选";
                        } else if (list.size() == 1) {
                            str = list.get(0).getValue();
                        }
                    } else {
                        //说明手动输入了价格
                        SecondaryListReq.PriceBean bean = new SecondaryListReq.PriceBean();
                        // Always yields exactly one PriceBean; either string may be empty here if
                        // only the other field was filled.
                        String gaoStr = gaoET.getText().toString();
                        String diStr = diET.getText().toString();
                        if (isW) {
                            // Example: "50" and "80" give the label "50-80万" and, if
                            // stringToDouble returns 50.0 and 80.0, S "500000.0" and E "800000.0".
                            str = diStr + "-" + gaoStr + "万";
                            double dStart = MyTools.stringToDouble(diStr) * 10000;
                            double dEnd = MyTools.stringToDouble(gaoStr) * 10000;
                            bean.setE(String.valueOf(dEnd));
                            bean.setS(String.valueOf(dStart));
                        } else {
                            // Example: "50" and "80" give the label "50-80", with S "50" and E
                            // "80" as typed.
                            str = diStr + "-" + gaoStr;
                            bean.setE(gaoStr);
                            bean.setS(diStr);
                        }
                        list.add(bean);
                    }
                    listener.onPriceBtnClick(list, str);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        for (PriceSelectBean bean : beanList) {
            bean.setSelected(false);
        }
        adapter.setList(beanList);
    }

    /**
     * list is empty after a reset or an empty confirm; str is the text the caller can show as the
     * dropdown label.
     */
    public interface PriceDropdownListener {
        void onPriceBtnClick(List<SecondaryListReq.PriceBean> list, String str);
    }

    /**
     * Draws each PriceSelectBean's value in one grid cell, highlighted when selected; it keeps a
     * reference to the list it is given rather than a copy.
     */
    public static class PriceAdapter extends BaseAdapter {
        private List<PriceSelectBean> list;
        private Context context;

        PriceAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<PriceSelectBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Until setList is first called the grid shows no cells.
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
            PriceViewHolder holder;
            // New cells are inflated once and keep their TextView in a holder tag; recycled cells
            // reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_price, parent, false);
                holder = new PriceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PriceViewHolder) convertView.getTag();
            }
            PriceSelectBean bean = list.get(position);
            holder.textView.setText(bean.getValue());
            // Selected cells use the highlighted background and white text, others the grey
            // rounded background and black text.
            if (bean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            return convertView;
        }

        static class PriceViewHolder {
            TextView textView;

            PriceViewHolder(View v) {
                textView = v.findViewById(R.id.select_cz_qj1);
            }
        }
    }
}
