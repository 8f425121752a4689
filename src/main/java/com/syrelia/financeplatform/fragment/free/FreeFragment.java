/*
 * Shows a paged list of products fetched from a server, with pull-down refresh and pull-up
 * load-more. init reads the type argument and the stored userId, wires the refresh layout and
 * tries lazyLoad. onGetData posts page, type and userId through OkGo as an Rx Observable, and
 * resultSuccess or resultFailure handles the reply. The fields page and REFRESH_TYPE are set by
 * onPullDownRefresh or onPullToRefresh before each request and read again when the reply arrives,
 * so they decide whether the list is replaced or appended to. A RefreshEvent on the EventBus also
 * triggers a fetch, and onDestroy disposes subscriptions and unregisters from the bus.
 */
package com.syrelia.financeplatform.fragment.free;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 课程-免费Fragment
 */
public class FreeFragment extends BaseFragment implements OnComRefreshListener,
        OnRefreshListener,OnLoadmoreListener {

    /**
     * Bundle key under which newInstance stores the index that init reads back into type.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @BindView(R.id.rv_data_list)
    RecyclerView rv_data_list;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private LecturerDetailAdapter adapter;
    //刷新数据加载类型标志 默认false 下拉刷新 true上拉加载更多
    private boolean REFRESH_TYPE;
    //是否已被加载过一次
    private boolean mHasLoadedOnce;
    /**
     * Set true only at the end of init, so lazyLoad cannot fetch before the refresh layout is
     * wired.
     */
    private boolean isPrepared;
    /**
     * One-based page number sent as pageNum; reset to 1 on pull-down and moved back by one when a
     * load-more page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Sent as the request's type; stays 3 when the fragment has no arguments.
     */
    private int type = 3;
    private String userId = "";
    /**
     * Mutated in place with clear and addAll, never reassigned; the item click handler also
     * indexes into it by adapter position.
     */
    private ArrayList<LecturerProduct> dataList = new ArrayList<>();

    /**
     * The index goes into the arguments Bundle rather than a field, so it is still there when
     * Android recreates the fragment.
     */
    public static FreeFragment newInstance(int index) {
        FreeFragment fragment = new FreeFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stays registered until onDestroy; each RefreshEvent posted meanwhile runs onGetData.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // For example, newInstance(0) makes every request send type 0.
            type = getArguments().getInt(FRAGMENT_INDEX);
        }
        userId = SharedPreferencesUtil.getInstance(mContext).
                getStringValue("userId", "");

        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        smartRefreshLayout_layout.setDragRate(1.0f);

        // Must be set before the lazyLoad call below, or its guard returns without fetching.
        isPrepared = true;
        //判断当前Fragment是否为可见状态
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        rv_data_list.setLayoutManager(layout);
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new LecturerDetailAdapter(R.layout.rv_lecturer_detail_item, dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_data_list.setAdapter(adapter);

        // The local type shadows the field and holds the clicked item's production type; only
        // values 0 to 4 open ProductDetailActivity, and any other value makes the click do
        // nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int type = dataList.get(position).getProductionType();
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("lecturerId", dataList.get(position).analystTeacherId);
                intent.putExtra("productId", dataList.get(position).getProductionInfoId());
                intent.putExtra("phoneNum", dataList.get(position).getPhoneNum());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Fetches only once the views are wired, the fragment is visible and no reply has yet
        // reached resultSuccess; a failed request leaves mHasLoadedOnce false, so a later lazyLoad
        // tries again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData();
    }

    /**
     * Bypasses the lazy-load guard and reuses the current page and REFRESH_TYPE, so the request
     * repeats whichever mode ran last.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        onGetData();
    }

    private void onGetData() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConfig.FREE_PRODUCT_URL)
                .params("pageNum", page)
                .params("type", type)
                .params("accountInfoId", userId)
                .converter(new StringConvert());
        // The adapted Observable emits the whole Response, so onNext reads the body from it.
        Observable<Response<String>> observable1 = stringPostRequest.adapt(new ObservableResponse<String>());

        // The request runs on an IO thread, and results come back on the main thread so
        // resultSuccess can touch dataList, the adapter and Toasts.
        observable1
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //设置Disposable
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Surrounding whitespace is trimmed before the body is parsed as JSON.
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any transport or conversion error ends here, and resultFailure rolls
                        // back a load-more.
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Expects code "1" with data.productionResponses as an array. Pull-down clears the list first,
     * while load-more appends. Example: after page 1, load-more raises page to 2; if page 2 is
     * empty, page drops back to 1, so the next load-more asks for page 2 again.
     */
    private void resultSuccess(String success) {
        Log.e("tagFree", success);
        try {
            // Set before parsing, so a non-"1" code or malformed JSON still counts as loaded for
            // lazyLoad.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(success);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    JSONArray records = data.getJSONArray("productionResponses");
                    if (records.length() == 0) {
                        page--;
                    }
                } else {
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                // The same array is read again here and mapped to LecturerProduct objects by
                // Tools.getJsonList.
                ArrayList<LecturerProduct> recordsList = (ArrayList<LecturerProduct>) Tools.
                        getJsonList(data.getJSONArray("productionResponses").toString(), LecturerProduct.class);
                dataList.addAll(recordsList);
                adapter.notifyDataSetChanged();

            } else {
                // The server's message is shown and the list is left as it was.
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                if (REFRESH_TYPE) {
                    page--;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure undoes a load-more increment, the same as a failed request.
            if (REFRESH_TYPE) {
                page--;
            }
        }
    }

    private void resultFailure(String failure) {
        // Shows a fixed network hint string rather than the error text.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
        if (REFRESH_TYPE) {
            page--;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts a ComGetDataTask tagged 1 for pull-down and makes this fragment its
        // OnComRefreshListener.
        ComGetDataTask task = new ComGetDataTask(1);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Same as onRefresh, but tagged 2 for load-more.
        ComGetDataTask task = new ComGetDataTask(2);
        task.execute();
        task.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Pull-down always restarts from the first page in replace mode.
        page = 1;
        REFRESH_TYPE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // Advances before the request; this is undone when the page comes back empty or the request fails.
        page++;
        // Marks append mode, so resultSuccess adds the page to the list and rolls page back when
        // it is empty.
        REFRESH_TYPE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // REFRESH_TYPE picks which indicator to stop, the refresh header or the load-more footer.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; disposing first and then unregistering stops both network
        // callbacks and EventBus-triggered fetches.
        dispose();
        EventBus.getDefault().unregister(this);
    }
}
