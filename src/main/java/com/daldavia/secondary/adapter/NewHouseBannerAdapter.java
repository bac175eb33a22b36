/*
 * Supplies ViewPager pages for a media list, one freshly inflated item_new_house_banner per entry,
 * with the image loaded by Glide and an overlay badge chosen by the entry's fileFlag. Taps on the
 * image pass the page position to the listener given to the constructor. Because getItemPosition
 * always answers POSITION_NONE, setList makes the pager discard and rebuild every page.
 */
package com.daldavia.secondary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.NewHouseDetailsRes;
import com.daldavia.secondary.my_interface.NewHouseBannerClickListener;

import java.util.List;

public class NewHouseBannerAdapter extends PagerAdapter {

    private Context context;
    private NewHouseBannerClickListener listener;
    private List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list;

    public NewHouseBannerAdapter(Context context, NewHouseBannerClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting that no page keeps its position makes notifyDataSetChanged recreate all pages,
        // so replaced data shows up instead of stale pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page View itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Pages are never recycled; each one is inflated here and removed again in destroyItem.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_house_banner, container, false);
        ImageView imageView = view.findViewById(R.id.new_house_banner_iv);
        ImageView bV = view.findViewById(R.id.new_house_banner_btn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            }
        });
        //判断是否显示视频播放或VR按钮
        int fileFlag = list.get(position).getFileFlag();
        // 1  视频封面  3 vr
        if (fileFlag == 1) {
            bV.setVisibility(View.VISIBLE);
            bV.setBackgroundResource(R.mipmap.ic_play);
        } else if (fileFlag == 3) {
            bV.setVisibility(View.VISIBLE);
            bV.setBackgroundResource(R.mipmap.ic_vr_75);
        } else {
            bV.setVisibility(View.GONE);
        }
        // The same loading mipmap serves as the placeholder while the image loads and as the image
        // if loading fails.
        GlideApp.with(context).load(list.get(position).getFilePath()).placeholder(R.mipmap.ic_home_dialog_loading).error(R.mipmap.ic_home_dialog_loading).into(imageView);
        // The page must be added to the container before it is returned; destroyItem reverses
        // exactly this step.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
