/*
 * Banner loader for home-page adverts: it stretches each image to fill its view and loads the
 * advert's image URL through Glide with banner-specific loading and error drawables.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.HomeRes;

public class HomeGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast assumes every banner item is a LisAdvBean; an item of any other type throws
        // ClassCastException.
        HomeRes.QueryBean.LisAdvBean res= (HomeRes.QueryBean.LisAdvBean) path;
        GlideApp.with(context)
                .load(res.getAdvImg())
                .placeholder(R.mipmap.ic_home_banner_loading)
                .error(R.mipmap.ic_home_banner_error)
                .into(imageView);
    }



}
