/*
 * Pages through a set of room images in a ViewPager, building one page view for each position in
 * the list given to setList. Each page loads its picture from the file path, shows a play button
 * when the item's file flag is 1, and reports taps with the page position. getItemPosition always
 * returns POSITION_NONE, so each setList call makes the pager drop its pages and rebuild them from
 * the new list.
 */
package com.daldavia.secondary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.my_interface.NewHouseBannerClickListener;

import java.util.List;

public class NewSecBannerAdapter extends PagerAdapter {
    private Context context;
    private List<SecDetailsRes.QueryBean.RoomImgsBean> list;
    private NewHouseBannerClickListener listener;

    public NewSecBannerAdapter(Context context, NewHouseBannerClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<SecDetailsRes.QueryBean.RoomImgsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every existing page to be rebuilt on notifyDataSetChanged. Without this, the
        // pager would keep pages built from the old list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_house_banner, container, false);
        ImageView bannerIv = itemView.findViewById(R.id.new_house_banner_iv);
        ImageView playBtn = itemView.findViewById(R.id.new_house_banner_btn);
        bannerIv.setScaleType(ImageView.ScaleType.CENTER);
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured when the page is built. Pages are rebuilt on each
                    // list change, so it stays in step with the list.
                    listener.onBannerClick(position);
                }
            }
        });
        // A file flag of 1 shows the play button; any other value hides it.
        if (list.get(position).getFileFlag() == 1) {
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setBackgroundResource(R.mipmap.ic_play);
        } else {
            playBtn.setVisibility(View.GONE);
        }
        GlideApp.with(context)
                .load(list.get(position).getFilePath())
                .placeholder(R.mipmap.ic_home_dialog_loading)
                .error(R.mipmap.ic_home_dialog_loading)
                .into(bannerIv);
        // The page has to be added to the container here. destroyItem removes the same view when
        // the pager discards it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
