/*
 * A modal loading indicator. It spins the progress image with the loading animation while shown
 * and clears the animation on dismiss.
 */
package com.syrelia.financeplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrelia.financeplatform.R;

public class LoadingDialog extends Dialog {
    private ImageView progressView;
    private TextView contentText;
    /**
     * Field initializers run after super(), so getContext() is already set when this loads.
     */
    private Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);

    /**
     * The content view is set in the constructor, so setContent can be called before show.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        setContentView(R.layout.dialog_layout_loading);
        progressView = findViewById(R.id.progressView);
        contentText = findViewById(R.id.contentText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void show() {
        progressView.startAnimation(loadAnimation);
        super.show();
    }

    /**
     * One flag controls both back-key cancel and outside-touch cancel.
     */
    public void showCancelalbe(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        show();
    }

    @Override
    public void dismiss() {
        // The isShowing guard makes repeated or early dismiss calls do nothing.
        if (isShowing()) {
            progressView.clearAnimation();
            super.dismiss();
        }
    }
}
