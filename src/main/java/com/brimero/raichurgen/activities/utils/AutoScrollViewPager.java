package com.brimero.raichurgen.activities.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brimero.raichurgen.helpers.DialogUtils;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval, wrapping from the last page to the first,
 * once startAutoScroll has been called. Page changes slide through a SpeedScroller at a slower
 * pace than ViewPager's own.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler();
    private long interval = 1500;

    private final Runnable scrollToNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // ViewPager keeps its scroller private, so it is swapped through reflection.
            SpeedScroller scroller = new SpeedScroller(context, new DecelerateInterpolator());
            scroller.setDurationScale(3.0);
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollToNext);
        handler.postDelayed(scrollToNext, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollToNext);
        super.onDetachedFromWindow();
    }
}
