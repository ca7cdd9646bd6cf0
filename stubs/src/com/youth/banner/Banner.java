// Working replacement for Banner 1.4 (com.youth.banner.Banner, only the members the app calls): a ViewPager carousel with auto play, dots and titles.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    // Styles (BannerConfig): 0 no indicator, 1 and 2 dots, 3 to 5 dots with the page title.
    // Indicator gravity: 5 left, 6 centre, 7 right.
    private int style = 1;
    private int gravity = Gravity.CENTER;
    private boolean autoPlay = true;
    private int delay = 2000;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageListener;
    private OnBannerListener bannerListener;

    private final ViewPager pager;
    private final LinearLayout bar;
    private final TextView titleView;
    private final LinearLayout dots;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                int item = (pager.getCurrentItem() + 1) % count;
                // At the last page the next step jumps back to page 0 without animation, where
                // Banner 1.4 keeps scrolling forward onto an extra copy of the first page.
                pager.setCurrentItem(item, item != 0);
                postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.addOnPageChangeListener(this);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(8);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        dots = new LinearLayout(context);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e("Banner", "no page transformer " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        gravity = indicatorGravity == 5 ? Gravity.START : indicatorGravity == 7 ? Gravity.END : Gravity.CENTER;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public Banner setImages(List<?> imageList) {
        images = imageList == null ? new ArrayList<>() : new ArrayList<>(imageList);
        return this;
    }

    public Banner setBannerTitles(List<String> titleList) {
        titles = titleList == null ? new ArrayList<>() : new ArrayList<>(titleList);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    /** Shows the images set last, from the first page, and starts auto play. */
    public Banner start() {
        removeCallbacks(next);
        boolean withTitle = style >= 3 && !titles.isEmpty();
        titleView.setVisibility(withTitle ? VISIBLE : GONE);
        dots.removeAllViews();
        // Styles 2 and 3 also draw a row of dots here, where Banner 1.4 shows a page number such
        // as 1/5 for them instead.
        if (style != 0) {
            for (int i = 0; i < images.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                dots.addView(dot, lp);
            }
        }
        bar.setGravity(Gravity.CENTER_VERTICAL | (withTitle ? Gravity.END : gravity));
        bar.setBackgroundColor(withTitle ? 0x44000000 : Color.TRANSPARENT);
        bar.setVisibility(withTitle || dots.getChildCount() > 0 ? VISIBLE : GONE);
        pager.setAdapter(new Pages());
        pager.setCurrentItem(0, false);
        showPage(0);
        play();
        return this;
    }

    private void play() {
        removeCallbacks(next);
        if (autoPlay && images.size() > 1) {
            postDelayed(next, delay);
        }
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            ((ImageView) dots.getChildAt(i)).setImageDrawable(d);
        }
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        showPage(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), iv);
            }
            iv.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
