/*
 * Lists the questions of the user whose id is stored in shared preferences, page by page, and
 * opens QuestionDetailActivity for a tapped row. Refresh and load-more gestures each start a
 * ComGetDataTask that reports back through the OnComRefreshListener callbacks here. Those
 * callbacks set page and LOAD_MORE before onGetData posts the request. resultSuccess replaces or
 * extends dataList from the MyReplyResponses array and notifies the adapter. resultFailure and
 * parse errors take page back down after a failed load-more.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.syrelia.financeplatform.adapter.MineQuestionAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.MineQuestion;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineQuestionActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    private MineQuestionAdapter adapter;
    private int page = 1;
    /**
     * True while the current request fetches the next page to append; false for the first load and
     * for refreshes, which replace the list.
     */
    private boolean LOAD_MORE = false;
    private ArrayList<MineQuestion> dataList = new ArrayList<>();
    /**
     * Empty until init reads the stored id; each request sends it as accountInfoId.
     */
    private String userId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_question;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "我的问题", null, "");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);
        userId = SharedPreferencesUtil.getInstance(mContext)
                .getStringValue("userId", "");
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1.0f);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(linearLayoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new MineQuestionAdapter(R.layout.rv_question_item, dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // The first load uses page 1 with LOAD_MORE false, so it replaces the list just as a
        // refresh does.
        onGetData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_rv_question_container:
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("quesId", dataList.get(position).getQuesId());
                // quesType goes out twice: once turned into a string under "quesType", and once in
                // its own type under "type".
                intent.putExtra("quesType", "" + dataList.get(position).getQuesType());
                intent.putExtra("type", dataList.get(position).getQuesType());
                startActivity(intent);
                break;
        }
    }

    private void onGetData() {
        // Sends the user id and the value currently in page: 1 for a refresh, the raised value for
        // a load-more.
        OkGo.<String>post(ApiConfig.QUESTION_MINE_LIST_URL)
                .params("accountInfoId", userId)
                .params("pageNum", page)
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
                    public void onNext(@NonNull Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Any transport error goes to resultFailure, which shows the generic
                        // net_hint text rather than this message.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            // code is read as an int, and the list changes only when it equals 1.
            if (jsonObject.getInt("code") == 1) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // A load-more appends. An empty page means there are no more rows, so page is
                // taken back. Example: page 2 is loaded, a load-more asks for 3 and gets none,
                // page returns to 2, and the next load-more asks for 3 again.
                if (LOAD_MORE == true) {
                    if (jsonObject1.getJSONArray("MyReplyResponses").length() == 0) {
                        page -= 1;
                    }
                } else {
                    // A first load or refresh replaces all rows with this page.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                ArrayList<MineQuestion> questions = (ArrayList<MineQuestion>)
                        Tools.getJsonList(jsonObject1.getJSONArray("MyReplyResponses").toString(), MineQuestion.class);
                dataList.addAll(questions);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A load-more whose reply can't be parsed gives its page number back, so the next
            // load-more retries that page.
            if (LOAD_MORE) {
                page -= 1;
            }
        }
    }

    private void resultFailure(String toString) {
        // The same rollback applies to a network failure: page goes back only when the failed
        // request was a load-more, so a failed refresh keeps page at 1.
        if (LOAD_MORE) {
            page -= 1;
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Each gesture starts its own ComGetDataTask with this activity as its listener; the
        // argument is 1 for pull-down and 2 for load-more.
        ComGetDataTask getDataTask = new ComGetDataTask(1);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        ComGetDataTask getDataTask = new ComGetDataTask(2);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resets paging so that the reply replaces the list with the first page.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Raised before the request so that it asks for the next page.
        page += 1;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // Ends the gesture that matches the last request kind, as set by onPullDownRefresh or
        // onPullToRefresh.
        if (LOAD_MORE) {
            smartRefreshLayout_layout.finishLoadmore();
        } else {
            smartRefreshLayout_layout.finishRefresh();
        }
    }
}
