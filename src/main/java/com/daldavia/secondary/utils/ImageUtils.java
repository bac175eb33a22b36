package com.daldavia.secondary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldavia.secondary.R;

/**
 * Glide helpers for list thumbnails.
 */
public class ImageUtils {

    /**
     * Shows ic_list_default while loading and when the URL is empty or fails.
     */
    public static void loadingImageForList(Context context, String url, ImageView imageView) {
        loadingImageForList(context, url, imageView, R.mipmap.ic_list_default);
    }

    /**
     * resId is the placeholder while loading and the image shown on a failed or empty URL.
     */
    public static void loadingImageForList(Context context, String url, ImageView imageView, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).into(imageView);
    }
}
