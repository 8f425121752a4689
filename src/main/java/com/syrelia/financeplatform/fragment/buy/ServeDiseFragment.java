/*
 * Shows a paged list of purchased orders, fetched by POSTing the saved token, a page number, state
 * 1 and type 4 to the order endpoint, and it lets the user open, rate, pin, delete or cancel each
 * order. The JSON "data.list" array is parsed into Purchased items and kept in purchasedList,
 * which the PurchasedAdapter displays. The fields page and REFRESH_TYPE are shared by every list
 * request: they decide whether a response replaces the list or is appended to it, and page is
 * stepped back when a load-more fails or comes back empty. The first load runs only once, from
 * lazyLoad after init has set isPrepared. A pin, delete or cancel that returns code 200 reloads
 * the list through autoRefresh, and code 505 shows a toast and calls Tools.exit.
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
import com.syrelia.financeplatform.activity.DisentangleActivity;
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

public class ServeDiseFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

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
     * Handed to the PurchasedAdapter when it is built; the code changes this list in place and
     * then calls notifyDataSetChanged, so replace its contents, not the reference.
     */
    ArrayList<Purchased> purchasedList = new ArrayList<>();
    private PurchasedAdapter purchasedAdapter;

    private String token = "";
    /**
     * mHasLoadedOnce is set by resultSuccess and delSuccess and after that stops lazyLoad from
     * fetching again; isPrepared becomes true only at the end of init.
     */
    private boolean mHasLoadedOnce, isPrepared;// 标志位，标志已经初始化完成，每个界面只加载一次
    /**
     * The item whose evaluation screen was opened last, set by the tv_rv_evaluate click; it stays
     * null until the first such click.
     */
    private Purchased purchased;
    /**
     * 1-based page sent as "pageNum"; reset to 1 by a pull-down refresh and raised by one for each
     * load-more.
     */
    private int page = 1;
    /**
     * false means a refresh that replaces the list from page 1; true means a load-more that
     * appends the next page. It also picks which indicator onRefreshComplete closes.
     */
    private boolean REFRESH_TYPE;

    public static ServeDiseFragment newInstance() {
        return new ServeDiseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onPingJiaEvent receives events only
        // while the fragment is alive.
        EventBus.getDefault().register(this);
        // Read once, with "" as the default; every later request sends this cached value.
        this.token = SharedPreferencesUtil.getInstance(this.mContext).getStringValue("token", "");
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);
        // Must be set before the lazyLoad call below, or the guard in lazyLoad returns without
        // loading.
        isPrepared = true;
        //不要忘了这一行代码
        lazyLoad();
    }

    @Override
    protected void initListener() {
        rv_purchased_list.setLayoutManager(new LinearLayoutManager(this.mContext));
        rv_purchased_list.setItemAnimator(new DefaultItemAnimator());
        purchasedAdapter = new PurchasedAdapter(R.layout.rv_purchased_item, purchasedList);
        purchasedAdapter.openLoadAnimation(2);
        rv_purchased_list.setAdapter(purchasedAdapter);
        purchasedAdapter.setOnItemChildClickListener(this);

        // Clears Contants.paySuccess before it opens the free product list with "types" 1.
        btn_empty_more.setOnClickListener(view -> {
            Contants.paySuccess = false;
            Intent intent = new Intent(mContext, FreeProductActivity.class);
            intent.putExtra("types", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are ready, the fragment is visible and no list response has
        // been handled yet; the first call sends the initial page 1.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData(token, page);
    }

    @Subscribe
    public void onPingJiaEvent(PingJiaEvent pingJiaEvent) {
        try {
            // Marks the remembered item as evaluated and redraws. While purchased is still null,
            // the call throws, the exception is caught and the list stays as it was.
            purchased.setEvaluateState(1);
            purchasedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_rv_purchased_info:
                // The item type picks the screen: 0 opens the article list, 3 a live room, 2 the
                // video detail and 4 the DisentangleActivity. Any other type opens nothing, yet
                // still reaches the read-flag update below.
                if (purchasedList.get(position).getType() == 0) {
                    Intent intent = new Intent(mContext, ArticleListActivity.class);
                    intent.putExtra("articleId", purchasedList.get(position).getProductId());
                    intent.putExtra("articleTitle", purchasedList.get(position).getTitle());
                    mContext.startActivity(intent);
                } else if (purchasedList.get(position).getType() == 3) {
                    // Clears the app cache before a live room opens; requireNonNull throws at once
                    // if the context is gone.
                    CleanDataUtils.clearAllCache(Objects.requireNonNull(mContext));

                    Intent intent;
                    // For example, liveType "0" opens PcWatchLiveActivity and "1" opens
                    // WatchLiveActivity; a value that is not numeric throws NumberFormatException
                    // here.
                    if (Integer.parseInt(purchasedList.get(position).getLiveType()) == 0) {
                        intent = new Intent(mContext, PcWatchLiveActivity.class);//横
                    } else {
                        intent = new Intent(mContext, WatchLiveActivity.class);//竖
                    }

                    intent.putExtra("liveUrl", purchasedList.get(position).getLiveUrl());
                    intent.putExtra("groupId", purchasedList.get(position).getImGroup());
                    mContext.startActivity(intent);
                } else if (purchasedList.get(position).getType() == 2) {
                    Intent intent = new Intent(mContext, ProductVideoDetailActivity.class);
                    intent.putExtra("lecturerId", purchasedList.get(position).getAnalystTeacherId());//讲师老师ID
                    intent.putExtra("productId", purchasedList.get(position).getProductId());//产品编号
                    startActivity(intent);
                } else if (purchasedList.get(position).getType() == 4) {
                    Intent intent = new Intent(mContext, DisentangleActivity.class);
                    intent.putExtra("lecturerId", purchasedList.get(position).getAnalystTeacherId());//讲师老师ID
                    intent.putExtra("productId", purchasedList.get(position).getProductId());//产品编号
                    intent.putExtra("img", purchasedList.get(position).getProductionImg());//产品图片
                    intent.putExtra("title", purchasedList.get(position).getTitle());//标题
                    startActivity(intent);
                }


                // Runs for every type, including unmatched ones: the item's read flag is cleared
                // and the whole list is redrawn.
                purchasedList.get(position).setRead(false);
                purchasedAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_rv_evaluate://评价
                Intent intentEvaluate = new Intent(this.mContext, EvaluateActivity.class);
                // Remembered so that the PingJiaEvent sent after rating can update this exact
                // item.
                purchased = purchasedList.get(position);
                intentEvaluate.putExtra("evaluateId", purchasedList.get(position).getOrderId());
                startActivity(intentEvaluate);
                break;
            case R.id.rl_rv_more://更多按钮的点击事件
                // The dialog gets the row position along with the order's expiration, top and
                // money values, and it passes the position back as index.
                DisentDialog dialog = new DisentDialog(position, purchasedList.get(position).getIsExpiration(),
                        purchasedList.get(position).getTop(), purchasedList.get(position).getOrderMoney());
                dialog.show(getFragmentManager(), "");
                // Operate 1 pins the order, 2 deletes it, and 3 opens a second confirmation before
                // it cancels. index is read again from purchasedList when the callback runs, so it
                // reflects the list's contents at that moment.
                dialog.setOnDialogOpListener((operate, index) -> {
                            switch (operate) {
                                case 1:
                                    top(purchasedList.get(index).getOrderId());
                                    break;
                                case 2:
                                    del(purchasedList.get(index).getOrderId());
                                    break;
                                case 3:
                                    SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog(getActivity());
                                    secondConfirmDialog.show();
                                    secondConfirmDialog.setOnClickListening(() -> cancel(purchasedList.get(index).getOrderId()));
                                    break;
                            }
                        }
                );
                break;
        }
    }

    /**
     * 列表
     */
    private void onGetData(String token, int page) {
        // Runs the request on the io scheduler and handles the result on the main thread. Each
        // subscription is added with addDisposable so that dispose() in onDestroy can cancel it.
        OkGo.<String>post(ApiConfig.MINE_ORDER_URL)
                .params("token", token)
                .params("pageNum", page)
                .params("state", 1)
                .params("type", 4)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before resultSuccess parses it as JSON.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps page back: if page 3 fails, page returns to 2
                        // and the next load-more asks for 3 again. A failed refresh leaves page at
                        // 1.
                        if (REFRESH_TYPE) {
                            ServeDiseFragment.this.page--;
                        }
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //7.成功回调处理
    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            // Set before parsing, so even a body that is not valid JSON blocks any later lazyLoad.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Load-more appends, and an empty "list" steps page back: page 4 with no items
                // returns to 3. A refresh clears the old items first, so the parsed page replaces
                // them.
                if (REFRESH_TYPE) {
                    if (data.getJSONArray("list").length() == 0) {
                        page -= 1;
                    }
                } else {
                    if (purchasedList.size() != 0) {
                        purchasedList.clear();
                    }
                }
                purchasedList.addAll(Tools.getJsonList(data.getJSONArray("list").toString(), Purchased.class));
                // The empty view appears only when the whole list, not just this page, has no
                // items.
                if (purchasedList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                purchasedAdapter.notifyDataSetChanged();
            } else if (REFRESH_TYPE) {
                page -= 1;
            }
        } catch (JSONException e) {
            // A parse failure is undone in the same way as a failed load-more, and the list and
            // adapter are left as they were.
            if (REFRESH_TYPE) {
                page -= 1;
            }
            e.printStackTrace();
        }
    }

    /**
     * Pins an order; the "type" value matches the list request, and the order is sent as
     * "orderId".
     */
    private void top(String orderId) {
        OkGo.<String>post(ApiConfig.SERVICE_TOP_URL)
                .params("token", token)
                .params("type", 4)//0：资讯，1：观点，2：视频，3：直播，4：分析
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        topSuccess(response.body().trim());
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

    //7.成功回调处理
    private void topSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 200 reloads the list through autoRefresh, which runs the onRefresh listener; 505
            // shows a toast and calls Tools.exit; any other code is ignored.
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

    /**
     * Deletes an order. Unlike top and cancel, it sends the id under "orderInfoId".
     */
    private void del(String orderId) {
        OkGo.<String>post(ApiConfig.SERVICE_DEL_URL)
                .params("token", token)
                .params("type", 4)//0：资讯，1：观点，2：视频，3：直播，4：分析
                .params("orderInfoId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        delSuccess(response.body().trim());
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

    //7.成功回调处理
    private void delSuccess(String result) {
        Log.e("tag", result);
        try {
            // Also marks the list as loaded, so lazyLoad will not fetch on its own after a delete
            // response.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(result);
            // The codes are handled as in topSuccess: 200 reloads, 505 shows a toast and calls
            // Tools.exit, and other codes do nothing.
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

    /**
     * 取消订单
     */
    final void cancel(String orderId) {
        // Sends only the token and "orderId", with no "type"; it runs only after the
        // SecondConfirmDialog is accepted.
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {

                        cancelSuccess(response.body().trim());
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

    //7.成功回调处理
    private void cancelSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The codes are handled as in topSuccess.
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

    //8.失败回调处理
    private void resultFailure(String result) {
        // Ignores its argument and always shows the fixed net_hint string.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts a ComGetDataTask with 1 for a pull-down refresh and registers this fragment as
        // its OnComRefreshListener after execute() has been called.
        ComGetDataTask comGetDataTask = new ComGetDataTask(1);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The same as onRefresh, but the task gets 2 for a load-more.
        ComGetDataTask comGetDataTask = new ComGetDataTask(2);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Restarts from page 1 in replace mode; resultSuccess then clears the list before adding
        // the new items.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(token, page);
    }

    @Override
    public void onPullToRefresh() {
        // Requests the next page in append mode: page 2 becomes 3. If the request fails or comes
        // back empty, page is stepped back.
        page += 1;
        REFRESH_TYPE = true;
        onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // Closes the header after a refresh and the footer after a load-more, based on the mode
        // set last.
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
        // Cancels every request that was registered with addDisposable, so no callback reaches
        // views that no longer exist.
        dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        //评价完成后刷新
        if (Contants.isEval) {
            Contants.isEval = false;
            smartRefreshLayout_layout.autoRefresh();
        }
    }
}
