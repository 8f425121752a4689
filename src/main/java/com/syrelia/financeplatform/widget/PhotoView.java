/*
 * Sends every touch to a scale detector and to a gesture detector. The first pinch copies the
 * matrix that the current scale type draws with and switches to MATRIX; after that, pinches and
 * drags edit that matrix. scale holds the total zoom relative to that starting picture, and reset
 * puts back the saved scale type.
 */
package com.syrelia.financeplatform.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (up to MAX_SCALE), pans while zoomed and goes back to
 * its own scale type on a double tap or when zoomed out to 1.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * Scale type in use before the first zoom; it is null until then, so a double tap before any
     * zoom leaves the scale type alone.
     */
    private ScaleType baseScaleType;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so the total stays within 1..MAX_SCALE; at scale 2.5 a factor
                // of 1.5 becomes 3/2.5 = 1.2, which lands exactly on 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                if (scale == 1f) {
                    // Start from the matrix the current scale type draws with.
                    baseScaleType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                // Scaling around the focus point keeps the spot between the fingers still on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // The 1.01 margin lets a zoom that float products leave just above 1 count as
                // fully zoomed out.
                if (scale <= 1.01f) {
                    reset();
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only while zoomed; at scale 1 the ImageView's own scale type places the
                // image.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
    }

    private void reset() {
        scale = 1f;
        if (baseScaleType != null) {
            setScaleType(baseScaleType);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the drag for a page swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
