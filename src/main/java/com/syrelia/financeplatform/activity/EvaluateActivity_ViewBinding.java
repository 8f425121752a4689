/*
 * Fills the view fields of an EvaluateActivity from a layout and clears them again, as a
 * butterknife Unbinder. The constructor looks up thirteen views by resource id and assigns each
 * one, cast to its declared type, straight into the activity's fields. unbind reverses this by
 * nulling the same fields. The constructor must run after the activity's content view exists, and
 * unbind may run only once per binding object.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.syrelia.financeplatform.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EvaluateActivity target;

  /**
   * Searches the window's decor view, so every view in the whole window can be found, not just one
   * sub-tree.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another class. A layout missing any of these views therefore fails here at bind
    // time rather than later at use.
    target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
    target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
    target.tv_evaluate_publish = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_publish, "field 'tv_evaluate_publish'", TextView.class);
    target.cb_evaluate_anonymous = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_anonymous, "field 'cb_evaluate_anonymous'", CheckBox.class);
    target.star_evaluate_service = Utils.findRequiredViewAsType(source, R.id.star_evaluate_service, "field 'star_evaluate_service'", RatingBar.class);
    target.star_evaluate_ability = Utils.findRequiredViewAsType(source, R.id.star_evaluate_ability, "field 'star_evaluate_ability'", RatingBar.class);
    target.star_evaluate_normal = Utils.findRequiredViewAsType(source, R.id.star_evaluate_normal, "field 'star_evaluate_normal'", RatingBar.class);
    target.et_evaluate_content = Utils.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'et_evaluate_content'", EditText.class);
    target.iv_evaluate_upload_img = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_upload_img, "field 'iv_evaluate_upload_img'", ImageView.class);
    target.tv_rv_evaluate_img_list = Utils.findRequiredViewAsType(source, R.id.tv_rv_evaluate_img_list, "field 'tv_rv_evaluate_img_list'", RecyclerView.class);
    target.tv_evaluate_service = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_service, "field 'tv_evaluate_service'", TextView.class);
    target.tv_evaluate_ability = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_ability, "field 'tv_evaluate_ability'", TextView.class);
    target.tv_evaluate_normal = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_normal, "field 'tv_evaluate_normal'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // Reading and clearing target before touching the fields makes a repeat call throw instead of
    // nulling an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_left_rl_back = null;
    target.tb_center_tv = null;
    target.tv_evaluate_publish = null;
    target.cb_evaluate_anonymous = null;
    target.star_evaluate_service = null;
    target.star_evaluate_ability = null;
    target.star_evaluate_normal = null;
    target.et_evaluate_content = null;
    target.iv_evaluate_upload_img = null;
    target.tv_rv_evaluate_img_list = null;
    target.tv_evaluate_service = null;
    target.tv_evaluate_ability = null;
    target.tv_evaluate_normal = null;
  }
}
