/*
 * Shows a live video stream beside the chat of a live room's group, plus a tab of recorded
 * look-back videos. init reads the stream URL, group id and product id from intent extras, then
 * starts the stream through the app proxy. It also joins the chat group, registers a text-message
 * listener, and asks the presenter for look-back videos, which arrive in resultSuccess and are
 * appended to the list. Two tabs switch between chat and recordings, and isBackLive records
 * whether a recording has replaced the stream. onPause releases every player, and onDestroy
 * unregisters the listener and quits the group.
 */
package com.syrelia.financeplatform.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.BackVideoAdapter;
import com.syrelia.financeplatform.adapter.WatchLiveAdapter;
import com.syrelia.financeplatform.bean.BackVideo;
import com.syrelia.financeplatform.bean.GroupMsg;
import com.syrelia.financeplatform.interfaces.OnMsgInputListener;
import com.syrelia.financeplatform.mvp.presenter.WatchLivePresenter;
import com.syrelia.financeplatform.mvp.view.WatchLiveView;
import com.syrelia.financeplatform.utils.JZMediaIjk;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.MsgInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@CreatePresenter(WatchLivePresenter.class)
public class PcWatchLiveActivity extends AbstractMvpAppCompatActivity<WatchLiveView, WatchLivePresenter> implements WatchLiveView, View.OnClickListener, OnMsgInputListener {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rv_live_chat)
    RecyclerView rv_live_chat;
    @BindView(com.tencent.qcloud.tim.tuikit.live.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_live_chat)
    TextView tv_live_chat;
    @BindView(R.id.video_pc)
    JzvdStd video_pc;
    @BindView(R.id.tv_live_exit)
    TextView tv_live_exit;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_im_title)
    TextView tv_im_title;
    @BindView(R.id.view_im_line)
    View view_im_line;
    @BindView(R.id.view_video_line)
    View view_video_line;
    @BindView(R.id.rv_back_video)
    RecyclerView rv_back_video;
    @BindView(R.id.ll_im)
    LinearLayout ll_im;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.noPlay)
    RelativeLayout noPlay;
    @BindView(R.id.ll_live_chat)
    LinearLayout ll_live_chat;


    //IM直播消息适配器
    private WatchLiveAdapter watchLiveAdapter;

    /**
     * An empty value means nothing is live. It decides whether noPlay or the player is shown and
     * whether the label reads "尚未开播" or "正在直播".
     */
    private String flvUrl = "";//直播的流地址，通过上一个页面传过来的


    /**
     * Backing list of watchLiveAdapter. Entries are added here and then announced with
     * notifyDataSetChanged, and index 0 is the system risk notice.
     */
    private List<GroupMsg> timMessageList = new ArrayList<>();  //IM直播消息

    private String token = "";

    private String nickName = "";
    /**
     * One id serves four steps: joining the group, filtering incoming messages, sending, and
     * quitting.
     */
    private String groupId = "";
    private MsgInputDialog msgInputDialog;


    private ArrayList<String> groupIdList = new ArrayList<>();  //用于要观看的群组 id


    private BackVideoAdapter adapter_video;
    /**
     * Backing list of adapter_video. resultSuccess appends each response, and entry 0 is what the
     * look-back tab plays first.
     */
    private ArrayList<BackVideo> data_video = new ArrayList<>();
    private int page = 1;
    private String productionInfoId = "";
    /**
     * Loading dialog shown while a chat message is being sent. It is dismissed in both the success
     * and the error callback.
     */
    private MaterialDialog materialDialog;

    /**
     * True while a look-back is selected, including after switching to the chat tab. The
     * tv_live_exit label then reads "返回直播", and clicking it switches back to the live stream.
     */
    private boolean isBackLive = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_pc_watch_live;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "直播", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        App.getInstance().pushActivity(this);

        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        nickName = SharedPreferencesUtil.getInstance(mContext).getStringValue("nickName", "");

        // A missing key falls back to an empty string. An empty groupId skips joining the chat; an
        // empty liveUrl means no stream starts and noPlay is shown.
        flvUrl = getIntent().getExtras().getString("liveUrl", "");
        groupId = getIntent().getExtras().getString("groupId", "");

        Log.e("tag1", flvUrl);
        Log.e("tag2", groupId);
        // mutate() gives this view its own copy of the drawable, so the alpha of 70 out of 255
        // does not leak to other views sharing the same background resource.
        tv_live_chat.getBackground().mutate().setAlpha(70);  //设置背景透明度
        StatusBarTools.immersive(mContext);
        msgInputDialog = new MsgInputDialog();
        materialDialog = Tools.createLoadingDialog(mContext, "发送...");

        // Each setup step does nothing when its input is empty: no stream without flvUrl, and no
        // group join or listener without groupId.
        initTXlive();
        initIMlive();

        productionInfoId = getIntent().getExtras().getString("productId", "");
        // Only page 1 is requested. The answer comes back through resultSuccess or resultFailure.
        getMvpPresenter().backVideo(productionInfoId, page);


        // The same empty check drives the label here and the choice of which view to reveal below.
        tv_live_exit.setText(TextUtils.isEmpty(flvUrl) ? "尚未开播" : "正在直播");

        if (TextUtils.isEmpty(flvUrl)) {
            noPlay.setVisibility(View.VISIBLE);
        } else {
            video_pc.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        //recycleView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_live_chat.setLayoutManager(linearLayoutManager);
        rv_live_chat.setItemAnimator(new DefaultItemAnimator());
        watchLiveAdapter = new WatchLiveAdapter(R.layout.rv_live_chat_item, timMessageList);
        rv_live_chat.setAdapter(watchLiveAdapter);

        // Added before any chat message can arrive, so the notice always stays at the top of the
        // list.
        GroupMsg groupMsg = new GroupMsg();
        groupMsg.setName("系统消息");
        groupMsg.setTxt("风险提示：直播间提供的所有相关资讯、个人观点、技术战法等，仅代表其个人观点，不代表本平台立场，仅限学习交流和探讨，不构成投资建议，不保证任何收益。市场有风险，投资需谨慎！");

        timMessageList.add(groupMsg);

        watchLiveAdapter.notifyDataSetChanged();

        LinearLayoutManager linearLayoutManager_video = new LinearLayoutManager(mContext);
        rv_back_video.setLayoutManager(linearLayoutManager_video);
        rv_back_video.setItemAnimator(new DefaultItemAnimator());

        adapter_video = new BackVideoAdapter(R.layout.rv_product_video_item, data_video);
        rv_back_video.setAdapter(adapter_video);

        // Only a click on the item's info area starts playback, but setPosition marks the row for
        // any child click. This handler leaves isBackLive unchanged.
        adapter_video.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_rv_product_video_info) {
                noPlay.setVisibility(View.GONE);
                video_pc.setVisibility(View.VISIBLE);

                // Every URL goes through the app proxy before the player receives it. Each
                // playback path repeats the same sequence: setUp with the JZMediaIjk engine, then
                // a Glide poster, then startVideo. The cast requires mContext to be an Activity.
                String proxyUrl = App.getProxy(mContext).getProxyUrl(data_video.get(position).getLookBackUrl());
                video_pc.setUp(proxyUrl
                        , "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                //  使用 Glide 显示封面图
                Glide.with((Activity) mContext)
                        .load(R.mipmap.video_bg)
                        .into(video_pc.posterImageView);
                video_pc.startVideo();
            }
            adapter_video.setPosition(position);
        });

        tv_live_chat.setOnClickListener(this);

        //IM 直播
        ll_im.setOnClickListener(v -> {
            rv_live_chat.setVisibility(View.VISIBLE);
            ll_live_chat.setVisibility(View.VISIBLE);
            tv_im_title.setTextColor(Color.parseColor("#000000"));
            view_im_line.setVisibility(View.VISIBLE);
            tv_video_title.setTextColor(Color.parseColor("#808080"));
            view_video_line.setVisibility(View.INVISIBLE);
            rv_back_video.setVisibility(View.GONE);
            if (!isBackLive) {
                tv_live_exit.setText(TextUtils.isEmpty(flvUrl) ? "尚未开播" : "正在直播");
            }
        });
        //回播
        ll_video.setOnClickListener(v -> {
            rv_live_chat.setVisibility(View.GONE);
            ll_live_chat.setVisibility(View.GONE);
            rv_back_video.setVisibility(View.VISIBLE);
            tv_im_title.setTextColor(Color.parseColor("#808080"));
            view_im_line.setVisibility(View.INVISIBLE);
            tv_video_title.setTextColor(Color.parseColor("#000000"));
            view_video_line.setVisibility(View.VISIBLE);

            tv_live_exit.setText("返回直播");
            noPlay.setVisibility(View.GONE);
            video_pc.setVisibility(View.VISIBLE);

            isBackLive = true;

            if (data_video != null && data_video.size() > 0) {
                String proxyUrl = App.getProxy(mContext).getProxyUrl(data_video.get(0).getLookBackUrl());
                video_pc.setUp(proxyUrl
                        , "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                //  使用 Glide 显示封面图
                Glide.with((Activity) mContext)
                        .load(R.mipmap.video_bg)
                        .into(video_pc.posterImageView);
                video_pc.startVideo();
            }
        });

        // The label acts only while isBackLive is true. It reloads the live stream, switches back
        // to the chat tab, restores the live label, and clears the flag. When flvUrl is empty, the
        // player is hidden and noPlay is shown instead.
        tv_live_exit.setOnClickListener(v -> {
            if (isBackLive) {
                String proxyUrl = App.getProxy(mContext).getProxyUrl(flvUrl);
                video_pc.setUp(proxyUrl
                        , "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                //  使用 Glide 显示封面图
                Glide.with((Activity) mContext)
                        .load(R.mipmap.video_bg)
                        .into(video_pc.posterImageView);
                video_pc.startVideo();
                //IM 直播
                rv_live_chat.setVisibility(View.VISIBLE);
                ll_live_chat.setVisibility(View.VISIBLE);
                tv_im_title.setTextColor(Color.parseColor("#000000"));
                view_im_line.setVisibility(View.VISIBLE);
                tv_video_title.setTextColor(Color.parseColor("#808080"));
                view_video_line.setVisibility(View.INVISIBLE);
                rv_back_video.setVisibility(View.GONE);
                if (TextUtils.isEmpty(flvUrl)) {
                    noPlay.setVisibility(View.VISIBLE);
                    video_pc.setVisibility(View.GONE);
                } else {
                    noPlay.setVisibility(View.GONE);
                    video_pc.setVisibility(View.VISIBLE);
                }
                tv_live_exit.setText(TextUtils.isEmpty(flvUrl) ? "尚未开播" : "正在直播");
                isBackLive = false;
            }
        });
    }

    /**
     * Starts the live stream at once when a URL was passed. Otherwise the player is left as it is.
     */
    private void initTXlive() {
        if (!TextUtils.isEmpty(flvUrl)) {
            String proxyUrl = App.getProxy(mContext).getProxyUrl(flvUrl);
            video_pc.setUp(proxyUrl
                    , "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            //  使用 Glide 显示封面图
            Glide.with(mContext)
                    .load(R.mipmap.video_bg)
                    .into(video_pc.posterImageView);
            video_pc.startVideo();
        }

    }

    /**
     * Registered on the shared V2TIMManager, so it can receive text from every joined group.
     * Messages from other groups are dropped by the groupID check.
     */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (!TextUtils.equals(groupID, groupId)) {
                return;
            }
            Log.e("tag", (sender.getNickName() == null) + "===nickname");
            Log.e("tag", (sender.getNameCard() == null) + "===namecard");
            GroupMsg groupMsg = new GroupMsg();
            // Uses the sender's nickname, falling back to the name card when the nickname is null.
            groupMsg.setName(sender.getNickName() == null ? sender.getNameCard() : sender.getNickName());
            groupMsg.setTxt(text);
            timMessageList.add(groupMsg);
            watchLiveAdapter.notifyDataSetChanged();
            // Scrolls to the last item. For example, with the notice plus one message the count is
            // 2, so it scrolls to position 1; the notice keeps the count at 1 or more, so the
            // position is never negative.
            rv_live_chat.smoothScrollToPosition(watchLiveAdapter.getItemCount() - 1);
        }

    };

    /**
     * Joins the group, requests its info, and registers the message listener. The listener is
     * added right away, regardless of whether the join succeeds. A failed join only logs and shows
     * a toast.
     */
    private void initIMlive() {
        if (!TextUtils.isEmpty(groupId)) {
            //进群
            V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i, String s) {
                    Log.e("tag", "进群失败 " + i + " " + s);
                    Toast.makeText(mContext, "加入直播间失败", Toast.LENGTH_SHORT).show();
                }
            });
            // The info request takes a list, so the single group id is wrapped in groupIdList.
            // Both info callbacks are empty, so the result is not used.
            groupIdList.add(groupId);
            //获取群组详细信息
            V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {


                }

                @Override
                public void onError(int i, String s) {
                }
            });

            //接收群聊消息监听器
            V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);
        }
    }

    @Override
    public void onClick(View v) {
        // The input dialog reports the typed text back to msginput on this activity.
        if (v.getId() == R.id.tv_live_chat) {
            msgInputDialog.show(getSupportFragmentManager(), "");
            msgInputDialog.setOnMsgInputListener(this);
        }
    }

    /**
     * Shows the loading dialog, then sends the text to groupId. The local list changes only after
     * the send succeeds.
     */
    @Override
    public void msginput(String msginput) {
        materialDialog.show();
        V2TIMManager.getInstance().sendGroupTextMessage(msginput, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("tag", "发送群消息成功");
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                // The input is cleared and closed only on success, so after an error the typed
                // text stays in the dialog.
                msgInputDialog.clearEdit();
                msgInputDialog.dismiss();
                GroupMsg groupMsg = new GroupMsg();
                // The list entry is built from the returned message, with the same
                // nickname-then-name-card fallback used for incoming messages.
                groupMsg.setTxt(v2TIMMessage.getTextElem().getText());
                groupMsg.setName(v2TIMMessage.getNickName() == null ? v2TIMMessage.getNameCard() : v2TIMMessage.getNickName());
                timMessageList.add(groupMsg);
                watchLiveAdapter.notifyDataSetChanged();
                rv_live_chat.smoothScrollToPosition(watchLiveAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("tag", "发送群消息失败");
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });


    }

    /**
     * Appends recordings only when the reply has code "1". The recordings come from
     * data.lookBackResponses, for example {"code":"1","data":{"lookBackResponses":[...]}}. Any
     * other code, or a malformed reply, leaves data_video unchanged, and JSON errors are only
     * printed.
     */
    @Override
    public void resultSuccess(String result) {

        Log.e("tag", result);
        try {

            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                data_video.addAll(Tools.<BackVideo>getJsonList(jsonData.getJSONArray("lookBackResponses").toString(), BackVideo.class));
                adapter_video.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(String msg) {

    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player consumed the press, for example to leave
        // full screen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the activity pauses. onResume does not restart
        // anything, so playback resumes only through a new click.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was added to the V2TIMManager singleton, so it must be removed here or it
        // would keep a reference to this finished activity. quitGroup below runs even when groupId
        // is empty.
        V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        //退出群
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {

            }
        });


        // Undoes the pushActivity call made in init, then disposes the presenter.
        App.getInstance().popActivity(mContext);
        getMvpPresenter().dispose();

    }
}
