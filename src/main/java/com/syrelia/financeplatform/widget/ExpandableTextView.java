package com.syrelia.financeplatform.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most COLLAPSED_LINES lines with a "展开" toggle below it; the toggle appears
 * only when the text is longer, and reads "收起" while the text is open.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    /** The content text view; callers colour it directly. */
    public TextView mTvContent;
    private TextView mTvToggle;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle = new TextView(context);
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvToggle.setTextColor(Color.parseColor("#507DAF"));
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(this);
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        collapsed = true;
        mTvToggle.setVisibility(GONE);
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        mTvContent.setText(text);
        // The line count is known only after layout.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                if (mTvContent.getLineCount() > COLLAPSED_LINES) {
                    mTvContent.setMaxLines(COLLAPSED_LINES);
                    mTvToggle.setText("展开");
                    mTvToggle.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        mTvContent.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        mTvToggle.setText(collapsed ? "展开" : "收起");
    }
}
