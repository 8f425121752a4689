/*
 * Keeps direct references to the child views of one RecyclerView row, so an adapter can fill them
 * without searching the row again. The constructor hands the row to ButterKnife.bind, which finds
 * LecturerDynamicHolder_ViewBinding and lets it copy the view for each @BindView id into the
 * matching public field. Every listed id must exist in the row with a compatible class, or
 * construction ends in IllegalStateException. Once the constructor returns, all fields are set and
 * ready for the adapter's bind step.
 */
package com.syrelia.financeplatform.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.view.SpannableFoldTextView;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import de.hdodenhof.circleimageview.CircleImageView;

public class LecturerDynamicHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are public and non-static because the binding class assigns them directly and adapter
     * code reads them; ButterKnife does not accept private bound fields.
     */
    @BindView(R.id.iv_rv_follow_list_img)
    public CircleImageView iv_rv_follow_list_img;
    @BindView(R.id.tv_rv_follow_name)
    public TextView tv_rv_follow_name;
    @BindView(R.id.tv_rv_follow_time)
    public TextView tv_rv_follow_time;
    @BindView(R.id.tv_rv_follow_content)
    public TextView tv_rv_follow_content;

    @BindView(R.id.text)
    public SpannableFoldTextView text;
    @BindView(R.id.rv_rv_follow_photo)
    public RecyclerView rv_rv_follow_photo;
    @BindView(R.id.video_rv_play)
    public JzvdStd video_rv_play;
    @BindView(R.id.tv_rv_follow_add)
    public TextView tv_rv_follow_add;
    @BindView(R.id.rl_rv_follow_nice)
    public RelativeLayout rl_rv_follow_nice;
    @BindView(R.id.iv_rv_follow_nice)
    public ImageView iv_rv_follow_nice;
    @BindView(R.id.rl_rv_dynamic_share)
    public RelativeLayout rl_rv_dynamic_share;
    @BindView(R.id.rl_rv_dynamic_eval)
    public RelativeLayout rl_rv_dynamic_eval;
    @BindView(R.id.ll_rv_com_follow)
    public LinearLayout ll_rv_com_follow;
    @BindView(R.id.tv_rv_nice_num)
    public TextView tv_rv_nice_num;
    @BindView(R.id.tv_rv_eval_num)
    public TextView tv_rv_eval_num;
    @BindView(R.id.ll_rv_follow_eval)
    public LinearLayout ll_rv_follow_eval;
    @BindView(R.id.rv_rv_follow_eval)
    public RecyclerView rv_rv_follow_eval;
    @BindView(R.id.video_rv_play_mp3)
    public JzvdStdMp3 video_rv_play_mp3;
    @BindView(R.id.ll_rv_audio)
    public LinearLayout ll_rv_audio;
    @BindView(R.id.tv_rv_duration)
    public TextView tv_rv_duration;

    @BindView(R.id.allTv)
    public TextView allTv;

    public LecturerDynamicHolder(View itemView) {
        // super must run first, and RecyclerView.ViewHolder rejects a null itemView, so a null row
        // fails here before any lookup.
        super(itemView);
        // The Unbinder that bind returns is discarded here.
        ButterKnife.bind(this, itemView);
    }
}
