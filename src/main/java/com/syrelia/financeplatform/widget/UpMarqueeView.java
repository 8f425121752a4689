/*
 * A ViewFlipper that shows one item at a time and moves to the next every three seconds. Each new
 * item slides up from below while the old one slides out above. setViews replaces all children and
 * wires each child's click to the shared listener with that child's list position. It starts
 * automatic flipping only when there are at least two items. The listener is read at tap time, so
 * it can be set before or after setViews.
 */
package com.syrelia.financeplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical ticker: the given views scroll up one after the other every FLIP_INTERVAL ms. A tap
 * reports the position and view of the item shown.
 */
public class UpMarqueeView extends ViewFlipper {

    /**
     * How long each item stays before the next flip, in milliseconds. The 500 ms slide of
     * ANIM_DURATION runs within this time.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public UpMarqueeView(Context context) {
        this(context, null);
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Both offsets are fractions of the view's own height. The incoming item starts one full
        // height below (1) and ends in place (0). The outgoing one ends one height above (-1).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the items; flipping runs only with more than one.
     */
    public void setViews(final List<View> views) {
        // Flipping stops before the children are removed, so an old cycle does not run over a list
        // being rebuilt. A null list leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            // The index is captured per item, so a tap reports the item's place in the given list
            // no matter which child is showing.
            final int position = i;
            final View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
