/*
 * A plain RecyclerView adapter for a lecturer's feed of posts. Each post is bound into
 * rv_follow_list_item with author, time, decoded text, like and comment counts, and one media
 * block chosen by dynamic type: 0 shows a three-column photo grid, 1 a video player and 2 an audio
 * block. Nested adapters for photos and comments are created on each bind. Taps on the share,
 * comment, like, follow and audio controls are forwarded as numeric codes, with the bind position,
 * to one OnDynamicListener, which may be null. Data arrives only through onlyAddAll, which swaps
 * in the caller's list.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.PhotoView1Activity;
import com.syrelia.financeplatform.adapter.holder.LecturerDynamicHolder;
import com.syrelia.financeplatform.bean.LecturerDynamic;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class LecturerDynamicAdapter extends RecyclerView.Adapter<LecturerDynamicHolder> {
    public Context context;
    public OnDynamicListener listener;
    /**
     * Starts empty, so getItemCount is 0 before onlyAddAll. That method replaces it wholesale
     * rather than copying it.
     */
    public ArrayList<LecturerDynamic> list;

    public LecturerDynamicAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public LecturerDynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_follow_list_item, parent, false);
        return new LecturerDynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(LecturerDynamicHolder holder, final int position) {
        final LecturerDynamic lecturerDynamic = list.get(position);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)//加载成功之前占位图
                .fallback(R.mipmap.default_01)//url为空的时候,显示的图片
                .error(R.mipmap.default_01);//加载失败显示的图片

        Glide.with(context).load(lecturerDynamic.getHeadimg())
                .apply(options)
                .into(holder.iv_rv_follow_list_img);

        // This adapter always hides the follow button but keeps its space (INVISIBLE).
        holder.tv_rv_follow_add.setVisibility(View.INVISIBLE);
        holder.tv_rv_follow_name.setText(lecturerDynamic.getNickName());
        holder.tv_rv_follow_time.setText(lecturerDynamic.getCreateTime());
        holder.text.setText(StringUtils.decode(lecturerDynamic.getDynamicWord()));
        // A zero count shows blank instead of "0", while 12 praises shows "12". The comment count
        // below follows the same rule.
        holder.tv_rv_nice_num.setText(lecturerDynamic.getPraise() == 0 ? "" : "" + lecturerDynamic.getPraise());
        holder.tv_rv_eval_num.setText(lecturerDynamic.getCommentsNumber() == 0 ? "" : "" + lecturerDynamic.getCommentsNumber());

        // An isPraise of 0 picks follow_04; any nonzero value picks follow_05.
        if (lecturerDynamic.getIsPraise() == 0) {
            holder.iv_rv_follow_nice.setImageResource(R.mipmap.follow_04);
        } else {
            holder.iv_rv_follow_nice.setImageResource(R.mipmap.follow_05);
        }

        if (lecturerDynamic.getDynamicType() == 0) {

            // Type 0 shows the grid only when the photo list is non-null and non-empty; otherwise
            // the grid is hidden.
            if (lecturerDynamic.getDynamicPhoto() != null && lecturerDynamic.getDynamicPhoto().size() > 0) {

                holder.rv_rv_follow_photo.setVisibility(View.VISIBLE);

                // A fresh layout manager and adapter are set on every bind, since the nested grid
                // belongs to a recycled holder and must show this post's photos.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
                holder.rv_rv_follow_photo.setLayoutManager(layoutManager);
                holder.rv_rv_follow_photo.setHasFixedSize(true);

                // set Adapter
                PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.rv_photo_item, lecturerDynamic.getDynamicPhoto());
                holder.rv_rv_follow_photo.setAdapter(photoAdapter);

                // position1 is the tapped photo's index within this post. The viewer gets the
                // whole list plus that index to open at.
                photoAdapter.setOnItemChildClickListener((adapter, view, position1) -> {

                    Intent intent = new Intent(context, PhotoView1Activity.class);
                    intent.putExtra("img_list", lecturerDynamic.getDynamicPhoto());
                    intent.putExtra("img_id", position1);
                    context.startActivity(intent);
                });

            } else {
                holder.rv_rv_follow_photo.setVisibility(View.GONE);
            }

        } else {
            holder.rv_rv_follow_photo.setVisibility(View.GONE);
        }

        if (lecturerDynamic.getDynamicType() == 1) {//视频
            holder.video_rv_play.setVisibility(View.VISIBLE);

            // For video and audio posts, the first entry of the photo list is used as the media
            // URL, routed through the app proxy. With an empty list the player is given no new
            // source.
            if (lecturerDynamic.getDynamicPhoto() != null && lecturerDynamic.getDynamicPhoto().size() > 0) {

                String url = App.getProxy(context).getProxyUrl(lecturerDynamic.getDynamicPhoto().get(0));

                holder.video_rv_play.setUp(url, "", 0, JZMediaIjk.class);

                Glide.with(context).load(R.mipmap.default_01).into(holder.video_rv_play.posterImageView);
            }

        } else {

            holder.video_rv_play.setVisibility(View.GONE);
        }


        // Audio posts are shown through ll_rv_audio, whose tap is forwarded as code 5. The
        // duration label is kept hidden.
        if (lecturerDynamic.getDynamicType() == 2) {//音频

            holder.video_rv_play_mp3.setVisibility(View.GONE);

            if (lecturerDynamic.getDynamicPhoto() != null && lecturerDynamic.getDynamicPhoto().size() > 0) {

                String url = App.getProxy(context).getProxyUrl(lecturerDynamic.getDynamicPhoto().get(0));

                holder.video_rv_play_mp3.setUp(url, "", 0, JZMediaIjk.class);

                Glide.with(context).load(R.mipmap.mp3).into(holder.video_rv_play_mp3.posterImageView);


                holder.ll_rv_audio.setVisibility(View.VISIBLE);
                holder.tv_rv_duration.setVisibility(View.INVISIBLE);
            }


        } else {

            holder.video_rv_play_mp3.setVisibility(View.GONE);
            holder.ll_rv_audio.setVisibility(View.GONE);
        }

        // An empty comment list hides the block. Otherwise a new scroll-disabled manager and a new
        // FollowEvalAdapter are set on each bind.
        if (lecturerDynamic.getDynamicComments().size() == 0) {
            holder.ll_rv_follow_eval.setVisibility(View.GONE);
        } else {

            holder.ll_rv_follow_eval.setVisibility(View.VISIBLE);

            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
            manager.setScrollEnabled(false);
            holder.rv_rv_follow_eval.setLayoutManager(manager);
            holder.rv_rv_follow_eval.setItemAnimator(new DefaultItemAnimator());

            // set Adapter
            FollowEvalAdapter followEvalAdapter = new FollowEvalAdapter(R.layout.rv_follow_eval_item, lecturerDynamic.getDynamicComments());
            holder.rv_rv_follow_eval.setAdapter(followEvalAdapter);
        }

        //监听
        holder.rl_rv_dynamic_share.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(0, position);//分享
            }
        });

        holder.rl_rv_dynamic_eval.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(1, position);//评论
            }
        });

        holder.rl_rv_follow_nice.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(2, position);//点赞
            }
        });

        holder.ll_rv_com_follow.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(3, position); //跟踪主理人
            }
        });

        holder.rl_rv_dynamic_share.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(4, position); //分享点击事件
            }
        });

        holder.ll_rv_audio.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(5, position); //音频点击事件
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes the caller's list by reference and redraws everything. Later changes to that list show
     * only after another notify call.
     */
    public void onlyAddAll(ArrayList<LecturerDynamic> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //设置RecyclerView的item_点击事件
    public void setOnDynamicListener(OnDynamicListener listener) {
        this.listener = listener;
    }

    //自定义的监听接口
    public interface OnDynamicListener {
        /**
         * type is one of the codes 0–5 set in onBindViewHolder, and position is the adapter
         * position at bind time.
         */
        void onItemClick(int type, int position);
    }
}
