/*
 * Asks the user for a new nickname in a titleless dialog and hands the trimmed text to an
 * OnModifyListener. Confirm validates the input and only then calls the listener and closes;
 * cancel just closes. The listener is a plain public field set through setOnModifyListener, so it
 * can be attached before or after the dialog is shown, as long as it is there before confirm is
 * pressed.
 */
package com.syrelia.financeplatform.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.interfaces.OnModifyListener;

public class ModifyNicknameDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btn_dialog_modify_info_cancel)
    Button btn_dialog_photo_manage_cancel;
    @BindView(R.id.btn_dialog_modify_info_confirm)
    Button btn_dialog_photo_manage_confirm;
    @BindView(R.id.et_dialog_modify_info_nickname)
    EditText et_dialog_modify_info_nickname;

    public OnModifyListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置Dialog的动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        View view = inflater.inflate(R.layout.dialog_modify_nickname, container);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // Back still cancels because setCancelable(true), but a tap outside the dialog does not,
        // so typed text is not lost by a stray touch.
        getDialog().setCanceledOnTouchOutside(false);
        initView();
        return view;
    }


    private void initView() {
        btn_dialog_photo_manage_cancel.setOnClickListener(this);
        btn_dialog_photo_manage_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_modify_info_cancel:
                this.dismiss();
                break;
            case R.id.btn_dialog_modify_info_confirm:
                // Leading and trailing spaces are dropped, so "  Amy " becomes "Amy" and an entry
                // of only spaces counts as empty.
                String nickname = et_dialog_modify_info_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(getActivity(), "名称不能为空！", Toast.LENGTH_SHORT).show();
                    // Returns without dismissing so the user can correct the entry in place.
                    return;
                }
                // With no listener attached the nickname is discarded, but the dialog still
                // closes.
                if (listener != null) {
                    listener.modify(et_dialog_modify_info_nickname.getText().toString().trim());
                }
                this.dismiss();
                break;
        }
    }

    public void setOnModifyListener(OnModifyListener listener) {
        this.listener = listener;
    }



}
