/*
 * Lists orders fetched page by page and opens OrderPayActivity when a row's pay control is tapped.
 * onGetData posts the token and page number and hands the reply body, on the main thread, to
 * resultSuccess, which parses it into paymentList, the same list the adapter shows. The page and
 * REFRESH_TYPE fields are shared state: the pull-down callback resets to page 1 and replaces the
 * list, the load-more callback advances the page and appends, and failures undo that advance. init
 * uses the bound views, and lazyLoad only fetches once the fragment is prepared and visible and
 * has not loaded yet.
 */
package com.syrelia.financeplatform.fragment.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.OrderPayActivity;
import com.syrelia.financeplatform.adapter.PaymentAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Payment;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款
 */
public class PaymentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_payment_list)
    RecyclerView rv_payment_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private PaymentAdapter paymentAdapter;
    /**
     * Also held by the adapter: it is handed to PaymentAdapter in initListener and later changed
     * in place before notifyDataSetChanged, so it must never be reassigned.
     */
    private ArrayList<Payment> paymentList = new ArrayList<>();
    private String token = "";
    /**
     * Page last requested; moved forward before a load-more request and moved back when that page
     * is empty or fails.
     */
    private int page = 1;
    private boolean isPrepared;
    /**
     * Set on the first response so that later lazyLoad calls return early.
     */
    private boolean mHasLoadedOnce;
    /**
     * False for a first-page load that replaces the list, true for a load-more that appends; it
     * also picks which indicator onRefreshComplete closes.
     */
    private boolean REFRESH_TYPE;

    public static PaymentFragment newInstance() {
        PaymentFragment paymentFragment = new PaymentFragment();
        return paymentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read once here; a missing token is sent as the empty default.
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1.0f);
        // Marked only after the listeners are set, so the lazyLoad call right after can fetch page
        // 1 if isVisible is already true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_payment_list.setLayoutManager(layoutManager);
        rv_payment_list.setItemAnimator(new DefaultItemAnimator());
        paymentAdapter = new PaymentAdapter(R.layout.rv_payment_item, paymentList);
        paymentAdapter.openLoadAnimation(2);
        rv_payment_list.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Together these stop a fetch before init has run, while not visible, or a second time
        // after the first response.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            onGetData(token, page);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the pay control reacts; the order number, image, title, time, amount and quantity
        // of the row at that position are copied into extras for OrderPayActivity.
        if (view.getId() == R.id.rl_rv_payment_pay){
            Intent intent = new Intent(mContext,OrderPayActivity.class);
            intent.putExtra("orderId",paymentList.get(position).getOrderNumber());
            intent.putExtra("productImg",paymentList.get(position).getProductionImg());
            intent.putExtra("productTitle",paymentList.get(position).getTitle());
            intent.putExtra("orderTime",paymentList.get(position).getCreateTime());
            intent.putExtra("orderPrice",paymentList.get(position).getOrderMoney());
            intent.putExtra("saleNum",paymentList.get(position).getNumber());
            startActivity(intent);
        }
    }

    /**
     * The page parameter shadows the field; it is the page this request asked for, which the error
     * handler compares against the field.
     */
    private void onGetData(String token, int page) {
        OkGo.<String>post(ApiConfig.MINE_ORDER_URL)
                .params("token", token)
                .params("pageNum", page)
                .params("state", 0)
                .params("type", 1)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so the dispose call in onDestroy can release
                        // it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undo the load-more advance only if no later request has moved page
                        // since; for example, a failed request for page 3 sets page back to 2, so
                        // the next load-more asks for page 3 again.
                        if (REFRESH_TYPE && PaymentFragment.this.page == page) {
                            PaymentFragment.this.page--;
                        }
                        ErrorJudge.error(getContext(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String json) {
        Log.e("tag", json);
        try {
            // Set before parsing, so even a malformed reply stops lazyLoad from fetching again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 200) {
                JSONObject json_data = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    // An empty next page means there is nothing more; for example, page 4
                    // returning no items puts page back to 3.
                    if (json_data.getJSONArray("list").length() == 0) {
                        page--;
                    }
                } else {
                    // A first-page load replaces the rows instead of appending to them.
                    if (paymentList.size() != 0) {
                        paymentList.clear();
                    }
                }
                paymentList.addAll(Tools.getJsonList(json_data.getJSONArray("list").toString(), Payment.class));
                paymentAdapter.notifyDataSetChanged();
            } else if (REFRESH_TYPE) {
                page--;
            }
        } catch (JSONException e) {
            // A parse failure rolls the page back in the same way.
            if (REFRESH_TYPE) {
                page--;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down always restarts at page 1 and switches to replace mode before fetching.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(token, 1);
    }

    @Override
    public void onPullToRefresh() {
        // Advanced before the request, so a failure or an empty reply must undo it.
        page++;
        REFRESH_TYPE = true;
        onGetData(token, page);
    }

    @Override
    public void onRefreshComplete() {
        // Closes the indicator that matches the kind of the last request.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }
}
