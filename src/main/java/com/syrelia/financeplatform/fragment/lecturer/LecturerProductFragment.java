/*
 * Shows one lecturer's products in a paged list. init reads the login state and arguments, then
 * lazyLoad fetches page 1 once the fragment is prepared and visible. onGetData posts the page
 * number, lecturer id, account id and product type. resultSuccess either replaces the list
 * (pull-down refresh, REFRESH_TYPE false) or appends to it (load more, REFRESH_TYPE true). page
 * and REFRESH_TYPE are shared state, set by onPullDownRefresh and onPullToRefresh just before each
 * request; onRefreshComplete reads REFRESH_TYPE to close the matching indicator, and a
 * RefreshEvent on the EventBus triggers the same reload as a pull-down.
 */
package com.syrelia.financeplatform.fragment.lecturer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.ProductDetailActivity;
import com.syrelia.financeplatform.adapter.LecturerDetailAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.LecturerProduct;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.event.RefreshEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:讲师产品
 */

public class LecturerProductFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.rv_lecturer_product_list)
    RecyclerView rv_lecturer_product_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    private static final String FRAGMENT_INDEX = "fragment_index";
    private boolean isPrepared;
    /**
     * Set whenever a response reaches resultSuccess, so lazyLoad fetches at most once per
     * instance; later loads come only from refresh, load more or a RefreshEvent.
     */
    private boolean mHasLoadedOnce;
    /**
     * false for a pull-down refresh, which replaces the list, and true for load more, which
     * appends to it; it is set before each request and read when the response or error arrives.
     */
    private boolean REFRESH_TYPE;
    private boolean isLogin;
    private String userId;
    /**
     * Lecturer id, sent as analystTeacherId and passed to the detail screen as lecturerId; it is
     * replaced by the fragment_index argument whenever arguments exist.
     */
    private String mCurIndex_ID = "-1";
    private LecturerDetailAdapter lecturerDetailAdapter;
    private ArrayList<LecturerProduct> dataList = new ArrayList<>();
    /**
     * Page number of the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * Product type sent to the server, derived from the cat argument in init.
     */
    private int type = 1;

    public static LecturerProductFragment newInstance(String id) {
        LecturerProductFragment fragment = new LecturerProductFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        /*注册EventBus*/
        EventBus.getDefault().register(this);
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurIndex_ID = bundle.getString(FRAGMENT_INDEX);
            int cat = bundle.getInt("cat", 0);
            // Maps cat to the server's type as 0→1, 1→4, 2→3 and 3→2; any other cat leaves type at
            // its default, so cat 5 sends type 1.
            switch (cat) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 4;
                    break;
                case 2:
                    type = 3;
                    break;
                case 3:
                    type = 2;
                    break;
            }
            Log.e("cat", cat + "");
        }
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));//设置RefreshHeader主题颜色
        smartRefreshLayout_layout.setOnRefreshListener(this);//设置刷新监听
        smartRefreshLayout_layout.setOnLoadmoreListener(this);//设置加载更多监听
        smartRefreshLayout_layout.setDragRate(1);
        // lazyLoad will not fetch until this flag is set; the call below covers a fragment that is
        // already visible when init runs.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_lecturer_product_list.setLayoutManager(linearLayoutManager);
        rv_lecturer_product_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same dataList instance that resultSuccess clears and fills, so
        // notifyDataSetChanged is enough to show new data.
        lecturerDetailAdapter = new LecturerDetailAdapter(R.layout.rv_lecturer_detail_item, dataList);
        lecturerDetailAdapter.openLoadAnimation(2);//设置一个动画
        rv_lecturer_product_list.setAdapter(lecturerDetailAdapter);
        lecturerDetailAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // isLogin is read once in init, so a login made afterwards is not seen here until init
        // runs again.
        if (!isLogin) {
            Tools.startActivityIntent(mContext, LoginActivity.class);
        } else {
            int productionType = dataList.get(position).getProductionType();
            // Only production types 0 to 4 open the detail screen; a tap on an item of any other
            // type does nothing.
            if (productionType == 0 || productionType == 1 || productionType == 2
                    || productionType == 3 || productionType == 4) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("lecturerId", mCurIndex_ID);
                intent.putExtra("productId", dataList.get(position).getProductionInfoId());
                intent.putExtra("chatID", dataList.get(position).getPhoneNum());
                intent.putExtra("type", dataList.get(position).getProductionType());
                intent.putExtra("liveUrl", dataList.get(position).getLiveUrl());
                intent.putExtra("groupId", dataList.get(position).getImGroup());
                intent.putExtra("img", dataList.get(position).getProductionImg());
                intent.putExtra("title", dataList.get(position).getTitle());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: the views are set up, the fragment is visible, and no response has
        // arrived yet.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            onGetData(page, mCurIndex_ID, userId);
        }
    }

    /*EventBus刷新数据*/
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads from the first page, so the result replaces the list.
        onPullDownRefresh();
    }

    /*获取讲师产品*/
    private void onGetData(final int page, String analystTeacherId, String accountInfoId) {
        // The POST runs on an IO thread and its result is delivered on the main thread, where
        // resultSuccess and resultFailure touch views and dataList; the subscription goes to
        // addDisposable, paired with dispose() in onDestroy.
        OkGo.<String>post(ApiConfig.LECTURER_PRODUCT_URL)
                .params("pagenum", page)
                .params("analystTeacherId", analystTeacherId)
                .params("accountInfoId", accountInfoId)
                .params("type", type)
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
                        // The body is trimmed before it is parsed as JSON.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        resultFailure(throwable.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*数据返回成功*/
    private void resultSuccess(String response_str) {
        Log.e("tag", response_str);
        try {
            // Set before parsing, so even an error code or malformed JSON stops lazyLoad from
            // fetching again.
            mHasLoadedOnce = true;
            JSONObject resultObject = new JSONObject(response_str);
            // code is compared as the string "1"; any other value shows the server's message and
            // leaves the list untouched.
            if (resultObject.getString("code").equals("1")) {
                JSONObject jsonObject = resultObject.getJSONObject("data");
                /*刷新界面*/
                if (REFRESH_TYPE) {
                    // Load more has already incremented page, so an empty page steps it back: a
                    // request for page 3 that returns nothing leaves page at 2, and the next load
                    // more asks for page 3 again.
                    if (jsonObject.getJSONArray("productionResponses").length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh clears the old items before page 1 is appended, so the list is
                    // replaced rather than duplicated.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                dataList.addAll((ArrayList) Tools.getJsonList(jsonObject.getJSONArray("productionResponses").toString(), LecturerProduct.class));
                // Checked after the merge, so the empty view shows only when the whole list is
                // empty, not when one load-more page is.
                if (dataList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
                lecturerDetailAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, resultObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*数据返回失败*/
    private void resultFailure(String unicode) {
        // Same rollback as for an empty page, so a failed load more does not skip a page; a failed
        // refresh keeps page at 1 and leaves the current list shown.
        if (REFRESH_TYPE) {
            page--;
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /*下拉刷新*/
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The work goes through a ComGetDataTask with this fragment as its OnComRefreshListener;
        // the task is built with 1 here and with 2 for load more.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    /*加载更多*/
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    /*下拉刷新具体内容*/
    @Override
    public void onPullDownRefresh() {
        // Resets to page 1 and marks the request as a refresh, so the response replaces dataList.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(page, mCurIndex_ID, userId);
    }

    /*加载更多具体内容*/
    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // page is pre-incremented, so the request asks for the next page; resultSuccess or
        // resultFailure step it back if nothing arrives.
        onGetData(++page, mCurIndex_ID, userId);
    }

    /*刷新完成*/
    @Override
    public void onRefreshComplete() {
        // REFRESH_TYPE still holds the kind of the last request started, so the indicator matching
        // that request is closed.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();//结束下拉刷新
        } else {
            smartRefreshLayout_layout.finishLoadmore();//结束上拉加载
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events no longer reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        dispose();
    }
}
