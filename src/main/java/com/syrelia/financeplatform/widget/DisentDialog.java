/*
 * Bottom sheet of actions for the item at position pos: top, delete and a cancel row, each
 * reported as an option code. The constructors set pos, isDel, top and money. onSaveInstanceState
 * and onCreate carry these values across re-creation, and onViewCreated then sets the labels and
 * visibility from them. A click on an action sends its code and pos to OnDialogOpListener, then
 * dismisses.
 */
package com.syrelia.financeplatform.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.interfaces.OnDialogOpListener;

public class DisentDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.ll_dialog_top)
    LinearLayout ll_dialog_top;
    @BindView(R.id.ll_dialog_del)
    LinearLayout ll_dialog_del;
    @BindView(R.id.ll_dialog_cancel)
    LinearLayout ll_dialog_cancel;

    /**
     * pos is only passed back to the listener. An isDel of -1 hides the delete row, a top of 1
     * switches the top label, and money decides whether the cancel row shows.
     */
    private int pos, isDel, top;
    private String money;

    public OnDialogOpListener listener;

    /** Used by the system when it re-creates the sheet; onCreate takes the state back. */
    public DisentDialog() {
    }

    public DisentDialog(int pos, int isDel) {
        this.pos = pos;
        this.isDel = isDel;
    }

    public DisentDialog(int pos, int isDel, int top) {
        this.pos = pos;
        this.isDel = isDel;
        this.top = top;
    }

    public DisentDialog(int pos, int isDel, int top, String money) {
        this.pos = pos;
        this.isDel = isDel;
        this.top = top;
        this.money = money;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs here, before the dialog is built, so the custom sheet theme can apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // With no saved state, the constructor values stand. On restore, missing ints read as 0
        // and money reads as null.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("pos");
            isDel = savedInstanceState.getInt("isDel");
            top = savedInstanceState.getInt("top");
            money = savedInstanceState.getString("money");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", pos);
        outState.putInt("isDel", isDel);
        outState.putInt("top", top);
        outState.putString("money", money);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_disent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        TextView topTv = view.findViewById(R.id.topTv);
        // Any value of top other than 1 keeps the label set in the layout.
        if (top == 1) {
            topTv.setText("取消置顶");
        }
        initView();
    }

    private void initView() {
        tv_dialog_cancel.setOnClickListener(this);
        ll_dialog_top.setOnClickListener(this);
        ll_dialog_del.setOnClickListener(this);
        ll_dialog_cancel.setOnClickListener(this);

        // Empty or null money leaves the cancel row as the layout sets it. Any other text is
        // parsed as a number: "12.5" hides the row, while "0" or "-3" shows it. Non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(money)) {
            if (Double.valueOf(money) > 0) {
                ll_dialog_cancel.setVisibility(View.GONE);
            } else {
                ll_dialog_cancel.setVisibility(View.VISIBLE);
            }
        }

        // INVISIBLE rather than GONE keeps the delete row's space in the layout.
        ll_dialog_del.setVisibility(isDel == -1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The codes are 1 for top, 2 for delete and 3 for the cancel row. The tv_dialog_cancel
        // text dismisses without calling the listener, and a null listener only dismisses.
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.ll_dialog_top:
                if (null != listener) {
                    listener.onOption(1, pos);
                }
                dismiss();
                break;
            case R.id.ll_dialog_del:
                if (null != listener) {
                    listener.onOption(2, pos);
                }
                dismiss();
                break;
            case R.id.ll_dialog_cancel:
                if (null != listener) {
                    listener.onOption(3, pos);
                }
                dismiss();
                break;
        }
    }


    public void setOnDialogOpListener(OnDialogOpListener listener) {
        this.listener = listener;
    }
}
