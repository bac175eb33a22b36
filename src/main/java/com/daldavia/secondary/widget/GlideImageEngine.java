/*
 * Image-browser engine that loads a URL as a fit-centered bitmap with Glide, shows a loading
 * placeholder and falls back to a default list image on error. It hides the caller's progress view
 * when the load ends, whether it succeeds or fails.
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

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final View progressView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_list_default).placeholder(R.mipmap.ic_detalis_loading))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The progress view is hidden on both outcomes, so the spinner does not
                        // stay visible after a failure.
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error drawable; returning
                        // true would mark the failure as handled and leave the target untouched.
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
