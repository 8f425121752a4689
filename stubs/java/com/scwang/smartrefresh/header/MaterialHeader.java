/*
 * Stand-in for SmartRefreshLayout 1.0.x's MaterialHeader (com.scwang.smartrefresh.header), written
 * from the app's callers; not the real library. A header view that draws a progress arc in the
 * scheme colour: it grows while the header is pulled into view and spins while fully shown.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaterialHeader extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAngle;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.BLUE);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) mPaint.setColor(colors[0]);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // SmartRefreshLayout moves the header down by translationY; that part of it is on screen.
        float shown = Math.min(getTranslationY(), getHeight());
        if (shown <= 0) return;
        float r = getResources().getDisplayMetrics().density * 12;
        float cx = getWidth() / 2f, cy = getHeight() - shown / 2f;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, mAngle, 300 * shown / getHeight(), false, mPaint);
        if (shown >= getHeight()) {
            mAngle = (mAngle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
