/*
 * Shows a panel of room-type chips in a grid and reports the chosen ranges to a listener. setData
 * copies each H1 entry into a PriceSelectBean with its start and end bounds. The grid adapter
 * toggles the selected flag on those same beans, which the view also holds. onClick reads them
 * back: reset clears them, and confirm turns the selected ones into PriceBean ranges plus a title.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.PriceSelectBean;
import com.daldavia.secondary.bean.res.ScreeningRes;

import java.util.ArrayList;
import java.util.List;

public class SelectedFxDropdownView extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * Beans shown by the grid; the adapter receives this same list object, so taps change the
     * flags that onClick reads.
     */
    private List<PriceSelectBean> list = new ArrayList<>();

    public SelectedFxDropdownView(Context context) {
        this(context, null);
    }

    public SelectedFxDropdownView(Context c, AttributeSet attrs) {
        super(c,attrs);
        context = c;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_fx,this,true);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        GridView fxGv = view.findViewById(R.id.select_fx_gv);
        View bx = view.findViewById(R.id.select_cz_bx);
        View qr = view.findViewById(R.id.select_cz_qr);
        bx.setOnClickListener(this);
        qr.setOnClickListener(this);
        // The root view's id matches neither case, so onClick does nothing for it; because it now
        // has a click listener, taps on the panel background are consumed here.
        view.setOnClickListener(this);

        adapter = new FXAdapter(context);
        fxGv.setAdapter(adapter);
    }

    private FXAdapter adapter;

    /**
     * Each call clears the beans and rebuilds them unselected, so earlier selections are
     * discarded. An empty input list leaves an empty grid.
     */
    public void setData(List<ScreeningRes.QueryBean.H1Bean> list) {
        this.list.clear();
        for (ScreeningRes.QueryBean.H1Bean h1Bean : list) {
            PriceSelectBean bean = new PriceSelectBean();
            bean.setValue(h1Bean.getDicName());
            bean.setId(h1Bean.getId());
            bean.setSelected(false);
            bean.setDic_start(h1Bean.getDicStart());
            bean.setDic_end(h1Bean.getDicEnd());
            this.list.add(bean);
        }
        adapter.setList(this.list);
    }

    public interface FxSelectedListener {
        void onFxSelectedListener(List<SecondaryListReq.PriceBean> priceList,String title);
    }

    private FxSelectedListener listener;
    public void setListener(FxSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Both buttons act only when a listener is set; without one, even reset leaves the chips as
     * they are.
     */
    @Override
    public void onClick(View view) {
        List<SecondaryListReq.PriceBean> priceList = new ArrayList<>();
        String title = "房型";
        switch (view.getId()) {
            // Clears every flag and redraws, then reports an empty list with the default title
            // "房型".
            case R.id.select_cz_bx:
                if (listener != null) {
                    for (PriceSelectBean bean : list) {
                        bean.setSelected(false);
                    }
                    adapter.setList(list);
                    listener.onFxSelectedListener(priceList,"房型");
                }
                break;
            case R.id.select_cz_qr:
                if (listener != null) {
                    for (PriceSelectBean bean : list) {
                        if (bean.isSelected()) {
                            SecondaryListReq.PriceBean priceBean = new SecondaryListReq.PriceBean();
                            priceBean.setS(bean.getDic_start());
                            priceBean.setE(bean.getDic_end());
                            priceBean.setValue(bean.getValue());
                            priceList.add(priceBean);
                        }
                    }
                    // The title depends on how many chips are selected: none keeps "房型", exactly
                    // one gives that chip's value, and two or more give "多选".
                    if (priceList.size() == 1) {
                        title = priceList.get(0).getValue();
                    } else if (priceList.size() > 1) {
                        title = "多选";
                    }
                    listener.onFxSelectedListener(priceList,title);
                }
                break;
        }
    }

    /**
     * Binds one chip per bean. There is no single-select mode here: each tap simply flips that
     * bean's flag, so any number of chips can be selected.
     */
    public static class FXAdapter extends BaseAdapter {

        private Context context;
        private List<PriceSelectBean> list;

        FXAdapter(Context context) {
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
            FXViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_select_price,viewGroup,false);
                holder = new FXViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (FXViewHolder) view.getTag();
            }
            final PriceSelectBean selectBean = list.get(i);
            // Set again on each bind because cells are recycled; the listener flips the captured
            // bean and redraws, and the colours below follow the flag.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBean.setSelected(!selectBean.isSelected());
                    notifyDataSetChanged();
                }
            });
            holder.textView.setText(selectBean.getValue());
            if (selectBean.isSelected()) {
                holder.textView.setBackgroundResource(R.drawable.bg_screen_top);
                holder.textView.setTextColor(ContextCompat.getColor(context,R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_gray_rounded_corners_5dp);
                holder.textView.setTextColor(ContextCompat.getColor(context,R.color.black));
            }
            return view;
        }

        static class FXViewHolder {
            TextView textView;

            FXViewHolder(View view) {
                textView = view.findViewById(R.id.select_cz_qj1);
            }
        }
    }
}
