package com.brimero.raichurgen.activities.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose startScroll stretches or shrinks the requested duration by a settable factor; all
 * other scroll behaviour is inherited unchanged.
 */
public class SpeedScroller extends Scroller{
    private double durationScale = 1.0;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /* Set the factor by which the duration will change */
    public void setDurationScale(double scale) {
        durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use scaled duration instead
        super.startScroll(startX, startY, dx, dy, (int)(duration * durationScale));
    }
}
