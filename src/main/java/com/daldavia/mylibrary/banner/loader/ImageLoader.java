package com.daldavia.mylibrary.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner item into a page's ImageView.
 */
public abstract class ImageLoader {
    /**
     * @param path an element of the list given to Banner.setImages or update
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
