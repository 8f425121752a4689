/*
 * Bottom sheet that lets the user pick one of three labels from a non-looping wheel and reports
 * the chosen index and label on confirm. onViewCreated binds the views, and initView then fills
 * the wheel and wires the listeners. Each wheel scroll updates type and name, and the confirm
 * button passes that pair to OnAuthTypeListener before the sheet closes.
 */
package com.syrelia.financeplatform.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.syrelia.financeplatform.R;

import java.util.ArrayList;

public class AuthTypeDialog extends BottomSheetDialogFragment implements OnItemSelectedListener, View.OnClickListener {
    @BindView(R.id.loopView__select)
    LoopView loopView__select;
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.tv_dialog_confirm)
    TextView tv_dialog_confirm;

    public OnAuthTypeListener listener;

    private ArrayList<String> dataList = new ArrayList<>();

    /**
     * These defaults match wheel position 0, so confirming without scrolling reports 0 and the
     * first label.
     */
    private int type = 0;//投顾
    private String name = "投顾";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_auth_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {

        dataList.add("投顾");
        dataList.add("高手");
        dataList.add("达人");

        loopView__select.setItems(dataList);
        loopView__select.setInitPosition(0);
        loopView__select.setNotLoop();

        loopView__select.setListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
    }

    /**
     * The index is both the type code and the position in dataList, so the reported name always
     * matches the item shown. For example, stopping on the third item gives type 2 and the third
     * label.
     */
    @Override
    public void onItemSelected(int index) {
        type = index;
        name = dataList.get(index);
    }


    /**
     * Cancel closes without a callback. Confirm calls the listener first and then dismisses; with
     * no listener set it only dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                if (null != listener) {
                    listener.onType(type, name);
                }
                dismiss();
                break;
        }
    }


    public void setOnAuthTypeListener(OnAuthTypeListener listener) {
        this.listener = listener;
    }

    public interface OnAuthTypeListener {
        void onType(int type, String typeName);
    }
}
