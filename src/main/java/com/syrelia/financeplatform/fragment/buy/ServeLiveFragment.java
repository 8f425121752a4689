/*
 * Shows the user's purchased orders of one category (the list request sends state 1 and type 3) in
 * a pull-to-refresh, load-more list, and opens a detail, live, video or evaluation screen when a
 * row is tapped. Pages come from onGetData and are merged into purchasedList by resultSuccess;
 * page and REFRESH_TYPE are shared by the refresh callbacks and the response handlers. A row's
 * "more" dialog can pin, delete or cancel the order; each success then reloads the list through
 * autoRefresh. An EventBus evaluation event and the Contants.isEval flag on resume mark the
 * evaluated row or reload the list.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.annotation.SuppressLint;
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
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ArticleListActivity;
import com.syrelia.financeplatform.activity.EvaluateActivity;
import com.syrelia.financeplatform.activity.FreeProductActivity;
import com.syrelia.financeplatform.activity.PcWatchLiveActivity;
import com.syrelia.financeplatform.activity.ProductVideoDetailActivity;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for row child clicks, the refresh layout's pull and load-more gestures,
 * and the ComGetDataTask callbacks.
 */
public class ServeLiveFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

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

    /**
     * isPrepared turns true once init has wired the views; mHasLoadedOnce turns true after the
     * first response arrives, so lazyLoad fetches at most once.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    private PurchasedAdapter purchasedAdapter;
    /**
     * The adapter is built on this same list object, so it is cleared and appended in place rather
     * than replaced, followed by notifyDataSetChanged.
     */
    ArrayList<Purchased> purchasedList = new ArrayList<>();
    private String token = "";
    /**
     * page is the 1-based page number last requested; REFRESH_TYPE is false for a reload from page
     * 1 and true for a load-more that appends.
     */
    private int page = 1;
    private boolean REFRESH_TYPE;
    /**
     * The row whose evaluate button was tapped last, kept so onPingJiaEvent can mark it when the
     * evaluation event arrives.
     */
    private Purchased purchased;

    public static ServeLiveFragment newInstance() {
        return new ServeLiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onPingJiaEvent receives events only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        // The token is read once; every request in this fragment sends this copy.
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1.0f);
        // Set before lazyLoad so the call below passes the isPrepared part of its guard.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_purchased_list.setLayoutManager(layoutManager);
        rv_purchased_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares purchasedList, so later changes to the list show after a
        // notifyDataSetChanged call.
        purchasedAdapter = new PurchasedAdapter(R.layout.rv_purchased_item, purchasedList);
        purchasedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_purchased_list.setAdapter(purchasedAdapter);
        purchasedAdapter.setOnItemChildClickListener(this);

        // The empty-state button clears Contants.paySuccess and opens FreeProductActivity with the
        // extra types set to 2.
        btn_empty_more.setOnClickListener(view -> {
            Contants.paySuccess = false;
            Intent intent1 = new Intent(mContext, FreeProductActivity.class);
            intent1.putExtra("types", 2);
            startActivity(intent1);
        });

    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the views are ready, the fragment is visible, and no response has been
        // handled yet; later reloads go through the refresh callbacks instead.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        //填充各控件的数据
        onGetData(token, page);
    }

    /**
     * Marks the remembered row with evaluate state 1 and redraws; any exception, such as purchased
     * still being null, is caught and printed.
     */
    @Subscribe
    public void onPingJiaEvent(PingJiaEvent event) {
        try {
            purchased.setEvaluateState(1);
            purchasedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_rv_evaluate: {
                Intent intent = new Intent(mContext, EvaluateActivity.class);
                // Remembered before starting the evaluation screen so the later PingJiaEvent
                // updates this row.
                purchased = purchasedList.get(position);
                intent.putExtra("evaluateId", purchasedList.get(position).getOrderId());
                startActivity(intent);

                break;
            }
            case R.id.ll_rv_purchased_info: {
                // Row type picks the screen: 0 opens the article list, 3 clears the app cache and
                // opens the live viewer, 2 opens the video detail; any other type opens nothing
                // but still clears the read flag below.
                if (purchasedList.get(position).getType()==0){
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    intent.putExtra("articleId", purchasedList.get(position).getProductId());
                    intent.putExtra("articleTitle",purchasedList.get(position).getTitle());
                    mContext.startActivity(intent);
                }else if (purchasedList.get(position).getType()==3){
                    // requireNonNull throws if mContext is null, so the cache is cleared only when
                    // a context exists.
                    CleanDataUtils.clearAllCache(Objects.requireNonNull(mContext));
                    Intent intent = new Intent(mContext, PcWatchLiveActivity.class);
                    intent.putExtra("liveUrl", purchasedList.get(position).getLiveUrl());
                    intent.putExtra("groupId", purchasedList.get(position).getImGroup());
                    intent.putExtra("productId", purchasedList.get(position).getProductId());
                    mContext.startActivity(intent);
                }else if (purchasedList.get(position).getType() ==2){
                    Intent intent=new Intent(mContext, ProductVideoDetailActivity.class);
                    intent.putExtra("lecturerId", "");
                    intent.putExtra("productId", purchasedList.get(position).getProductId());
                    startActivity(intent);
                }
                // The row's read flag is cleared after any tap on the info area, whatever its
                // type, and the list is redrawn.
                purchasedList.get(position).setRead(false);
                purchasedAdapter.notifyDataSetChanged();

                break;
            }
            case R.id.rl_rv_more: {
                // The dialog receives the row position plus its expiration, pin and order amount
                // values, and reports back the chosen option with that position.
                DisentDialog disentDialog = new DisentDialog(position, purchasedList.get(position).getIsExpiration(), purchasedList.get(position).getTop(),purchasedList.get(position).getOrderMoney());
                disentDialog.show(getFragmentManager(), "");
                // Options map 1 to top, 2 to del and 3 to a confirmed cancel; the order is looked
                // up by pos in the list as it stands when the option is chosen.
                disentDialog.setOnDialogOpListener((op, pos) -> {
                    switch (op) {
                        case 1:
                            top(purchasedList.get(pos).getOrderId());
                            break;
                        case 2:
                            del(purchasedList.get(pos).getOrderId());
                            break;
                        case 3:
                            // Cancelling needs a second confirmation; cancel runs only from the
                            // dialog's onOk.
                            SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog(getActivity());
                            secondConfirmDialog.show();
                            secondConfirmDialog.setOnClickListening(new SecondConfirmDialog.OnClickListening() {
                                @Override
                                public void onOk() {
                                    cancel(purchasedList.get(pos).getOrderId());
                                }
                            });

                            break;
                        default:
                            break;
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void onGetData(String token, int pageNum) {
        // Posts the token and page number with fixed state 1 and type 3; the response is handled
        // on the main thread.
        OkGo.<String>post(ApiConfig.MINE_ORDER_URL)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("state", 1)
                .params("type", 3)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is tracked by the base fragment so dispose in onDestroy
                        // can end it.
                        ServeLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before JSON parsing so surrounding whitespace does
                        // not break it.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load-more rolls page back, so the next load-more asks for the
                        // same page again; a failed reload leaves page at 1.
                        if (REFRESH_TYPE) {
                            ServeLiveFragment.this.page--;
                        }
                        throwable.printStackTrace();
                        ErrorJudge.error(ServeLiveFragment.this.getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            // Set before parsing, so a non-200 code or a JSON error also counts as the first load
            // and stops lazyLoad from fetching again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                // On load-more, an empty page steps page back: if page 3 comes back empty, page
                // becomes 2 and the next load-more requests 3 again.
                if (REFRESH_TYPE) {
                    if(data.getJSONArray("list").length()==0){
                        page -= 1;
                    }
                } else {
                    // A reload replaces the list, so old rows are cleared before the new page is
                    // appended.
                    if (purchasedList.size() != 0)
                        purchasedList.clear();
                }
                purchasedList.addAll(Tools.getJsonList(data.getJSONArray("list").toString(), Purchased.class));
                // The empty-state layout shows only when the merged list has no rows.
                if (purchasedList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                purchasedAdapter.notifyDataSetChanged();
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

    @SuppressLint("CheckResult")
    private void top(String orderId) {
        OkGo.<String>post(ApiConfig.SERVICE_TOP_URL)
                .params("token", token)
                .params("type", 3)
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ServeLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        topSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ErrorJudge.error(ServeLiveFragment.this.getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any code other than 200 or 505 is ignored; 200 reloads the list through autoRefresh, which
     * calls onRefresh.
     */
    private void topSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            }else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void del(String orderInfoId) {
        OkGo.<String>post(ApiConfig.SERVICE_DEL_URL)
                .params("token", token)
                .params("type", 3)
                .params("orderInfoId", orderInfoId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ServeLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        delSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ErrorJudge.error(ServeLiveFragment.this.getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void delSuccess(String result) {
        Log.e("tag", result);
        try {
            // Like resultSuccess, this marks the fragment as loaded so lazyLoad will not fetch
            // again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            }else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    final void cancel(String orderId) {
        OkGo.<String>post(ApiConfig.SERVICE_CANCEL_URL)
                .params("token", token)
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ServeLiveFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        cancelSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ErrorJudge.error(ServeLiveFragment.this.getContext(), throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void cancelSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                smartRefreshLayout_layout.autoRefresh();
            }else if (jsonObject.getInt("code") == 505) {
                ToastUtils.showShortToast(mContext, "登录已过期");
                Tools.exit(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The fragment is set as the task's listener after execute; the OnComRefreshListener
        // methods below are the callbacks it can reach.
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
        // A reload restarts at page 1 and clears REFRESH_TYPE, so resultSuccess replaces the list
        // and onRefreshComplete finishes the refresh header.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(token, page);
    }

    @Override
    public void onPullToRefresh() {
        // Load-more advances the page first; resultSuccess or onError steps it back if the page
        // turns out empty or fails.
        page += 1;
        REFRESH_TYPE = true;
        onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // The stopped indicator follows the last request kind: refresh header for a reload,
        // load-more footer otherwise.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the network subscriptions collected through addDisposable, so no response handler
        // runs after destruction.
        dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so the list reloads once per time the flag is set.
        if (Contants.isEval) {
            Contants.isEval = false;
            smartRefreshLayout_layout.autoRefresh();
        }
    }
}
