/*
 * Shows one posted item (a "dynamic") with its author, text, photos, video or audio, its like
 * count and its comments, and lets the user comment, reply, like, share and play audio. Setup runs
 * through init, initListener and initData, which fire two independent POST requests: the detail
 * and the first comment page. Each response is trimmed and handed on the main thread to a *Success
 * method that parses the JSON and updates the views. The fields isReply and replyId decide where
 * the Send button's text goes, and isNice and niceNum track the like state. Every request
 * subscription is registered with addDisposable and disposed in onDestroy, where the audio player
 * is also released.
 */
package com.syrelia.financeplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ArticleCommAdapter;
import com.syrelia.financeplatform.adapter.PhotoAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ArticleComm;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.dialog.MKSharePictureDialog;
import com.syrelia.financeplatform.event.FollowEvent;
import com.syrelia.financeplatform.event.FollowZanEvent;
import com.syrelia.financeplatform.interfaces.OnCommReplyListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.FullyLinearLayoutManager;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.JzvdStdMp3;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the buttons and for child views inside comment rows, and as
 * the adapter's reply callback, so onClick, onItemChildClick and onReply all feed the same shared
 * reply state.
 */
public class ArticleDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnCommReplyListener {
    @BindView(R.id.video_play)
    JzvdStd video_play;
    /**
     * Hidden in both audio and non-audio branches of detailSuccess; audio is played by the shared
     * MediaPlayer instead, started from ll_audio_mp3.
     */
    @BindView(R.id.video_play_mp3)
    JzvdStdMp3 video_play_mp3;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.iv_article_detail_img)
    CircleImageView iv_article_detail_img;
    @BindView(R.id.tv_article_detail_content)
    TextView tv_article_detail_content;
    @BindView(R.id.rv_article_detail_photo_list)
    RecyclerView rv_article_detail_photo_list;
    @BindView(R.id.tv_article_detail_name)
    TextView tv_article_detail_name;
    @BindView(R.id.tv_article_detail_time)
    TextView tv_article_detail_time;
    @BindView(R.id.tv_article_eval)
    TextView tv_article_eval;
    @BindView(R.id.tv_article_nice)
    TextView tv_article_nice;
    @BindView(R.id.iv_article_nice)
    ImageView iv_article_nice;
    @BindView(R.id.et_article_detail_eval)
    EditText et_article_detail_eval;
    @BindView(R.id.tv_article_detail_send)
    TextView tv_article_detail_send;
    @BindView(R.id.rv_article_detail_list)
    RecyclerView rv_article_detail_list;
    @BindView(R.id.rl_article_detail_nice)
    RelativeLayout rl_article_detail_nice;
    @BindView(R.id.rl_article_detail_share)
    RelativeLayout rl_article_detail_share;
    /**
     * Play button shown only for dynamicType 2; tapping it calls audio with mp3_url.
     */
    @BindView(R.id.ll_audio_mp3)
    LinearLayout ll_audio_mp3;
    @BindView(R.id.tv_mp3_duration)
    TextView tv_mp3_duration;
    /**
     * articleId comes from the launching intent and token from preferences in init; both are sent
     * with every request.
     */
    private String articleId = "", token = "";
    /**
     * isNice mirrors the server's isPraise flag (0 means not liked) and niceNum the server's
     * praise count; niceSuccess flips and adjusts both locally after each successful like call.
     */
    private int isNice = 0, niceNum = 0;
    /**
     * Always reset to 1 before reloading comments; no code here advances it.
     */
    private int page = 1;
    private ArticleCommAdapter articleCommAdapter;
    /**
     * Backing list shared with articleCommAdapter; resultSuccess clears and refills this same
     * instance in place because the adapter was built on it.
     */
    private ArrayList<ArticleComm> articleCommList = new ArrayList<>();
    /**
     * When true, Send posts a reply to replyId instead of a new top-level comment. showSoft sets
     * it and only an avatar tap clears it.
     */
    private boolean isReply = false;
    private String replyId = "";
    private MaterialDialog dialog;
    /**
     * Value of the "isRelevance" preference, refreshed in every onResume; "0" sends comment, reply
     * and like actions to BindPhoneActivity, while the empty default lets them through.
     */
    private String isBind = "";
    /**
     * Playback panel shown while audio plays; rl_audio_cancel stops the player and hides it.
     */
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.rl_audio_cancel)
    RelativeLayout rl_audio_cancel;

    @Override
    protected int getLayout() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so the activity must be started with a bundle; a
        // missing "articleId" key falls back to an empty string.
        articleId = getIntent().getExtras().getString("articleId", "");
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");

        StatusBarUtil.setColor(mContext, Color.WHITE);
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "动态详情", null, "");

        // isNice is still at its initial 0 here, so the not-liked icon is shown until
        // detailSuccess sets the real state.
        if (isNice == 0) {
            iv_article_nice.setImageResource(R.mipmap.follow_04);
        } else {
            iv_article_nice.setImageResource(R.mipmap.follow_05);
        }
        // Created once and reused by send, which shows it when the request is subscribed and
        // dismisses it on error or completion.
        dialog = Tools.createLoadingDialog(mContext, "发送中...");
    }

    @Override
    protected void initListener() {
        tv_article_detail_send.setOnClickListener(this);
        iv_article_detail_img.setOnClickListener(this);
        rl_article_detail_nice.setOnClickListener(this);
        rl_article_detail_share.setOnClickListener(this);

        // The comment list's own scrolling is turned off through this project layout manager's
        // setter.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setScrollEnabled(false);
        rv_article_detail_list.setLayoutManager(fullyLinearLayoutManager);
        rv_article_detail_list.setItemAnimator(new DefaultItemAnimator());
        articleCommAdapter = new ArticleCommAdapter(R.layout.rv_article_detail_comm_item, articleCommList);
        rv_article_detail_list.setAdapter(articleCommAdapter);
        articleCommAdapter.setOnItemChildClickListener(this);
        articleCommAdapter.setOnCommReplyListener(this);

        // The player field is assigned when the activity is constructed, so the null check passes
        // normally; reset returns it to the idle state so a later audio call can set a new data
        // source.
        rl_audio_cancel.setOnClickListener(view -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                ll_audio.setVisibility(View.GONE);
            }
        });
        ll_audio_mp3.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The detail and comment requests run independently, so their responses can arrive in
        // either order.
        onGetData();
        commList(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_article_detail_send:
                // isBind is read in onResume, so after the user returns from BindPhoneActivity the
                // new binding state is already in effect here.
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    return;
                }

                // replyId was set by the most recent comment-row tap or onReply call.
                if (isReply) {
                    reply(replyId);
                } else {
                    send();
                }
                break;
            case R.id.iv_article_detail_img:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    return;
                }
                // Tapping the author's avatar is the only way back to top-level comment mode after
                // choosing a comment to reply to.
                isReply = false;
                et_article_detail_eval.setHint("请输入评论内容");
                break;
            case R.id.rl_article_detail_nice:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    return;
                }
                nice(token, articleId);
                break;
            case R.id.rl_article_detail_share:
                // The share link is built from the current token and userId read fresh from
                // preferences, not from this post's id; sharing is not gated on isBind.
                MKSharePictureDialog mkSharePictureDialog = new MKSharePictureDialog(mContext, ApiConfig.H5_DETAIL_URL
                        + "token=" + SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "")
                        + "&id=" + SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", ""), "");
                mkSharePictureDialog.show();
                break;
            case R.id.ll_audio_mp3:
                // mp3_url stays empty unless the loaded post has dynamicType 2; an empty or bad
                // URL makes audio fail inside its own catch.
                audio(mp3_url);
                break;
        }
    }

    private void onGetData() {
        // Loads the post by sending the current token and the post id as dynamicId; the raw body
        // is converted to a String and parsed in detailSuccess.
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.ARTICLE_DETAIL_URL)
                .params("token", token)
                .params("dynamicId", articleId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets dispose in onDestroy cancel a response that
                // arrives after the screen is gone.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                detailSuccess(stringResponse.body().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // ErrorJudge decides how the failure is reported to the user; nothing on screen is
                // changed here.
                ErrorJudge.error(ArticleDetailActivity.this, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Tapping a comment row enters reply mode: showSoft sets isReply, and the row's id and
            // name become the reply target and hint.
            case R.id.rl_rv_article_detail_comm:
                if (isBind.equals("0")) {
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                    return;
                }
                showSoft();
                replyId = articleCommList.get(position).getId();
                et_article_detail_eval.setHint("回复：" + articleCommList.get(position).getName());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player whenever the activity leaves the foreground, so video does not
        // keep playing in the background.
        Jzvd.releaseAllVideos();
    }

    /**
     * Parses the detail response. Any missing key throws JSONException, which is only printed, so
     * every view update after the failing key is skipped. A non-200 code shows the server's
     * message instead.
     */
    private void detailSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {

                final JSONObject object = jsonObject.getJSONObject("data");
                // The like state is kept for niceSuccess, which toggles from this value.
                isNice = object.getInt("isPraise");

                if (object.getInt("isPraise") == 0) {
                    iv_article_nice.setImageResource(R.mipmap.follow_04);
                } else {
                    iv_article_nice.setImageResource(R.mipmap.follow_05);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_01)//加载成功之前占位图
                        .fallback(R.mipmap.default_01)//url为空的时候,显示的图片
                        .error(R.mipmap.default_01);//加载失败显示的图片

                Glide.with(mContext).load(object.getString("headimg")).apply(options).into(iv_article_detail_img);
                // The post text is stored encoded and decoded with StringUtils.decode, the
                // counterpart of the encode used by send and reply.
                tv_article_detail_content.setText(StringUtils.decode(object.getString("dynamicWord")));
                tv_article_detail_name.setText(object.getString("nickName"));
                tv_article_detail_time.setText(object.getString("createTime"));
                // Counts of zero are shown as empty text rather than "0"; for example a
                // commentsNumber of 3 shows "3" and 0 shows nothing.
                tv_article_eval.setText(object.getInt("commentsNumber") == 0 ? "" : "" + object.getInt("commentsNumber"));
                niceNum = object.getInt("praise");
                tv_article_nice.setText(object.getInt("praise") == 0 ? "" : "" + object.getInt("praise"));

                // dynamicType selects the media: 0 is photos, 1 is video, 2 is audio. In every
                // case dynamicPhotoList holds the URLs, and only its first element is used for
                // video and audio.
                if (object.getInt("dynamicType") == 0) {
                    JSONArray jsonArray = object.getJSONArray("dynamicPhotoList");
                    final ArrayList<String> jsonList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonList.add(jsonArray.getString(i));
                    }

                    rv_article_detail_photo_list.setVisibility(View.VISIBLE);
                    // Photos are laid out in a three-column vertical grid, so seven photos fill
                    // three rows of 3, 3 and 1.
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                    rv_article_detail_photo_list.setLayoutManager(layoutManager);
                    rv_article_detail_photo_list.setHasFixedSize(true);

                    PhotoAdapter contentPhotoAdapter = new PhotoAdapter(R.layout.rv_photo_item, jsonList);

                    rv_article_detail_photo_list.setAdapter(contentPhotoAdapter);
                    contentPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer gets the whole photo list plus the tapped position, so it
                            // can open on that photo and page through the rest.
                            Intent intent = new Intent(mContext, PhotoView1Activity.class);
                            intent.putExtra("img_list", jsonList);
                            intent.putExtra("img_id", position);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    rv_article_detail_photo_list.setVisibility(View.GONE);
                }
                //如果是视频
                if (object.getInt("dynamicType") == 1) {
                    video_play.setVisibility(View.VISIBLE);
                    // The video URL is passed through the app-wide proxy returned by App.getProxy,
                    // and the proxied URL is what the player loads, with the IJK-based engine
                    // class.
                    String proxyUrl = App.getProxy(mContext).getProxyUrl(object.getJSONArray("dynamicPhotoList").getString(0));
                    video_play.setUp(proxyUrl, "", 0, JZMediaIjk.class);

                    Glide.with(mContext).load(R.mipmap.default_01).into(video_play.posterImageView);
                } else {
                    video_play.setVisibility(View.GONE);
                }

                //如果是音频
                if (object.getInt("dynamicType") == 2) {
                    video_play_mp3.setVisibility(View.GONE);
                    // Only the URL is stored here; nothing plays until ll_audio_mp3 is tapped.
                    mp3_url = object.getJSONArray("dynamicPhotoList").getString(0);
                    ll_audio_mp3.setVisibility(View.VISIBLE);
                    try {
                        tv_mp3_duration.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    video_play_mp3.setVisibility(View.GONE);
                    ll_audio_mp3.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument hides the page field, and the post id is sent under the key productId. Results
     * go to resultSuccess.
     */
    private void commList(int page) {
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.ARTICLE_DETAIL_COMM_LIST_URL)
                .params("token", token)
                .params("productId", articleId)
                .params("pageNum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                resultSuccess(stringResponse.body().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ErrorJudge.error(ArticleDetailActivity.this, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                // Each load replaces the whole list rather than appending, so the screen shows
                // only the page just fetched.
                articleCommList.clear();
                articleCommList.addAll(Tools.getJsonList(jsonObject.getJSONArray("data").toString(), ArticleComm.class));
                articleCommAdapter.notifyDataSetChanged();
            } else {
                // On a non-200 code the toast shows the response's "success" field; if that key is
                // absent the JSONException is caught and nothing is shown.
                ToastUtils.showShortToast(mContext, jsonObject.getString("success"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send() {
        String remarks = et_article_detail_eval.getText().toString().trim();
        // Text is trimmed first, so input made only of spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(remarks)) {
            ToastUtils.showShortToast(mContext, "请输入评论内容");
            return;
        }
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.ARTICLE_DETAIL_EVAL_URL)
                .params("token", token)
                .params("productId", articleId)
                .params("remarks", StringUtils.encode(remarks))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                //显示弹窗
                if (dialog != null) {
                    dialog.show();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                sendSuccess(stringResponse.body().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ErrorJudge.error(ArticleDetailActivity.this, e);
                // The dialog is dismissed on both the error and completion paths, so it closes
                // whichever way the request ends.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void sendSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                // Other screens subscribed to FollowEvent are told a comment was added.
                EventBus.getDefault().post(new FollowEvent());
                ToastUtils.showShortToast(mContext, "发送成功");
                // Reloads the detail so the comment count updates, then reloads the first comment
                // page so the new comment appears.
                onGetData();
                page = 1;
                commList(1);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
            // Runs for success and failure alike, so the typed text is cleared even when the
            // server rejects it.
            hideSoft();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard for the comment field's window and clears the field's text.
     */
    private void hideSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) et_article_detail_eval.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(et_article_detail_eval.getWindowToken(), 0);
        }
        et_article_detail_eval.getText().clear();
    }

    /**
     * Sets isReply even when the input manager is unavailable, so callers enter reply mode whether
     * or not the keyboard appears.
     */
    private void showSoft() {
        InputMethodManager inputMethodManager = (InputMethodManager) et_article_detail_eval.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            et_article_detail_eval.requestFocus();
            inputMethodManager.showSoftInput(et_article_detail_eval, 0);
        }
        isReply = true;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back press itself, such as
        // leaving full screen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered through addDisposable, then stops and frees the player
        // so it holds no media resources after the screen ends.
        dispose();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the gating in onClick and onItemChildClick reflects changes
        // made on other screens.
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
    }

    /**
     * The argument is the chosen comment's id; it hides the articleId field and is sent under the
     * key dynamicId.
     */
    private void reply(String articleId) {
        String remarks = et_article_detail_eval.getText().toString().trim();
        if (TextUtils.isEmpty(remarks)) {
            ToastUtils.showShortToast(mContext, "请输入回复内容");
            return;
        }
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.ARTICLE_DETAIL_REPLY_URL)
                .params("token", token)
                .params("dynamicId", articleId)
                .params("replyRemarks", StringUtils.encode(remarks))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                replySuccess(stringResponse.body().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ErrorJudge.error(ArticleDetailActivity.this, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void replySuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                ToastUtils.showShortToast(mContext, "回复成功");
                // Only the comment list is reloaded after a reply; the detail is not refetched.
                // isReply stays true, so the next Send replies to the same comment again.
                page = 1;
                commList(1);
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
            hideSoft();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request for both like and unlike; the server response is handled by
     * niceSuccess, which decides the new state locally.
     */
    public void nice(String token, String productionId) {
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.NICE_URL)
                .params("token", token)
                .params("productionId", productionId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                niceSuccess(stringResponse.body().trim());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ErrorJudge.error(ArticleDetailActivity.this, e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void niceSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                // Success is taken as a toggle of the current state. For example, isNice 0 with
                // niceNum 5 becomes isNice 1 with niceNum 6, and a second call returns to 0 and 5.
                isNice = isNice == 0 ? 1 : 0;

                if (isNice == 0) {
                    iv_article_nice.setImageResource(R.mipmap.follow_04);
                } else {
                    iv_article_nice.setImageResource(R.mipmap.follow_05);
                }
                niceNum = isNice == 0 ? niceNum - 1 : niceNum + 1;
                // Other screens receive the new like flag and count as strings through
                // FollowZanEvent.
                EventBus.getDefault().post(new FollowZanEvent("" + isNice, "" + niceNum));

                // Unlike detailSuccess, this always writes the number, so a count that drops to
                // zero shows "0".
                tv_article_nice.setText("" + niceNum);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReply(String commId, String commName) {
        showSoft();
        replyId = commId;
        et_article_detail_eval.setHint("回复：" + commName);
    }

    /**
     * One player instance is created with the activity and reused for every playback, then
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String mp3_url = "";

    /**
     * Shows the playback panel before loading, so the panel stays visible even if loading fails;
     * any exception, such as from an empty URL, is only printed.
     */
    private void audio(String mp3Url) {
        try {
            ll_audio.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(mp3Url);
            // reset returns the player to idle, which setDataSource requires after an earlier
            // playback or a stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, uri);
            // prepare is synchronous, so start runs only after the source has loaded.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
