/*
 * Runs the broadcaster's side of a live stream. It previews the camera right away, asks the
 * presenter for the live room's details, and on a valid reply pushes video to the returned RTMP
 * address and joins the chat group named in that reply. Server replies come back through the
 * LiveView callbacks, push progress through onPushEvent, and incoming chat through onNewMessages.
 * All of these update the same views and the shared message list. Ending the stream goes through a
 * confirm dialog, the presenter's stopLive, stopSuccess finishing the activity, and onDestroy
 * releasing the pusher and leaving the group.
 */
package com.syrelia.financeplatform.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ljq.mvpframework.factory.CreatePresenter;
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity;
import com.tencent.imsdk.TIMCallBack;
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
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.LiveChatAdapter;
import com.syrelia.financeplatform.interfaces.OnMsgInputListener;
import com.syrelia.financeplatform.mvp.presenter.LivePresenter;
import com.syrelia.financeplatform.mvp.view.LiveView;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.widget.ConfirmHintDialog;
import com.syrelia.financeplatform.widget.MsgInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the class is also a TIMCallBack and a TIMMessageListener, the onError, onSuccess and
 * onNewMessages methods below are chat SDK callbacks, not view or network-reply handlers.
 */
@CreatePresenter(LivePresenter.class)
public class CreateLiveActivity extends AbstractMvpAppCompatActivity<LiveView, LivePresenter> implements LiveView, View.OnClickListener, ITXLivePushListener, TIMCallBack, TIMMessageListener, OnMsgInputListener {

    @BindView(R.id.tx_live_push_video)
    TXCloudVideoView tx_live_push_video;//采集画面载体
    @BindView(R.id.tv_create_live_state_one)
    TextView tv_create_live_state_one;
    @BindView(R.id.tv_create_live_state_two)
    TextView tv_create_live_state_two;
    @BindView(R.id.tv_create_live_state_three)
    TextView tv_create_live_state_three;
    @BindView(R.id.tv_create_live_state_four)
    TextView tv_create_live_state_four;
    @BindView(R.id.tv_create_live_state_five)
    TextView tv_create_live_state_five;
    @BindView(R.id.rv_live_chat)
    RecyclerView rv_live_chat;
    @BindView(R.id.tv_live_chat)
    TextView tv_live_chat;
    @BindView(R.id.tv_live_room_num)
    TextView tv_live_room_num;//房间人数
    @BindView(R.id.ll_live_head)
    LinearLayout ll_live_head;
    @BindView(R.id.rl_live_stop)
    RelativeLayout rl_live_stop;

