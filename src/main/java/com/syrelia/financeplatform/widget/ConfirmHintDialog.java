/*
 * Centered confirm dialog that shows a title and a hint, both passed in through its arguments,
 * with submit and cancel buttons. onCreateView styles the window, then inflates and binds the
 * layout. initView then reads the texts from the arguments and wires the buttons. Submit notifies
 * OnDialogConfirmListener before the dialog is dismissed.
 */
package com.syrelia.financeplatform.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.interfaces.OnDialogConfirmListener;

public class ConfirmHintDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.btn_confirm_submit)
    Button btn_confirm_submit;
    @BindView(R.id.btn_confirm_cancel)
    Button btn_confirm_cancel;
    @BindView(R.id.tv_confirm_title)
    TextView tv_confirm_title;
    @BindView(R.id.tv_confirm_hint)
    TextView tv_confirm_hint;

    private String title;
    private String hint;

    /**
     * This field is public, so it can be set directly or through setOnDialogConfirmListener. It is
     * not saved, so it is lost when the fragment is re-created.
     */
    public OnDialogConfirmListener listener;

    /** Used by the system when it re-creates the dialog; the texts come back from the arguments. */
    public ConfirmHintDialog() {
    }

    /**
     * The texts go into the arguments Bundle rather than into fields, so they are kept when the
     * framework re-creates the fragment through the no-argument constructor.
     */
    public ConfirmHintDialog(String title, String hint) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is changed before the content view is inflated. The transparent background
        // removes the default dialog frame, leaving only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);    //隐藏标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();

        // The enter and exit animation comes from the PauseDialogAnimation style.
        windowParams.windowAnimations = R.style.PauseDialogAnimation;
        View view = inflater.inflate(R.layout.dialog_confirm_hint, container);
        ButterKnife.bind(this, view);
        setCancelable(true);    //可以用“返回键”去取消
        getDialog().setCanceledOnTouchOutside(false);    //点击外部不消失
        initView();
        return view;
    }

    private void initView() {
        btn_confirm_submit.setOnClickListener(this);
        btn_confirm_cancel.setOnClickListener(this);

        // Text comes from the fragment arguments and is set once, when the view is created.
        title = getArguments().getString("title");
        hint = getArguments().getString("hint");
        tv_confirm_title.setText(title);
        tv_confirm_hint.setText(hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_cancel:
                dismiss();
                break;
            // Submit calls onConfirm before dismissing. With a null listener it only closes the
            // dialog, and cancel never notifies the listener.
            case R.id.btn_confirm_submit:
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        this.listener = listener;
    }
}
