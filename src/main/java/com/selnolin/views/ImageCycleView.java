/*
 * Builds a banner from a ViewPager that fills the frame and a centred row of dots pinned to its
 * bottom. loadData creates one ImageView and one dot per image, asks the caller to fill each view,
 * installs a fresh adapter and starts a timer on the main looper. The timer task advances the
 * pager and re-posts itself. Touches and window attach and detach start or stop the timer, and
 * every page change, automatic or swiped, repaints the dots.
 */
package com.selnolin.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of images with a row of dots at the bottom. It moves to the next image every
 * few seconds (back to the first after the last) and pauses while the user touches it. The images
 * themselves are loaded by the caller through {@link LoadImageCallBack}.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Loads the picture for the given position into the banner's ImageView.
     */
    public interface LoadImageCallBack {
        void loadAndDisplay(ImageView imageView, int position);
    }

    /**
     * Milliseconds between automatic page changes. A restart after a touch waits the full delay
     * again.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDotLayout;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The task re-posts itself after each step, so one post keeps the cycle running until
     * removeCallbacks. The modulo wraps the index: with 3 images, item 2 goes to (2 + 1) % 3 = 0.
     * With one image or none, the task stops without re-posting.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size(), true);
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // A view made in code has no id, so the pager gets a unique one that lets it save its page
        // state.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotLayout.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(8);
        addView(mDotLayout, dotParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows count images, asking callBack to fill each one, and starts cycling. Calling it again
     * replaces the previous images.
     */
    public void loadData(int count, LoadImageCallBack callBack) {
        stopCycle();
        mImageViews.clear();
        mDots.clear();
        mDotLayout.removeAllViews();

        // The callback runs before the view is attached or measured, so it must not depend on the
        // view's size.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews.add(imageView);
            callBack.loadAndDisplay(imageView, i);

            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            mDotLayout.addView(dot, params);
            mDots.add(dot);
        }
        // A single image needs no dots.
        mDotLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

        // A new adapter on each call makes the pager rebuild its pages from the refilled
        // mImageViews.
        mViewPager.setAdapter(new CyclePagerAdapter());
        mViewPager.setCurrentItem(0, false);
        selectDot(0);
        startCycle();
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // Each dot gets a new oval every time: fully white for the selected position and
            // half-transparent white (alpha 0x80) for the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.get(i).setBackground(shape);
        }
    }

    private void startCycle() {
        // Removing first keeps at most one pending post, so repeated calls from touch and attach
        // never speed up the cycle.
        mHandler.removeCallbacks(mCycleTask);
        if (mImageViews.size() > 1) {
            mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    private void stopCycle() {
        mHandler.removeCallbacks(mCycleTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic page change while a finger is on the banner.
        switch (ev.getActionMasked()) {
            // This is handled at dispatch, before the children see the event, so the pause also
            // covers swipes that the pager itself consumes.
            case MotionEvent.ACTION_DOWN:
                stopCycle();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startCycle();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to whole pixels. For example, a 7 dp dot at density 3 is 21 px, and a 4 dp margin
        // at density 1.5 is 6 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the stored ImageViews themselves, not new views. So isViewFromObject
            // compares by identity, and destroyItem only detaches a view for reuse.
            ImageView imageView = mImageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