    /**
     * Read from the launching intent and sent with the token in both the room-details request and
     * the stop request.
     */
    private String liveId = "";
    /**
     * Backs the chat adapter, so adding to it and then calling notifyDataSetChanged is how new
     * lines appear; both received and own sent messages go here.
     */
    private List<TIMMessage> timMessageList = new ArrayList<>();
    private LiveChatAdapter liveChatAdapter;
    private MsgInputDialog msgInputDialog;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Left true, so initTXlive picks hardware encoding.
     */
    private boolean mHWVideoEncode = true;
    private String token = "";
    private String rtmpUrl = "";
    /**
     * getGroupInfo takes a list, so the single group id is wrapped in one.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    /**
     * Filled by resultSuccess from the reply's imGroup field, then used for joining, sending,
     * filtering incoming messages and quitting.
     */
    private String groupId = "";
    /**
     * Created in initIMlive; until then msginput returns without sending.
     */
    private TIMConversation timConversation;
    private TIMTextElem timTextElem;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers the activity in the app's stack; onDestroy pops it again.
        App.getInstance().pushActivity(this);
        // The stored login token goes with every presenter request.
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        liveId = getIntent().getExtras().getString("liveId");
        // mutate() gives this drawable its own state, so lowering its alpha to 70 of 255 (about
        // 27% opacity) does not also fade other views sharing the same background resource.
        ll_live_head.getBackground().mutate().setAlpha(70);
        tv_live_chat.getBackground().mutate().setAlpha(70);
        StatusBarTools.immersive(mContext);
        msgInputDialog = new MsgInputDialog();
        initTXlive();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_live_chat.setLayoutManager(layoutManager);
        rv_live_chat.setItemAnimator(new DefaultItemAnimator());//item增加删除时添加动画效果
        // The adapter holds the same list instance, which is why later code only adds to
        // timMessageList and never replaces it.
        liveChatAdapter = new LiveChatAdapter(R.layout.rv_live_chat_item, timMessageList);
        rv_live_chat.setAdapter(liveChatAdapter);
        tv_live_chat.setOnClickListener(this);
        rl_live_stop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The reply is handled in resultSuccess, or in resultFailure when the request fails.
        getMvpPresenter().onGetLive(token, liveId);
    }

    /**
     * Runs only after resultSuccess has set groupId, since every call here uses it.
     */
    private void initIMlive() {
        //加群
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", this);
        //修改昵称
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId, SharedPreferencesUtil.getInstance(mContext).getStringValue("phone", ""));
        param.setNameCard("modu");
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("tag", "modifyMemberInfo failed, code:" + i + "|msg: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("tag", "modifyMemberInfo succ");
            }
        });
        //获取人数
        groupIdList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupIdList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                // Uses the first result, the only group asked for; appending the empty string
                // turns the count into text for setText.
                tv_live_room_num.setText(timGroupDetailInfoResults.get(0).getMemberNum() + "");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        timTextElem = new TIMTextElem();
        // The conversation object that msginput sends through; sending is possible only from this
        // point on.
        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        //添加聊天监听
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Creates the pusher with this activity as its listener and starts the camera preview. The push
     * itself starts in resultSuccess, once the server gives a valid push address.
     */
    private void initTXlive() {
        // Only the camera preview starts here; pushing waits for a valid address in resultSuccess.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setHardwareAcceleration(mHWVideoEncode ? TXLiveConstants.ENCODE_VIDEO_HARDWARE : TXLiveConstants.ENCODE_VIDEO_SOFTWARE);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setPushListener(this);
        mLivePusher.startCameraPreview(tx_live_push_video);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the video view whenever the activity leaves the screen; onResume restarts it.
        tx_live_push_video.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tx_live_push_video.onResume();
    }

    /**
     * Tears down in this order: push and video view, message listener, group membership (the result goes to
     * the presenter's callback), then the app stack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRtmpPush();
        TIMManager.getInstance().removeMessageListener(this);
        // Uses the group id from resultSuccess and reports the outcome to a callback held by the
        // presenter.
        TIMGroupManager.getInstance().quitGroup(groupId, getMvpPresenter().quitGroupCallBack);
        App.getInstance().popActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_chat:
                // The listener is set after show(), so the dialog's msginput callback reaches this
                // activity.
                msgInputDialog.show(getSupportFragmentManager(), "");
                msgInputDialog.setOnMsgInputListener(this);
                break;
            case R.id.rl_live_stop:
                ConfirmHintDialog confirmHintDialog = new ConfirmHintDialog("关闭直播", "确认结束直播");
                confirmHintDialog.show(getSupportFragmentManager(), "");
                // Nothing stops until the user confirms; the stop then completes in stopSuccess.
                confirmHintDialog.setOnDialogConfirmListener(() -> {
                    getMvpPresenter().stopLive(token, liveId);
                });
                break;
        }
    }

    @Override
    public void onPushEvent(int e, Bundle bundle) {
        //推流失败事件
        if (e == 3002
                || e == 3003
                || e == 3004
                || e == 3005) {
            // State line one may already have been hidden by resultSuccess after a valid address,
            // so it is made visible again before showing the failure.
            tv_create_live_state_one.setVisibility(View.VISIBLE);
            tv_create_live_state_one.setText("开始推流失败");
            tv_create_live_state_one.setTextColor(Color.parseColor("#ff512f"));
        }
        switch (e) {
            case 1101://网络不好
                Toast.makeText(mContext, "当前直播质量较差，请检查网络", Toast.LENGTH_SHORT).show();
                break;
            case 1003://摄像头打开
                tv_create_live_state_three.setText("打开摄像头成功");
                break;
            case 1008://编码成功
                tv_create_live_state_four.setText("编码成功");
                break;
            case 1001://连接推流服务器成功
                tv_create_live_state_two.setText("连接推流服务器成功");
                break;
            // Once pushing is running, progress lines two to five are hidden; line one keeps
            // whatever state resultSuccess or a failure event left.
            case 1002://推流起来的标志
                tv_create_live_state_two.setVisibility(View.GONE);
                tv_create_live_state_three.setVisibility(View.GONE);
                tv_create_live_state_four.setVisibility(View.GONE);
                tv_create_live_state_five.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    //停止录制推流
    public void stopRtmpPush() {
        // Both guards let this run even when the pusher or view was never set up; clearing the
        // push listener keeps later push events away from this activity.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
        if (tx_live_push_video != null) {
            tx_live_push_video.onDestroy();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mContext.getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void requestComplete() {

    }

    @Override
    public void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString also accepts a numeric code because org.json turns it into text, so a code
            // of 200 or "200" both pass.
            if (jsonObject.getString("code").equals("200")) {
                groupId = jsonObject.getJSONObject("data").getString("imGroup");
                rtmpUrl = jsonObject.getJSONObject("data").getString("pushUrl");
                if (TextUtils.isEmpty(rtmpUrl) || !rtmpUrl.trim().toLowerCase().startsWith("rtmp://")) {
                    tv_create_live_state_one.setText("直播地址不合法");
                    tv_create_live_state_one.setTextColor(Color.parseColor("#ff512f"));
                } else {
                    tv_create_live_state_one.setVisibility(View.GONE);
                    mLivePusher.startPusher(rtmpUrl.trim());
                }
                // The chat group is joined whatever the address check decided, but a missing data,
                // imGroup or pushUrl key throws before this and only prints the stack trace.
                initIMlive();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("200")) {
                // Finishing the activity triggers onDestroy, which stops the push and leaves the
                // group.
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resultFailure(String err) {
        Log.e("tag", err);
        // Shows only a generic network hint; the error text goes to the log.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int i, String s) {
        Log.e("tag", "加入聊天室失败" + i + ", desc = " + s);
    }

    @Override
    public void onSuccess() {
        Log.e("tag", "加入聊天室成功");
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        boolean added = false;
        for (TIMMessage m : list) {
            TIMConversation c = m.getConversation();
            // Keeps only group messages whose peer is this live's group. For example, in a batch
            // of three where one is from this group, one is added and the list scrolls to its last
            // index.
            if (c != null && c.getType() == TIMConversationType.Group && groupId.equals(c.getPeer())) {
                timMessageList.add(m);
                added = true;
            }
        }
        // Skips the adapter refresh and scroll when the batch had nothing for this group.
        if (!added) {
            return true;
        }
        liveChatAdapter.notifyDataSetChanged();
        rv_live_chat.smoothScrollToPosition(liveChatAdapter.getItemCount() - 1);
        return true;
    }

    @Override
    public void msginput(String mes) {
        if (timConversation == null || timTextElem == null) {
            return;
        }
        // The same text element object is filled with each new message before being added to a
        // fresh TIMMessage.
        timTextElem.setText(mes);
        TIMMessage msg = new TIMMessage();
        msg.addElement(timTextElem);
        timConversation.sendOnlineMessage(msg, timValueCallBack);
    }

    /**
     * Initialised when the activity is constructed, so it exists before msginput can use it.
     */
    private TIMValueCallBack<TIMMessage> timValueCallBack = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int i, String s) {
            Log.e("tag", "发送群消息失败");
        }

        @Override
        public void onSuccess(TIMMessage timMessage) {
            Log.e("tag", "发送群消息成功");
            // The dialog is cleared and closed only on success, so after a failed send the typed
            // text stays.
            msgInputDialog.clearEdit();
            msgInputDialog.dismiss();
            // The sent message is appended here so it shows in the sender's own list.
            timMessageList.add(timMessage);
            liveChatAdapter.notifyDataSetChanged();
            rv_live_chat.smoothScrollToPosition(liveChatAdapter.getItemCount() - 1);
        }
    };

}
