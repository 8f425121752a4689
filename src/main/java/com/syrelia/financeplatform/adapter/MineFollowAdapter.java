/*
 * Binds one Follow post per row: avatar, author, time, text, comment and praise counts, and the
 * follow and praise state. It then uses dynamicType to show a photo grid (0), a video player (1)
 * or an audio bar (2), and adds a nested list of comments when there are any. Glide loads every
 * image with one default picture for the loading, null and error cases. Media URLs pass through
 * the App proxy before reaching the JZ player. Each bind builds new child adapters for the photo
 * grid and the comment list. Taps on the follow, praise, comment, share, audio and photo areas go
 * to the host through the item-child click listener.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Intent;
import android.text.TextUtils;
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
import com.syrelia.financeplatform.adapter.holder.MineFollowHolder;
import com.syrelia.financeplatform.bean.Follow;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.StringUtils;

import java.util.ArrayList;

public class MineFollowAdapter extends BaseQuickAdapter<Follow, MineFollowHolder> {

    public MineFollowAdapter(int layoutResId, ArrayList<Follow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MineFollowHolder helper, final Follow item) {
        // The same default picture covers loading, a null URL and a failed load, so a recycled row
        // does not keep showing the previous post's avatar while the new one loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        Glide.with(mContext).load(item.getHeadimg())
                .apply(options)
                .into(helper.iv_rv_follow_list_img);

        helper.addOnClickListener(R.id.rl_rv_photo);

        helper.tv_rv_follow_name.setText(item.getNickName());
        helper.tv_rv_follow_time.setText(item.getCreateTime());
        helper.text.setText(StringUtils.decode(item.getDynamicWord()));
        // Prefixing an empty string passes text to setText. If the getter returns an int, TextView
        // would otherwise treat that int as a string resource id.
        helper.tv_rv_eval_num.setText("" + item.getCommentsNumber());
        helper.tv_rv_nice_num.setText("" + item.getPraise());


        // Both players get a fixed poster image on every bind. The video poster is set again below
        // once a video URL has been given to the player.
        Glide.with(mContext).load(R.mipmap.default_01).into(helper.video_rv_play.posterImageView);//使用jzvideo

        Glide.with(mContext).load(R.mipmap.mp3)
                .into(helper.video_rv_play_mp3.posterImageView);

        // This compares against the string "0", so any other value, including an empty string,
        // shows the followed label. A null isFollow throws NullPointerException here.
        if (item.getIsFollow().equals("0")) {
            helper.tv_rv_follow_add.setText("关注");
        } else {
            helper.tv_rv_follow_add.setText("已关注");
        }
        if (item.getIsPraise() == 0) {
            helper.iv_rv_follow_nice.setImageResource(R.mipmap.follow_04);
        } else {
            helper.iv_rv_follow_nice.setImageResource(R.mipmap.follow_05);
        }

        // Type 0 is a photo post. It builds a three-column grid with a new PhotoAdapter on every
        // bind, and tapping a photo opens PhotoView1Activity.
        if (item.getDynamicType() == 0) {
            helper.getView(R.id.rv_rv_follow_photo).setVisibility(View.VISIBLE);

            RecyclerView rv_rv_follow_photo = (RecyclerView) helper.getView(R.id.rv_rv_follow_photo);
            rv_rv_follow_photo.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            rv_rv_follow_photo.setHasFixedSize(true);
            PhotoAdapter adapter = new PhotoAdapter(R.layout.rv_photo_item, item.getDynamicPhotoList());
            rv_rv_follow_photo.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, PhotoView1Activity.class);
                    // The whole photo list goes to the viewer together with the tapped index, so
                    // the viewer can start at that photo and page through the rest.
                    intent.putExtra("img_list", item.getDynamicPhotoList());
                    intent.putExtra("img_id", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.getView(R.id.rv_rv_follow_photo).setVisibility(View.GONE);
        }

        // This sets up the player from dynamicVedio. The type-1 block further down runs after it
        // and sets the player's final visibility, so the player ends up hidden for every type
        // except 1.
        if (TextUtils.isEmpty(item.getDynamicVedio())) {
            helper.video_rv_play.setVisibility(View.GONE);
        } else {
            helper.video_rv_play.setVisibility(View.VISIBLE);

            String proxyUrl = App.getProxy(mContext).getProxyUrl(item.getDynamicVedio());
            helper.video_rv_play.setUp(proxyUrl, "", 0, JZMediaIjk.class);

            //设置封面
            Glide.with(mContext).load(R.mipmap.default_01).into(helper.video_rv_play.posterImageView);

        }

        // getDynamicComments must not be null here, because size() is called on it directly. An
        // empty list hides the whole comment area.
        if (item.getDynamicComments().size() == 0) {
            helper.ll_rv_follow_eval.setVisibility(View.GONE);
        } else {
            helper.ll_rv_follow_eval.setVisibility(View.VISIBLE);
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
            manager.setScrollEnabled(false);
            helper.rv_rv_follow_eval.setLayoutManager(manager);
            helper.rv_rv_follow_eval.setItemAnimator(new DefaultItemAnimator());
            // A new FollowEvalAdapter is made on every bind, so the comment rows always belong to
            // this item even when the row view is recycled.
            FollowEvalAdapter evalAdapter = new FollowEvalAdapter(R.layout.rv_follow_eval_item, item.getDynamicComments());
            helper.rv_rv_follow_eval.setAdapter(evalAdapter);

        }

        // Type 1 is a video post, and the first entry of dynamicPhotoList is played as the video
        // through the proxy. If that list is null or empty, the player is still shown but keeps
        // whatever setUp it got earlier in this bind.
        if (item.getDynamicType() == 1) {
            helper.video_rv_play.setVisibility(View.VISIBLE);
            if (item.getDynamicPhotoList()!=null&&item.getDynamicPhotoList().size()>0){
                String proxyUrl = App.getProxy(mContext).getProxyUrl(item.getDynamicPhotoList().get(0));
                helper.video_rv_play.setUp(proxyUrl, "", 0, JZMediaIjk.class);
            }
        } else {
            helper.video_rv_play.setVisibility(View.GONE);
        }

        // Type 2 is an audio post. The ll_rv_audio bar appears only when dynamicPhotoList has a
        // first entry to hand to the mp3 player. The mp3 player view itself stays hidden, so taps
        // on the audio bar go to the host.
        if (item.getDynamicType() == 2) {
            helper.video_rv_play_mp3.setVisibility(View.GONE);
            helper.ll_rv_audio.setVisibility(View.GONE);
            if (item.getDynamicPhotoList() != null&&item.getDynamicPhotoList().size()>0){
                String proxyUrl = App.getProxy(mContext).getProxyUrl(item.getDynamicPhotoList().get(0));
                helper.video_rv_play_mp3.setUp(proxyUrl, "", 0, JZMediaIjk.class);
                helper.ll_rv_audio.setVisibility(View.VISIBLE);
            }
        } else {
            helper.video_rv_play_mp3.setVisibility(View.GONE);
            helper.ll_rv_audio.setVisibility(View.GONE);
        }

        // Each id registered here reaches the host's item-child click listener along with this
        // row's position. rl_rv_photo was registered earlier in this method.
        helper.addOnClickListener(R.id.tv_rv_follow_add);
        helper.addOnClickListener(R.id.rl_rv_follow_nice);
        helper.addOnClickListener(R.id.ll_rv_com_follow);
        helper.addOnClickListener(R.id.rl_rv_dynamic_share);
        helper.addOnClickListener(R.id.ll_rv_audio);
    }
}
