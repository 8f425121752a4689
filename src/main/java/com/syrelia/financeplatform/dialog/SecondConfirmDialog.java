package com.syrelia.financeplatform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrelia.financeplatform.R;

/**
 * Second confirmation before an action. OK calls the listener (if any) and closes; cancel only
 * closes. With flag false there is no cancel button and OK only closes.
 */
public class SecondConfirmDialog extends Dialog implements View.OnClickListener {

    private String message;
    private String okText;
    private boolean flag;

    /**
     * The confirmation asked before an order is cancelled.
     */
    public SecondConfirmDialog(Context context) {
        this(context, "确定要取消该订单吗？", "确定", true);
    }

    public SecondConfirmDialog(Context context, String message, String okText, boolean flag) {
        super(context, R.style.dialog_bottom_full);
        this.message = message;
        this.okText = okText;
        this.flag = flag;
        Window window = getWindow();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.second_confirm_dialog_layout);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.contentTv)).setText(message);
        TextView okTv = findViewById(R.id.okTv);
        okTv.setText(okText);
        okTv.setOnClickListener(this);
        View cancelTv = findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(this);
        cancelTv.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.okTv:
                // The listener is read on click, because callers set it after show().
                if (flag && onClickListening != null) {
                    onClickListening.onOk();
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }


    public OnClickListening onClickListening;

    public interface OnClickListening {
        void onOk();

    }
}
