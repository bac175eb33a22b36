/*
 * Lists wanted-to-buy posts with a title, up to three tag chips, a description, a count and a
 * date. The constructor turns dimension resources into pixel sizes once. getView rebuilds the tag
 * chips as new TextViews on each bind because the chip container is recycled along with the row.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.WantListRes;

import java.util.List;

public class WantToBuyAdapter extends BaseAdapter {

    private Context context;
    private List<WantListRes.QueryBean> list;
    private int paddingLeft;
    private int paddingTop;
    private int textSize;
    private int marginLeft;

    public WantToBuyAdapter(Context context) {
        this.context = context;
        // Pixel sizes are read once here and applied to every chip that getView creates.
        paddingLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        marginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
    }

    public void setList(List<WantListRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        WantViewHolder wantViewHolder;
        if (convertView == null) { //判断是否缓存,如果没缓存则创建新的
            // Inflates through the stored context on each new row instead of through a cached
            // inflater.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_want_list, parent, false);
            wantViewHolder = new WantViewHolder(convertView);
            convertView.setTag(wantViewHolder);
        } else {
            wantViewHolder = (WantViewHolder) convertView.getTag();
        }

        WantListRes.QueryBean bean = list.get(position);

        wantViewHolder.nameTv.setText(bean.getWantTitle());

        // Needed because a recycled row still holds the previous post's chips; without it, chips
        // would pile up across binds.
        wantViewHolder.flagParentLL.removeAllViews(); //清除子布局
        //添加子view标签
        if (!TextUtils.isEmpty(bean.getWantTag())) {
            String[] wantTag = bean.getWantTag().split(",");
            // The length check matters for input like ",", which split turns into an empty array
            // because trailing empty strings are dropped; "a," gives just "a".
            if (wantTag.length > 0) {
                // Tags beyond the third are dropped, so "a,b,c,d" shows a, b and c.
                int num = wantTag.length > 3 ? 3 : wantTag.length;
                for (int i = 0; i < num; i++) {
                    TextView tView = new TextView(context);
                    tView.setText(wantTag[i]);
                    tView.setTextColor(Color.WHITE);
                    tView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_dd_blue));
                    // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled
                    // again.
                    tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                    // With at most three chips, only the middle one, index 1, matches. Its margins
                    // of twice marginLeft on each side space it from both neighbours.
                    if (i % 2 != 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = marginLeft * 2;
                        params.rightMargin = marginLeft * 2;
                        tView.setLayoutParams(params);
                    }

                    // Chips without layout params get the container's defaults when added.
                    wantViewHolder.flagParentLL.addView(tView);
                }
            }
        }

        wantViewHolder.contentTv.setText(bean.getWantDesc());
        wantViewHolder.numberTv.setText(bean.getWantCount());

        // Shows the first ten characters when the value has at least ten. A shorter value shows
        // nothing.
        if (!TextUtils.isEmpty(bean.getWantDate()) && bean.getWantDate().length() >= 10) {
            wantViewHolder.timeTv.setText(bean.getWantDate().substring(0, 10));
        } else {
            wantViewHolder.timeTv.setText("");
        }

        return convertView;
    }

    static class WantViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        TextView numberTv;
        LinearLayout flagParentLL;

        WantViewHolder(View view) {
            this.nameTv = view.findViewById(R.id.item_want_name);
            this.timeTv = view.findViewById(R.id.item_want_time);
            this.contentTv = view.findViewById(R.id.item_want_content);
            this.numberTv = view.findViewById(R.id.item_want_look_number);
            this.flagParentLL = view.findViewById(R.id.item_want_flag_parent);
        }
    }
}
