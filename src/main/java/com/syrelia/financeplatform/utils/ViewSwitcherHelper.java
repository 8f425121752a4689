/*
 * Builds a row of dot ImageViews inside the given LinearLayout and paints the dot at the current
 * index with the selected drawable. setViewSwitcherTip rebuilds the row and then calls setCurrent.
 * setCurrent only repaints the existing children, so a page change can call it alone once the dots
 * exist.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The dots under a banner: one per page, the current one drawn with the selected drawable.
 */
public class ViewSwitcherHelper {
    private final Context context;
    private final LinearLayout dotsLayout;
    private final Drawable selected;
    private final Drawable unselected;

    public ViewSwitcherHelper(Context context, LinearLayout dotsLayout, Drawable selected, Drawable unselected) {
        this.context = context;
        this.dotsLayout = dotsLayout;
        this.selected = selected;
        this.unselected = unselected;
    }

    /**
     * Draws count dots and highlights the one at current.
     */
    public void setViewSwitcherTip(int count, int current) {
        // Clearing first means a call with a new count replaces the old dots instead of adding to
        // them.
        dotsLayout.removeAllViews();
        // 4dp converted to pixels; at density 3 this is 12px on each side, so neighbouring dots
        // sit 24px apart.
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, lp);
        }
        setCurrent(current);
    }

    public void setCurrent(int index) {
        // Each child is cast to ImageView, so the layout must hold only these dots; an index
        // outside 0..count-1 leaves every dot unselected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageDrawable(i == index ? selected : unselected);
        }
    }
}
