/*
 * Shows a paged list of questions requested for the user id kept in shared preferences, with
 * pull-down refresh and load-more. A refresh-layout gesture starts a ComGetDataTask with this
 * fragment as its listener. The listener methods onPullDownRefresh and onPullToRefresh set page
 * and LOAD_MORE, then call onGetData, which posts the request off the main thread and passes the
 * trimmed body to resultSuccess on the main thread. resultSuccess replaces or appends to dataList,
 * the list the adapter was built with, and winds page back when a load-more brings nothing. page
 * and LOAD_MORE are shared by all these steps, so each request must have them set before it is
 * sent.
 */
package com.syrelia.financeplatform.fragment.question;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.syrelia.financeplatform.activity.QuestionDetailActivity;
import com.syrelia.financeplatform.adapter.QuestionAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Question;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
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
 * 问题
 */

public class QueOnlyFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * One-based page number sent as pageNum. A pull-down resets it to 1 and a load-more adds 1
     * before the request. It is stepped back when that load-more fails or returns no items.
     */
    private int page = 1;
    /**
     * True while the latest request is a load-more. It decides whether resultSuccess appends or
     * replaces, whether failures step page back, and which finish call onRefreshComplete makes.
     */
    private boolean LOAD_MORE = false;
    /**
     * Set as soon as any response body arrives, even one that fails to parse. A failed request
     * leaves it false, so a later lazyLoad call may fetch again.
     */
    private boolean mHasLoadedOnce;//判断数据是否第一次加载
    /**
     * Becomes true at the end of init, after the refresh layout is configured, so lazyLoad does
     * nothing before that point.
     */
    private boolean isPrepared;
    /**
     * The list handed to QuestionAdapter. It is changed in place and the adapter is told with
     * notifyDataSetChanged; click positions index into it.
     */
    private ArrayList<Question> dataList = new ArrayList<>();
    private QuestionAdapter adapter;

    /**
     * Read in init from shared preferences under "userId", empty if absent, and sent as
     * analystTeacherId on every request.
     */
    private String userId = "";

    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;

    public static QueOnlyFragment newInstance() {
        QueOnlyFragment fragment = new QueOnlyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1f);

        userId =  SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        isPrepared = true;
        // Fetches immediately only if isVisible, a BaseFragment field, is already true at this
        // point.
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(linearLayoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new QuestionAdapter(R.layout.rv_question_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: views set up, fragment visible, and no response received yet. Once
        // data has arrived, later visibility changes do not refetch.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            onGetData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the row container opens the detail screen; any other child id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.ll_rv_question_container:
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                // position indexes dataList directly, so it must match the order the adapter
                // shows.
                intent.putExtra("quesId", dataList.get(position).getQuesId());
                intent.putExtra("quesType", dataList.get(position).getQueType());
                // type is 1 here and 0 in QuePublicFragment for the same detail screen.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    //获取数据
    private void onGetData() {
        // Sends the current page and user id. The call runs on the io scheduler and its callbacks
        // arrive on the main thread, where the list, adapter and Toast can be touched.
        OkGo.<String>post(ApiConfig.QUESTION_ONLY_LIST_URL)
                .params("pageNum", page)
                .params("analystTeacherId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to BaseFragment's addDisposable; onDestroy later
                        // calls dispose().
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Whitespace around the body is trimmed before it is parsed as JSON.
                        String responseDataStr = stringResponse.body().trim();
                        resultSuccess(responseDataStr);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives back its increment. For example, page 4 returns
                        // to 3, so the next load-more asks for 4 again. A failed refresh keeps
                        // page 1 and the old list.
                        if (LOAD_MORE) {
                            QueOnlyFragment.this.page--;
                        }
                        e.printStackTrace();
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String response) {
        Log.e("tag",response);
        try {
            // Set before parsing, so even a malformed body stops lazyLoad from fetching again.
            mHasLoadedOnce = true;
            JSONObject result = new JSONObject(response);

            // Any code other than 1 leaves the list unchanged, and a load-more steps page back.
            if (result.getInt("code") == 1) {
                JSONObject data = result.getJSONObject("data");
                if (LOAD_MORE) {
                    // An empty page on load-more steps page back, say from 5 to 4, so the next
                    // load-more asks for 5 again. The addAll below then adds nothing.
                    if (data.getJSONArray("QueAndAnsResponse").length() == 0) {
                        page--;
                    }
                } else {
                    // A pull-down replaces the list: old rows are cleared before page 1's rows are
                    // added.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                // The array is converted to Question objects by Tools.getJsonList and appended in
                // server order.
                dataList.addAll(Tools.getJsonList(data.getJSONArray("QueAndAnsResponse").toString(), Question.class));
                adapter.notifyDataSetChanged();
            } else if (LOAD_MORE) {
                page--;
            }
        } catch (JSONException e) {
            // A JSON parse error or missing key during a load-more is handled like a failed
            // request: page steps back by one.
            if (LOAD_MORE) {
                page--;
            }
            e.printStackTrace();
        }
    }

    private void resultFailure(String error) {
        // Every request error shows the same R.string.net_hint toast; the error text passed in is
        // not used.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Mode 1 for pull-down, 2 for load-more in onLoadmore. The fragment registers itself as
        // the task's listener.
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
        // Starts over from page 1 and marks the request as a replace, so resultSuccess clears
        // dataList first.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Moves to the next page before sending. After page 2 this asks for 3, and on failure or
        // an empty page it returns to 2.
        page = page + 1;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // The null check covers a call after the view binding's unbind has cleared this field.
        if (smartRefreshLayout_layout != null) {
            // Finishes the gesture matching the latest request, since refresh and load-more share
            // LOAD_MORE.
            if (LOAD_MORE) {
                smartRefreshLayout_layout.finishLoadmore();
            } else {
                smartRefreshLayout_layout.finishRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions collected in onSubscribe once the base class has run its own
        // destroy work.
        dispose();
    }
}
