/*
 * Lists news headlines in a ListView, each row showing a picture, a title and a publish date.
 * setList stores the list and asks the view to redraw. getView then reuses rows through a holder
 * kept in the view tag and fills each row from the item at its position.
 */
package com.daldavia.secondary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.HouseInformationRes;
import com.daldavia.secondary.utils.ImageUtils;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private List<HouseInformationRes.QueryBean> list;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<HouseInformationRes.QueryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns zero until setList is called, so getView is never asked for rows of a null list.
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
        NewsListViewHolder viewHolder;
        // A new row is inflated and tagged with its holder. A recycled row reads its holder back
        // from the tag.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false);
            viewHolder =new NewsListViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (NewsListViewHolder) convertView.getTag();
        }
        HouseInformationRes.QueryBean bean = list.get(position);
        // Loads the item's picture and passes the news default image as the fallback resource.
        ImageUtils.loadingImageForList(context,bean.getInformationPicUrl(),viewHolder.newsIv,R.mipmap.ic_news_default);
        viewHolder.titleTv.setText(bean.getInformationTitle());
        // Keeps only the first ten characters of the publish date string, so that string must be
        // at least ten characters long for substring to succeed.
        viewHolder.timeTv.setText(String.format("发表时间：%s", bean.getInformationPubDate().substring(0,10)));
        return convertView;
    }

    static class  NewsListViewHolder {
        ImageView newsIv;
        TextView titleTv;
        TextView timeTv;
        NewsListViewHolder(View itemView) {
            newsIv=itemView.findViewById(R.id.item_news_iv);
            titleTv=itemView.findViewById(R.id.item_news_title);
            timeTv=itemView.findViewById(R.id.item_news_time);
        }
    }
}
