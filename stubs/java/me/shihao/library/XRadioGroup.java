// Stand-in for XRadioGroup (shihao, not served): a LinearLayout that keeps the RadioButtons found
// anywhere inside it mutually exclusive and reports the checked one's id (not the real library).
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private boolean updating;

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                buttons.add(button);
                button.setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || updating) {
            return;
        }
        updating = true;
        for (RadioButton other : buttons) {
            if (other != button) {
                other.setChecked(false);
            }
        }
        updating = false;
        if (listener != null) {
            listener.onCheckedChanged(this, button.getId());
        }
    }
}
