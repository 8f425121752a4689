/*
 * Fills a feed row with the author's avatar, name and time, the decoded post text, comment and
 * like counts, and the follow and like state. It then shows at most one media block chosen by the
 * dynamic type. Nested photo and comment lists get a new layout manager and adapter on every bind.
 * Media URLs from the list's first entry go through the app's proxy before reaching the JZ player
 * with the Ijk media engine. A photo tap opens PhotoView1Activity with the whole list and the
 * tapped index.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.PhotoView1Activity;
import com.syrelia.financeplatform.adapter.holder.RecFollowHolder;
import com.syrelia.financeplatform.bean.Follow;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

/**
 * Feed row for one followed user's post. Dynamic type 0 shows a photo grid, 1 a video player and 2
 * an audio player. Follow, like, comment, share and audio taps go to the child-click listener.
 */
public class RecFollowAdapter extends BaseQuickAdapter<Follow, RecFollowHolder> {

    public RecFollowAdapter(int layoutResId, ArrayList<Follow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecFollowHolder holder, Follow follow) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);
        Glide.with(mContext)
                .load(follow.getHeadimg())
                .apply(options)
                .into(holder.iv_rv_follow_list_img);
        holder.tv_rv_follow_name.setText(follow.getNickName());
        holder.tv_rv_follow_time.setText(follow.getCreateTime());
        holder.text.setText(StringUtils.decode(follow.getDynamicWord()));
        // Appending an empty string converts the numeric counts to text, so setText gets a String
        // and not a resource id.
        holder.tv_rv_eval_num.setText(follow.getCommentsNumber() + "");
        holder.tv_rv_nice_num.setText(follow.getPraise() + "");

        // Both posters are set on every bind: the default image for the video player and the mp3
        // image for the audio player.
        Glide.with(mContext)
                .load(R.mipmap.default_01)
                .into(holder.video_rv_play.posterImageView);
        Glide.with(mContext)
                .load(R.mipmap.mp3)
                .into(holder.video_rv_play_mp3.posterImageView);

        // isFollow is compared as the string "0"; any other value, such as "1", shows the followed
        // label.
        if (follow.getIsFollow().equals("0")) {
            holder.tv_rv_follow_add.setText("关注");
        } else {
            holder.tv_rv_follow_add.setText("已关注");
        }

        // isPraise 0 gives the follow_04 icon; any other value gives follow_05.
        if (follow.getIsPraise() == 0) {
            holder.iv_rv_follow_nice.setImageResource(R.mipmap.follow_04);
        } else {
            holder.iv_rv_follow_nice.setImageResource(R.mipmap.follow_05);
        }

        // The photo grid appears only for type 0 with a non-empty photo list; in every other case
        // it is GONE.
        if (follow.getDynamicType() == 0) {
            if (follow.getDynamicPhotoList() != null && follow.getDynamicPhotoList().size() > 0) {
                holder.getView(R.id.rv_rv_follow_photo).setVisibility(View.VISIBLE);
                RecyclerView recyclerView = holder.getView(R.id.rv_rv_follow_photo);
                // The grid has three columns; a new layout manager and PhotoAdapter are created on
                // each bind, so a reused row shows only this post's photos.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.rv_photo_item, follow.getDynamicPhotoList());
                recyclerView.setAdapter(photoAdapter);
                // The whole photo list goes under "img_list" and the tapped index under "img_id",
                // e.g. tapping the third photo sends 2.
                photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(mContext, PhotoView1Activity.class);
                    intent.putExtra("img_list", follow.getDynamicPhotoList());
                    intent.putExtra("img_id", position);
                    mContext.startActivity(intent);
                });
            } else {
                holder.getView(R.id.rv_rv_follow_photo).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.rv_rv_follow_photo).setVisibility(View.GONE);
        }

        // The comment block is removed when the list is empty; otherwise it gets a new adapter
        // over this post's comments.
        if (follow.getDynamicComments().size() == 0) {
            holder.ll_rv_follow_eval.setVisibility(View.GONE);
        } else {
            holder.ll_rv_follow_eval.setVisibility(View.VISIBLE);
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(mContext);
            // Scrolling is turned off on the inner list.
            mLayoutManager.setScrollEnabled(false);
            holder.rv_rv_follow_eval.setLayoutManager(mLayoutManager);
            holder.rv_rv_follow_eval.setItemAnimator(new DefaultItemAnimator());
            FollowEvalAdapter followEvalAdapter = new FollowEvalAdapter(R.layout.rv_follow_eval_item, follow.getDynamicComments());
            holder.rv_rv_follow_eval.setAdapter(followEvalAdapter);
        }

        // For type 1 the player is shown even when the list is empty; setUp is then skipped.
        if (follow.getDynamicType() == 1) {
            holder.video_rv_play.setVisibility(View.VISIBLE);
            if (follow.getDynamicPhotoList() != null && follow.getDynamicPhotoList().size() > 0) {
                // The first entry of the photo list holds the media URL; it is cast to String and
                // rewritten by the proxy before setUp.
                String proxyUrl = App.getProxy(mContext).getProxyUrl((String) follow.getDynamicPhotoList().get(0));
                holder.video_rv_play.setUp(proxyUrl, "", 0, JZMediaIjk.class);
            }
        } else {
            holder.video_rv_play.setVisibility(View.GONE);
        }

        // For type 2 the mp3 player view stays GONE in both branches; the visible control is
        // ll_rv_audio, shown only when a URL exists, while the duration text is INVISIBLE and
        // keeps its space.
        if (follow.getDynamicType() == 2) {
            holder.video_rv_play_mp3.setVisibility(View.GONE);
            if (follow.getDynamicPhotoList() != null && follow.getDynamicPhotoList().size() > 0) {
                String proxyUrl = App.getProxy(mContext).getProxyUrl((String) follow.getDynamicPhotoList().get(0));
                holder.video_rv_play_mp3.setUp(proxyUrl, "", 0, JZMediaIjk.class);
                holder.ll_rv_audio.setVisibility(View.VISIBLE);
                holder.tv_rv_duration.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.video_rv_play_mp3.setVisibility(View.GONE);
            holder.ll_rv_audio.setVisibility(View.GONE);
        }

        // These five ids route taps to the adapter's child-click listener set by the hosting
        // screen.
        holder.addOnClickListener(R.id.tv_rv_follow_add);
        holder.addOnClickListener(R.id.rl_rv_follow_nice);
        holder.addOnClickListener(R.id.ll_rv_com_follow);
        holder.addOnClickListener(R.id.rl_rv_dynamic_share);
        holder.addOnClickListener(R.id.ll_rv_audio);
    }
}
