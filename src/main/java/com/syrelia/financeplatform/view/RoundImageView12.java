/*
 * Clips the image to a rounded rectangle that covers the whole view, then lets the normal
 * ImageView drawing run inside that clip.
 */
package com.syrelia.financeplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to corners of 12dp.
 */
public class RoundImageView12 extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView12(Context context) {
        super(context);
    }

    public RoundImageView12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12dp in pixels, worked out again on each draw; at density 2.75 this is 33px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // The path and rect are reused fields that are reset here, so no objects are created on
        // each frame.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
