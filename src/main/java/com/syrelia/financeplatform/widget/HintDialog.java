/*
 * Shows a single message in a titleless, transparent-background dialog that closes on a tap
 * outside it, on back, or on the cancel area. The text travels through the fragment arguments
 * under the key "hint": the one-argument constructor stores it, and initView reads it back after
 * the layout is inflated and bound, so the message also survives the system re-creating the
 * fragment.
 */
package com.syrelia.financeplatform.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelia.financeplatform.R;

public class HintDialog extends DialogFragment implements View.OnClickListener {


    @BindView(R.id.rl_dialog_cancel)
    RelativeLayout rl_dialog_cancel;
    @BindView(R.id.tv_dialog_hint_content)
    TextView tv_dialog_hint_content;


    /**
     * Overwritten in initView with the value read from the arguments.
     */
    private String hint = "";

    /** Used by the system when it re-creates the dialog; the hint comes back from the arguments. */
    public HintDialog() {
    }

    public HintDialog(String hint) {
        Bundle args = new Bundle();
        args.putString("hint", hint);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the view is returned, since a window feature has to be requested before
        // the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置Dialog的动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        View view = inflater.inflate(R.layout.dialog_hint, container);
        // Fills the two @BindView fields; initView uses them, so it has to come after this call.
        ButterKnife.bind(this, view);
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        initView();
        return view;
    }




    private void initView() {
        hint = getArguments().getString("hint");
        tv_dialog_hint_content.setText(hint);
        rl_dialog_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel area is registered in initView, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_dialog_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }


}
