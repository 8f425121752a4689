/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout),
 * written from the app's callers; not the real library. Hosts one content view (the list) and an
 * optional MaterialHeader child. Pulling down while the list is at its top calls OnRefreshListener;
 * pulling up at its end, or scrolling the list to its end, calls OnLoadmoreListener.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View mContent, mHeader;
    private final float mDensity;
    private final int mTouchSlop;
    private float mHeaderHeight, mDragRate = 0.5f, mDownY;
    private int mOffset;
    private boolean mDragging, mRefreshing, mLoading, mAtEnd;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    // Checked before each frame: a list that has been scrolled to its end starts loading more.
    private final ViewTreeObserver.OnPreDrawListener mScrollWatcher = () -> {
        View target = scrollTarget();
        boolean atEnd = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
        if (atEnd && !mAtEnd && !mDragging) startLoadmore();
        mAtEnd = atEnd;
        return true;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mHeaderHeight = 100 * mDensity;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MaterialHeader) mHeader = child;
        else if (mContent == null) mContent = child;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            w = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            h = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        if (mHeader != null) {
            mHeader.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) mHeaderHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), top, getPaddingLeft() + mContent.getMeasuredWidth(),
                    top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) mHeader.layout(0, top - mHeader.getMeasuredHeight(), getMeasuredWidth(), top);
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget() {
        return find(mContent);
    }

    private static View find(View v) {
        if (v == null || v instanceof ScrollingView || v instanceof AbsListView
                || v instanceof ScrollView || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canStartDrag(float dy) {
        View target = scrollTarget();
        if (target == null || mRefreshing || mLoading) return false;
        return dy > mTouchSlop && mRefreshListener != null && !target.canScrollVertically(-1)
                || dy < -mTouchSlop && mLoadmoreListener != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = canStartDrag(e.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = canStartDrag(dy);
                if (mDragging) {
                    // Down-pulls show the header, up-pulls move the list up; both stop at twice the
                    // header height.
                    float max = 2 * mHeaderHeight;
                    moveTo((int) Math.max(-max, Math.min(max, dy * mDragRate)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight) startRefresh();
                    else if (mOffset <= -mHeaderHeight / 2) {
                        // Pull-ups snap straight back, and no footer is drawn while more is
                        // loading, whereas the library keeps a footer on screen until
                        // finishLoadmore.
                        moveTo(0);
                        startLoadmore();
                    } else moveTo(0);
                }
                break;
        }
        return true;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) mContent.setTranslationY(offset);
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(0, offset));
            mHeader.invalidate();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo((int) mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (mLoadmoreListener == null || mRefreshing || mLoading) return;
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        // The header and list jump back at once, whereas the library animates them back into
        // place.
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp * mDensity;
        requestLayout();
        return this;
    }

    /** Shows the header and calls the refresh listener on the next frame; false if busy. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        post(this::startRefresh);
        return true;
    }
}
