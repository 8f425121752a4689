/*
 * Shows the signed-in user's purchased video services as a paged list with pull-to-refresh and
 * load more, and lets each row open its content or be evaluated, sent to top, deleted or
 * cancelled. init registers for events, reads the saved token and wires the refresh layout;
 * initListener builds the adapter over purchasedList; lazyLoad sends the first page request. Every
 * request posts with the token, runs on the io scheduler and hands its body to a matching handler
 * on the main thread. The top, delete and cancel handlers reload the list through autoRefresh on
 * code 200. page and REFRESH_TYPE are shared by the refresh callbacks, onError and resultSuccess,
 * which use them to replace or append rows and to roll back a page.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleListActivity;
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
import com.syrelia.financeplatform.utils.CleanDataUtils;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.DisentDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频（服务）
 *
 */

public class ServeVideoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_purchased_list)
    RecyclerView rv_purchased_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    /**
     * Backing list shared with purchasedAdapter; resultSuccess clears it on a refresh and appends
     * to it on a load more, so the adapter must be notified after each change.
     */
    ArrayList<Purchased> purchasedList = new ArrayList<>();
    private PurchasedAdapter purchasedAdapter;
    /**
     * True while the latest list request is a load more, false for a pull-down refresh; it decides
     * append versus replace in resultSuccess, whether page is rolled back on failure, and which
     * finish call onRefreshComplete makes.
     */
    private boolean REFRESH_TYPE;
    /**
     * Set in init once the refresh layout is wired; lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    /**
     * Set by the first list or delete response so that lazyLoad does not request again.
     */
    private boolean mHasLoadedOnce;
    @BindView(R.id.btn_empty_more)
    Button btn_empty_more;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Login token read in init and sent with every request; it stays an empty string if none is
     * saved.
     */
    private String token = "";
    /**
     * Number of the last requested page, starting at 1; load more raises it before asking and
     * lowers it again when that page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Row last sent to evaluation, kept so that onPingJiaEvent can update it; null until an
     * evaluate button is tapped.
     */
    private Purchased purchased;

    public ServeVideoFragment() {
    }

    public static ServeVideoFragment newInstance() {
        return new ServeVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");

        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);
        // isPrepared must be set before this call, or lazyLoad would return without loading.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_purchased_list.setLayoutManager(layoutManager);
        rv_purchased_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds purchasedList itself, so later changes to the list show after
        // notifyDataSetChanged without a new adapter.
        purchasedAdapter = new PurchasedAdapter(R.layout.rv_purchased_item, purchasedList);
        purchasedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_purchased_list.setAdapter(purchasedAdapter);
        purchasedAdapter.setOnItemChildClickListener(this);
        // Empty-state button: clears the static paySuccess flag, then opens FreeProductActivity
        // with types 3.
        btn_empty_more.setOnClickListener(mView -> {
            Contants.paySuccess = false;
            Intent intent = new Intent(mContext, FreeProductActivity.class);
            intent.putExtra("types", 3);
            startActivity(intent);
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are ready, the fragment is visible and nothing has loaded yet;
        // with page still 1 this fetches the first page.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData(token, page);
    }

    /**
     * Called through EventBus after an evaluation: sets evaluate state 1 on the row stored in
     * purchased and redraws; any exception thrown here is caught and printed.
     */
    @Subscribe
    public void onPingJiaEvent(PingJiaEvent pingJiaEvent) {
        try {
            purchased.setEvaluateState(1);
            purchasedAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the tapped child view: evaluate button, row body or more button.
        switch (view.getId()) {
            case R.id.tv_rv_evaluate:
                Intent intentEval = new Intent(mContext, EvaluateActivity.class);
                // Keep the row so that onPingJiaEvent can mark it evaluated later.
                purchased = purchasedList.get(position);
                intentEval.putExtra("evaluateId", purchasedList.get(position).getOrderId());
                startActivity(intentEval);
                break;
            case R.id.ll_rv_purchased_info:
                // Type 0 opens the article list, 3 a live room and 2 the video detail; any other
                // type opens nothing but still reaches the read flag below.
                if (purchasedList.get(position).getType() == 0) {
                    Intent intentPic = new Intent(mContext, ArticleListActivity.class);
                    intentPic.putExtra("articleId", purchasedList.get(position).getProductId());
                    intentPic.putExtra("articleTitle", purchasedList.get(position).getTitle());
                    mContext.startActivity(intentPic);
                } else if (purchasedList.get(position).getType() == 3) {
                    // The app cache is cleared before entering a live room; requireNonNull throws
                    // if the fragment has no context.
                    CleanDataUtils.clearAllCache(Objects.requireNonNull(mContext));
                    // A liveType of "0" picks PcWatchLiveActivity and any other integer picks
                    // WatchLiveActivity; parseInt throws NumberFormatException for text that is
                    // not an integer.
                    Intent intent = new Intent(mContext, Integer.parseInt(purchasedList.get(position).getLiveType()) == 0 ? PcWatchLiveActivity.class : WatchLiveActivity.class);
                    intent.putExtra("liveUrl", purchasedList.get(position).getLiveUrl());
                    intent.putExtra("groupId", purchasedList.get(position).getImGroup());
                    mContext.startActivity(intent);
                } else if (purchasedList.get(position).getType() == 2) {
                    Intent intent = new Intent(mContext, ProductVideoDetailActivity.class);
                    intent.putExtra("lecturerId", "");
                    intent.putExtra("productId", purchasedList.get(position).getProductId());
                    startActivity(intent);
                }
                // Runs after whichever branch ran: the row is marked not read and the whole list
                // is redrawn.
                purchasedList.get(position).setRead(false);
                purchasedAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_rv_more:
                // The dialog gets the row position and its expiration, top and order amount
                // values, and reports the chosen operation together with that position.
                DisentDialog disentDialog = new DisentDialog(position, purchasedList.get(position).getIsExpiration(),
                        purchasedList.get(position).getTop(), purchasedList.get(position).getOrderMoney());
                disentDialog.show(getFragmentManager(), "");
                disentDialog.setOnDialogOpListener((type, pos) -> {
                    // 1 sends the order to top, 2 deletes it, 3 cancels it only after OK in the
                    // second confirmation dialog.
                    switch (type) {
                        case 1:
                            top(purchasedList.get(pos).getOrderId());
                            break;
                        case 2:
                            del(purchasedList.get(pos).getOrderId());
                            break;
                        case 3:
                            SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog(getActivity());
                            secondConfirmDialog.show();
                            secondConfirmDialog.setOnClickListening(new SecondConfirmDialog.OnClickListening() {
                                @Override
                                public void onOk() {
                                    cancel(purchasedList.get(pos).getOrderId());
                                }
                            });
                            break;
                    }

                });
                break;
        }
    }

    /**
     * Posts the order list request for one page with the fixed values state 1 and type 2; each
     * subscription goes to addDisposable, and dispose is called in onDestroy.
     */
    private void onGetData(String token, int page) {
        io.reactivex.Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.MINE_ORDER_URL)
                .params("token", token)
                .params("pageNum", page)
                .params("state", 1)
                .params("type", 2)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        // The network call runs on the io scheduler and results come back on the main thread,
        // where views and purchasedList are touched.
        responseObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> { })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is trimmed of surrounding whitespace before JSON parsing.
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load more undoes its page increment, so the next load more asks
                        // for the same page again.
                        if (REFRESH_TYPE) {
                            ServeVideoFragment.this.page--;
                        }
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies one order list response. On code 200 a refresh replaces the rows and a load more
     * appends them, and the empty view shows only when the list ends up empty. Example: page 2 is
     * loaded, load more moves page to 3, the server returns an empty list, page goes back to 2 and
     * no rows are added.
     */
    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            // Set before parsing, so even an error response stops lazyLoad from loading again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    //判断数据是否为空
                    if (dataObject.getJSONArray("list").length() == 0) {
                        page--;
                    }
                } else {
                    if (purchasedList.size() != 0) {
                        purchasedList.clear();
                    }
                }
                purchasedList.addAll(Tools.getJsonList(dataObject.getJSONArray("list").toString(), Purchased.class));
                if (purchasedList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                purchasedAdapter.notifyDataSetChanged();

            } else if (REFRESH_TYPE) {
                page--;
            }
        } catch (JSONException jsonException) {
            // Unparseable JSON also rolls back a load more page.
            if (REFRESH_TYPE) {
                page--;
            }
            jsonException.printStackTrace();
        }
    }

    /**
     * Sends the order to top with type 2; topSuccess handles the reply.
     */
    private void top(String carId) {
        io.reactivex.Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.SERVICE_TOP_URL)
                .params("token", token)
                .params("type", 2)
                .params("orderId", carId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        responseObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> { })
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
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Code 200 calls autoRefresh, which starts a pull-down refresh through onRefresh; code 505
     * shows a login-expired toast and calls Tools.exit; any other code is ignored.
     */
    private void topSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Deletes the order, sent as orderInfoId with type 2; delSuccess handles the reply.
     */
    private void del(String carId) {
        io.reactivex.Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.SERVICE_DEL_URL)
                .params("token", token)
                .params("type", 2)
                .params("orderInfoId", carId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        responseObservable.subscribeOn(Schedulers.io())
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
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void delSuccess(String result) {
        Log.e("tag", result);
        try {
            // As in resultSuccess, a delete response marks the fragment as loaded.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            // The codes are handled as in topSuccess: 200 reloads, 505 logs out, others do
            // nothing.
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Cancels the order by orderId with no type parameter; unlike the other request methods it is
     * package-private and final.
     */
    final void cancel(String carId) {
        io.reactivex.Observable<Response<String>> responseObservable = OkGo.<String>post(ApiConfig.SERVICE_CANCEL_URL)
                .params("token", token)
                .params("orderId", carId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        responseObservable.subscribeOn(Schedulers.io())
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
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The codes are handled as in topSuccess: 200 reloads, 505 logs out, others do nothing.
     */
    private void cancelSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            } else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Every network error shows the same net_hint toast; the error text passed in is not shown.
     */
    private void resultFailure(String result) {
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both refresh paths run a ComGetDataTask, 1 for pull-down and 2 for load more, and pass
        // this fragment as its OnComRefreshListener.
        ComGetDataTask getDataTask = new ComGetDataTask(1);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask getDataTask = new ComGetDataTask(2);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down refresh: resets to page 1 and marks the request as a replace.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(token, 1);
    }

    @Override
    public void onPullToRefresh() {
        // Load more: advances page first, then requests it as an append; resultSuccess or onError
        // lower it again if that page fails or comes back empty.
        page++;
        REFRESH_TYPE = true;
        onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the indicator that matches the current request kind.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in init, then dispose is called for the
        // subscriptions the requests added.
        EventBus.getDefault().unregister(this);
        dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contants.isEval is a static flag that is acted on once: it is reset here and the list is
        // reloaded through autoRefresh.
        if (Contants.isEval) {
            Contants.isEval = false;
            smartRefreshLayout_layout.autoRefresh();
        }
    }
}
