/*
 * Plays a live stream from the intent's "liveUrl" extra while joining a fixed IM group so viewers
 * can see the member count and chat. init reads the token and stream URL, tints the header and
 * chat button, creates the input and loading dialogs, then starts the player and the group setup.
 * initListener puts an adapter over timMessageList, which grows from two sources: filtered
 * incoming group messages and messages this user sent successfully. Player events show or hide the
 * loading dialog. The lifecycle callbacks pause, resume and finally stop the player, and onDestroy
 * also removes the message listener and leaves the group.
 */
package com.syrelia.financeplatform.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.LiveChatAdapter;
import com.syrelia.financeplatform.interfaces.OnMsgInputListener;
import com.syrelia.financeplatform.mvp.presenter.WatchLivePresenter;
import com.syrelia.financeplatform.mvp.view.WatchLiveView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.MsgInputDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(WatchLivePresenter.class)
public class WatchLiveActivity extends AbstractMvpAppCompatActivity<WatchLiveView, WatchLivePresenter> implements WatchLiveView, View.OnClickListener
        , TIMMessageListener, OnMsgInputListener, ITXLivePlayListener {
    @BindView(R.id.tx_live_out_video)
    TXCloudVideoView tx_live_out_video;
    @BindView(R.id.rv_live_chat)
    RecyclerView rv_live_chat;
    @BindView(R.id.ll_live_head)
    LinearLayout ll_live_head;
    @BindView(R.id.tv_live_chat)
    TextView tv_live_chat;
    @BindView(R.id.tv_live_room_num)
    TextView tv_live_room_num;
    @BindView(R.id.tv_watch_live_state_one)
    TextView tv_watch_live_state_one;
    @BindView(R.id.tv_watch_live_state_two)
    TextView tv_watch_live_state_two;
    @BindView(R.id.tv_watch_live_state_three)
    TextView tv_watch_live_state_three;
    @BindView(R.id.tv_watch_live_state_four)
    TextView tv_watch_live_state_four;
    @BindView(R.id.tv_watch_live_state_five)
    TextView tv_watch_live_state_five;

    private MsgInputDialog msgInputDialog;
    private TXLivePlayConfig txLivePlayConfig;
    private TXLivePlayer txLivePlayer;
    private String flvUrl = "";
    private LiveChatAdapter watchLiveAdapter;
    /**
     * Backing list of the chat adapter; after every add the adapter must be notified, as both
     * onNewMessages and the send callback do.
     */
    private List<TIMMessage> timMessageList = new ArrayList<>();
    private String token = "";
    /**
     * Single group used throughout: it is joined, queried for its member count, opened as the chat
     * conversation, filtered on for incoming messages and quit on destroy.
     */
    private String groupId = "@TGS#aDEU3H3FB";
    private TIMTextElem timTextElem;
    private TIMConversation timConversation;
    private MaterialDialog materialDialog;
    /**
     * Argument list for getGroupInfo, holding groupId once initIMlive has run.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_watch_live;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        App.getInstance().pushActivity(this);

        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        flvUrl = getIntent().getExtras().getString("liveUrl", "");
        Log.e("tag", flvUrl);
        // mutate() gives this view its own drawable state so the alpha does not leak to other
        // views sharing the resource; 70 of 255 leaves the background about 27% opaque.
        ll_live_head.getBackground().mutate().setAlpha(70);
        tv_live_chat.getBackground().mutate().setAlpha(70);
        StatusBarTools.immersive(mContext);//沉浸式状态栏
        msgInputDialog = new MsgInputDialog();
        // Built before initTXlive starts playback, so the player's events can find the dialog.
        materialDialog = Tools.createLoadingDialog(mContext, "直播加载中...");
        initTXlive();
        initIMlive();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_live_chat.setLayoutManager(linearLayoutManager);
        rv_live_chat.setItemAnimator(new DefaultItemAnimator());
        watchLiveAdapter = new LiveChatAdapter(R.layout.rv_live_chat_item, timMessageList);
        rv_live_chat.setAdapter(watchLiveAdapter);
        tv_live_chat.setOnClickListener(this);
    }

    /**
     * 初始化腾讯云直播
     */
    private void initTXlive() {
        txLivePlayer = new TXLivePlayer(mContext);
        txLivePlayer.setPlayerView(tx_live_out_video);
        txLivePlayConfig = new TXLivePlayConfig();
        // Lets the player adapt its buffering between the 1.0 minimum and 5.0 maximum set below
        // instead of using one fixed cache time.
        txLivePlayConfig.setAutoAdjustCacheTime(true);
        txLivePlayConfig.setMinAutoAdjustCacheTime(1.0f);
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        txLivePlayer.setConfig(txLivePlayConfig);
        txLivePlayer.enableHardwareDecode(true);
        //画面方向，参数分三类，某个方向表示把画面旋转到此方向，就会看到画面头部朝此方向
        txLivePlayer.setRenderMode(0);//填充模式
        txLivePlayer.setRenderRotation(0);//不旋转

        //播放器启动
        txLivePlayer.startPlay(flvUrl, 1);
        txLivePlayer.setPlayListener(this);
    }

    /**
     * 初始化腾讯云通讯(IM)
     */
    private void initIMlive() {
        //首先得加入群组  才能收到群消息
        //第一步。加入群组。
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", ((WatchLivePresenter) getMvpPresenter()).joinTimCallBack);
        //修改个人在群中的信息
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt
                .ModifyMemberInfoParam(groupId, SharedPreferencesUtil.getInstance(mContext)
                .getStringValue("phone", ""));
        param.setNameCard("modu");//设置该用户的名片信息
        //第二步。修改此用户在群里的信息
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, ((WatchLivePresenter) getMvpPresenter()).modifyTimCallBack);
        // The request names just this group, so onSuccess reads the first result as its member
        // count.
        groupIdList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupIdList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                // 获取群信息成功，显示成员数
                tv_live_room_num.setText(timGroupDetailInfoResults.get(0).getMemberNum() + "");
            }

            // On failure the member-count label keeps whatever it showed before.
            @Override
            public void onError(int code, String desc) {
            }
        });
        //文本消息Elem, 用于创建文本消息
        timTextElem = new TIMTextElem();
        //获取群会话
        timConversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, groupId);
        //设置消息监听器
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The video view and the player are paused together while the activity is not visible and
        // resumed together in onResume.
        tx_live_out_video.onPause();
        txLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tx_live_out_video.onResume();
        txLivePlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tx_live_out_video != null) {
            tx_live_out_video.onDestroy();
        }
        // Stops the stream; the listener removal and group exit that follow end chat delivery for
        // this screen.
        txLivePlayer.stopPlay(true);

        //取消刷新消息的通知
        TIMManager.getInstance().removeMessageListener(this);
        //退出群
        TIMGroupManager.getInstance().quitGroup(groupId, ((WatchLivePresenter) getMvpPresenter()).quitGroupCallBack);

        App.getInstance().popActivity(this);
    }

    /**
     * Results passed from the presenter through the view interface are ignored here.
     */
    @Override
    public void resultSuccess(String success) {
    }

    @Override
    public void resultFailure(String msg) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_live_chat) {
            msgInputDialog.show(getSupportFragmentManager(), "");
            // The input listener is set on each open, so text the user confirms reaches msginput.
            msgInputDialog.setOnMsgInputListener(this);
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Messages of this group's conversation are appended in arrival order. When any were
        // added, the scroll target below is the newest item.
        int oldSize = timMessageList.size();
        for (TIMMessage timMessage : list) {
            TIMConversation conversation = timMessage.getConversation();
            // Messages from other groups, from non-group conversations or with no conversation are
            // skipped; for example, a batch of three one-to-one messages adds nothing.
            if (conversation != null && conversation.getType() == TIMConversationType.Group
                    && groupId.equals(conversation.getPeer())) {
                timMessageList.add(timMessage);
            }
        }
        // Nothing was added, so the refresh and the scroll are skipped.
        if (timMessageList.size() == oldSize) {
            return true;
        }
        watchLiveAdapter.notifyDataSetChanged();
        // With five items the scroll target is index 4, the newest message.
        rv_live_chat.smoothScrollToPosition(watchLiveAdapter.getItemCount() - 1);
        return true;
    }

    @Override
    public void msginput(String msg) {
        timTextElem.setText(msg);
        //创建一条新消息
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(timTextElem);
        //发送在线消息
        timConversation.sendOnlineMessage(timMessage, timValueCallBack);
    }

    private TIMValueCallBack<TIMMessage> timValueCallBack = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
            // The dialog stays open with its text on failure, so the user can send again.
            Log.e("tag", "发送群消息失败");
        }

        @Override
        public void onSuccess(TIMMessage timMessage) {
            Log.e("tag", "发送群消息成功");
            // Only after a confirmed send is the input cleared and closed, and the sent message
            // appended locally so it shows in the list.
            msgInputDialog.clearEdit();
            msgInputDialog.dismiss();
            timMessageList.add(timMessage);
            watchLiveAdapter.notifyDataSetChanged();
            rv_live_chat.smoothScrollToPosition(watchLiveAdapter.getItemCount() - 1);
        }
    };

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            case 2004://开始播放
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                break;
            case 2007://加载中
                // The loading dialog shown while buffering is closed again when the 2004 event
                // arrives.
                materialDialog.show();
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }
}
