/*
 * Runs a card carousel on a padded ViewPager with a row of dot indicators on top. With two or more
 * items the adapter reports 500 pages per item and maps each page back by position modulo the item
 * count, so the pager can move forward almost without end; setPages starts it halfway. Auto-turn
 * is a Runnable on the main-thread Handler that advances one page and reposts itself while
 * mRunning is set; start, pause, touch handling and window attach all cancel or repost that same
 * Runnable. Pager events are turned into item indices before they reach the indicator and the
 * registered listeners.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Card carousel: a ViewPager whose side padding lets the neighbouring pages show, looping
 * endlessly and turning by itself after start(). Positions handed out (onBind, page listeners)
 * are indices into the list given to setPages.
 */
public class MZBannerView extends FrameLayout {

    /**
     * Multiplier for the loop length: 3 items give 1500 pager pages.
     */
    private static final int LOOP_PAGES = 500;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper so the turn Runnable changes views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> mListeners = new ArrayList<>();
    private List<?> mDatas = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder> mCreator;
    private int mDelayedTime = 3000;
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting when paused or with fewer than two items, where there is
            // no loop; only start() schedules it again.
            if (!mRunning || mDatas.size() < 2) return;
            // The next page is mapped back through real(), so with 3 items page 751 shows item 1.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Not clipping to padding lets the side padding show parts of the neighbouring pages.
        mViewPager.setClipToPadding(false);
        int side = DensityUtils.dp2px(30);
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setPageMargin(DensityUtils.dp2px(10));
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DensityUtils.dp2px(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Iterating over a copy lets a listener add another listener during the callback
                // without a ConcurrentModificationException.
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(real(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(real(position));
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(state);
            }
        });
    }

    /** Sets the pages; each gets its own holder from the creator. */
    public void setPages(List<?> datas, MZHolderCreator<? extends MZViewHolder> creator) {
        // A null list becomes empty, so getCount and real() see size 0 instead of failing.
        mDatas = datas == null ? new ArrayList<>() : datas;
        mCreator = creator;
        mViewPager.setAdapter(new Adapter());
        // Starts in the middle of the loop on the first page.
        mViewPager.setCurrentItem(mDatas.size() > 1 ? mDatas.size() * (LOOP_PAGES / 2) : 0, false);
        mIndicator.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            int size = DensityUtils.dp2px(6);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = DensityUtils.dp2px(3);
            mIndicator.addView(dot, lp);
        }
        // The dots are rebuilt after setCurrentItem, so any selection event raised there coloured
        // the old dots; this paints the new ones with item 0 selected.
        updateIndicator(0);
    }

    public void start() {
        // Cancelling first means repeated start calls never queue two turn Runnables, which would
        // turn pages twice as often.
        pause();
        mRunning = true;
        mHandler.postDelayed(mTurn, mDelayedTime);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTurn);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A turn that is already posted keeps its old delay; the new value applies from the next post.
     */
    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /** Side padding of the pager (px): how much of the neighbouring pages shows. */
    public void setViewMargin(int left, int right) {
        // Replaces the 30 dp sides set in the constructor and sets the top and bottom padding to
        // 0.
        mViewPager.setPadding(left, 0, right, 0);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; it resumes after release.
        if (mRunning) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mTurn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing before posting leaves at most one pending turn, however many UP or
                // CANCEL events arrive.
                mHandler.removeCallbacks(mTurn);
                mHandler.postDelayed(mTurn, mDelayedTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops the pending turn but leaves mRunning set, so onAttachedToWindow can
        // resume turning.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mDelayedTime);
        }
    }

    private int real(int position) {
        // An empty list maps to 0 to avoid a modulo by zero; e.g. page 1000 with 3 items gives
        // item 1.
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each dot gets a new drawable on every update, so dots never share one mutable
            // drawable.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One item or none is not looped, so a single card cannot be swiped away.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_PAGES : mDatas.size();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = real(position);
            // Each instantiation creates a new holder and view; nothing is recycled, and
            // destroyItem only removes the view.
            MZViewHolder holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mDatas.get(real));
            container.addView(view);
            // The view itself is the page key, which the identity check in isViewFromObject relies
            // on.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
