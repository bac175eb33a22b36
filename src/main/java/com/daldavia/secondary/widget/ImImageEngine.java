/*
 * Image-browser engine that loads a URL as a fit-centered bitmap with Glide, falls back to the
 * default user icon on error, and hides the supplied progress view once the load succeeds or
 * fails.
 */
package com.daldavia.secondary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.daldavia.secondary.R;
import com.maning.imagebrowserlibrary.ImageEngine;

public class ImImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String uRl, ImageView imageView, final View progressView) {
        Glide.with(context)
                .asBitmap()
                .load(uRl)
                .apply(new RequestOptions().fitCenter().error(R.drawable.default_user_icon).placeholder(R.mipmap.ic_detalis_loading))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The progress view is captured by this listener and used without a check,
                        // so it must be non-null.
                        progressView.setVisibility(View.GONE);
                        // Returning false hands the failure back to Glide so the error drawable is
                        // still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView)
        ;
    }
}
