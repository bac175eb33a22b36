// Stand-in for MNImageBrowser: shows the chosen image full screen in a dialog; a tap closes it.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;

import java.util.List;

public class MNImageBrowser {

    private final Context context;
    private int position;
    private ImageEngine engine;
    private List<String> images;
    private OnLongClickListener longClickListener;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public MNImageBrowser setImageList(List<String> images) {
        this.images = images;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    /** Window animations are not played. */
    public MNImageBrowser setActivityOpenAnime(int anim) {
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        return this;
    }

    /** Opens the image at the current position; the view it was opened from is not used. */
    public void show(View view) {
        // Only the image at the current position is shown, with no swiping to the other images in
        // the list, unlike the library, which pages through the whole list.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        if (longClickListener != null) {
            image.setOnLongClickListener(v -> {
                longClickListener.onLongClick((FragmentActivity) context, image, position, images.get(position));
                return true;
            });
        }
        root.addView(image, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ProgressBar progress = new ProgressBar(context);
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(root);
        engine.loadImage(context, images.get(position), image, progress);
        dialog.show();
    }
}
