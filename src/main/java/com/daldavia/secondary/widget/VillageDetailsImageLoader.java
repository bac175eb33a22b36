/*
 * A banner image loader that casts each item to a PicsBean and has Glide load its file path with
 * MyConstant.watermark appended. The loading drawable shows both while the image loads and when
 * loading fails.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.daldavia.mylibrary.banner.loader.ImageLoader;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.VillageDetailsRes;
import com.daldavia.secondary.constant.MyConstant;

public class VillageDetailsImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object vo, ImageView imageView) {
        // Any item that is not a PicsBean makes this cast throw ClassCastException.
        VillageDetailsRes.QueryBean.PicsBean bean = (VillageDetailsRes.QueryBean.PicsBean) vo;
        String filePath = bean.getFilePath();
        GlideApp.with(context)
                .load(filePath+ MyConstant.watermark)
                .placeholder(R.mipmap.ic_detalis_loading)
                .error(R.mipmap.ic_detalis_loading)
                .into(imageView);
    }
}
