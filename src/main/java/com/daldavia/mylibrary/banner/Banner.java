/*
 * Shows a list of items as swipeable pages, each an ImageView that the caller's ImageLoader fills,
 * with an indicator painted on top. The items live in a private list that the adapter, the
 * auto-play step and the indicator all read, and setImages refreshes all three at once. Auto-play
 * is a Runnable that re-posts itself on this view: startAutoPlay starts it, stopAutoPlay or a
 * touch-down cancels it, and the playing flag lets touch-up resume it. Set the loader before
 * setImages, because pages built while no loader is set stay blank.
 */
package com.daldavia.mylibrary.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling image carousel: a ViewPager of images with an indicator drawn over it.
 * Styles: 0 no indicator, 1 dots, 2 "n/N" at the bottom right. Dot gravity: 5 left, 6 centre,
 * 7 right. Without an exact height the banner is 9/16 of its width tall.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Sets the adapter's count, the wrap point of auto-play and the number of dots.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int style = 1;
    private int indicatorGravity = 6;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    /**
     * True from startAutoPlay until stopAutoPlay.
     */
    private boolean playing;
    /**
     * Holds whether auto-play was running at ACTION_DOWN, so lifting the finger restarts it only
     * if it had been running.
     */
    private boolean resumeOnUp;

    /**
     * Moves one page forward and re-posts itself. With one item or none it stops re-posting, so
     * after more images are added startAutoPlay must be called again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps the last page to the first: with 3 items, page 2 goes to
                // (2+1)%3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view per page, so nothing carries over between items.
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), iv);
            }
            // The final position is captured, so a tap reports the index of this page's item.
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            // The view added to the container is also the returned key, matching the identity
            // check in isViewFromObject.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page when the images change.
            return POSITION_NONE;
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used to turn the dp sizes in dispatchDraw into pixels.
        density = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        // The indicator is painted by this view, not the pager, so a page change has to request a
        // redraw.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        invalidate();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    /**
     * Milliseconds each page stays before auto-play moves on.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Whether start() begins auto-play (default true).
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * Adds rather than replaces, so earlier listeners keep firing.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    /**
     * Replaces the items (copied, so the caller may keep changing its list) and shows the first.
     */
    public void setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // Since getItemPosition returns POSITION_NONE, this drops the old pages and builds them
        // again from the new list.
        adapter.notifyDataSetChanged();
        // Jumps to the first page without animating.
        pager.setCurrentItem(0, false);
        invalidate();
    }

    public void start() {
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void update(List<?> list) {
        setImages(list);
        start();
    }

    public void startAutoPlay() {
        playing = true;
        // Cancels any pending step first so repeated calls don't run two chains at double speed.
        removeCallbacks(next);
        postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    /**
     * Auto-play pauses while a finger is on the banner.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Read before stopAutoPlay, because that call clears playing.
                resumeOnUp = playing;
                stopAutoPlay();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && resumeOnUp) {
                startAutoPlay();
            }
        }
        // The touch still goes on to the pager, so swiping works while auto-play is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY takes the 9/16 height. For example, a width of 1080 gives
        // 9720/16 = 607 after integer division.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pages are drawn first so the indicator lies on top of them.
        super.dispatchDraw(canvas);
        int count = images.size();
        int current = pager.getCurrentItem();
        if (style == 1 && count > 1) {
            float gap = 12 * density;
            // This is the distance from the first dot centre to the last: with 3 dots at density
            // 2, gap is 24 and width is 48.
            float width = (count - 1) * gap;
            // Gravity 5 puts the first dot one gap from the left, 7 puts the last dot one gap from
            // the right, and anything else centres the row. In a 720-wide view the 3 dots above
            // sit at 336, 360 and 384.
            float x = indicatorGravity == 5 ? gap : indicatorGravity == 7 ? getWidth() - gap - width : (getWidth() - width) / 2;
            for (int i = 0; i < count; i++) {
                // The current page gets opaque white; the others get partly transparent white.
                paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
                canvas.drawCircle(x + i * gap, getHeight() - 12 * density, 3 * density, paint);
            }
        } else if (style == 2 && count > 0) {
            // The counter is 1-based: page 0 of 5 shows "1/5".
            String text = (current + 1) + "/" + count;
            paint.setTextSize(12 * density);
            float h = 20 * density;
            // Adding the height gives half a height of padding on each side of the text.
            float w = paint.measureText(text) + h;
            float left = getWidth() - w - 10 * density;
            float top = getHeight() - h - 10 * density;
            paint.setColor(0x66000000);
            // A corner radius of half the height rounds the ends fully into a pill.
            canvas.drawRoundRect(left, top, left + w, top + h, h / 2, h / 2, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // Since ascent is negative, subtracting half of (descent + ascent) from the centre
            // puts the text's middle on the pill's middle.
            canvas.drawText(text, left + w / 2, top + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
