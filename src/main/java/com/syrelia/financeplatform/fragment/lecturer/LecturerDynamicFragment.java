/*
 * Shows a paged list of one lecturer's posts and lets a logged-in user play a post's audio, share,
 * like it or open it. init reads the cached login data and the lecturer id, and lazyLoad fetches
 * page 1 through onGetDate. resultSuccess parses the JSON reply into lecturerDynamicList, which is
 * handed to the adapter. Pull-down and load-more run a ComGetDataTask with this fragment as its
 * listener. The shared fields page and REFRESH_TYPE decide whether a reply replaces the list or is
 * appended to it. Row taps arrive in onItemClick, and EventBus follow events either reload the
 * list or update the post last opened.
 */
package com.syrelia.financeplatform.fragment.lecturer;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleDetailActivity;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.adapter.LecturerDynamicAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.LecturerDynamic;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.dialog.MKSharePictureDialog;
import com.syrelia.financeplatform.event.FollowEvent;
import com.syrelia.financeplatform.event.FollowZanEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.LogUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲师动态
 */
public class LecturerDynamicFragment extends BaseFragment implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener, LecturerDynamicAdapter.OnDynamicListener {
    /**
     * Argument key under which newInstance stores the lecturer id, which init reads back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.rv_lecturer_dynamic_list)
    RecyclerView rv_lecturer_dynamic_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.rl_audio_cancel)
    RelativeLayout rl_audio_cancel;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;//音频
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Lecturer id sent as analystTeacherId. It stays "-1" when the fragment was created without
     * arguments.
     */
    private String mCurIndex_ID = "-1";
    /**
     * Set at the end of init, once the views and listeners exist, so lazyLoad never runs a request
     * before the list can show it.
     */
    private boolean isPrepared;
    /**
     * Set by the first reply that reaches resultSuccess, after which lazyLoad no longer fetches.
     */
    private boolean mHasLoadedOnce;
    private LecturerDynamicAdapter lecturerDynamicAdapter;
    /**
     * One-based page number. onPullToRefresh raises it before a request, and it is lowered again
     * when a load-more fails or returns no rows.
     */
    private int page = 1;
    private String userId;
    private String token = "";
    private boolean isLogin;
    /**
     * Holds every row loaded so far, across pages. onItemClick, niceSuccess and onFollowZanEvent
     * look rows up in it by the index they are given.
     */
    private ArrayList<LecturerDynamic> lecturerDynamicList = new ArrayList<>();
    /**
     * One player is reused for every audio row. audio resets it before each new source, and
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer(); // 创建一个Mediaplayer对象
    /**
     * The row last opened in the detail screen. onFollowZanEvent writes the like state it receives
     * back onto this row.
     */
    private LecturerDynamic lecturerDynamic;//点击当前对象
    /**
     * false means the next reply replaces the list (pull-down or follow event). true means the
     * next reply is appended (load-more).
     */
    private boolean REFRESH_TYPE; //刷新类型

