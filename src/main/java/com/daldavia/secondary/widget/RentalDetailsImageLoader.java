/*
 * Banner image loader for rental details that loads each room image with Glide, appending the
 * watermark suffix to its file path and showing one loading image both while loading and on error.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.RentalDetailsRes;
import com.daldavia.secondary.constant.MyConstant;

public class RentalDetailsImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be given RoomImgsBean items, since the path is cast directly.
        RentalDetailsRes.QueryBean.RoomImgsBean bean = (RentalDetailsRes.QueryBean.RoomImgsBean) path;
        GlideApp.with(context)
                .load(bean.getFilePath() + MyConstant.watermark)
                .placeholder(R.mipmap.ic_detalis_loading)
                .error(R.mipmap.ic_detalis_loading)
                .into(imageView);//需要加载得位置现在这里
    }
}
