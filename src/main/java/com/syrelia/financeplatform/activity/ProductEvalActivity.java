/*
 * Shows a product's comments in a paged list with pull-down refresh and pull-up load-more. init
 * reads the user id from preferences and the product id from the starting intent, initListener
 * wires the RecyclerView to an adapter over dataList, and initData requests page 1. Each refresh
 * or load-more gesture starts a ComGetDataTask with this activity as its OnComRefreshListener;
 * those listener methods set REFRESH_TYPE and page, send the request, and end the matching refresh
 * or load-more animation. The response handler reads REFRESH_TYPE to decide whether to replace or
 * append to dataList, and to roll page back when a load-more yields nothing.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ProductDetailAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ProductDetail;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看全部评论
 */

public class ProductEvalActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * These views are assigned by the generated ProductEvalActivity_ViewBinding, which sets them
     * to null again on unbind.
     */
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    /**
     * Built in initListener over dataList, so each change to that list must be followed by
     * notifyDataSetChanged.
     */
    private ProductDetailAdapter adapter;
    /**
     * Starts false, so the first load from initData replaces the list.
     */
    private boolean REFRESH_TYPE; //true加载更多  false 刷新
    /**
     * Page number sent as "pagenum", starting at 1. Load-more raises it before the request and
     * lowers it again if that page comes back empty or the request fails.
     */
    private int page = 1;
    /**
     * The adapter keeps this same list instance, which is why the code only clears and refills it
     * and never reassigns it.
     */
    private ArrayList<ProductDetail> dataList = new ArrayList<>();
    private String productId = "";
    /**
     * Both ids default to empty strings and are filled in init, before initData sends the first
     * request.
     */
    private String userId="";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_eval;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called before initListener and initData, so the ids read here are in place for the first
     * request.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(mContext, tb_left_rl_back, tb_center_tv, "评论", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        userId=SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        // getExtras() returns null when the intent carries no extras, so the starting intent must
        // have some; a missing "productId" key yields an empty string.
        productId = getIntent().getExtras().getString("productId", "");
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_data_list.setLayoutManager(linearLayoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new ProductDetailAdapter(R.layout.rv_product_detail_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // REFRESH_TYPE is still false and page is 1 here, so the first result fills an empty list.
        onGetData(productId, page);
    }

    /**
     * The parameters shadow the fields of the same name, so inside the observer page is the page
     * this request asked for, while ProductEvalActivity.this.page is the current field.
     */
    private void onGetData(String productId, int page) {
        // Posts the product id, user id and page number, converts the body to a String, runs the
        // call on the io scheduler and delivers the result on the main thread, where views may be
        // touched.
        OkGo.<String>post(ApiConfig.PRODUCT_DETAIL_URL)
                .params("productionInfoId", productId)//产品id
                .params("id", userId)
                .params("pagenum", page)//页码
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class so the onDestroy call to
                        // dispose() can reach it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more rolls page back only if the field still holds this
                        // request's page: field 3 after asking for page 3 becomes 2, but if a
                        // pull-down meanwhile reset it to 1, it is left alone.
                        if (REFRESH_TYPE && ProductEvalActivity.this.page == page) ProductEvalActivity.this.page--;
                        ErrorJudge.error(ProductEvalActivity.this, e);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    private void resultSuccess(String response) {
        try {
            Log.e("tag",response);
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            // Only a "code" of "1" counts as success; any other value shows the server's "message"
            // as a toast.
            if (code.equals("1")) {
                JSONObject data = json.getJSONObject("data");
                if (REFRESH_TYPE) {
                    JSONArray evaluates = data.getJSONArray("productionEvaluates");
                    // An empty load-more page rolls page back, so after page 2 had items and page
                    // 3 came back empty, page returns to 2 and the next load-more asks for page 3
                    // again.
                    if (evaluates.length() == 0) page--;
                } else {
                    // A refresh clears the old comments before the new page is added, so results
                    // replace rather than append.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                // In both modes the comments are converted to ProductDetail objects and appended,
                // so a load-more adds to the end of what is shown.
                dataList.addAll(Tools.getJsonList(data.getJSONArray("productionEvaluates").toString(), ProductDetail.class));
                adapter.notifyDataSetChanged();

            } else {
                if (REFRESH_TYPE) page--;
                String message = json.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, then the subscriptions added through addDisposable are
        // handed to dispose().
        dispose();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The task is given this activity as its listener, and the callbacks below set the mode
        // and page and send the request.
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
        // A refresh starts over from page 1 in replace mode, whatever page load-more had reached.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(productId, page);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // page is raised before the request so the next page is fetched; the response or error
        // handler lowers it again if that page yields nothing.
        page++;
        onGetData(productId, page);
    }

    @Override
    public void onRefreshComplete() {
        // The field is null after the binding's unbind, so a callback that arrives later skips
        // ending the animation.
        if (smartRefreshLayout_layout != null) {
            // The same flag the response handler reads picks which animation to stop: the refresh
            // header or the load-more footer.
            if (!REFRESH_TYPE) {
                smartRefreshLayout_layout.finishRefresh();
            } else {
                smartRefreshLayout_layout.finishLoadmore();
            }
        }
    }
}
