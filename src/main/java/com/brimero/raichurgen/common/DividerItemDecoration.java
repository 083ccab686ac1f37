package com.brimero.raichurgen.common;

import android.content.Context;

/**
 * Draws the theme's list divider below each row of a list.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
