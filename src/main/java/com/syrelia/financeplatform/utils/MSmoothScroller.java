/*
 * RecyclerView smooth scroller that stops with the target item aligned to the start edge.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class MSmoothScroller extends LinearSmoothScroller {
    public MSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Vertical scrolls end with the item's top flush with the list's top.
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        // -1 is the value of SNAP_TO_START, so horizontal scrolls also align the item to the start
        // edge.
        return -1;
    }
}
