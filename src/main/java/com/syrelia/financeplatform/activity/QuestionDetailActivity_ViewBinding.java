/*
 * Looks up each view of QuestionDetailActivity's layout by id, assigns it to the activity's field
 * of the same name, and clears all eight fields on unbind. The activity's fields must not be
 * private, because this class assigns them directly.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.financeplatform.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.rv_data_list = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'rv_data_list'", RecyclerView.class);
    target.tv_question_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_question_detail_content, "field 'tv_question_detail_content'", TextView.class);
    target.tv_question_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_question_detail_time, "field 'tv_question_detail_time'", TextView.class);
    target.tv_question_detail_num = Utils.findRequiredViewAsType(source, R.id.tv_question_detail_num, "field 'tv_question_detail_num'", TextView.class);
    target.tv_question_answer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'tv_question_answer'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // Nulling target first means a second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so code that runs after unbind cannot use
    // them.
    target.toolbar = null;
    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.rv_data_list = null;
    target.tv_question_detail_content = null;
    target.tv_question_detail_time = null;
    target.tv_question_detail_num = null;
    target.tv_question_answer = null;
  }
}
