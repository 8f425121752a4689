// Stand-in for LoopView (com.weigan:loopview, not served): a wheel of text items. Dragging turns
// it, a tap on a row moves that row to the centre, and on release it settles on the centre item
// and reports its index (not the real library).
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int visibleCount = 7;
    private int dividerColor = 0xFFD5D5D5;
    private int selected;
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragged;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 40 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        int rows = (int) (getHeight() / itemHeight) / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Rows are drawn flat at an even spacing, unlike the library, which draws them bent and
        // shrinking toward the edges as on a turning drum.
        for (int i = -rows; i <= rows; i++) {
            int index = indexAt(selected + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 ? 0xFF313131 : 0xFFAFAFAF);
            canvas.drawText(items.get(index), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    /** The item shown at a (possibly out-of-range) position, or -1 when the wheel has none there. */
    private int indexAt(int position) {
        int size = items.size();
        if (loop) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            // On release the wheel stops at once on the nearest item and reports it, with no fling
            // momentum, unlike the library, which keeps a flung wheel turning with inertia and
            // animates the settle.
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    scrollBy(-Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight);
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the wheel by dy pixels; the centre item changes each time an item passes half way. */
    private void scrollBy(float dy) {
        offset += dy;
        int size = items.size();
        while (offset > itemHeight / 2 && (loop || selected > 0)) {
            selected = loop ? (selected - 1 + size) % size : selected - 1;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2 && (loop || selected < size - 1)) {
            selected = loop ? (selected + 1) % size : selected + 1;
            offset += itemHeight;
        }
        if (!loop && ((selected == 0 && offset > 0) || (selected == size - 1 && offset < 0))) {
            offset = 0;
        }
        invalidate();
    }

    private void settle() {
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}
