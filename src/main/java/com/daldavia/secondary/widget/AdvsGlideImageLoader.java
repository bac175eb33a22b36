/*
 * Banner image loader that shows an AdvsBean's picture link through Glide, using the same loading
 * drawable as both placeholder and error image.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.AdvsBean;

public class   AdvsGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items of any other type are skipped, so the ImageView keeps whatever it showed before.
        if (path instanceof AdvsBean){
            AdvsBean res= (AdvsBean) path;
            GlideApp.with(context)
                    .load(res.getPicLink())
                    .placeholder(R.mipmap.ic_detalis_loading)
                    .error(R.mipmap.ic_detalis_loading)
                    .into(imageView);
        }
    }


}
