/*
 * Shows a paged feed of Follow items in a RecyclerView with pull-to-refresh and load-more, and
 * lets the user follow an author, like a post, play an attached audio clip, share, or open the
 * article. Clicks call the presenter, and its callbacks (resultSuccess, followSuccess,
 * niceSuccess, resultFailure) edit followList in place and redraw the adapter. page, REFRESH_TYPE,
 * curPosition and accountTeacherId are set before each request and read again when its callback
 * arrives. EventBus events reload the feed or patch the item last opened. A single MediaPlayer
 * plays audio inline, and Jzvd players are released when their row detaches or the fragment
 * pauses.
 */
package com.syrelia.financeplatform.fragment.follow;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractFragment;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleDetailActivity;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.adapter.RecFollowAdapter;
import com.syrelia.financeplatform.bean.Follow;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.dialog.MKSharePictureDialog;
import com.syrelia.financeplatform.event.FollowEvent;
import com.syrelia.financeplatform.event.FollowZanEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.mvp.presenter.RecFollowPresenter;
import com.syrelia.financeplatform.mvp.view.RecFollowView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(RecFollowPresenter.class)
public class RecFollowFragment extends AbstractFragment<RecFollowView, RecFollowPresenter> implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, RecFollowView {
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.rv_com_follow_list)
    RecyclerView rv_com_follow_list;
    @BindView(R.id.rl_audio_cancel)
    RelativeLayout rl_audio_cancel;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;

    /**
     * Built over the same followList instance, so clearing or adding to that list and then calling
     * notifyDataSetChanged is how the rows change.
     */
    private RecFollowAdapter recFollowAdapter;
    /**
     * Item last opened from the list; onFollowZanEvent writes its like state, and it stays null
     * until a row has been opened.
     */
    private Follow follow;
    private ArrayList<Follow> followList = new ArrayList<>();
    /**
     * isBind is re-read from preferences in onResume, and "0" sends follow and like clicks to
     * BindPhoneActivity; token is read once in init.
     */
    private String isBind = "",token = "";
    /**
     * page counts from 1; curPosition is the index of the last clicked row, which followSuccess
     * and niceSuccess use to find the row their response belongs to.
     */
    private int page = 1, curPosition;
    /**
     * REFRESH_TYPE false means reload from page 1 and replace the list, true means load the next
     * page and append; lazyLoad runs only once isPrepared is set and mHasLoadedOnce is still
     * false.
     */
    private boolean REFRESH_TYPE,mHasLoadedOnce,isPrepared;
    private KProgressHUD kProgressHUD;
    private String userId = "";
    /**
     * One player for the whole fragment: audio() resets it before each clip, and onDestroy
     * releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Teacher id of the last follow click, so followSuccess can update every row by that teacher,
     * not just the clicked one.
     */
    private String accountTeacherId = "";

    public static RecFollowFragment newInstance() {
        return new RecFollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_com_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without it the two @Subscribe handlers never fire.
        EventBus.getDefault().register(this);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);
        kProgressHUD = Tools.createProgress(mContext);
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        // Set before the lazyLoad call so that a fragment that is already visible loads its first
        // page right away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_com_follow_list.setLayoutManager(linearLayoutManager);
        rv_com_follow_list.setItemAnimator(new DefaultItemAnimator());
        recFollowAdapter = new RecFollowAdapter(R.layout.rv_follow_list_item, followList);
        rv_com_follow_list.setAdapter(recFollowAdapter);
        recFollowAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_com_follow_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // Release the playing video/audio once its item scrolls out, unless it is in fullscreen
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.video_rv_play);
                JzvdStdMp3 jzvdStdMp3 = view.findViewById(R.id.video_rv_play_mp3);

                // A row counts as the one playing only when its data source holds the URL that the
                // current Jzvd is playing, so detaching some other row stops nothing.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }

                // Same check for the audio-style player in the row.
                if (jzvdStdMp3 != null && Jzvd.CURRENT_JZVD != null && jzvdStdMp3.jzDataSource != null &&
                        jzvdStdMp3.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        recFollowAdapter.setOnItemChildClickListener(this);

        // stop then reset puts the shared player back to idle, so the next audio() call can set a
        // new source.
        rl_audio_cancel.setOnClickListener(view -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                ll_audio.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before any request so the response callbacks know which row to update.
        curPosition = position;
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_rv_follow_add:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                } else {
                    // Saved so followSuccess can mark every row by this teacher; the request also
                    // sends the row's current isFollow value.
                    accountTeacherId = followList.get(curPosition).getAccountTeacherId();
                    getMvpPresenter().follow(userId, followList.get(position).getAccountTeacherId(),
                            followList.get(position).getIsFollow());
                }
                break;
            case R.id.rl_rv_follow_nice:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                } else {
                    getMvpPresenter().nice(token, followList.get(position).getId());
                }
                break;
            case R.id.ll_rv_audio:
                // The first entry of the row's photo list is used as the audio URL; an empty list
                // makes get(0) throw.
                audio((String) followList.get(position).getDynamicPhotoList().get(0));
                break;
            case R.id.rl_rv_dynamic_share:
                // Share link built from the token and userId read fresh from preferences, not from
                // the row clicked.
                new MKSharePictureDialog(getActivity(),ApiConfig.H5_DETAIL_URL + "token="+SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "")+"&id="+SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", ""), "").show();
                break;
            case R.id.ll_rv_com_follow:
                // Kept so that a FollowZanEvent posted later can update this item's like count.
                follow = followList.get(position);
                intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("articleId", followList.get(position).getId());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from AbstractFragment; together these make the first page load only
        // once, on whichever of init or a visibility change comes last.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Dismissed by requestComplete or resultFailure.
        kProgressHUD.show();
        getMvpPresenter().onGetData(token,page);

    }

    @Subscribe
    public void onFollowEvent(FollowEvent followEvent){
        // Resets to page 1 in replace mode, so resultSuccess clears the list before adding the
        // fresh data.
        page = 1;
        REFRESH_TYPE = false;
        getMvpPresenter().onGetData(token,page);
    }

    @Subscribe
    public void onFollowZanEvent(FollowZanEvent followZanEvent){
        try {
            String status = followZanEvent.getAttention();
            String isAttention = followZanEvent.getIsAttention();
            // The event's isAttention fills isPraise and its attention fills the praise count,
            // e.g. "1" and "12" give isPraise 1 and praise 12; non-numeric text or a null follow
            // ends in the catch with nothing changed.
            follow.setIsPraise(Integer.valueOf(isAttention));
            follow.setPraise(Integer.valueOf(status));
            recFollowAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Type 1 here and 2 in onLoadmore; results come back through this fragment's
        // OnComRefreshListener methods below.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(RecFollowFragment.this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(RecFollowFragment.this);
    }

    @Override
    public void onPullDownRefresh() {
        page = 1;
        REFRESH_TYPE = false;
        getMvpPresenter().onGetData(token,page);
    }

    @Override
    public void onPullToRefresh() {
        // page is raised before the request, and resultSuccess steps it back when the page is
        // empty: at page 3 this asks for 4, an empty reply sets it back to 3, so the next
        // load-more asks for 4 again.
        REFRESH_TYPE = true;
        page += 1;
        getMvpPresenter().onGetData(token,page);
    }

    @Override
    public void onRefreshComplete() {
        // REFRESH_TYPE records which gesture started the request, so only that indicator is
        // stopped.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void requestComplete() {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void resultSuccess(String results) {
        Log.e("tag", results);
        try {
            // Set before the code is checked, so even an error reply stops lazyLoad from
            // requesting again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(results);
            if (jsonObject.getInt("code") == 200) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // In append mode the list is kept; in replace mode it is cleared first. The parsed
                // page is added in both cases.
                if (REFRESH_TYPE) {
                    if (jsonObject1.getJSONArray("list").length()==0){
                        page -=1;
                    }
                }else {
                    if (followList.size() != 0) {
                        followList.clear();
                    }
                }
                followList.addAll((ArrayList<Follow>) Tools.getJsonList(jsonObject1.getJSONArray("list").toString(),Follow.class));
                recFollowAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void followSuccess(String results) {
        Log.e("tag", results);
        try {
            JSONObject jsonObject = new JSONObject(results);
            // This reply counts as success when code is the string "1", unlike the numeric 200
            // checked by the other callbacks.
            if (jsonObject.getString("code").equals("1")){
                // With a teacher id saved, every row by that teacher gets the returned
                // isAttention; otherwise only the row at curPosition does.
                if (!TextUtils.isEmpty(accountTeacherId)){
                    for (int i = 0; i < followList.size(); i++) {
                        if (accountTeacherId.equals(followList.get(i).accountTeacherId)){
                            followList.get(i).setIsFollow(jsonObject.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention"));
                        }
                    }
                    recFollowAdapter.notifyDataSetChanged();
                }else {
                    followList.get(curPosition).setIsFollow(jsonObject.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention"));
                    recFollowAdapter.notifyDataSetChanged();
                }

            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void niceSuccess(String results) {
        try {
            JSONObject jsonObject = new JSONObject(results);
            if (jsonObject.getInt("code") == 200) {
                // Flips isPraise first; the next line reads the new flag to move the count, e.g.
                // isPraise 0, praise 5 becomes 1 and 6, and a second tap goes back to 0 and 5.
                followList.get(curPosition).setIsPraise(followList.get(curPosition).getIsPraise() == 0?1:0);
                followList.get(curPosition).setPraise(followList.get(curPosition).getIsPraise() == 0?followList.get(curPosition).getPraise()-1:followList.get(curPosition).getPraise()+1);
                recFollowAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(String message) {
        Log.e("tag", message);
        // Also closes the progress HUD, since a failed load may not reach requestComplete.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any Jzvd playback, fullscreen included, when the fragment leaves the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a binding made in BindPhoneActivity counts as soon as
        // the user returns.
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance","");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter work is disposed before the bus is unregistered and the player released.
        getMvpPresenter().dispose();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void audio(String url) {
        try {
            // The bar is shown before preparing, so it stays visible even if the source fails and
            // the exception is only printed.
            ll_audio.setVisibility(View.VISIBLE);
            Uri myUri = Uri.parse(url);
            // reset returns the player to idle, where setDataSource is allowed, even if a clip is
            // playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, myUri);
            // MediaPlayer.prepare is synchronous, so this blocks the calling thread until the clip
            // is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
