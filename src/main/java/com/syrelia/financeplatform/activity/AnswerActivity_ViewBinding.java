/*
 * Finds AnswerActivity's five bound views under a root view and assigns each one to its field,
 * then nulls them on unbind so the binding no longer holds the activity's views.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // Searches from the window's decor view, so setContentView must already have run when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    // The toolbar id is taken from the imported live library's R, while the other four ids use the
    // app's R. Each lookup throws if its id is missing from the layout or the view found has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_question_answer_content = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_question_answer_content, "field 'et_question_answer_content'", EditText.class);
    target.tv_question_answer_send = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_question_answer_send, "field 'tv_question_answer_send'", TextView.class);
    target.tv_question_answer_content = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_question_answer_content, "field 'tv_question_answer_content'", TextView.class);
    target.tv_question_answer_cancel = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_question_answer_cancel, "field 'tv_question_answer_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // Unbinding twice is an error: target is nulled on the first call, so the next call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_question_answer_content = null;
    target.tv_question_answer_send = null;
    target.tv_question_answer_content = null;
    target.tv_question_answer_cancel = null;
  }
}
