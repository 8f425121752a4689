/*
 * Butter Knife binding for QuestionSearchActivity: the constructor looks up the five views under
 * the activity's decor view and writes them into its fields, and unbind clears them again. The
 * toolbar id is read from the live kit's R class imported here, and the other four ids from the
 * app's own R.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.tuikit.live.R;

public class QuestionSearchActivity_ViewBinding implements Unbinder {
  private QuestionSearchActivity target;

  public QuestionSearchActivity_ViewBinding(QuestionSearchActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionSearchActivity_ViewBinding(QuestionSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout change fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_question_search_content = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.et_question_search_content, "field 'et_question_search_content'", EditText.class);
    target.iv_question_search_cancel = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.iv_question_search_cancel, "field 'iv_question_search_cancel'", ImageView.class);
    target.tv_question_search_cancel = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.tv_question_search_cancel, "field 'tv_question_search_cancel'", TextView.class);
    target.rv_data_list = Utils.findRequiredViewAsType(source, com.syrelia.financeplatform.R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.et_question_search_content = null;
    target.iv_question_search_cancel = null;
    target.tv_question_search_cancel = null;
    target.rv_data_list = null;
  }
}
