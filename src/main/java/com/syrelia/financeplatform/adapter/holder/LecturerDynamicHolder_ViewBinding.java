/*
 * Fills and clears the public view fields of a LecturerDynamicHolder. ButterKnife.bind, called
 * from the holder's constructor, creates this class. Its constructor looks up each id under the
 * row view, checks the view's class and stores it in the holder field of the same name. unbind
 * reverses that by nulling those fields and dropping the holder reference, and it can succeed only
 * once per binding.
 */
package com.syrelia.financeplatform.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.view.SpannableFoldTextView;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import de.hdodenhof.circleimageview.CircleImageView;

public class LecturerDynamicHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled, and it doubles as the bound flag: unbind sets it to null,
     * and a null value means the bindings are gone.
     */
    private LecturerDynamicHolder target;

    /**
     * source is the row view searched for each id. A missing id or a view of the wrong class
     * throws IllegalStateException and stops construction, while fields set by earlier lines keep
     * their values.
     */
    public LecturerDynamicHolder_ViewBinding(LecturerDynamicHolder target, View source) {
        this.target = target;

        // The quoted text only labels the field in the exception message, so a row without
        // iv_rv_follow_list_img fails with a message naming field 'iv_rv_follow_list_img'.
        target.iv_rv_follow_list_img = Utils.findRequiredViewAsType(source, R.id.iv_rv_follow_list_img, "field 'iv_rv_follow_list_img'", CircleImageView.class);
        target.tv_rv_follow_name = Utils.findRequiredViewAsType(source, R.id.tv_rv_follow_name, "field 'tv_rv_follow_name'", TextView.class);
        target.tv_rv_follow_time = Utils.findRequiredViewAsType(source, R.id.tv_rv_follow_time, "field 'tv_rv_follow_time'", TextView.class);
        target.tv_rv_follow_content = Utils.findRequiredViewAsType(source, R.id.tv_rv_follow_content, "field 'tv_rv_follow_content'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", SpannableFoldTextView.class);
        target.rv_rv_follow_photo = Utils.findRequiredViewAsType(source, R.id.rv_rv_follow_photo, "field 'rv_rv_follow_photo'", RecyclerView.class);
        // The found view is cast to the given class, so a JzvdStd or any subclass of it passes the
        // type check.
        target.video_rv_play = Utils.findRequiredViewAsType(source, R.id.video_rv_play, "field 'video_rv_play'", JzvdStd.class);
        target.tv_rv_follow_add = Utils.findRequiredViewAsType(source, R.id.tv_rv_follow_add, "field 'tv_rv_follow_add'", TextView.class);
        target.rl_rv_follow_nice = Utils.findRequiredViewAsType(source, R.id.rl_rv_follow_nice, "field 'rl_rv_follow_nice'", RelativeLayout.class);
        target.iv_rv_follow_nice = Utils.findRequiredViewAsType(source, R.id.iv_rv_follow_nice, "field 'iv_rv_follow_nice'", ImageView.class);
        target.rl_rv_dynamic_share = Utils.findRequiredViewAsType(source, R.id.rl_rv_dynamic_share, "field 'rl_rv_dynamic_share'", RelativeLayout.class);
        target.rl_rv_dynamic_eval = Utils.findRequiredViewAsType(source, R.id.rl_rv_dynamic_eval, "field 'rl_rv_dynamic_eval'", RelativeLayout.class);
        target.ll_rv_com_follow = Utils.findRequiredViewAsType(source, R.id.ll_rv_com_follow, "field 'll_rv_com_follow'", LinearLayout.class);
        target.tv_rv_nice_num = Utils.findRequiredViewAsType(source, R.id.tv_rv_nice_num, "field 'tv_rv_nice_num'", TextView.class);
        target.tv_rv_eval_num = Utils.findRequiredViewAsType(source, R.id.tv_rv_eval_num, "field 'tv_rv_eval_num'", TextView.class);
        target.ll_rv_follow_eval = Utils.findRequiredViewAsType(source, R.id.ll_rv_follow_eval, "field 'll_rv_follow_eval'", LinearLayout.class);
        target.rv_rv_follow_eval = Utils.findRequiredViewAsType(source, R.id.rv_rv_follow_eval, "field 'rv_rv_follow_eval'", RecyclerView.class);
        target.video_rv_play_mp3 = Utils.findRequiredViewAsType(source, R.id.video_rv_play_mp3, "field 'video_rv_play_mp3'", JzvdStdMp3.class);
        target.ll_rv_audio = Utils.findRequiredViewAsType(source, R.id.ll_rv_audio, "field 'll_rv_audio'", LinearLayout.class);
        target.tv_rv_duration = Utils.findRequiredViewAsType(source, R.id.tv_rv_duration, "field 'tv_rv_duration'", TextView.class);
        // Lookups follow the holder's declaration order. Each id is resolved on its own, so
        // reordering them would not change the result.
        target.allTv = Utils.findRequiredViewAsType(source, R.id.allTv, "field 'allTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local lets the field be cleared first while the holder is still reachable
        // for nulling its views.
        LecturerDynamicHolder target = this.target;
        // A second call to unbind reaches this branch, because the first call already set target
        // to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field the constructor set is cleared here, so after unbind the holder no longer
        // references the row's views.
        target.iv_rv_follow_list_img = null;
        target.tv_rv_follow_name = null;
        target.tv_rv_follow_time = null;
        target.tv_rv_follow_content = null;
        target.text = null;
        target.rv_rv_follow_photo = null;
        target.video_rv_play = null;
        target.tv_rv_follow_add = null;
        target.rl_rv_follow_nice = null;
        target.iv_rv_follow_nice = null;
        target.rl_rv_dynamic_share = null;
        target.rl_rv_dynamic_eval = null;
        target.ll_rv_com_follow = null;
        target.tv_rv_nice_num = null;
        target.tv_rv_eval_num = null;
        target.ll_rv_follow_eval = null;
        target.rv_rv_follow_eval = null;
        target.video_rv_play_mp3 = null;
        target.ll_rv_audio = null;
        target.tv_rv_duration = null;
        target.allTv = null;
    }
}
