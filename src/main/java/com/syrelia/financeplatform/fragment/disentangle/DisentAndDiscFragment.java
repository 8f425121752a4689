/*
 * Shows a paged discussion list for one lecturer and lets the user post a new discussion or
 * comment on an existing one, both through one input bar. Pull-down and load-more gestures start a
 * ComGetDataTask with this fragment as its listener. The listener callbacks set page and LOAD_MORE
 * before onGetData posts the request, and resultSuccess either replaces or appends to dataList,
 * which the adapter shows. The send button routes by sendType: 0 posts a new discussion through
 * sendContent, and 1 comments on the discussion held in evalId through send. Every request's
 * subscription is handed to addDisposable, and onDestroy calls dispose().
 */
package com.syrelia.financeplatform.fragment.disentangle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.DiscSendActivity;
import com.syrelia.financeplatform.adapter.DisentDiscAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.DisentDisc;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SoftKeyBoardListener;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DisentAndDiscFragment extends BaseFragment implements View.OnClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.ll_send)
    LinearLayout ll_send;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.refresh_header)
    MaterialHeader refresh_header;
    @BindView(R.id.et_eval)
    EditText et_eval;
    @BindView(R.id.ll_eval)
    LinearLayout ll_eval;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Bundle keys shared by newInstance and init; changing one side without the other makes init
     * read null for that id.
     */
    private static final String FRAGMENT_LECTURER_ID = "lecturerId";
    private static final String FRAGMENT_PRODUCT_ID = "productId";

    /**
     * Set true in init just before lazyLoad is called, so lazyLoad cannot fetch before the
     * fragment's refresh listeners are set up.
     */
    private boolean isPrepared;

    private String lecturerId = "";
    private String productId = "";

    /**
     * One-based page number sent as pageNum. onPullDownRefresh resets it to 1 and onPullToRefresh
     * advances it before requesting; every failed or empty load-more steps it back.
     */
    private int page = 1;
    /**
     * Set on the first response that reaches resultSuccess, even if the body fails to parse, so
     * lazyLoad fetches at most once and later reloads come only from the refresh gestures.
     */
    private boolean mHasLoadedOnce;
    /**
     * True while the current request is a load-more: results are appended instead of replacing
     * dataList, failures roll page back, and onRefreshComplete stops the load-more indicator
     * instead of the refresh one.
     */
    private boolean LOAD_MORE;

    private DisentDiscAdapter adapter;
    /**
     * The adapter is built on this instance, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<DisentDisc> dataList = new ArrayList<>();
    private String userId = "";
    /**
     * Discussion id taken from the tapped row; send posts to it while sendType is 1.
     */
    private String evalId = "";

    private MaterialDialog dialog;

    // 0——发布讨论 1——评论讨论
    private int sendType = 0;

    /**
     * Stores the ids in the arguments Bundle, which Android keeps when it recreates the fragment;
     * init reads them back with the same keys.
     */
    public static DisentAndDiscFragment newInstance(String lecturerId, String productId) {
        DisentAndDiscFragment fragment = new DisentAndDiscFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_LECTURER_ID, lecturerId);
        args.putString(FRAGMENT_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disent_disc;
    }

    /**
     * Reads the ids and the stored userId, which falls back to an empty string, then wires
     * refresh_layout to this fragment and triggers the first lazyLoad.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lecturerId = bundle.getString(FRAGMENT_LECTURER_ID);
            productId = bundle.getString(FRAGMENT_PRODUCT_ID);
        }
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        /**
         *  设置刷新头部颜色
         */
        refresh_header.setColorSchemeColors(Color.parseColor("#ff512f"));

        /**
         * 刷新监听
         */
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        refresh_layout.setDragRate(1f);

        // Must be set before lazyLoad, or its guard returns at once and nothing is fetched.
        isPrepared = true;
        lazyLoad();

        dialog = Tools.createLoadingDialog(mContext, "发送中...");
    }

    /**
     * Builds the list on the shared dataList and hooks up the row, keyboard and click handlers.
     */
    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new DisentDiscAdapter(R.layout.rv_disent_discuss_item, dataList);
        rv_list.setAdapter(adapter);

        // Only taps on a row's ll_rv_eval child switch the input bar to comment mode. evalId is
        // read from dataList at the tapped position, so the list and the adapter must stay in
        // step.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.ll_rv_eval) {
                sendType = 1;
                // 评论讨论
                ll_eval.setVisibility(View.VISIBLE);
                showSoft();
                evalId = dataList.get(position).getAnswerDiskDiscussionId();
            }
        });

        softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Hiding the keyboard leaves the input bar visible; only sendSuccess sets it back to
            // GONE.
            @Override
            public void keyBoardHide(int height) {
                ll_eval.setVisibility(View.VISIBLE);
            }
        });

        // Both views share onClick, which switches on the view id.
        ll_send.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Fetches only once init has run and the fragment is visible (isVisible is inherited), and
     * never again after mHasLoadedOnce is set.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // 加载数据
        onGetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens DiscSendActivity for a full post, passing only lecturerId.
            case R.id.ll_send:    // 发表
                Intent intent = new Intent(mContext, DiscSendActivity.class);
                intent.putExtra("lecturerId", lecturerId);
                startActivity(intent);
                break;
            case R.id.tv_send:   // 发送
                // sendType stays 1 after a failed comment, so the next tap still targets the same
                // evalId.
                if (sendType == 0) {
                    sendContent();
                } else {
                    send(evalId, "");
                }
                break;
        }
    }

    /**
     * Posts pageNum and analystTeacherId. The request runs on the io scheduler and results come
     * back on the main thread, where the list and views can be touched.
     */
    private void onGetData() {
        OkGo.<String>post(ApiConfig.DISENT_DISC_URL)
                .params("pageNum", page)
                .params("analystTeacherId", lecturerId)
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
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
                        // page was advanced before the request, so it is stepped back: page 4
                        // returns to 3, and the next load-more asks for 4 again.
                        if (LOAD_MORE) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Expects JSON with a code compared as the string "1" and data.discussionReplyResponses. Any
     * missing key throws JSONException, which is only logged, leaving dataList as it was.
     */
    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            // Set before parsing, so even an unparsable body counts as the first load.
            mHasLoadedOnce = true;
            JSONObject object = new JSONObject(body);
            String code = object.getString("code");
            if (code.equals("1")) {
                JSONObject dataObj = object.getJSONObject("data");
                if (LOAD_MORE) {
                    // An empty page on load-more steps page back, say from 5 to 4, so the next
                    // swipe asks for 5 again instead of moving on to 6.
                    if (dataObj.getJSONArray("discussionReplyResponses").length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh replaces the whole list, so old rows are dropped before the new
                    // page is added.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                dataList.addAll(Tools.getJsonList(dataObj.getJSONArray("discussionReplyResponses").toString(), DisentDisc.class));
                adapter.notifyDataSetChanged();
            } else {
                // A code other than "1" on load-more is handled like an error: page is rolled back
                // and the server's message is shown.
                if (LOAD_MORE) {
                    page--;
                }
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same network hint from resources for every request; the error text itself is not
     * displayed.
     */
    private void resultFailure(String error) {
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts a comment on answerDiskDiscussionId with userId and the encoded text, and onClick
     * always passes an empty answerDiskReplyId. Input that is empty or only whitespace is rejected
     * before any request is made.
     */
    private void send(String answerDiskDiscussionId, String answerDiskReplyId) {
        String content = et_eval.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(mContext, "请输入评论内容");
            return;
        }
        String encodeEval = StringUtils.encode(content);
        OkGo.<String>post(ApiConfig.DISENT_DISC_EVAL_URL)
                .params("answerDiskDiscussionId", answerDiskDiscussionId)
                .params("userId", userId)
                .params("content", encodeEval)
                .params("answerDiskReplyId", answerDiskReplyId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Placed after subscribeOn, this runs on the subscribing thread, here the main
                    // thread, so the dialog can be shown. It is closed in onError or onComplete,
                    // whichever ends the stream.
                    if (dialog != null) {
                        dialog.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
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
                        resultFailure(e.toString());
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

    /**
     * On code "1" this clears the text, reloads the list with autoRefresh and returns to post
     * mode. In every parsed case the input bar is hidden and the keyboard closed, while a parse
     * failure leaves both as they are.
     */
    private void sendSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject object = new JSONObject(body);
            String code = object.getString("code");
            if (code.equals("1")) {
                ToastUtils.showShortToast(mContext, "发送成功");
                et_eval.getText().clear();
                refresh_layout.autoRefresh();
                sendType = 0;
            } else {
                ToastUtils.showShortToast(mContext, object.getString("message"));
            }
            ll_eval.setVisibility(View.GONE);
            hideSoft();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each gesture starts a new ComGetDataTask, passing 1 here and 2 in onLoadmore, and registers
     * this fragment as its listener.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        // 设置监听器
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        // 设置监听器
        task.setOnComRefreshListener(this);
    }

    /**
     * Resets paging so that resultSuccess replaces the list with page 1.
     */
    @Override
    public void onPullDownRefresh() {
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    /**
     * Advances before the request; resultSuccess and onError undo the step when the page is empty
     * or the request fails.
     */
    @Override
    public void onPullToRefresh() {
        page++;
        LOAD_MORE = true;
        onGetData();
    }

    /**
     * LOAD_MORE still holds the mode of the last request, so the matching indicator on
     * refresh_layout is stopped.
     */
    @Override
    public void onRefreshComplete() {
        if (LOAD_MORE) {
            refresh_layout.finishLoadmore();
        } else {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoft() {
        // getSystemService may return null, hence the check; the text is cleared even when there
        // is no input manager.
        InputMethodManager imm = (InputMethodManager) et_eval.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_eval.getWindowToken(), 0);
        }
        et_eval.getText().clear();
    }

    /**
     * 显示软件盘
     */
    private void showSoft() {
        InputMethodManager imm = (InputMethodManager) et_eval.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // et_eval must have focus for showSoftInput to open the keyboard for it.
            et_eval.requestFocus();
            imm.showSoftInput(et_eval, 0);
        }
    }

    /**
     * Contants.REFRESH_EVAL is a shared static flag. When it is set on return to this screen, the
     * list reloads once and the flag is cleared, so later resumes do not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Contants.REFRESH_EVAL) {
            refresh_layout.autoRefresh();
            Contants.REFRESH_EVAL = false;
        }
    }

    /**
     * Posts a new discussion for lecturerId, gathering analystTeacherId, userId and the encoded
     * content in one HttpParams, after the same empty-input check as send.
     */
    private void sendContent() {
        String content = et_eval.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(mContext, "请输入发布内容");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("analystTeacherId", lecturerId);
        params.put("userId", userId);
        params.put("content", Tools.encode(content));
        OkGo.<String>post(ApiConfig.DISENT_DISC_SEND_URL)
                .params(params)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (dialog != null) {
                        dialog.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        sendContentSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        resultFailure(e.toString());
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

    /**
     * On success this clears the text and reloads the list. Unlike sendSuccess, it leaves the
     * input bar and keyboard as they are and shows no toast on success.
     */
    private void sendContentSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject object = new JSONObject(body);
            String code = object.getString("code");
            if (code.equals("1")) {
                et_eval.getText().clear();
                refresh_layout.autoRefresh();
            } else {
                ToastUtils.showShortToast(mContext, object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
