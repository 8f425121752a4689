/*
 * Binds the eight views AskQuestionActivity uses into its fields by id and clears them on unbind,
 * throwing on a missing id, a view of the wrong type, or a second unbind.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    private AskQuestionActivity target;

    public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
        this.target = target;

        // The toolbar id is taken from another library module's R class instead of this app's R,
        // so the layout must contain a view with that module's toolbar id; the view is cast to the
        // AndroidX Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, com.tencent.qcloud.tim.tuikit.live.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.nameLl = Utils.findRequiredViewAsType(source, R.id.nameLl, "field 'nameLl'", LinearLayout.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.et_ask_question_content = Utils.findRequiredViewAsType(source, R.id.et_ask_question_content, "field 'et_ask_question_content'", EditText.class);
        target.btn_ask_question_confirm = Utils.findRequiredViewAsType(source, R.id.btn_ask_question_confirm, "field 'btn_ask_question_confirm'", Button.class);
        target.tb_right_tv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tb_right_tv'", TextView.class);
        // The field is named nameTv but is found by the id name; the description string uses the
        // field name so an error points at the Java field.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AskQuestionActivity target = this.target;
        // Checking target before nulling it makes a second unbind fail at once instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tb_left_rl_back = null;
        target.nameLl = null;
        target.tb_center_tv = null;
        target.et_ask_question_content = null;
        target.btn_ask_question_confirm = null;
        target.tb_right_tv = null;
        target.nameTv = null;
    }
}
