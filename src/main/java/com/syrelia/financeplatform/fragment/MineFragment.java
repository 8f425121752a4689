/*
 * Runs the user's personal page: it loads the profile and the support contacts with two POST
 * requests, fills the views from the replies, and sends taps to other screens. Replies arrive on
 * the main thread and store headerImg, nickName, lecturerId, applyStatus, balance and serverPhone,
 * which the click handlers read later; before that they hold empty strings, 0 or the stored
 * preference value. A lecturerId of "0" marks a non-lecturer and decides which rows are visible. A
 * pull-down refresh, an EventBus PayMessage of 0, or a local broadcast can update the page after
 * it loads. init registers the EventBus subscriber and the broadcast receiver, and onDestroy
 * removes both and calls dispose().
 */
package com.syrelia.financeplatform.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.esign.esignsdk.EsignSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ApplicationActivity;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.DynamicPubActivity;
import com.syrelia.financeplatform.activity.ImProductMsgActivity;
import com.syrelia.financeplatform.activity.LiveRoomActivity;
import com.syrelia.financeplatform.activity.MineAnswerActivity;
import com.syrelia.financeplatform.activity.MineFollowActivity;
import com.syrelia.financeplatform.activity.MineQuestionActivity;
import com.syrelia.financeplatform.activity.RechargeActivity;
import com.syrelia.financeplatform.activity.SettingActivity;
import com.syrelia.financeplatform.activity.UploadHomePageActivity;
import com.syrelia.financeplatform.activity.ui.FeedbackActivity;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.PayMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.view.CardUtils;
import com.syrelia.financeplatform.widget.HintDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnComRefreshListener {


    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;


    @BindView(R.id.tv_mine_balance)
    TextView tv_mine_balance;

    @BindView(R.id.iv_mine_img)
    CircleImageView iv_mine_img;


    @BindView(R.id.rl_mine_header)
    RelativeLayout rl_mine_header;

    @BindView(R.id.ll_mine_setting)
    RelativeLayout ll_mine_setting;
    @BindView(R.id.ll_mine_setting1)
    RelativeLayout ll_mine_setting1;

    @BindView(R.id.ll_mine_apply)
    RelativeLayout ll_mine_apply;

    @BindView(R.id.ll_mine_live)
    LinearLayout ll_mine_live;


    @BindView(R.id.ll_mine_follow)
    RelativeLayout ll_mine_follow;

    @BindView(R.id.rl_mine_lecturer_recharge)
    RelativeLayout rl_mine_lecturer_recharge;

    @BindView(R.id.rl_mine_user_recharge)
    RelativeLayout rl_mine_user_recharge;

    @BindView(R.id.rl_msg_new)
    RelativeLayout rl_msg_new;

    @BindView(R.id.ll_mine_pub)
    RelativeLayout ll_mine_pub;


    @BindView(R.id.ll_mine_reply)
    RelativeLayout ll_mine_reply;


    @BindView(R.id.ll_mine_im_msg)
    RelativeLayout ll_mine_im_msg;
    /**
     * Kept as a field so that onDestroy can unregister the same receiver instance that init
     * registered.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;

    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    @BindView(R.id.ll_mine_upload_homepage)
    LinearLayout ll_mine_upload_homepage;


    @BindView(R.id.ll_mine_question)
    LinearLayout ll_mine_question;


    @BindView(R.id.tv_mine_qq)
    TextView tv_mine_qq;

    @BindView(R.id.tv_mine_we)
    TextView tv_mine_we;

    @BindView(R.id.tv_mine_call)
    TextView tv_mine_call;

    @BindView(R.id.commonLl)
    LinearLayout commonLl;

    @BindView(R.id.lecturerLl)
    LinearLayout lecturerLl;

    @BindView(R.id.feedback1)
    RelativeLayout feedback1;

    @BindView(R.id.ll_mine_lecturer)
    LinearLayout ll_mine_lecturer;
    @BindView(R.id.feedback)
    RelativeLayout feedback;

    @BindView(R.id.rl_mine_lecturer_withdraw)
    RelativeLayout rl_mine_lecturer_withdraw;

    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Read from preferences in init and sent as the "id" parameter of the profile request; it
     * stays empty if nothing was stored.
     */
    private String userId = "";

    /**
     * Taken from isTeacherState: 0 opens the application screen, 1 shows the pending-review
     * dialog, 2 shows the already-analyst dialog, and any other value does nothing in judgeApply.
     */
    private int applyStatus = 0;

    /**
     * Balance text from supMoney, passed on to the recharge screen; empty until the profile reply
     * arrives.
     */
    private String balance = "";

    /**
     * Before the first profile reply this holds the stored "isTeacher" flag, and afterwards the
     * server's teacherId; in both cases "0" is treated as not a lecturer.
     */
    private String lecturerId = "";

    private String headerImg = "";

    private String nickName = "";

    /**
     * Stays empty until the contact request succeeds, and the call tap is ignored while it is
     * empty.
     */
    private String serverPhone = "";

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EsignSdk.getInstance().init(App.key, App.license);
        StatusBarTools.immersive(getActivity());
        StatusBarTools.setPaddingSmart(getActivity(), rl_mine_header);
        StatusBarTools.darkMode(getActivity());
        CardUtils.setCardShadowColor(cardView, Color.parseColor("#26F30900"), Color.parseColor("#26F30900"));
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f")); // 设置刷新时的颜色
        smartRefreshLayout_layout.setOnRefreshListener(this); //下拉刷新的回调
        smartRefreshLayout_layout.setDragRate(1.0f);//设置拖动比率

        // A missing key yields "", which is then sent unchanged as the request id.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        // Needed so onEventHomeThread receives PayMessage events; onDestroy unregisters it, and
        // greenrobot EventBus throws if the same subscriber is registered twice without
        // unregistering.
        EventBus.getDefault().register(this); // 注册 EventBus

        // The initial state of the new-message dot comes from the shared Contants.msg_mine flag;
        // later the receiver below can only show it, and tapping ll_mine_im_msg hides it.
        rl_msg_new.setVisibility(Contants.msg_mine ? View.VISIBLE : View.INVISIBLE);

        // 注册本地广播
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Any broadcast with this action makes the dot visible; the intent's contents are not
        // read.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                rl_msg_new.setVisibility(View.VISIBLE);

            }
        };
        mLocalBroadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);


        // Example: a stored "0" hides the withdraw row and shows commonLl, while "1" or any other
        // value shows the withdraw row and lecturerLl.
        lecturerId = SharedPreferencesUtil.getInstance(mContext).getStringValue("isTeacher", "0");
        rl_mine_lecturer_withdraw.setVisibility(lecturerId.equals("0") ? View.GONE : View.VISIBLE);

        // commonLl and lecturerLl are shown one at a time, and only here; resultSuccess does not
        // change them, so the server's teacherId cannot switch layouts until init runs again.
        if ("0".equals(lecturerId)) {
            commonLl.setVisibility(View.VISIBLE);
            lecturerLl.setVisibility(View.GONE);
        } else {
            commonLl.setVisibility(View.GONE);
            lecturerLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Both setting rows, both recharge rows and both feedback rows share one branch each in
        // onClick; tv_mine_qq and tv_mine_we get no listener.
        ll_mine_setting.setOnClickListener(this);
        ll_mine_setting1.setOnClickListener(this);
        ll_mine_apply.setOnClickListener(this);
        ll_mine_live.setOnClickListener(this);
        ll_mine_follow.setOnClickListener(this);
        rl_mine_lecturer_recharge.setOnClickListener(this);
        rl_mine_user_recharge.setOnClickListener(this);
        ll_mine_pub.setOnClickListener(this);
        ll_mine_im_msg.setOnClickListener(this);
        ll_mine_upload_homepage.setOnClickListener(this);
        ll_mine_question.setOnClickListener(this);
        ll_mine_reply.setOnClickListener(this);
        tv_mine_call.setOnClickListener(this);
        feedback.setOnClickListener(this);
        feedback1.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests run independently, so either reply can arrive first.
        onGetDate();
        getNumber();
    }

    /**
     * Required by OnComRefreshListener; nothing happens here on this page.
     */
    @Override
    public void onPullToRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_setting:
            case R.id.ll_mine_setting1:
                // Passes the cached profile values, which are still empty strings or the stored
                // flag if the profile reply has not arrived yet.
                Intent intent3 = new Intent(mContext, SettingActivity.class);
                intent3.putExtra("headerImg", headerImg);
                intent3.putExtra("nickName", nickName);
                intent3.putExtra("lecturerId", lecturerId);
                startActivity(intent3);
                break;
            case R.id.ll_mine_apply:
                judgeApply();
                break;
            case R.id.ll_mine_live:
                // If camera permission is granted the live room opens; if it is denied,
                // ActivityCompat asks again with request code 0, and the screen does not open from
                // this path.
                AndPermission.with(this).runtime().permission("android.permission.CAMERA")
                        .onGranted(permissions -> Tools.startActivityIntent(mContext, LiveRoomActivity.class))
                        .onDenied(permissions -> ActivityCompat.requestPermissions(mActivity,
                                new String[]{"android.permission.CAMERA"}, 0))
                        .start();
                break;
            case R.id.ll_mine_follow:  //我的关注
                Tools.bindPhone(mContext, MineFollowActivity.class);
                break;
            case R.id.rl_mine_lecturer_recharge:
            case R.id.rl_mine_user_recharge:
                recharge();
                break;
            case R.id.ll_mine_pub:
                Intent intent = new Intent(mContext, DynamicPubActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                startActivity(intent);
                break;
            case R.id.ll_mine_im_msg:
                // The dot is hidden before the screen is opened, so it stays hidden until the next
                // broadcast arrives.
                rl_msg_new.setVisibility(View.INVISIBLE);
                Tools.bindPhone(mContext, ImProductMsgActivity.class);
                break;
            case R.id.ll_mine_upload_homepage:
                Intent intent1 = new Intent(mContext, UploadHomePageActivity.class);
                intent1.putExtra("lecturerId", lecturerId);
                startActivity(intent1);
                break;
            case R.id.ll_mine_question:
                Tools.startActivityIntent(mContext, MineQuestionActivity.class);
                break;
            case R.id.ll_mine_reply:
                Tools.startActivityIntent(mContext, MineAnswerActivity.class);
                break;
            case R.id.tv_mine_call:
                // Until getNumber succeeds serverPhone is "", so the tap does nothing.
                if (!TextUtils.isEmpty(serverPhone)){
                    Tools.callPhone(mContext, serverPhone);
                }
                break;
            case R.id.feedback:
            case R.id.feedback1:
                Tools.startActivityIntent(mContext, FeedbackActivity.class);
                break;
        }
    }

    /**
     * 充值
     */
    private void recharge() {

        String isRelevance = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");

        // Only an explicit "0" sends the user to phone binding; a missing key gives "", which is
        // not "0", so the recharge screen opens.
        if (isRelevance.equals("0")) {
            Tools.startActivityIntent(mContext, BindPhoneActivity.class);
            return;
        }

        Intent intent = new Intent(mContext, RechargeActivity.class);
        // balance is the raw supMoney string, or "" before the profile loads.
        intent.putExtra("balance", balance);
        startActivity(intent);
    }

    /**
     * 申请讲师
     */
    private void judgeApply() {
        String isRelevance = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance", "");
        // Same phone-binding guard as recharge: a stored "0" diverts to BindPhoneActivity before
        // the status is checked.
        if (isRelevance.equals("0")) {
            Tools.startActivityIntent(mContext, BindPhoneActivity.class);
            return;
        }

        switch (applyStatus) {
            case 0:
                Tools.startActivityIntent(mContext, ApplicationActivity.class);
                break;
            case 1:
                new HintDialog("申请已提交，审核中。").show(getFragmentManager(), "");
                break;
            case 2:
                new HintDialog("您已是分析师，无需申请！").show(getFragmentManager(), "");
                break;
        }


    }

    /**
     * 获取个人信息
     */
    private void onGetDate() {
        // Posts id=userId; the reply body is turned into a String and wrapped in an Observable of
        // the full Response.
        PostRequest<String> request = OkGo.<String>post(ApiConfig.MINE_URL).params("id", userId);
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and results are delivered on the main thread, which
        // is required because resultSuccess updates views directly.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to addDisposable, which is paired with the
                        // dispose() call in onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // The body is trimmed before parsing, so whitespace around the JSON does
                        // not reach the JSONObject parser.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Any network or conversion error ends with the shared failure toast.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 个人信息请求成功
     */
    private void resultSuccess(String s) {
        Log.e("tag", s);

        try {
            JSONObject jsonObject = new JSONObject(s);
            // With the Android org.json library, getString converts a numeric code to text, so a
            // code of 1 and a code of "1" both pass this check.
            if (jsonObject.getString("code").equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");

                // All profile values come from data.userInfoResponse; if any key is missing,
                // JSONException skips the rest, so fields assigned earlier in this block keep
                // their new values while later ones keep their old values.
                headerImg = data.getJSONObject("userInfoResponse").getString("headimg");
                nickName = data.getJSONObject("userInfoResponse").getString("nickName");


                Glide.with(mContext).load(data.getJSONObject("userInfoResponse").getString("headimg")).into(iv_mine_img);

                tv_mine_name.setText(data.getJSONObject("userInfoResponse").getString("nickName"));

                // getInt requires isTeacherState to be numeric or a numeric string; otherwise the
                // catch below ends the update.
                applyStatus = data.getJSONObject("userInfoResponse").getInt("isTeacherState");

                // lecturerId is replaced by the server teacherId here, while the isTeacher flag is
                // stored for the next init; these two values can differ.
                lecturerId = data.getJSONObject("userInfoResponse").getString("teacherId");
                SharedPreferencesUtil.getInstance(mContext).setStringValue("isTeacher", data.getJSONObject("userInfoResponse").getString("isTeacher"));

                balance = data.getJSONObject("userInfoResponse").getString("supMoney");
                // The label text is followed by the raw amount, e.g. supMoney "120" shows 才币：120.
                tv_mine_balance.setText("才币：" + data.getJSONObject("userInfoResponse").getString("supMoney"));

                // Example: teacherId "0" hides withdraw, publish, messages and replies and shows
                // apply and question; a value such as "15" does the reverse.
                rl_mine_lecturer_withdraw.setVisibility(lecturerId.equals("0") ? View.GONE : View.VISIBLE);//不是讲师时隐藏会员提现
                ll_mine_pub.setVisibility(lecturerId.equals("0") ? View.GONE : View.VISIBLE);//不是讲师时隐藏发布动态
                ll_mine_im_msg.setVisibility(lecturerId.equals("0") ? View.GONE : View.VISIBLE);//不是讲师时隐藏消息
                ll_mine_reply.setVisibility(lecturerId.equals("0") ? View.GONE : View.VISIBLE);//不是讲师时隐藏我的问答
                ll_mine_apply.setVisibility(lecturerId.equals("0") ? View.VISIBLE : View.GONE);//是讲师时隐藏讲师申请
                ll_mine_question.setVisibility(lecturerId.equals("0") ? View.VISIBLE : View.GONE);//是讲师时隐藏我的提问
            } else {
                // Any code other than "1" shows the server's message text as a toast and leaves
                // all fields unchanged.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取客服电话qq等
     */
    private void getNumber() {
        // Sends no parameters and uses the same io-to-main pipeline and disposable handling as
        // onGetDate.
        PostRequest<String> request = OkGo.post(ApiConfig.SERVER_NUMBER_URL);
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        numberSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 联系电话qq等请求成功
     */
    private void numberSuccess(String s) {
        Log.e("tag", s);

        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("code").equals("1")) {

                // The QQ, WeChat and phone values all come from data.supportStaff; a missing key
                // stops the update at that point through the catch below.
                tv_mine_qq.setText("联系客服QQ：" + jsonObject.getJSONObject("data").getJSONObject("supportStaff").getString("qq"));
                tv_mine_we.setText("微信：" + jsonObject.getJSONObject("data").getJSONObject("supportStaff").getString("weChat"));
                // Storing the phone is what enables the call tap in onClick.
                serverPhone = jsonObject.getJSONObject("data").getJSONObject("supportStaff").getString("phone");


            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 请求失败
     */
    private void resultFailure(String s) {
        // Both requests share this method, so if both fail the user sees two network-error toasts.
        Log.e("tag", s);
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() is called on the base class, then both registrations made in init are removed,
        // using the same subscriber and receiver instances.
        dispose();
        EventBus.getDefault().unregister(this);// 解注册
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mItemViewListClickReceiver);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull starts a new task with argument 1 and registers this fragment as its listener;
        // the refresh spinner stops only when onRefreshComplete is called.
        ComGetDataTask comGetDataTask = new ComGetDataTask(1);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // A refresh through the listener reloads only the profile; the contact numbers are not
        // requested again.
        onGetDate();
    }


    @Override
    public void onRefreshComplete() {
        // Ends the pull-down animation started by onRefresh.
        smartRefreshLayout_layout.finishRefresh();
    }

    /**
     * 收到消息 0 时重新获取个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(PayMessage event) {
        // The event is delivered on the main thread; only a message value of 0 reloads the
        // profile, and any other value is ignored.
        if (event.getMessage() == 0) {
            onGetDate();
        }
    }
}
