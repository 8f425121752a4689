/*
 * Searches stocks by a typed keyword and lets the user add or remove each result from their watch
 * list. The Enter key and the submit button both start a pull-down refresh. onRefresh and
 * onLoadmore start a ComGetDataTask and register this activity for its callbacks:
 * onPullDownRefresh resets to page 1, and onPullToRefresh advances the page before search posts
 * the query. The fields page and REFRESH_TYPE are shared between these callbacks and the response
 * handlers. REFRESH_TYPE decides whether results replace or extend marketSearchList, and failed or
 * empty page loads roll page back. The add and cancel requests flip a row's isChose flag when they
 * succeed.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.MarketSearchAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.MarketSearch;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketSearchActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener,View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rl_search_submit)//查询股票
    RelativeLayout rl_search_submit;
    @BindView(R.id.et_center_tv)//查询股票
    EditText et_center_tv;
    @BindView(R.id.rv_search_list)
    RecyclerView rv_search_list;
    @BindView(R.id.tb_left_rl_back)//返回键
            RelativeLayout tb_left_rl_back;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private KProgressHUD kProgressHUD;
    /**
     * ---------------------------------------标记---------------------------------------------------
     */
    private String keyWord = ""; //查询股票关键字
    /**
     * This page number is 1-based. It is incremented before each load-more request and decremented
     * again when that page fails or comes back empty, so it tracks the last page actually loaded.
     */
    private int page = 1; //请求页码
    /**
     * Besides choosing replace or append in resultSuccess, this flag picks finishRefresh or
     * finishLoadmore in onRefreshComplete and decides whether failures roll page back.
     */
    private boolean REFRESH_TYPE; //刷新方式 false 下拉 true 上拉
    /**
     * Read once in init from shared preferences; when absent, the empty default is sent as the
     * userId parameter unchanged.
     */
    private String userId = "";
    /**
     * The adapter is built on this same list instance, so the code mutates it in place and calls
     * notifyDataSetChanged instead of reassigning it.
     */
    private ArrayList<MarketSearch> marketSearchList = new ArrayList<>();
    private MarketSearchAdapter marketSearchAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_market_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        /**
         * DialogLoading 加载中提示框
         */
        kProgressHUD = Tools.createProgress(mContext);
        /**
         * 可刷新组件
         */
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this); //设置下拉刷新监听
        smartRefreshLayout_layout.setOnLoadmoreListener(this); //设置上拉加载更多监听
        // Lets the Enter key on the search field trigger a search through onKey.
        et_center_tv.setOnKeyListener(this);
    }

    @Override
    protected void initListener() {
        /**
         * ---------------------------------------查询股票列表recyclerview---------------------------------------------------
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_search_list.setLayoutManager(layoutManager);
        rv_search_list.setItemAnimator(new DefaultItemAnimator());
        // Passes marketSearchList itself, which is why later updates work by editing that list.
        marketSearchAdapter = new MarketSearchAdapter(R.layout.rv_market_search_item, marketSearchList);
        marketSearchAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_search_list.setAdapter(marketSearchAdapter);
        marketSearchAdapter.setOnItemChildClickListener(this);


        // Both clicks are routed to onClick below.
        rl_search_submit.setOnClickListener(this);
        tb_left_rl_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_submit:
                // Goes through onRefresh instead of calling search directly, so a submit click
                // gets the same header animation and page handling as a manual pull-down.
                smartRefreshLayout_layout.autoRefresh();
                break;
            case R.id.tb_left_rl_back:
                App.finishActivity(this);
                break;
        }
    }

    /**
     * @notion 搜索股票接口
     * @params userId queryWords pageNum
     */
    private void search(int page) {
        // The keyword is re-read from the field on every call, so a load-more uses whatever text
        // is in the box now, not the text of the first search.
        keyWord = et_center_tv.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            // With no keyword no request is sent, so a load-more undoes the increment from
            // onPullToRefresh; for example, a request for page 3 sets the field back to 2. Here
            // this.page is the field and page is the argument.
            if (REFRESH_TYPE) this.page = page - 1;
            Toast.makeText(mContext, "请输入股票", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the handlers below may touch views and marketSearchList.
        OkGo.<String>post(ApiConfig.MARKET_SEARCH_URL)
                .params("queryWords", keyWord)
                .params("userId", userId)
                .params("pageNum", page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Shows the loading dialog; requsetLoding posts to the UI thread itself.
                    requsetLoding();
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
                        // Uses the requested page captured from the argument, so a failed request
                        // for page 4 sets the field back to 3.
                        if (REFRESH_TYPE) MarketSearchActivity.this.page = page - 1;
                        // RxJava calls either onError or onComplete, never both, so the dialog is
                        // dismissed in resultFailure here instead of in requestComplete.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the loading dialog once onNext has handled the response.
                        requestComplete();
                    }
                });
    }

    private void requsetLoding() {
        // Posted with runOnUiThread so the dialog is shown on the main thread whichever thread
        // runs the doOnSubscribe hook.
        runOnUiThread(() -> {
            kProgressHUD.show();
        });
    }

    private void requestComplete() {
        if (kProgressHUD != null) kProgressHUD.dismiss();
    }

    private void resultSuccess(String response) {
        Log.e("tag", response);
        try {
            JSONObject object = new JSONObject(response);
            // The server code is compared as a string. Any value other than "1" shows the server
            // message and leaves the list and page as they are.
            if (object.getString("code").equals("1")) {
                JSONObject dataObject = object.getJSONObject("data");
                if (REFRESH_TYPE) {
                    // 如果 "当前返回数据" 的长度为 0
                    // 就让 "页码" -1 因为刚好之前加了一页
                    if (dataObject.getJSONArray("OptionalStock").length() == 0)
                        page = page - 1;
                } else {
                    // A pull-down result replaces the old rows; a load-more result is appended
                    // below them.
                    if (marketSearchList.size() != 0) marketSearchList.clear();
                }
                // Parses the OptionalStock array into MarketSearch rows. An empty array appends
                // nothing but still notifies the adapter.
                marketSearchList.addAll(Tools.getJsonList(dataObject.getJSONArray("OptionalStock").toString(), MarketSearch.class));
                marketSearchAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or missing key is only printed: the list stays unchanged, and page
            // keeps the value that was requested.
            e.printStackTrace();
        }
    }


    /**
     * Hides the loading dialog; nothing else is updated on failure.
     */
    private void resultFailure(String response) {
        if (kProgressHUD != null) kProgressHUD.dismiss();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starts the task for a pull-down. This activity is registered as its
        // OnComRefreshListener, whose callbacks below set page and REFRESH_TYPE and run search.
        ComGetDataTask comGetDataTask = new ComGetDataTask(1);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask comGetDataTask = new ComGetDataTask(2);
        comGetDataTask.execute();
        comGetDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // A pull-down restarts at page 1 and clears REFRESH_TYPE, so resultSuccess replaces the
        // list.
        page = 1;
        REFRESH_TYPE = false;
        search(page);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // The page is advanced before the request. For example, from page 2 this requests 3, and
        // an empty or failed answer brings page back to 2.
        page = page + 1;
        search(page);
    }

    @Override
    public void onRefreshComplete() {
        // Ends the matching animation: the pull-down header when REFRESH_TYPE is false, the
        // load-more footer when it is true.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on the key release, so one Enter press starts one search; the press itself
        // returns false and still reaches the EditText.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
            smartRefreshLayout_layout.autoRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.rl_rv_market_search_add:
                // isChose 0 means the stock is not on the watch list and 1 means it is. The click
                // sends add or cancel accordingly, and any other value does nothing.
                switch (marketSearchList.get(position).getIsChose()){
                    case 0:
                        add(marketSearchList.get(position).getSymbol(),marketSearchList.get(position).getName(),position);
                        break;
                    case 1:
                        cancel(marketSearchList.get(position).getSymbol(),marketSearchList.get(position).getName(),position);
                        break;
                }
                break;
        }
    }

    /**
     * @notion 添加自选股票
     * @params userId stockSymbol stockName
     */
    private void add(String symbol,String name,int pos) {
        // The row object is kept instead of the position, because a refresh may clear or reorder
        // marketSearchList before the response arrives.
        final MarketSearch item = marketSearchList.get(pos);
        OkGo.<String>post(ApiConfig.MARKET_ADD_URL)
                .params("userId", userId)
                .params("stockSymbol",symbol)
                .params("stockName",name)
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
                        // Looks the row up again with indexOf; if it is no longer in the list, the
                        // response is ignored.
                        int idx = marketSearchList.indexOf(item);
                        if (idx >= 0) addSuccess(stringResponse.body().trim(),idx);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only hides the dialog; the row keeps its old isChose.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addSuccess(String response,int position) {
        Log.e("tag", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("1")) {
               // Setting isChose to 1 makes the next click on this row call cancel.
               marketSearchList.get(position).setIsChose(1);
               marketSearchAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @notion 取消自选股票
     * @params userId stockSymbol stockName
     */
    private void cancel(String symbol,String name,int pos) {
        final MarketSearch item = marketSearchList.get(pos);
        OkGo.<String>post(ApiConfig.MARKET_CANCEL_URL)
                .params("userId", userId)
                .params("stockSymbol",symbol)
                .params("stockName",name)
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
                        // Same re-lookup as in add, so a response for a row removed by a refresh
                        // is dropped.
                        int idx = marketSearchList.indexOf(item);
                        if (idx >= 0) cancelSuccess(stringResponse.body().trim(),idx);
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

    private void cancelSuccess(String response,int position) {
        Log.e("tag", response);
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("1")) {
                // Setting isChose back to 0 makes the next click on this row call add.
                marketSearchList.get(position).setIsChose(0);
                marketSearchAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
