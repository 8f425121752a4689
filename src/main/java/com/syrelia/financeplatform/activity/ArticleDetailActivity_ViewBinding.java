/*
 * Looks up each widget that ArticleDetailActivity displays by its resource id and stores it in the
 * activity's matching field, then clears those same fields on unbind. The one-argument constructor
 * searches the activity window's decor view, so it must run after the content view is set; the
 * two-argument form accepts any root view. Every lookup is required, so an id absent from the
 * layout or a view of another class makes the constructor throw with the field named in the
 * message. unbind may run once; a second call fails.
 */
package com.syrelia.financeplatform.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null on unbind so the binding no longer
     * holds it and a repeated unbind can be detected.
     */
    private ArticleDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window
     * hierarchy, including the inflated content layout.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;

        // Each lookup searches under source for the id, casts the view to the given class and
        // assigns it to the field; the quoted text is the field description used in the error
        // thrown when the view is missing or has the wrong type.
        target.tv_article_detail_send = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_send, "field 'tv_article_detail_send'", TextView.class);
        target.et_article_detail_eval = Utils.findRequiredViewAsType(source, R.id.et_article_detail_eval, "field 'et_article_detail_eval'", EditText.class);
        target.rv_article_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_article_detail_list, "field 'rv_article_detail_list'", RecyclerView.class);
        target.iv_article_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_article_detail_img, "field 'iv_article_detail_img'", CircleImageView.class);
        target.tv_article_detail_content = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_content, "field 'tv_article_detail_content'", TextView.class);
        target.tv_article_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_name, "field 'tv_article_detail_name'", TextView.class);
        target.tv_article_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_time, "field 'tv_article_detail_time'", TextView.class);
        target.tv_article_eval = Utils.findRequiredViewAsType(source, R.id.tv_article_eval, "field 'tv_article_eval'", TextView.class);
        target.tv_article_nice = Utils.findRequiredViewAsType(source, R.id.tv_article_nice, "field 'tv_article_nice'", TextView.class);
        target.tb_center_tv = Utils.findRequiredViewAsType(source, R.id.tb_center_tv, "field 'tb_center_tv'", TextView.class);
        target.tb_left_rl_back = Utils.findRequiredViewAsType(source, R.id.tb_left_rl_back, "field 'tb_left_rl_back'", RelativeLayout.class);
        target.rv_article_detail_photo_list = Utils.findRequiredViewAsType(source, R.id.rv_article_detail_photo_list, "field 'rv_article_detail_photo_list'", RecyclerView.class);
        target.rl_article_detail_nice = Utils.findRequiredViewAsType(source, R.id.rl_article_detail_nice, "field 'rl_article_detail_nice'", RelativeLayout.class);
        target.iv_article_nice = Utils.findRequiredViewAsType(source, R.id.iv_article_nice, "field 'iv_article_nice'", ImageView.class);
        // The two player fields expect different classes, JzvdStd and the app's JzvdStdMp3, so
        // each layout id must point at a view of the matching class or this cast check fails.
        target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", JzvdStd.class);
        target.video_play_mp3 = Utils.findRequiredViewAsType(source, R.id.video_play_mp3, "field 'video_play_mp3'", JzvdStdMp3.class);
        target.rl_article_detail_share = Utils.findRequiredViewAsType(source, R.id.rl_article_detail_share, "field 'rl_article_detail_share'", RelativeLayout.class);
        target.rl_audio_cancel = Utils.findRequiredViewAsType(source, R.id.rl_audio_cancel, "field 'rl_audio_cancel'", RelativeLayout.class);
        target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
        target.ll_audio_mp3 = Utils.findRequiredViewAsType(source, R.id.ll_audio_mp3, "field 'll_audio_mp3'", LinearLayout.class);
        target.tv_mp3_duration = Utils.findRequiredViewAsType(source, R.id.tv_mp3_duration, "field 'tv_mp3_duration'", TextView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // Copying target into a local first lets the null check reject a second unbind before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the view references, so the activity must not use these fields
        // after unbind.
        target.tv_article_detail_send = null;
        target.et_article_detail_eval = null;
        target.rv_article_detail_list = null;
        target.iv_article_detail_img = null;
        target.tv_article_detail_content = null;
        target.tv_article_detail_name = null;
        target.tv_article_detail_time = null;
        target.tv_article_eval = null;
        target.tv_article_nice = null;
        target.tb_center_tv = null;
        target.tb_left_rl_back = null;
        target.rv_article_detail_photo_list = null;
        target.rl_article_detail_nice = null;
        target.iv_article_nice = null;
        target.video_play = null;
        target.video_play_mp3 = null;
        target.rl_article_detail_share = null;
        target.rl_audio_cancel = null;
        target.ll_audio = null;
        target.ll_audio_mp3 = null;
        target.tv_mp3_duration = null;
    }
}
