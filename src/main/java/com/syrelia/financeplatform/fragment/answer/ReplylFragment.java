/*
 * Shows a paged list of Reply items fetched from QUESTION_MINE_REPLY_LIST_URL for the user stored
 * under the "userId" preference, and opens QuestionDetailActivity when a row container is tapped.
 * init reads the user id, wires the refresh layout and calls lazyLoad, which fetches only when the
 * view is prepared, visible and not yet loaded. Refresh and load-more gestures run a
 * ComGetDataTask whose listener callbacks on this fragment set page and LOAD_MORE and call
 * onGetData. Results arrive on the main thread, where a refresh replaces dataList, a load-more
 * appends to it, and the adapter is notified afterwards.
 */
package com.syrelia.financeplatform.fragment.answer;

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
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.QuestionDetailActivity;
import com.syrelia.financeplatform.adapter.ReplyAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Reply;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplylFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    /**
     * Set only at the end of init, so lazyLoad cannot run the request before the views exist.
     */
    private boolean isPrepared;
    /**
     * Set as soon as any body reaches resultSuccess, whatever its code or whether it parses, so
     * lazyLoad fetches at most once.
     */
    private boolean mHasLoadedOnce;
    private ArrayList<Reply>dataList = new ArrayList<>();
    private ReplyAdapter adapter;
    private String userId = "";
    /**
     * 1-based pageNum; incremented before a load-more and decremented when that request fails or
     * returns an empty MyReplyResponses array.
     */
    private int page = 1;
    /**
     * Selects append versus replace in resultSuccess, page rollback in resultFailure, and which
     * indicator onRefreshComplete finishes.
     */
    private boolean LOAD_MORE = false;

    public static ReplylFragment newInstance(){
        ReplylFragment fragment = new ReplylFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(layoutManager);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        // Built over dataList, the same list resultSuccess clears and fills before calling
        // notifyDataSetChanged.
        adapter = new ReplyAdapter(R.layout.rv_reply_item,dataList);
        adapter.openLoadAnimation(2);
        rv_data_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no stored id, an empty analystTeacherId is sent.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");
        //设置刷新控件的颜色
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1);//拖动速率
        //网络请求准备就绪
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Uses the current page, which is 1 on the first load.
        if (isPrepared && isVisible && !mHasLoadedOnce){
            onGetData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the row container id opens the detail screen; other child ids are ignored.
        switch (view.getId()){
            case R.id.ll_rv_question_container:
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("quesId",dataList.get(position).getQueId());
                // quesType is sent as a string by appending an empty string, while type carries
                // the same value unconverted.
                intent.putExtra("quesType",dataList.get(position).getQueType()+"");
                intent.putExtra("type",dataList.get(position).getQueType());
                startActivity(intent);
                break;
        }
    }

    /**
     * 接口数据请求
     */
    private void onGetData(){
        // Network work runs on the io scheduler and results are observed on the main thread, so
        // the handlers may update dataList, the adapter and Toast directly.
        OkGo.<String>post(ApiConfig.QUESTION_MINE_REPLY_LIST_URL)
                .params("analystTeacherId",userId)
                .params("pageNum",page)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the subscription to the base fragment lets dispose() in
                        // onDestroy reach it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.lzy.okgo.model.Response<String> stringResponse) {
                        resultSuccess(stringResponse.body().trim());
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
     * 请求成功回调
     */
    private void resultSuccess(String data){
        Log.e("tag",data);
        try {
            mHasLoadedOnce = true;
            JSONObject obj = new JSONObject(data);
            int code = obj.getInt("code");
            // Any code other than 1 leaves the list and page untouched and shows nothing.
            if (code == 1){
                JSONObject  data_obj = obj.getJSONObject("data");
                if (LOAD_MORE){//加载更多
                    JSONArray arr = data_obj.getJSONArray("MyReplyResponses");
                    // Example: a load-more for page 2 returns an empty array, so page returns to 1
                    // and the next load-more asks for 2 again.
                    if (arr.length() ==0){
                        page--;
                    }
                }else {//刷新
                    // Clearing first means a refresh shows only the newly returned page-1 rows.
                    if (dataList.size()!=0){
                        dataList.clear();
                    }
                }
                dataList.addAll(Tools.getJsonList(data_obj.getJSONArray("MyReplyResponses").toString(),Reply.class));
                adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            // Parsing failures are only printed, with no toast.
            e.printStackTrace();
        }
    }

    /**
     * 请求失败回调
     */
    private void resultFailure(String error_msg){
        // Reverses the increment from onPullToRefresh, e.g. a failed page-5 request leaves page at
        // 4; after a failed refresh page stays 1.
        if (LOAD_MORE){
            page--;
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 1 marks a pull-down refresh and 2 in onLoadmore a load-more; this fragment is the task's
        // OnComRefreshListener, receiving the callbacks below.
        ComGetDataTask getDataTask = new ComGetDataTask(1);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask getDataTask = new ComGetDataTask(2);
        getDataTask.execute();
        getDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Starts over from page 1 in replace mode.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Advances first so the request carries the next page; failure or an empty result steps it
        // back.
        page++;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // Depends on LOAD_MORE still describing the current gesture to close the right indicator.
        if (LOAD_MORE){
            smartRefreshLayout_layout.finishLoadmore();
        }else {
            smartRefreshLayout_layout.finishRefresh();
        }
    }
}
