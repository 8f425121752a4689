/*
 * A bottom sheet fragment that lets the user pick one of 22 fixed qualification names on a
 * non-looping wheel. It reports the chosen index and name to OnAuthTypeListener. ButterKnife binds
 * the views in onViewCreated, and then initView fills the wheel and wires the two buttons.
 * onItemSelected keeps type and name in step with the wheel. Confirm passes them to the listener
 * if one is set and closes the sheet; cancel just closes it.
 */
package com.syrelia.financeplatform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.syrelia.financeplatform.R;

import java.util.ArrayList;

public class QualificationTypeDialog extends BottomSheetDialogFragment implements OnItemSelectedListener, View.OnClickListener {

    @BindView(R.id.loopView__select)
    LoopView loopView__select;
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.tv_dialog_confirm)
    TextView tv_dialog_confirm;
    /**
     * The entries are added in initView; their order defines the index values passed as type.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Starts at 0, with name set to the first entry, to match setInitPosition(0). Confirming
     * without scrolling therefore reports 0 and 期货从业资格证.
     */
    private int type = 0;
    private String name = "期货从业资格证";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_auth_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView uses the bound fields and they are null until
        // then.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Cleared first so that a recreated view does not add a second copy of the labels to the
        // list.
        dataList.clear();
        dataList.add("期货从业资格证");
        dataList.add("证券从业资格证");
        dataList.add("银行从业资格证");
        dataList.add("保险从业资格证");
        dataList.add("基金从业资格证");
        dataList.add("保险中介人从业资格证");
        dataList.add("证券投资顾问资格证");
        dataList.add("证券分析师资格证");
        dataList.add("注册金融分析师");
        dataList.add("注册国际投资分析师");
        dataList.add("金融风险管理师认证");
        dataList.add("国际金融理财师认证");
        dataList.add("经济师");
        dataList.add("国际数量金融工程认证");
        dataList.add("金融理财师AFP");
        dataList.add("注册会计师CPA");
        dataList.add("国际注册会计师ACCA");
        dataList.add("国际注册内部审计师CIA");
        dataList.add("法律职业资格证书");
        dataList.add("注册资产评估师CPV");
        dataList.add("房地产估价师");
        dataList.add("土地估价师");
        loopView__select.setItems(dataList);
        loopView__select.setInitPosition(0);
        loopView__select.setNotLoop();
        loopView__select.setListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        tv_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(int selectedItem) {
        type = selectedItem;
        name = dataList.get(selectedItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_confirm:
                // With no listener the choice is dropped, but the sheet still closes.
                if (listener != null) {
                    listener.onType(type, name);
                }
                dismiss();
                break;
        }
    }

    public OnAuthTypeListener listener;

    public interface OnAuthTypeListener {
        void onType(int type, String name);
    }

    public void setOnAuthTypeListener(OnAuthTypeListener listener) {
        this.listener = listener;
    }
}
