/*
 * Shows a swipeable, full-screen sequence of guide images and lets the user continue to the main
 * screen from the last page. init hides the status bar and builds one ImageView per entry in
 * images. It hands that list to the inner pager adapter, which adds and removes the same prebuilt
 * views as pages come and go. Page selection shows the button on the final page and hides it
 * elsewhere. Clicking the button starts MainActivity and finishes this screen, so back does not
 * return here.
 */
package com.daldavia.secondary.ui.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.ui.MainActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Order here fixes page order; the last entry is where the button appears, because
     * onPageSelected compares against images.length - 1.
     */
    private int[] images = {R.mipmap.ic_yd1, R.mipmap.ic_yd2, R.mipmap.ic_yd3};
    private ImageView button;
    private List<ImageView> imageViews;

    @Override
    public void init(Bundle savedInstanceState) {
        ViewPager pager = findViewById(R.id.guide_vp);
        button = findViewById(R.id.guide_btn);
        button.setOnClickListener(this);
        //全屏并隐藏状态栏，导航栏透明
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
        initImages();
        pager.setAdapter(new VpAdapter(imageViews));
        pager.addOnPageChangeListener(this);
    }

    /**
     * Every view shares one MATCH_PARENT params object and uses FIT_XY, so each image is stretched
     * to fill its page.
     */
    private void initImages() {
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
        imageViews = new ArrayList<>();
        for (int image : images) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(image);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, selecting position 2 shows the button, while positions 0 and 1 hide
        // it with GONE.
        if (images.length - 1 == position) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Pages are the prebuilt views themselves: instantiateItem returns the view as the page key,
     * so isViewFromObject can compare by identity.
     */
    class VpAdapter extends PagerAdapter {
        private List<ImageView> imageViews;

        VpAdapter(List<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return imageViews == null ? 0 : imageViews.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(imageViews.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }
}
