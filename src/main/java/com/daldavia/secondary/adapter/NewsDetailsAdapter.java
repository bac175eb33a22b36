/*
 * Renders a news article body in a ListView as content items, each shown as either an image or a
 * text block depending on its type string. The list is fixed at construction. getView reuses row
 * views through a holder kept in the view tag and sets both views' visibility and content on each
 * call, so a recycled row shows only the current item. getItem and getItemId return placeholder
 * values, so callers must index the list themselves.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.NewsListRes;

import java.util.List;

public class NewsDetailsAdapter  extends BaseAdapter {
    private Context context;
    private List<NewsListRes.DataBean.ContentItemsBean> list;

    public NewsDetailsAdapter(Context context, List<NewsListRes.DataBean.ContentItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        NewsDetailsViewHolder viewHolder;
        // The first use of a row inflates the layout and stores its holder as the tag. Later calls
        // with a recycled view read the holder back instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_details, parent, false);
            viewHolder = new NewsDetailsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsDetailsViewHolder) convertView.getTag();
        }
        NewsListRes.DataBean.ContentItemsBean bean = list.get(position);
        // Only the exact type "image" is treated as a picture; any other type, including null,
        // takes the text branch.
        if (TextUtils.equals(bean.getType(),"image")){
            viewHolder.detailsTv.setVisibility(View.GONE);
            viewHolder.detailsIv.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getData())){
                viewHolder.detailsIv.setVisibility(View.GONE);
            }else {
                // Loads the image URL into the row with a 200 ms cross-fade.
                GlideApp.with(context).load(bean.getData())
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .into(viewHolder.detailsIv);
            }
        }else {
            if (TextUtils.isEmpty(bean.getData())){
                viewHolder.detailsTv.setVisibility(View.GONE);
            }else {
                // Only the last item gets bottom padding of dp_10. Other rows are reset to zero so
                // a recycled view that was last does not keep the extra space.
                if (position==list.size()-1){
                    viewHolder.detailsTv.setPadding(0,0,0,context.getResources().getDimensionPixelOffset(R.dimen.dp_10));
                }else {
                    viewHolder.detailsTv.setPadding(0,0,0,0);
                }
            }
            viewHolder.detailsTv.setVisibility(View.VISIBLE);
            viewHolder.detailsIv.setVisibility(View.GONE);
            viewHolder.detailsTv.setText(bean.getData());
        }
        return convertView;
    }

    /**
     * Caches the row's views so getView looks them up only once for each inflated row.
     */
    static class NewsDetailsViewHolder {
        ImageView detailsIv;
        TextView detailsTv;
        FrameLayout itemParent;

        NewsDetailsViewHolder(View itemView) {
            detailsTv = itemView.findViewById(R.id.item_news_details_tv);
            detailsIv = itemView.findViewById(R.id.item_news_details_iv);
            itemParent = itemView.findViewById(R.id.item_news_parent);
        }

    }
}
