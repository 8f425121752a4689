/*
 * Shows the optionalStocks list kept for the stored userId, loads it page by page and removes a
 * stock when a child view of its row is tapped. init reads userId, then lazyLoad requests the
 * first page once and starts a timer that reloads page 1 every minute. Pull gestures go through
 * ComGetDataTask and set page and REFRESH_TYPE, which resultSuccess reads to append or replace. A
 * cancel posts the stock to the server and, on code "1", drops the row found by its symbol.
 */
package com.syrelia.financeplatform.fragment.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.syrelia.financeplatform.activity.MarketSearchActivity;
import com.syrelia.financeplatform.adapter.OptionalAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 交易-自选
 */

public class OptionalFragment extends BaseFragment implements View.OnClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_optional_search)
    ImageView iv_optional_search;
    @BindView(R.id.rv_optional_list)
    RecyclerView rv_optional_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private OptionalAdapter optionalAdapter;
    /**
     * Adapter's backing list, filled from data.optionalStocks; cancelSuccess removes rows from it
     * by index.
     */
    private ArrayList<MarketSearch>marketSearchList=new ArrayList<>();
    /**
     * Last page requested, from 1; load-more pre-increments it.
     */
    private int page=1;
    /**
     * true for load-more (append), false for pull-down and timer reloads (replace); it also picks
     * the animation onRefreshComplete ends.
     */
    private boolean REFRESH_TYPE;
    /**
     * Read from preferences in init with an empty default; sent with every list and cancel
     * request.
     */
    private String userId="";
    private boolean isPrepared;
    /**
     * Set by the first list reply handled, after which lazyLoad fires nothing.
     */
    private boolean mHasLoadedOnce;
    /**
     * A TimerTask can be scheduled only once; this stops lazyLoad from scheduling it twice.
     */
    private boolean timerScheduled;

    /**
     * Timer reload resets page to 1, clears REFRESH_TYPE and asks for the first page again, so the
     * reply replaces the list.
     */
    private Handler handler=new Handler(){
        // Runs on the looper of the thread that built the fragment; page=1 both resets the field
        // and passes 1.
        public void handleMessage(Message msg){
            if (msg.what==1){
                REFRESH_TYPE=false;
                onGetData(page=1);
            }
            super.handleMessage(msg);
        }
    };
    private Timer timer=new Timer();
    private TimerTask timerTask=new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message.
            Message message=new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    };

    public static OptionalFragment newInstance(){
        return new OptionalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_optional;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets the header colour and registers this fragment for both pull-down and load-more.
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);
        // Must be read before lazyLoad below, whose list request posts it.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        isPrepared=true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        // The search icon opens MarketSearchActivity through onClick.
        iv_optional_search.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        rv_optional_list.setLayoutManager(linearLayoutManager);
        rv_optional_list.setItemAnimator(new DefaultItemAnimator());
        optionalAdapter=new OptionalAdapter(R.layout.rv_optional_item,marketSearchList);
        optionalAdapter.openLoadAnimation(2);
        rv_optional_list.setAdapter(optionalAdapter);
        // Row child clicks reach onItemChildClick, which cancels that row's stock.
        optionalAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the search icon is handled; other ids fall through.
        switch (view.getId()){
            case R.id.iv_optional_search:
                Tools.startActivityIntent(mContext, MarketSearchActivity.class);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when prepared, visible and before any list reply was handled.
        if (!isPrepared || !isVisible|| mHasLoadedOnce) {
            return;
        }
        onGetData(page);
        if (!timerScheduled){
            timerScheduled=true;
            // First reload after 3000 ms, then every 60000 ms until onDestroy cancels the timer.
            timer.schedule(timerTask,3000,60000);
        }
    }

    /*获取自选列表*/
    private void onGetData(int page){
        // Posts pageNum and userId; the page parameter shadows the field, and onError compares the
        // two.
        Observable<Response<String>>observable= OkGo.<String>post(ApiConfig.OPTIONAL_URL)
                .params("pageNum",page)
                .params("userId",userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        resultSuccess(value.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls back only a failed page above 1 that is still the current one: a
                        // load-more of 4 that fails moves page to 3, but if a timer reload has
                        // already reset page to 1, nothing changes.
                        if (page>1 && page==OptionalFragment.this.page){
                            OptionalFragment.this.page--;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String result){
        Log.e("tag",result);
        try {
            // Set before parsing, so a bad body or a failing code still counts as the one lazy
            // load.
            mHasLoadedOnce=true;
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getString("code").equals("1")){
                JSONObject objectData=jsonObject.getJSONObject("data");
                // Load-more appends; an empty page steps page back, e.g. 3 to 2, so the next
                // load-more asks 3 again. Other modes clear and refill the list.
                if (REFRESH_TYPE){
                    if (objectData.getJSONArray("optionalStocks").length()==0){
                        page--;
                    }
                }else {
                    if (marketSearchList.size()!=0){
                        marketSearchList.clear();
                    }
                }
                // Tools.getJsonList maps the array text to MarketSearch rows.
                marketSearchList.addAll(Tools.getJsonList(objectData.getJSONArray("optionalStocks").toString(),MarketSearch.class));
                optionalAdapter.notifyDataSetChanged();
            }else {
                // Any code other than "1" shows the server's message.
                Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * cancelSuccess removes the row that still holds this symbol only after the server answers
     * code "1".
     */
    private void cancel(String symbol,String name) {
        // Posts userId, stockSymbol and stockName; the network runs on io and the reply on the
        // main thread.
        Observable<Response<String>>observable= OkGo.<String>post(ApiConfig.MARKET_CANCEL_URL)
                .params("userId",userId)
                .params("stockSymbol",symbol)
                .params("stockName",name)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // The row is looked up by symbol when the reply arrives, not when it was
                        // tapped, so a list refreshed meanwhile still loses the matching row, or
                        // none (-1) if the symbol is gone.
                        cancelSuccess(value.body().trim(),indexOfSymbol(symbol));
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
     * A position of -1 skips the removal but still redraws the list.
     */
    private void cancelSuccess(String result,int position){
        Log.e("tag",result);
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getString("code").equals("1")){
                if (position>=0){
                    marketSearchList.remove(position);
                }
                optionalAdapter.notifyDataSetChanged();
            }else {
                Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan for the first row whose symbol equals symbol; rows with a null symbol never
     * match, and -1 means not found.
     */
    private int indexOfSymbol(String symbol){
        for (int i=0;i<marketSearchList.size();i++){
            String s=marketSearchList.get(i).getSymbol();
            if (s!=null && s.equals(symbol)){
                return i;
            }
        }
        return -1;
    }

    private void resultFailure(String s) {
        // Every request failure shows the same net_hint toast.
        Toast.makeText(mContext, R.string.net_hint,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down gives ComGetDataTask type 1 with this fragment as listener.
        ComGetDataTask th = new ComGetDataTask(1);
        th.execute();
        th.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more uses type 2.
        ComGetDataTask th = new ComGetDataTask(2);
        th.execute();
        th.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Back to page 1 in replace mode.
        page=1;
        REFRESH_TYPE=false;
        onGetData(page);
    }

    @Override
    public void onPullToRefresh() {
        // Switches to append mode; page 1 asks for 2.
        REFRESH_TYPE=true;
        onGetData(++page);
    }

    @Override
    public void onRefreshComplete() {
        // false ends the pull-down header animation, true ends the load-more footer.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() pairs with addDisposable; timer.cancel stops the minute reloads.
        dispose();
        if (timer!=null){
            timer.cancel();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click the adapter reports on a row cancels that row's stock by its symbol and
        // name.
        cancel(marketSearchList.get(position).getSymbol(),marketSearchList.get(position).getName());
    }
}
