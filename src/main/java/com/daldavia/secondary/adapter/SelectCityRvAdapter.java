/*
 * Drives a sectioned city picker in a RecyclerView whose rows are CityBean entries of four kinds:
 * section headers, a grid of RMCityBean chips, a location row and plain city names.
 * getItemViewType maps each bean's type to a view type, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the row and wires its clicks to an optional
 * CityListListener. Header rows are reported through StickyHeaders so a supporting layout manager
 * can pin them, with the pinned view's elevation raised on setup and dropped on teardown.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.layout_manager.StickyHeaders;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.CityBean;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class SelectCityRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyHeaders, StickyHeaders.ViewSetup {
    /**
     * View type codes returned by getItemViewType; they only need to differ from one another.
     */
    private final int HEADER_ITEM = 1000;
    private final int RM_ITEM = 2000;
    private final int NORMAL_ITEM = 3000;
    private final int DINGWEI_ITEM = 4000;

    private Context context;
    private LayoutInflater inflater;
    private int padding;
    private float textSize;
    private Drawable drawable;
    private List<CityBean> list;
    private ViewGroup.MarginLayoutParams params;
    private int textColor;
    private int titleTextColor;
    private CityListListener listListener;


    /**
     * Chip padding, text size, background and margins are resolved once here and reused for every
     * chip bound later.
     */
    public SelectCityRvAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // A pixel size, later applied with COMPLEX_UNIT_PX so it is not scaled twice.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        drawable = context.getDrawable(R.drawable.bg_select_city_item);
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textColor = ContextCompat.getColor(context, R.color.default_text_black);
        titleTextColor = ContextCompat.getColor(context, R.color.default_text_color);

    }

    /**
     * The listener may be set or replaced at any time. Each click handler reads this field only
     * when clicked and does nothing while it is null.
     */
    public void setListListener(CityListListener listListener) {
        this.listListener = listListener;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Bean type 1 maps to a header, 2 to the chip grid, 4 to the location row, and any other value
     * to a plain name row. The list must be non-null, since isStickyHeader and onBindViewHolder
     * call this too.
     */
    @Override
    public int getItemViewType(int position) {
        CityBean city = list.get(position);
        if (city.getType() == 1) {
            return HEADER_ITEM;
        }
        if (city.getType() == 2) {
            return RM_ITEM;
        }
        if (city.getType() == 4) {
            return DINGWEI_ITEM;
        }
        return NORMAL_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == HEADER_ITEM) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_home_select_city_head, parent, false));
        }
        if (viewType == RM_ITEM) {
            return new RmViewHolder(inflater.inflate(R.layout.item_rm_select_city, parent, false));
        }
        if (viewType == DINGWEI_ITEM) {
            return new DWViewHolder(inflater.inflate(R.layout.item_dw_select_city, parent, false));
        } else {
            return new NormalViewHolder(inflater.inflate(R.layout.item_home_select_city, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        CityBean city = list.get(position);
        if (type == HEADER_ITEM) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.headTv.setText(city.getName());
        } else if (type == RM_ITEM) {
            RmViewHolder viewHolder = (RmViewHolder) holder;
            // The shared params object gets a dp_10 margin on all four sides and is then assigned
            // to every chip below.
            params.setMargins(padding, padding,
                    padding, padding);
            // Old chips are removed first because the FlexboxLayout may belong to a recycled
            // holder; a null city list leaves the grid empty.
            viewHolder.flexboxLayout.removeAllViews();
            int size = city.getCitys() == null ? 0 : city.getCitys().size();
            for (int index = 0; index < size; index++) {
                TextView tv = new TextView(context);
                // Chips get three times the base padding left and right and the base padding top
                // and bottom, e.g. 60 and 20 pixels if dp_10 resolves to 20.
                tv.setPadding(padding * 3, padding, padding * 3, padding);
                tv.setLayoutParams(params);
                // Each chip gets its own Drawable built from the shared constant state, so one
                // chip's background state does not carry over to the others.
                tv.setBackground(drawable.getConstantState().newDrawable(context.getResources()));
                tv.setText(city.getCitys().get(index).getRm_name());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // The chip's RMCityBean is stored as its tag so the click handler can read which
                // city was tapped.
                tv.setTag(city.getCitys().get(index));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listListener != null) {
                            CityBean.RMCityBean cityBean = (CityBean.RMCityBean) v.getTag();
                            listListener.onRmItemClick(cityBean);
                        }
                    }
                });
                viewHolder.flexboxLayout.addView(tv);
            }
        } else if (type == DINGWEI_ITEM) {
            DWViewHolder viewHolder = (DWViewHolder) holder;
            viewHolder.dwName.setText(city.getName());
            // Tapping the location name reports 1 to onDwItemClick, and tapping the button reports
            // 2.
            viewHolder.dwName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listListener != null) {
                        listListener.onDwItemClick(1);
                    }
                }
            });
            viewHolder.dwBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listListener != null) {
                        listListener.onDwItemClick(2);
                    }
                }
            });
        } else {
            final NormalViewHolder viewHolder = (NormalViewHolder) holder;
            viewHolder.normalTv.setText(city.getName());
            viewHolder.normalTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listListener != null) {
                        // getLayoutPosition is read when the click happens, so the reported index
                        // is the row's position at that moment rather than at bind time.
                        listListener.onNormalItemClick(viewHolder.getLayoutPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A row is a sticky header exactly when its bean type is 1.
     */
    @Override
    public boolean isStickyHeader(int position) {
        return getItemViewType(position) == HEADER_ITEM;
    }

    @Override
    public void setupStickyHeaderView(View stickyHeader) {
        // The pinned header is raised to an elevation of 2 pixels so it draws above the rows
        // scrolling under it, and teardown resets it to 0.
        ViewCompat.setElevation(stickyHeader, 2f);
    }

    @Override
    public void teardownStickyHeaderView(View stickyHeader) {
        ViewCompat.setElevation(stickyHeader, 0);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headTv = itemView.findViewById(R.id.ihsch_title);
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView normalTv;

        NormalViewHolder(View itemView) {
            super(itemView);
            normalTv = itemView.findViewById(R.id.ihsc_name);
        }

    }

    static class RmViewHolder extends RecyclerView.ViewHolder {
        private FlexboxLayout flexboxLayout;

        RmViewHolder(View itemView) {
            super(itemView);
            flexboxLayout = itemView.findViewById(R.id.select_city_item_rm);
        }
    }

    static class DWViewHolder extends RecyclerView.ViewHolder {
        private TextView dwName;
        private TextView dwBtn;

        DWViewHolder(View itemView) {
            super(itemView);
            dwName = itemView.findViewById(R.id.item_dw_name);
            dwBtn = itemView.findViewById(R.id.item_dw_btn);
        }
    }

    /**
     * Callbacks for the three clickable row kinds: a chip's city, the location row (1 for the
     * name, 2 for the button) and a plain name's adapter position.
     */
    public interface CityListListener {
        void onRmItemClick(CityBean.RMCityBean cityBean);

        void onDwItemClick(int type);

        void onNormalItemClick(int index);
    }
}
