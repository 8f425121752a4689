// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// a dialog built in code: a title and up to two buttons (negative left, positive right); a button
// runs its listener and closes the dialog.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TUIKitDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private LinearLayout buttons;
    private float dialogWidth = 0.7f;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    public TUIKitDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        buttons = new LinearLayout(context);
        root.addView(title);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public TUIKitDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TUIKitDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TUIKitDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public TUIKitDialog setDialogWidth(float width) {
        dialogWidth = width;
        return this;
    }

    public TUIKitDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, listener, buttons.getChildCount());
    }

    public TUIKitDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener, 0);
    }

    private TUIKitDialog addButton(String text, View.OnClickListener listener, int index) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        buttons.addView(button, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void show() {
        dialog.show();
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * dialogWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
