/*
 * Shows one lecturer's answer entries as a paged list in a RecyclerView inside a pull-to-refresh
 * layout, and lets the user toggle praise on each entry. init reads the ids from the arguments and
 * the stored userId, wires the refresh layout, then calls lazyLoad, which fetches the first page
 * only once the fragment is prepared and visible and no response has yet arrived. Pull-down and
 * load-more gestures hand off to a ComGetDataTask that gets this fragment as its listener; the
 * listener callbacks set page and LOAD_MORE and then call onGetData. Request and response handlers
 * share page, LOAD_MORE and dataList: a response replaces or appends entries depending on
 * LOAD_MORE, and a failed load-more rolls page back.
 */
package com.syrelia.financeplatform.fragment.disentangle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.DisentAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.Disent;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.SResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.view.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DisentangleFragment extends BaseFragment implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {

    /**
     * Bundle keys written by newInstance and read back in init.
     */
    private static final String FRAGMENT_LECTURER_ID = "lecturerId";
    private static final String FRAGMENT_PRODUCT_ID = "productId";

    //是否初始化完成
    private boolean isPrepared;
    //是否初始化加载过
    private boolean mHasLoadedOnce;
    /**
     * These three view fields are assigned by DisentangleFragment_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    @BindView(R.id.refresh_header)
    MaterialHeader refresh_header;
    private DisentAdapter adapter;
    /**
     * Both ids stay "" unless arguments exist; Bundle.getString returns null when a key is
     * missing. lecturerId goes out as analystTeacherId on list requests.
     */
    private String lecturerId = "";
    private String productId = "";
    /**
     * One-based page sent as pageNum. A load-more raises it before the request and lowers it again
     * on failure or an empty page. Example: page 3 is shown, load-more sets 4, the server returns
     * no entries, and page goes back to 3.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more. It decides append versus replace, whether a
     * failure lowers page, and which indicator onRefreshComplete stops.
     */
    private boolean LOAD_MORE;
    /**
     * The same list instance is given to the adapter, so it is always changed in place and then
     * followed by notifyDataSetChanged.
     */
    private ArrayList<Disent> dataList = new ArrayList<>();
    private String userId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disentangle;
    }

    /**
     * Keeps the ids in the fragment arguments rather than in fields, so they are still there when
     * the system recreates the fragment.
     */
    public static DisentangleFragment newInstance(String lecturerId, String productId) {
        DisentangleFragment disentangleFragment = new DisentangleFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_LECTURER_ID, lecturerId);
        args.putString(FRAGMENT_PRODUCT_ID, productId);
        disentangleFragment.setArguments(args);
        return disentangleFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            lecturerId = arguments.getString(FRAGMENT_LECTURER_ID);
            productId = arguments.getString(FRAGMENT_PRODUCT_ID);
        }
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");

        refresh_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        refresh_layout.setDragRate(1f);
        // The flag is set only after the views are wired. lazyLoad is called here because the
        // fragment may already be visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new DisentAdapter(R.layout.rv_disent_item, dataList);
        rv_list.setAdapter(adapter);
        // Only the praise icon is handled. position indexes dataList directly.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_rv_follow_nice:
                    praiseNum(dataList.get(position), position);
                    break;
            }
        });
    }

    /**
     * Sends the entry's current praise state. On code "1" it flips the state locally and adjusts
     * the count string. Example: isPraise 0 with praise "5" becomes isPraise 1 with praise "6";
     * the reverse gives "4".
     */
    public void praiseNum(Disent disent, int position) {
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class);
        Map map = new HashMap<>();
        // Reads userId from preferences again here instead of using the cached field.
        map.put("userId", SharedPreferencesUtil.getInstance(getContext()).getStringValue("userId", ""));
        map.put("answerDiskId", disent.getId());
        map.put("teacherId", disent.getAnalystTeacherId());
        map.put("isPraise", disent.getIsPraise());
        Observable<SResponse> praisePortalObservable = iService.praiseNum(map);
        praisePortalObservable.observeOn(AndroidSchedulers.mainThread()) //这是观察者线程
                .subscribeOn(Schedulers.io())//请求网络使用子线程
                .subscribe(new MyObserver<SResponse>(getContext()) {
                    @Override
                    public void onNext(SResponse sResponse) {
                        super.onNext(sResponse);
                        if ("1".equals(sResponse.getCode())) {
                            if (disent.getIsPraise() == 0) {
                                disent.setIsPraise(1);
                                disent.setPraise((Integer.valueOf(disent.getPraise()) + 1) + "");
                            } else {
                                disent.setIsPraise(0);
                                disent.setPraise((Integer.valueOf(disent.getPraise()) - 1) + "");
                            }
                            // Passes false here, while list loads pass true before notifying.
                            adapter.setShua(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showMsg(getContext(), sResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        //没加载过才加载
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData();
    }

    private void onGetData() {
        // Posts form parameters for the current page. The body is read as a String, the call runs
        // on the io scheduler and results arrive on the main thread.
        OkGo.<String>post(ApiConfig.DISENT_URL)
                .params("pageNum", page)
                .params("analystTeacherId", lecturerId)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so the dispose() in onDestroy can release it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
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

    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            // Set before parsing, so any body that reaches here counts as the first load, even an
            // unparsable one or one without a success code.
            mHasLoadedOnce = true;
            JSONObject object = new JSONObject(body);
            String code = object.getString("code");
            if (code.equals("1")) {
                JSONObject data = object.getJSONObject("data");
                if (LOAD_MORE) {
                    // On load-more, an empty answerDisks array lowers page. The addAll below then
                    // adds nothing and the list stays the same.
                    int length = data.getJSONArray("answerDisks").length();
                    if (length == 0) {
                        page--;
                    }
                } else {
                    // On refresh the new page replaces all current entries.
                    if (dataList.size() != 0) {
                        dataList.clear();
                    }
                }
                // The answerDisks array goes through Tools.getJsonList as Disent objects and is
                // appended.
                dataList.addAll(Tools.getJsonList(data.getJSONArray("answerDisks").toString(), Disent.class));
                adapter.setShua(true);
                adapter.notifyDataSetChanged();
            } else {
                // A non-success code lowers page on load-more and shows the server's message.
                if (LOAD_MORE) {
                    page--;
                }
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors are handled like network errors, including the page rollback.
            resultFailure(e.toString());
        }
    }

    private void top() {
        // Sends the same request as onGetData and sends its results to the same handlers.
        OkGo.<String>post(ApiConfig.DISENT_URL)
                .params("pageNum", page)
                .params("analystTeacherId", lecturerId)
                .params("userId", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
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

    /**
     * The string argument is not displayed; the user sees R.string.net_hint instead.
     */
    private void resultFailure(String s) {
        if (LOAD_MORE) {
            page--;
        }
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Code 1 marks a pull-down refresh and code 2 marks a load-more. The listener is attached
        // after execute.
        ComGetDataTask goDataTask = new ComGetDataTask(1);
        goDataTask.execute();
        goDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask goDataTask = new ComGetDataTask(2);
        goDataTask.execute();
        goDataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Resetting page to 1 with LOAD_MORE false makes the response replace the whole list.
        page = 1;
        LOAD_MORE = false;
        onGetData();
    }

    @Override
    public void onPullToRefresh() {
        // page is raised before the request. resultSuccess and resultFailure lower it again if
        // nothing usable comes back.
        page += 1;
        LOAD_MORE = true;
        onGetData();
    }

    @Override
    public void onRefreshComplete() {
        // LOAD_MORE still holds the value from the last request, so the indicator that was started
        // is the one that gets stopped.
        if (LOAD_MORE) {
            refresh_layout.finishLoadmore();
        } else {
            refresh_layout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and pairs with the addDisposable calls in the request
        // observers.
        dispose();
    }

}
