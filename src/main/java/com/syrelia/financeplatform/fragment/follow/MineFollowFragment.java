/*
 * Shows a paged list of followed posts in a RecyclerView, fetching pages through the injected
 * presenter and merging the JSON it hands back into followList, which the adapter renders. Pull
 * gestures start a ComGetDataTask with this fragment as its listener, and the listener callbacks
 * set page and the REFRESH_TYPE flag. resultSuccess reads that flag to replace or append the list.
 * Row clicks record curPosition so that the like and follow responses, which arrive later, update
 * the right row. EventBus events reload the list or patch the post last opened in detail, and one
 * MediaPlayer plays row audio in a bottom panel.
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleDetailActivity;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.adapter.MineFollowAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Follow;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.dialog.MKSharePictureDialog;
import com.syrelia.financeplatform.event.FollowEvent;
import com.syrelia.financeplatform.event.FollowZanEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.mvp.components.DaggerMineFollowComponent;
import com.syrelia.financeplatform.mvp.contract.MineFollowContract;
import com.syrelia.financeplatform.mvp.modules.MineFollowModule;
import com.syrelia.financeplatform.mvp.presenter.MineFollowPresenter;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */

public class MineFollowFragment extends BaseFragment implements OnComRefreshListener,
        OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener, MineFollowContract.View {

    @Inject
    MineFollowPresenter presenter;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.rv_com_follow_list)
    RecyclerView rv_com_follow_list;
    /**
     * False for a pull-down refresh, where the list is replaced and page is 1; true for load-more,
     * where rows are appended. resultSuccess and onRefreshComplete both branch on it.
     */
    private boolean REFRESH_TYPE;
    private KProgressHUD kProgressHUD;
    /**
     * Set at the end of init, so lazyLoad only calls the presenter after injection and view setup
     * have run.
     */
    private boolean isPrepared;
    /**
     * Set by the first successful response, even one with a non-200 code, so lazyLoad never
     * fetches the first page twice.
     */
    private boolean mHasLoadedOnce;
    /**
     * Read from the "isRelevance" preference on each onResume; only the value "0" sends like and
     * follow taps to the phone binding page, and any other value, including the initial empty
     * string, lets them through.
     */
    private String isBind = "";
    private MineFollowAdapter mineFollowAdapter;
    private ArrayList<Follow> followList = new ArrayList<>();
    private String token = "";
    /**
     * One-based page number of the last page requested; load-more increments it and an empty
     * result rolls it back.
     */
    private int page = 1;
    private String userId = "";
    @BindView(R.id.rl_audio_cancel)
    RelativeLayout rl_audio_cancel;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    /**
     * Single player reused for every audio row; it is reset before each new source and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Teacher id from the last follow tap, kept so followSuccess can update every row by that
     * teacher.
     */
    private String accountTeacherId = "";
    /**
     * Post last opened in the detail screen; onFollowZanEvent writes the like state sent back for
     * it.
     */
    private Follow follow;
    /**
     * Row index of the last child click; niceSuccess and followSuccess use it because their
     * responses carry no position.
     */
    private int curPosition;

    public static MineFollowFragment newInstance() {
        MineFollowFragment fragment = new MineFollowFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_com_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Injection must come before lazyLoad below, which calls presenter.
        DaggerMineFollowComponent.builder().mineFollowModule(new MineFollowModule(this)).build().inject(this);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);
        // token and userId are read once here and reused for every request this fragment makes.
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        kProgressHUD = Tools.createProgress(mContext);
        isPrepared = true;
        // Tries the first load now in case the fragment is already visible.
        lazyLoad();
    }

    @Override
    protected void initListener() {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_com_follow_list.setLayoutManager(layoutManager);
        //设置增加或删除条目的动画
        rv_com_follow_list.setItemAnimator(new DefaultItemAnimator());
        mineFollowAdapter = new MineFollowAdapter(R.layout.rv_follow_list_item, followList);
        rv_com_follow_list.setAdapter(mineFollowAdapter);
        mineFollowAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_com_follow_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row scrolls out of view, the check below stops playback if that row's video
            // or mp3 player holds the URL that Jzvd.CURRENT_JZVD is playing. A fullscreen player
            // is left running, and a row with no player or no data source is skipped.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.video_rv_play);
                JzvdStdMp3 jzvdStdMp3 = view.findViewById(R.id.video_rv_play_mp3);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
                if (jzvdStdMp3 != null && Jzvd.CURRENT_JZVD != null && jzvdStdMp3.jzDataSource != null && jzvdStdMp3.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        mineFollowAdapter.setOnItemChildClickListener(this);
        // stop then reset returns the player to its idle state, so audio() can give it a new
        // source; the panel is hidden only when the player exists.
        rl_audio_cancel.setOnClickListener(v -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                ll_audio.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so later presenter callbacks know which row was tapped.
        curPosition = position;
        switch (view.getId()) {
            case R.id.ll_rv_com_follow:
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // Remembered so a like change made in the detail screen can be written back to
                // this row.
                follow = followList.get(position);
                intent.putExtra("articleId", followList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.rl_rv_dynamic_share:
                // The share link is built from token and userId read again from preferences, not
                // from the cached fields.
                new MKSharePictureDialog(getActivity(), ApiConfig.H5_DETAIL_URL +
                        "token=" + SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "") +
                        "&id=" + SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", ""), "").show();
                break;
            case R.id.rl_rv_follow_nice:
                if (isBind.equals("0")) {
                    //未绑定手机号，跳到绑定页
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                } else {
                    // The row is updated only when niceSuccess gets a 200 response.
                    presenter.nice(token, followList.get(position).getId());
                }
                break;
            case R.id.tv_rv_follow_add:
                if (isBind.equals("0")) {
                    //未绑定手机号，跳到绑定页
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                } else {
                    accountTeacherId = followList.get(position).getAccountTeacherId();
                    presenter.follow(userId, followList.get(position).getAccountTeacherId(), followList.get(position).getIsFollow());
                }
                break;
            case R.id.ll_rv_audio:
                // Plays the first entry of the row's photo list, which for audio rows is taken as
                // the audio URL.
                audio((String) followList.get(position).getDynamicPhotoList().get(0));
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; all three checks keep this fetch to a single run,
        // after init and while shown.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            presenter.onGetData(token, page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Argument 1 is used for pull-down and 2 for load-more; this fragment becomes the task's
        // listener, so the callbacks below run for it.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resets paging to the first page; resultSuccess then clears followList before adding the
        // new rows.
        page = 1;
        REFRESH_TYPE = false;
        presenter.onGetData(token, 1);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // For example, page 3 becomes 4 and page 4 is requested; if it comes back empty,
        // resultSuccess sets page back to 3, so the next load-more asks for 4 again.
        page += 1;
        presenter.onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // Ends whichever animation matches the last request, as chosen by REFRESH_TYPE.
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
    public void resultSuccess(String beanStr) {
        Log.e("tag", beanStr);
        try {
            mHasLoadedOnce = true;
            JSONObject object = new JSONObject(beanStr);
            if (object.getInt("code") == 200) {
                JSONObject jobData = object.getJSONObject("data");
                // Load-more keeps the existing rows, and an empty page undoes the page increment.
                // A refresh drops the old rows, so the parsed page fully replaces them.
                if (REFRESH_TYPE) {
                    if (jobData.getJSONArray("list").length() == 0) {
                        page -= 1;
                    }
                } else {
                    if (followList.size() != 0) {
                        followList.clear();
                    }
                }
                followList.addAll((ArrayList<Follow>) Tools.getJsonList(jobData.getJSONArray("list").toString(), Follow.class));
                mineFollowAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void followSuccess(String s) {
        Log.e("tag", s);
        try {
            JSONObject object = new JSONObject(s);
            if (object.getString("code").equals("1")) {
                // With a teacher id from the last follow tap, every row by that teacher gets the
                // new state; otherwise only the row at curPosition changes.
                if (!TextUtils.isEmpty(accountTeacherId)) {
                    for (int i = 0; i < followList.size(); i++) {
                        if (accountTeacherId.equals(followList.get(i).accountTeacherId)) {
                            followList.get(i).setIsFollow(object.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention"));
                        }
                    }
                    mineFollowAdapter.notifyDataSetChanged();
                } else {
                    followList.get(curPosition).setIsFollow(object.getJSONObject("data").getJSONObject("accountTeacherRelation").getString("isAttention"));
                    mineFollowAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void niceSuccess(String s) {
        try {
            // A 200 code flips the like state of the row at curPosition and moves its count to
            // match.
            JSONObject object = new JSONObject(s);
            if (object.getInt("code") == 200) {
                //获取当前点击量是否喜欢 0.不喜欢 1.喜欢
                followList.get(curPosition).setIsPraise(followList.get(curPosition).getIsPraise() == 0 ? 1 : 0);
                // Runs after the flip, so it reads the new state: isPraise 0 with praise 5 becomes
                // isPraise 1 with praise 6, and a second like response takes it back to 0 and 5.
                followList.get(curPosition).setPraise(followList.get(curPosition).getIsPraise() == 0 ? followList.get(curPosition).getPraise() - 1 : followList.get(curPosition).getPraise() + 1);
                mineFollowAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(String msg) {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        // Shows the generic network message and ignores msg.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that a phone bound on another screen takes effect when the
        // user returns.
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all Jzvd playback when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player cannot be used after release, so audio() must not run after this point.
        presenter.dispose();
        if (mediaPlayer != null) {
            //释放mediaplayer
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void audio(String dynamicUrl) {
        try {
            // The panel is shown before loading, so it stays visible even when the source fails;
            // any exception is only printed.
            ll_audio.setVisibility(View.VISIBLE);
            Uri myUri = Uri.parse(dynamicUrl);
            // setDataSource is only allowed in the idle state, so reset comes first; prepare is
            // synchronous and blocks until the source is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, myUri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        page = 1;
        REFRESH_TYPE = false;
        presenter.onGetData(token, 1);
    }

    @Subscribe
    public void onFollowZanEvent(FollowZanEvent event) {
        try {
            // The event's attention string becomes the like count and isAttention the like flag;
            // both are parsed as ints, and any parse failure is caught and printed.
            String praise = event.getAttention();
            String isPraise = event.getIsAttention();
            follow.setIsPraise(Integer.valueOf(isPraise));
            follow.setPraise(Integer.valueOf(praise));
            mineFollowAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
