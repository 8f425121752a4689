/*
 * Shows the signed-in user's purchased orders in a paged, pull-to-refresh list and routes a tap on
 * each row to an article, live, video or chat screen, or to order actions. onGetData posts the
 * page request. resultSuccess then either replaces the list (pull-down, REFRESH_TYPE false) or
 * appends to it (load more, REFRESH_TYPE true), and steps page back when a load-more yields
 * nothing or fails. Top, delete and cancel post their own requests and, on code 200, call
 * autoRefresh so the refresh layout starts a new refresh. An IM message listener, added in init
 * and removed in onDestroy, rewrites each row's read flag as receipts and messages arrive, and an
 * EventBus subscription marks the row last opened for evaluation as evaluated.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleListActivity;
import com.syrelia.financeplatform.activity.ChatActivity;
import com.syrelia.financeplatform.activity.EvaluateActivity;
import com.syrelia.financeplatform.activity.FreeProductActivity;
import com.syrelia.financeplatform.activity.PcWatchLiveActivity;
import com.syrelia.financeplatform.activity.ProductVideoDetailActivity;
import com.syrelia.financeplatform.activity.WatchLiveActivity;
import com.syrelia.financeplatform.adapter.PurchasedAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Purchased;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.dialog.SecondConfirmDialog;
import com.syrelia.financeplatform.event.PingJiaEvent;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.CleanDataUtils;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.DisentDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_purchased_list)
    RecyclerView rv_purchased_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    @BindView(R.id.btn_empty_more)
    Button btn_empty_more;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private PurchasedAdapter purchasedAdapter;
    /**
     * Rows passed to purchasedAdapter when it is built; loads clear or append in place without
     * replacing the reference, and positions from adapter callbacks index into it.
     */
    ArrayList<Purchased> purchasedList = new ArrayList<>();
    /**
     * Set once a response has been parsed (also by delSuccess); after that lazyLoad no longer
     * requests anything.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    private String token = "";
    /**
     * 1-based page number sent as pageNum; load more raises it before the request and lowers it
     * again on an empty, failed or non-200 result.
     */
    private int page = 1;
    /**
     * True while the current request is a load-more that appends; false for a pull-down that
     * resets page to 1 and replaces the list. onRefreshComplete also reads it to choose which
     * indicator to stop.
     */
    private boolean REFRESH_TYPE;
    /**
     * Row whose evaluate button was tapped last; onPingJiaEvent marks it evaluated, and it is null
     * until the first such tap.
     */
    private Purchased purchased;

    /**
     * Holds every message received since the fragment was created and is never cleared, so each
     * new message re-runs the read-flag pass over all stored messages.
     */
    private ArrayList<V2TIMMessage> msgList = new ArrayList<>();
    private V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            // Each receipt rewrites every row: rows whose phone number differs from the receipt's
            // user id get read true, and the matching row gets false. With rows A and B and one
            // receipt from A, A ends false and B true; with several receipts, the last one decides
            // every row.
            for (int i = 0; i < receiptList.size(); i++) {
                for (int j = 0; j < purchasedList.size(); j++) {
                    boolean pd = !purchasedList.get(j).getPhoneNum().equals(receiptList.get(i).getUserID());
                    purchasedList.get(j).setRead(pd);
                }
            }
            purchasedAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            msgList.add(msg);

            // Each stored message overwrites all flags, so only the last stored message counts:
            // with messages from A then B, row A ends false and row B true.
            for (int i = 0; i < msgList.size(); i++) {

                for (int j = 0; j < purchasedList.size(); j++) {
                    boolean pd = purchasedList.get(j).getPhoneNum().equals(msgList.get(i).getSender());

                    purchasedList.get(j).setRead(pd);
                }

            }

            purchasedAdapter.notifyDataSetChanged();
        }
    };


    public static PurchasedFragment newInstance() {
        return new PurchasedFragment();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needed for onPingJiaEvent; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Read once here; every request in this fragment sends this value, or an empty string when
        // nothing is stored.
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);
        // Marks the views as bound so lazyLoad may request; lazyLoad still waits for isVisible and
        // skips once a response has been parsed.
        isPrepared = true;
        lazyLoad();

        // The listener's callbacks call purchasedAdapter, so initListener must already have
        // created it when a message arrives; removed again in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);

    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_purchased_list.setLayoutManager(layoutManager);
        rv_purchased_list.setItemAnimator(new DefaultItemAnimator());
        purchasedAdapter = new PurchasedAdapter(R.layout.rv_purchased_item, purchasedList);
        purchasedAdapter.openLoadAnimation(2);
        rv_purchased_list.setAdapter(purchasedAdapter);
        purchasedAdapter.setOnItemChildClickListener(this);

        // Sits in ll_empty, shown only when the list is empty; clears Contants.paySuccess before
        // opening FreeProductActivity with types 0.
        btn_empty_more.setOnClickListener(v -> {
            Contants.paySuccess = false;
            Intent intent = new Intent(mContext, FreeProductActivity.class);
            intent.putExtra("types", 0);
            startActivity(intent);
        });
    }

    @Override
    protected void lazyLoad() {
        // Allows one automatic load: the views must be ready, the fragment visible, and no
        // response parsed yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData(token, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_rv_purchased_info:
                // The row type picks the screen: 0 article list, 3 live, 2 video detail, 1 chat.
                // Any other value opens nothing but still clears the read flag below.
                if (purchasedList.get(position).getType() == 0) {
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    intent.putExtra("articleId", purchasedList.get(position).getProductId());
                    intent.putExtra("articleTitle", purchasedList.get(position).getTitle());
                    mContext.startActivity(intent);
                } else if (purchasedList.get(position).getType() == 3) {
                    //直播
                    CleanDataUtils.clearAllCache(Objects.requireNonNull(mContext));
                    // The cache is cleared first. liveType is parsed as an int: "0" opens
                    // PcWatchLiveActivity, any other number opens WatchLiveActivity, and a
                    // non-numeric value throws NumberFormatException.
                    Intent intent1 = new Intent(mContext, Integer.parseInt(purchasedList.get(position).getLiveType()) == 0 ? PcWatchLiveActivity.class : WatchLiveActivity.class);
                    intent1.putExtra("liveUrl", purchasedList.get(position).getLiveUrl());
                    intent1.putExtra("groupId", purchasedList.get(position).getImGroup());
                    mContext.startActivity(intent1);
                } else if (purchasedList.get(position).getType() == 2) {
                    Intent intent1 = new Intent(mContext, ProductVideoDetailActivity.class);
                    intent1.putExtra("lecturerId", "");
                    intent1.putExtra("productId", purchasedList.get(position).getProductId());
                    startActivity(intent1);
                } else if (purchasedList.get(position).getType() == 1) {

                    V2TIMFriendAddApplication friendsApplicationInfo = new V2TIMFriendAddApplication(purchasedList.get(position).getPhoneNum());
                    friendsApplicationInfo.setAddSource("android");
                    // The friend request's result is only logged; the chat screen below opens at
                    // once without waiting for it.
                    V2TIMManager.getFriendshipManager().addFriend(friendsApplicationInfo, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                        @Override
                        public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                            Log.e("tagIm", "好友添加成功" + v2TIMFriendOperationResult);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("tagIm", "好友添加失败" + desc);
                        }
                    });


                    //打开聊天
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("chatID", purchasedList.get(position).getPhoneNum());
                    intent.putExtra("title", purchasedList.get(position).getTitle());
                    intent.putExtra("img", purchasedList.get(position).getProductionImg());

                    intent.putExtra("serverType", purchasedList.get(position).serverType);
                    intent.putExtra("generalize", purchasedList.get(position).generalize);


                    intent.putExtra("imgSelf", SharedPreferencesUtil.getInstance(mContext).getStringValue("headerImg", ""));
                    startActivity(intent);

                }
                // Runs for every row type and clears the unread marker on the tapped row.
                purchasedList.get(position).setRead(false);
                purchasedAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_rv_evaluate:
                Intent intent = new Intent(mContext, EvaluateActivity.class);
                // Kept so that onPingJiaEvent can flag this row when a PingJiaEvent arrives.
                purchased = purchasedList.get(position);
                intent.putExtra("evaluateId", purchasedList.get(position).getOrderId());
                startActivity(intent);
                break;
            case R.id.rl_rv_more:
                // The dialog reports the chosen opType together with the position passed here, and
                // the handler indexes purchasedList with that position at the moment the choice is
                // made.
                DisentDialog disentDialog =
                        new DisentDialog(position, purchasedList.get(position).getIsExpiration(), purchasedList.get(position).getTop(),purchasedList.get(position).getOrderMoney());
                disentDialog.show(getFragmentManager(), "");
                disentDialog.setOnDialogOpListener((int opType, int opPosition) -> {
                    switch (opType) {
                        case 1://置顶
                            top(purchasedList.get(opPosition).getOrderId() );
                            break;

                        case 2://删除
                            del(purchasedList.get(opPosition).getOrderId() );
                            break;

                        case 3://取消订单
                            // Cancelling needs a second confirmation; only onOk sends the request.
                            SecondConfirmDialog dialog = new SecondConfirmDialog(getActivity());
                            dialog.show();
                            dialog.setOnClickListening(new SecondConfirmDialog.OnClickListening() {
                                @Override
                                public void onOk() {
                                    cancel(purchasedList.get(opPosition).getOrderId());
                                }
                            });
                            break;

                    }

                });
                break;
        }
    }




    /*数据加载*/
    private void onGetData(String token, int pages) {
        // state 1 and type 1 are fixed filters. subscribeOn io keeps the request off the main
        // thread, and observeOn delivers the callbacks back on it, so resultSuccess can touch
        // views.
        OkGo.<String>post(ApiConfig.MINE_ORDER_URL)
                .params("token", token)
                .params("pageNum", pages)
                .params("state", 1)
                .params("type", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable; onDestroy calls dispose().
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes the increment from onPullToRefresh, so the
                        // same page is requested next time.
                        if (REFRESH_TYPE) {
                            PurchasedFragment.this.page--;
                        }
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String trim) {
        Log.e("tag", trim);
        try {
            // Set before parsing, so even a malformed or error response stops lazyLoad from
            // loading again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(trim);
            if (jsonObject.getInt("code") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");

                // Load more appends, and an empty page steps back, e.g. an empty page 3 returns
                // page to 2. A pull-down clears the list first, so page 1 replaces the old rows.
                if (REFRESH_TYPE) {
                    JSONArray jsonArray = data.getJSONArray("list");
                    if (jsonArray.length() == 0) {
                        page--;
                    }
                } else {
                    if (purchasedList.size() != 0) purchasedList.clear();
                }
                purchasedList.addAll(Tools.getJsonList(data.getJSONArray("list").toString(), Purchased.class));

                // The empty view follows the final list size, so an empty load-more on a non-empty
                // list keeps it hidden.
                if (purchasedList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }

                purchasedAdapter.notifyDataSetChanged();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            } else if (REFRESH_TYPE) {
                page--;
            }
        } catch (JSONException e) {
            if (REFRESH_TYPE) {
                page--;
            }
            e.printStackTrace();
        }
    }

    private void top(String orderId) {
        // Sends type 1 and the order id; on success the list is refreshed from the server rather
        // than the row being moved locally.
        OkGo.<String>post(ApiConfig.SERVICE_TOP_URL)
                .params("token", token)
                .params("type", 1)
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                        topSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void topSuccess(String trim) {
        Log.e("tag", trim);
        try {
            JSONObject jsonObject = new JSONObject(trim);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void del(String orderId) {
        // Unlike top and cancel, the id is sent as orderInfoId.
        OkGo.<String>post(ApiConfig.SERVICE_DEL_URL)
                .params("token", token)
                .params("type", 1)
                .params("orderInfoId", orderId )
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                        delSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void delSuccess(String trim) {
        Log.e("tag", trim);
        try {
            // Sets mHasLoadedOnce as resultSuccess does; a 200 calls autoRefresh, which makes the
            // layout call onRefresh.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(trim);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void cancel(String orderId) {
        // Sends no type parameter; it is reached only from the confirm dialog's onOk.
        OkGo.<String>post(ApiConfig.SERVICE_CANCEL_URL)
                .params("token", token)
                .params("orderId", orderId )
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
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
                        cancelSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void cancelSuccess(String trim) {
        Log.e("tag", trim);
        try {
            JSONObject jsonObject = new JSONObject(trim);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load more both go through ComGetDataTask with this fragment as its
        // OnComRefreshListener; the listener is set after execute() is called.
        ComGetDataTask comGetDataTask = new ComGetDataTask(1);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask comGetDataTask = new ComGetDataTask(2);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down restarts at page 1 in replace mode.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(token, page);
    }

    @Override
    public void onPullToRefresh() {
        // Load more raises page before the request; resultSuccess or onError lowers it again if
        // nothing comes back.
        page++;
        REFRESH_TYPE = true;
        onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // REFRESH_TYPE must still hold the mode of the request that is ending, since it decides
        // whether the refresh or the load-more indicator stops.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes init's EventBus and IM registrations and drops the pending requests, so the IM
        // listener stops updating this list.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dispose();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
    }

    @Subscribe
    public void onPingJiaEvent(PingJiaEvent pingJiaEvent) {
        try {
            // If no evaluate tap has happened, purchased is null; the resulting exception is
            // caught and printed.
            purchased.setEvaluateState(1);
            purchasedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Contants.isEval is consumed once: it is cleared, then one autoRefresh runs.
        if (Contants.isEval) {
            Contants.isEval = false;
            smartRefreshLayout_layout.autoRefresh();
        }
    }
}