    /**
     * For example, newInstance("12") makes init send "12" as the lecturer id.
     */
    public static LecturerDynamicFragment newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        LecturerDynamicFragment fragment = new LecturerDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_dynamic;
    }

    /**
     * Registers for EventBus, which onDestroy undoes. It then loads the login state, user id and
     * token from shared preferences, wires the refresh layout and tries the first load.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        Bundle bundle = getArguments();
        if (bundle != null) mCurIndex_ID = bundle.getString(FRAGMENT_INDEX);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(LecturerDynamicFragment.this);
        smartRefreshLayout_layout.setOnLoadmoreListener(LecturerDynamicFragment.this);
        smartRefreshLayout_layout.setDragRate(1);
        // This must come before lazyLoad, or the guard in lazyLoad returns without loading
        // anything.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Sets up the list, its adapter and the audio cancel button. The adapter reports row actions
     * back to onItemClick.
     */
    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_lecturer_dynamic_list.setLayoutManager(manager);
        rv_lecturer_dynamic_list.setItemAnimator(new DefaultItemAnimator());
        lecturerDynamicAdapter = new LecturerDynamicAdapter(mContext);
        rv_lecturer_dynamic_list.setAdapter(lecturerDynamicAdapter);
        rv_lecturer_dynamic_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row scrolls off screen, playback stops if that row's video player or mp3
            // player holds the URL now playing. A player in fullscreen is left running, so
            // scrolling does not end fullscreen playback.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.video_rv_play);
                JzvdStdMp3 mp = view.findViewById(R.id.video_rv_play_mp3);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
                if (mp != null && Jzvd.CURRENT_JZVD != null && mp.jzDataSource != null && mp.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        lecturerDynamicAdapter.setOnDynamicListener(this);
        // Stops and resets the shared player, which leaves it idle and ready for the next
        // setDataSource in audio, and hides the audio bar.
        rl_audio_cancel.setOnClickListener(v -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                ll_audio.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches only when the views are ready, the fragment is visible (isVisible is inherited) and
     * no reply has arrived yet.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        /* 获取讲师动态 */
        onGetDate(page, mCurIndex_ID, userId);
    }

    /**
     * Posts the page number, lecturer id and user id to the dynamics endpoint. The work runs on an
     * io thread and delivers on the main thread, so the callbacks can touch views. Each request's
     * disposable goes to addDisposable, so dispose() in onDestroy can cancel it.
     */
    private void onGetDate(int pagenum, String analystTeacherId, String accountInfoId) {
        OkGo.<String>post(ApiConfig.LECTURER_DYNAMIC_URL)
                .params("pagenum", pagenum)
                .params("analystTeacherId", analystTeacherId)
                .params("accountInfoId", accountInfoId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more undoes the increment from onPullToRefresh, so the
                        // next attempt asks for the same page again.
                        if (REFRESH_TYPE) {
                            page--;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only a code of "1" counts as success. The dynamicResponses array inside data is then
     * appended to the list or replaces it. A JSONException is printed and does not change the rows
     * already shown.
     */
    private void resultSuccess(String s) {
        try {
            LogUtil.e("tag", s);
            // This is set before parsing, so even an error reply or bad JSON stops lazyLoad from
            // fetching again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("1")) {
                jsonObject = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    JSONArray jsonArray = jsonObject.getJSONArray("dynamicResponses");
                    // An empty load-more page rolls the page back. For example, if page 3 comes
                    // back empty, page returns to 2, so the next load-more asks for page 3 again.
                    if (jsonArray.length() == 0) {
                        page--;
                    }
                } else {
                    // In replace mode the old rows are cleared first, so a refresh does not
                    // duplicate them.
                    if (lecturerDynamicList.size() != 0) {
                        lecturerDynamicList.clear();
                    }
                }
                lecturerDynamicList.addAll(Tools.getJsonList(jsonObject.getJSONArray("dynamicResponses").toString(), LecturerDynamic.class));
                // The empty view depends on the total row count, so an empty later page keeps the
                // earlier rows on screen.
                if (lecturerDynamicList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                // The whole accumulated list is passed, not only the page just parsed.
                lecturerDynamicAdapter.onlyAddAll(lecturerDynamicList);
            } else {
                // Any other code shows the server's message.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The error text is ignored, and a generic network hint is shown.
     */
    private void resultFailure(String s) {
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Code 1 is handed to ComGetDataTask. This fragment is registered as the task's listener, so
     * the callbacks below receive its results.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    /**
     * Same as onRefresh, but with code 2, for load-more.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    /**
     * Starts again from page 1 in replace mode.
     */
    @Override
    public void onPullDownRefresh() {
        page = 1;
        REFRESH_TYPE = false;
        onGetDate(page, mCurIndex_ID, userId);
    }

    /**
     * Switches to append mode. The pre-increment means that from page 1 the request asks for page
     * 2.
     */
    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        onGetDate(++page, mCurIndex_ID, userId);
    }

    /**
     * Ends whichever indicator started, chosen by the current mode.
     */
    @Override
    public void onRefreshComplete() {
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }


    /**
     * Releases every Jzvd player so video stops while the fragment is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Unregisters from EventBus, cancels pending requests and releases the player. After release
     * the player cannot be used again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dispose();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * position is the action code sent by the adapter, and index is the row. Code 5 plays audio, 4
     * shares, 2 toggles the like, and 1 and 3 open the detail screen. Any other code does nothing.
     */
    @Override
    public void onItemClick(int position, int index) {
        // Every item action needs a login. The login state is read again here, so a later login
        // takes effect at once.
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        if (!isLogin) {
            Tools.startActivityIntent(mContext, LoginActivity.class);
            return;
        }
        switch (position) {
            case 5://音频播放
                // The audio URL is the first entry of the row's photo list.
                String path = lecturerDynamicList.get(index).getDynamicPhoto().get(0);
                audio(path);
                break;
            case 4://分享
                // The share link carries the stored user id, URI-encoded, rather than the tapped
                // post's id.
                new MKSharePictureDialog(getActivity(), ApiConfig.H5_DETAIL_URL
                        + "id=" + Uri.encode(SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "")), "").show();
                break;
            case 2://点赞
                nice(token, lecturerDynamicList.get(index).getDynamicId(), index);
                break;
            case 1://跳转详情
            case 3:
                Intent detail = new Intent(mContext, ArticleDetailActivity.class);
                // The row is remembered so that onFollowZanEvent can update its like state when
                // the detail screen reports back.
                lecturerDynamic = lecturerDynamicList.get(index);
                detail.putExtra("articleId", lecturerDynamicList.get(index).getDynamicId());
                detail.putExtra("isNice", lecturerDynamicList.get(index).getIsPraise());
                startActivity(detail);
                break;
        }
    }

    /**
     * 点赞接口
     */
    public void nice(String token, String id, int index) {
        // Posts the token and the post id to the like endpoint. The row index is passed through to
        // niceSuccess, and a failure shows the network hint.
        OkGo.<String>post(ApiConfig.NICE_URL)
                .params("token", token)
                .params("productionId", id)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        niceSuccess(response.body().trim(), index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Success here is the integer 200, not the string "1" used by resultSuccess. On success the
     * like flag flips and the count follows it: isPraise 0 with praise 7 becomes 1 and 8, and
     * liking again returns to 0 and 7.
     */
    public void niceSuccess(String response, int index) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 200) {
                // The flag must be flipped first, because the count line reads the new flag to
                // decide between adding and subtracting.
                lecturerDynamicList.get(index).setIsPraise(lecturerDynamicList.get(index).getIsPraise() == 0 ? 1 : 0);
                lecturerDynamicList.get(index).setPraise(lecturerDynamicList.get(index).getIsPraise() == 0 ?
                        lecturerDynamicList.get(index).getPraise() - 1 : lecturerDynamicList.get(index).getPraise() + 1);
                lecturerDynamicAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音频
     */
    private void audio(final String path) {
        // Shows the audio bar and plays the URL through the shared player. prepareAsync does not
        // block, so playback starts from the prepared listener. A failure in setDataSource or
        // during playback hides the bar and shows the network hint.
        try {
            ll_audio.setVisibility(View.VISIBLE);
            Uri myUri = Uri.parse(path); // initialize Uri here
            // setDataSource is only valid on an idle player, and the player may still hold an
            // earlier track. Resetting it first makes it idle.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, myUri);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                ll_audio.setVisibility(View.GONE);
                Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            ll_audio.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A follow event reloads page 1 in replace mode.
     */
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        page = 1;
        REFRESH_TYPE = false;
        onGetDate(page, mCurIndex_ID, userId);
    }

    /**
     * Copies the event's like flag (isAttention) and count (attention) onto the row last opened,
     * then redraws. A parse failure is caught and printed.
     */
    @Subscribe
    public void onFollowZanEvent(FollowZanEvent event) {
        try {
            String attention = event.getAttention();
            String isAttention = event.getIsAttention();
            lecturerDynamic.setIsPraise(Integer.valueOf(isAttention));
            lecturerDynamic.setPraise(Integer.valueOf(attention));
            lecturerDynamicAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
