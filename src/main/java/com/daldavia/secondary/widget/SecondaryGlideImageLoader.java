/*
 * Displays a banner image: the path object is cast to a banner query item, which throws
 * ClassCastException for any other type, and its advert image is loaded with Glide, falling back
 * to a fixed mipmap on error.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SecondaryBannerRes;

public class SecondaryGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        SecondaryBannerRes.QueryBean queryBean = (SecondaryBannerRes.QueryBean) path;
        GlideApp.with(context).load(queryBean.getAdvImg()).error(R.mipmap.ic_secondary_top).into(imageView);
    }
}
