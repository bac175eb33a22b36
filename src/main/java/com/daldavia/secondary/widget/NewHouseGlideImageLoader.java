/*
 * Banner loader that casts each item to HomeAdvRes.QueryBean and loads its image URL with Glide,
 * with a fixed fallback drawable on error and no placeholder.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.HomeAdvRes;

/**
 * @desc Banner加载图片
 */
public class NewHouseGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        HomeAdvRes.QueryBean res = (HomeAdvRes.QueryBean) path;
        GlideApp.with(context)
                .load(res.getAdvImgUrl())
                .error(R.mipmap.ic_secondary_top)
                .into(imageView);
    }


}
