/*
 * Keeps the caller's text in fullText and shows either that text or a shortened copy with a
 * clickable tail. The choice comes from laying out fullText at the view's measured content width.
 * setText records new text only when showText is not the caller. onMeasure runs the first layout
 * once a width is known and again whenever the width changes, and the clickable tail flips the
 * expanded flag and rebuilds.
 */
package com.syrelia.financeplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that folds text longer than FOLD_LINES lines and ends it with a "展开" link; the
 * unfolded text ends with "收起". Every setText from outside starts folded again.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 4;

    /**
     * Always the last text set from outside; showText lays out this text, never the shortened text
     * on screen.
     */
    private CharSequence fullText;
    private boolean expanded;
    /** Set while this class writes the displayed text, so setText does not take it as new text. */
    private boolean inner;
    /**
     * Content width in pixels from the last measure; it stays 0 until the first measure, and until
     * then setText only stores the text.
     */
    private int lastWidth;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the ClickableSpan tails would not react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!inner) {
            fullText = text;
            expanded = false;
        }
        super.setText(text, type);
        // Before the first measure lastWidth is 0, so the text appears unfolded until onMeasure
        // calls showText.
        if (!inner && lastWidth > 0) {
            showText();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compound padding is subtracted so the StaticLayout wraps at the same width as the
        // TextView; a 1080px spec with 48px padding on each side gives 984.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Rebuilding only when the width changes stops repeated measure passes from laying out the
        // text again each time.
        if (width > 0 && width != lastWidth) {
            lastWidth = width;
            showText();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showText() {
        if (fullText == null) {
            return;
        }
        StaticLayout layout = new StaticLayout(fullText, getPaint(), lastWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (layout.getLineCount() <= FOLD_LINES) {
            builder.append(fullText);
        } else if (expanded) {
            builder.append(fullText).append(" ");
            appendTip(builder, "收起");
        } else {
            // A few characters of the last line make room for "...展开".
            int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - 5);
            // If the fourth line ends at character 120, the first 115 characters are kept; the max
            // with 0 keeps the end from going negative.
            builder.append(fullText.subSequence(0, end)).append("...");
            appendTip(builder, "展开");
        }
        // Raising inner around this call makes the overridden setText leave fullText and expanded
        // unchanged.
        inner = true;
        super.setText(builder, BufferType.SPANNABLE);
        inner = false;
    }

    private void appendTip(SpannableStringBuilder builder, String tip) {
        int start = builder.length();
        builder.append(tip);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Rebuilds from the stored fullText, so a tap only switches between the folded and
                // unfolded forms of the same text.
                expanded = !expanded;
                showText();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#507DAF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
