/*
 * Shows the trade market tab: a paged list of Market rows from a POST endpoint, plus a left and a
 * right index card from one GET query that differs only by type. init marks the fragment prepared
 * and calls lazyLoad. lazyLoad fires all three requests once and starts a timer that reloads the
 * first list page every minute. Each request runs on the io scheduler, is observed on the main
 * thread, and hands the trimmed body to a parser that updates views. The page and REFRESH_TYPE
 * fields are shared by the gestures, the timer and the parsers, and decide whether a reply is
 * appended or replaces the list.
 */
package com.syrelia.financeplatform.fragment.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.MarketAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Market;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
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
 * @Description 交易-行情fragment
 */

public class MarketFragment extends BaseFragment implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_market_list)
    RecyclerView rv_market_list;
    @BindView(R.id.ll_trade_left)
    LinearLayout ll_trade_left;
    @BindView(R.id.tv_trade_left_num)
    TextView tv_trade_left_num;
    @BindView(R.id.tv_trade_left_percent)
    TextView tv_trade_left_percent;
    @BindView(R.id.ll_trade_right)
    LinearLayout ll_trade_right;
    @BindView(R.id.tv_trade_right_num)
    TextView tv_trade_right_num;
    @BindView(R.id.tv_trade_right_percent)
    TextView tv_trade_right_percent;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private MarketAdapter marketAdapter;
    /**
     * Backing list passed to MarketAdapter; it is cleared and refilled in place, never reassigned,
     * so the reference handed to the adapter stays the one the fragment updates.
     */
    private ArrayList<Market>marketList=new ArrayList<>();
    /**
     * Last list page requested, starting at 1; load-more pre-increments it and rolls it back when
     * that request fails or returns an empty page.
     */
    private int page=1;
    /**
     * true while the last list request was a load-more (append), false for pull-down and timer
     * reloads (replace); onRefreshComplete also reads it to pick which animation to end.
     */
    private boolean REFRESH_TYPE;
    /**
     * Set in init once the bound views exist; until then lazyLoad returns without requesting.
     */
    private boolean isPrepared;
    /**
     * Set by the first list reply that reaches resultSuccess, whatever it contains; after that
     * lazyLoad no longer fires requests.
     */
    private boolean mHasLoadedOnce;
    /**
     * Guards timer.schedule, because a TimerTask can be scheduled only once and a second schedule
     * of it throws IllegalStateException.
     */
    private boolean timerScheduled;

    /**
     * Timer reload: what == 1 resets page to 1 and REFRESH_TYPE to false, then requests the first
     * page again, so resultSuccess replaces the list with the reply.
     */
    private Handler handler=new Handler(){
        // The no-argument Handler uses the looper of the thread that built the fragment, so
        // onGetData starts from that thread rather than from the Timer thread.
        public void handleMessage(Message msg){
            if (msg.what==1){
                REFRESH_TYPE=false;
                // page=1 inside the call both resets the field and passes 1, so a later load-more
                // asks for page 2.
                onGetData(page=1);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * One Timer per fragment, cancelled in onDestroy.
     */
    private Timer timer=new Timer();
    private TimerTask timerTask=new TimerTask() {
        @Override
        public void run() {
            // run executes on the Timer's own thread, so it only posts what == 1 to handler and
            // touches no views.
            Message message=new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    };

    public static MarketFragment newInstance(){
        return new MarketFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets the header colour and registers this fragment for both pull-down and load-more; the
        // gestures then go through ComGetDataTask.
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);
        // Must be set before lazyLoad, whose guard otherwise returns at once.
        isPrepared=true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        // Builds marketAdapter over marketList; resultSuccess calls notifyDataSetChanged on it, so
        // this must have run before the first list reply arrives.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        rv_market_list.setLayoutManager(linearLayoutManager);
        rv_market_list.setItemAnimator(new DefaultItemAnimator());
        marketAdapter=new MarketAdapter(R.layout.rv_market_item,marketList);
        marketAdapter.openLoadAnimation(2);
        rv_market_list.setAdapter(marketAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when prepared, visible (isVisible from BaseFragment) and before any list
        // reply was handled; a call after the first reply returns here with no requests.
        if (!isPrepared || !isVisible|| mHasLoadedOnce) {
            return;
        }
        // The card requests run only from here; the timer reloads just the list.
        onGetLeftData();
        onGetrightData();
        onGetData(page);
        if (!timerScheduled){
            timerScheduled=true;
            // First reload 3000 ms after this call, then every 60000 ms until timer.cancel in
            // onDestroy.
            timer.schedule(timerTask,3000,60000);
        }
    }

    /*获取行情列表*/
    private void onGetData(int page){
        // Posts pageNum and adapts the OkGo call into an Observable of the string response; the
        // page parameter shadows the field, so onError names MarketFragment.this.page to change
        // the field.
        Observable<Response<String>>observable= OkGo.<String>post(ApiConfig.MARKER_URL)
                .params("pageNum",page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Network on the io scheduler, callbacks on the main thread because the parsers touch
        // views.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to addDisposable, paired with the dispose() call in onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // The body is trimmed so surrounding whitespace does not upset JSONObject.
                        resultSuccess(value.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a failed load-more undoes its pre-increment: page 3 asked as 4
                        // fails and page returns to 3, so the next load-more asks 4 again.
                        if (REFRESH_TYPE){
                            MarketFragment.this.page--;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses the list reply: code "1" carries data.list, any other code shows the server's
     * message.
     */
    private void resultSuccess(String result){
        Log.e("tag",result);
        try {
            // Set before parsing, so a malformed body or a non-success code still counts as the
            // one lazy load.
            mHasLoadedOnce=true;
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getString("code").equals("1")){
                JSONObject objectData=jsonObject.getJSONObject("data");
                // Load-more appends; an empty page marks the end, so page steps back, e.g. 5 to 4,
                // and the next load-more asks 5 again.
                if (REFRESH_TYPE){
                    if (objectData.getJSONArray("list").length()==0){
                        page--;
                    }
                }else {
                    // Pull-down and timer reloads replace the contents; clearing is skipped when
                    // the list is already empty.
                    if (marketList.size()!=0){
                        marketList.clear();
                    }
                }
                // Tools.getJsonList maps the array's JSON text to Market objects.
                marketList.addAll(Tools.getJsonList(objectData.getJSONArray("list").toString(),Market.class));
                marketAdapter.notifyDataSetChanged();
            }else {
                // A non-success code on load-more also rolls the page back.
                if (REFRESH_TYPE){
                    page--;
                }
                Toast.makeText(mContext,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*左侧*/
    private void onGetLeftData(){
        // Left card: GET with type=0, the same pipeline as onGetData, parsed by leftSuccess.
        Observable<Response<String>>observable= OkGo.<String>get("http://web.juhe.cn:8080/finance/stock/hs?key=YOUR_API_KEY&type=0")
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
                        leftSuccess(value.body().trim());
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
     * Needs error_code 0; a negative increPer gives a green card and zero or more a red one, e.g.
     * increase "-12.3" and increPer "-0.41" show "-12.3  -0.41%" on green, with nowpri as the big
     * number.
     */
    private void leftSuccess(String result){
        Log.e("tag",result);
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getInt("error_code")==0){
                JSONObject objectResult=jsonObject.getJSONObject("result");
                if (Double.parseDouble(objectResult.getString("increPer"))<0){
                    ll_trade_left.setBackgroundResource(R.drawable.com_corner_green_bg);
                }else {
                    ll_trade_left.setBackgroundResource(R.drawable.com_corner_red_bg);
                }
                tv_trade_left_num.setText(objectResult.getString("nowpri"));
                tv_trade_left_percent.setText(objectResult.getString("increase")+"  "+objectResult.getString("increPer")+"%");
            }else {
                Toast.makeText(mContext, jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*右侧*/
    private void onGetrightData(){
        // Right card: the same query with type=1, parsed by rigthSuccess.
        Observable<Response<String>>observable= OkGo.<String>get("http://web.juhe.cn:8080/finance/stock/hs?key=YOUR_API_KEY&type=1")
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
                        rigthSuccess(value.body().trim());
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
     * Same rules as leftSuccess, written into the right card's views.
     */
    private void rigthSuccess(String result){
        Log.e("tag",result);
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getInt("error_code")==0){
                JSONObject objectResult=jsonObject.getJSONObject("result");
                if (Double.parseDouble(objectResult.getString("increPer"))<0){
                    ll_trade_right.setBackgroundResource(R.drawable.com_corner_green_bg);
                }else {
                    ll_trade_right.setBackgroundResource(R.drawable.com_corner_red_bg);
                }
                tv_trade_right_num.setText(objectResult.getString("nowpri"));
                tv_trade_right_percent.setText(objectResult.getString("increase")+"  "+objectResult.getString("increPer")+"%");
            }else {
                Toast.makeText(mContext, jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every request failure ends in the same net_hint toast.
     */
    private void resultFailure(String s) {
        Toast.makeText(mContext, R.string.net_hint,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down gives ComGetDataTask type 1 and this fragment as its OnComRefreshListener.
        ComGetDataTask th = new ComGetDataTask(1);
        th.execute();
        th.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more gives type 2 with the same listener wiring.
        ComGetDataTask th = new ComGetDataTask(2);
        th.execute();
        th.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resets paging and switches to replace mode before asking for page 1.
        page=1;
        REFRESH_TYPE=false;
        onGetData(page);
    }

    @Override
    public void onPullToRefresh() {
        // Switches to append mode and pre-increments, e.g. page 2 asks for 3; a failure or an
        // empty reply rolls it back.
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
        // dispose() pairs with addDisposable; timer.cancel stops further minute reloads.
        dispose();
        if (timer!=null){
            timer.cancel();
        }
    }
}
