/*
 * Provides a full-screen, frameless message input that sends the trimmed text to an
 * OnMsgInputListener and stays open for the next message. The send button is enabled only while
 * the field holds text, through the TextWatcher callbacks. The dialog closes when the outer area
 * is tapped or when the soft keyboard goes away: a layout listener compares the window's height
 * with its visible frame on each layout and keeps the last difference in mLastDiff, which dismiss
 * resets to zero.
 */
package com.syrelia.financeplatform.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.interfaces.OnMsgInputListener;

public class MsgInputDialog extends DialogFragment implements View.OnClickListener, TextWatcher {
    @BindView(R.id.et_live_content)
    EditText et_live_content;
    @BindView(R.id.tv_live_send)
    TextView tv_live_send;
    @BindView(R.id.ll_live_send)
    LinearLayout ll_live_send;
    @BindView(R.id.rl_live_area)
    RelativeLayout rl_live_area;

    /**
     * Pixels hidden below the visible frame at the last layout; a value above zero means the
     * keyboard was up.
     */
    private int mLastDiff = 0;


    public OnMsgInputListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen light theme with no frame instead of the default floating dialog
        // window.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_msg_input, container);
        ButterKnife.bind(this, view);
        setCancelable(true);
        et_live_content.requestFocus();
        // Resizing the window when the keyboard opens is what moves ll_live_send and fires its
        // layout listener.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initView();
        return view;
    }


    private void initView() {
        tv_live_send.setOnClickListener(this);
        rl_live_area.setOnClickListener(this);
        et_live_content.addTextChangedListener(this);
        // Close the dialog once the soft keyboard has been hidden
        ll_live_send.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect rect = new Rect();
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                // Example: with a 2000-pixel root and the keyboard up, rect.bottom might be 1200,
                // giving 800; once the keyboard hides rect.bottom returns to 2000, giving 0, and
                // because mLastDiff still holds 800 the dialog dismisses.
                int rootInVisibleHeight = window.getDecorView().getRootView().getHeight() - rect.bottom;
                if (rootInVisibleHeight <= 0 && mLastDiff > 0) {
                    dismiss();
                }
                mLastDiff = rootInVisibleHeight;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live_send:
                // Text of only spaces enables the button in onTextChanged but is rejected here
                // after trimming.
                if (TextUtils.isEmpty(et_live_content.getText().toString().trim())) {
                    return;
                }
                listener.msginput(et_live_content.getText().toString().trim());
                // Clearing the field fires onTextChanged with empty text, which disables the send
                // button again.
                et_live_content.setText("");
                break;
            case R.id.rl_live_area:
                this.dismiss();
                break;
        }
    }

    public void setOnMsgInputListener(OnMsgInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            tv_live_send.setEnabled(false);
        } else {
            tv_live_send.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void clearEdit() {
        et_live_content.getText().clear();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset so a reused instance does not dismiss on its first layout because of a stale
        // positive value.
        mLastDiff = 0;
    }
}
