/*
 * Looks up the five @BindView fields of RecFollowFragment in the inflated view and assigns them,
 * then sets them back to null on unbind.
 */
package com.syrelia.financeplatform.fragment.follow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.R;

public class RecFollowFragment_ViewBinding implements Unbinder {
  private RecFollowFragment target;

  public RecFollowFragment_ViewBinding(RecFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given type, naming
    // the field in the message.
    target.smartRefreshLayout_layout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_layout, "field 'smartRefreshLayout_layout'", RefreshLayout.class);
    target.smartRefreshLayout_header = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_header, "field 'smartRefreshLayout_header'", MaterialHeader.class);
    target.rv_com_follow_list = Utils.findRequiredViewAsType(source, R.id.rv_com_follow_list, "field 'rv_com_follow_list'", RecyclerView.class);
    target.rl_audio_cancel = Utils.findRequiredViewAsType(source, R.id.rl_audio_cancel, "field 'rl_audio_cancel'", RelativeLayout.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecFollowFragment target = this.target;
    // Clearing target makes a second unbind call fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout_layout = null;
    target.smartRefreshLayout_header = null;
    target.rv_com_follow_list = null;
    target.rl_audio_cancel = null;
    target.ll_audio = null;
  }
}
