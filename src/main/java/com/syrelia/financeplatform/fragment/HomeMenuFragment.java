/*
 * Shows one category's list of analysts on the home screen, with pull-to-refresh and load-more
 * paging. The category id arrives as an argument and is posted as orderBy together with the shared
 * location from Contants, the page number and the stored user id. The first request is made lazily
 * once the views are prepared and the page is visible; later ones come from the refresh layout
 * through a ComGetDataTask, whose listener callbacks here reset or advance the page. REFRESH_TYPE
 * and page are shared between those callbacks and the reply handlers, which replace the list on
 * refresh, append on load-more, and roll the page back when load-more yields nothing or fails.
 */
package com.syrelia.financeplatform.fragment;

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
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.LecturerDetailActivity;
import com.syrelia.financeplatform.adapter.HomeRightMenuAdapter;
import com.syrelia.financeplatform.base.BaseFragment;
import com.syrelia.financeplatform.bean.BindMessage;
import com.syrelia.financeplatform.bean.HomeMenu;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 首页菜单列表
 */

public class HomeMenuFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.rv_home_menu_list)
    RecyclerView rv_home_menu_list;
    private static final String FRAGMENT_INDEX = "fragment_index";//定义一个常量作为Bundle的key
    /**
     * Holds the category id from newInstance, not a position; it stays -1 if no arguments were
     * set, and it is posted as orderBy.
     */
    private int mCurIndex_ID = -1;//定义了一个变量用于保存当前fragment的index
    /**
     * Last page requested; starts at 1, is reset by refresh and is advanced before each load-more.
     */
    private int page = 1;
    /**
     * Position of the item whose follow button was pressed, read by followSuccess when the reply
     * arrives.
     */
    private int curPosition;
    private boolean REFRESH_TYPE;//false:表示下拉刷新，true：表示上拉加载更多
    private HomeRightMenuAdapter homeRightMenuAdapter;
    private ArrayList<HomeMenu> homeMenuList = new ArrayList<>();
    /**
     * isPrepared is set once init has wired the views, and mHasLoadedOnce once any reply reaches
     * resultSuccess; together with isVisible they gate lazyLoad.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private String userId = "";//当前用户的id
    /**
     * Read from preferences under "isRelevance"; the value "0" sends the follow button to phone
     * binding. onEventHomeThread reloads this value and userId.
     */
    private String isBind = "";

    /**
     * The category id is kept in the arguments bundle so it survives when the system recreates the
     * fragment.
     */
    public static HomeMenuFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        HomeMenuFragment fragment = new HomeMenuFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_menu;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurIndex_ID = bundle.getInt(FRAGMENT_INDEX);
        }

        // Needed for onEventHomeThread to receive BindMessage, and balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);//注册EventBus

        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId","");//获取用户Id，没有的话，为空
        isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance","");//获取是否绑定手机号
        //下拉刷新
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        // Set before lazyLoad so the first check can pass when the page is already visible.
        isPrepared = true;
        /**
         * 懒加载
         */
        lazyLoad();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        rv_home_menu_list.setLayoutManager(linearLayout);
        rv_home_menu_list.setItemAnimator(new DefaultItemAnimator());
        homeRightMenuAdapter = new HomeRightMenuAdapter(R.layout.rv_home_right_menu_item, homeMenuList);
        homeRightMenuAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_home_menu_list.setAdapter(homeRightMenuAdapter);
        homeRightMenuAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 懒加载：可见且尚未加载过时才请求数据
     */
    @Override
    protected void lazyLoad() {
        // Skips the request until the views exist and the page is visible, and never repeats it
        // once a reply has arrived; refresh and load-more do not go through this gate.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        onGetData(Contants.lat, Contants.lng, page, userId);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_rv_home_menu_follow://关注
                if (isBind.equals("0")) { //0:未绑定手机号
                    Tools.startActivityIntent(mContext, BindPhoneActivity.class);
                } else {
                    // Saved before the request so the reply updates this row, because the callback
                    // does not receive the position.
                    curPosition = position;
                    follow(userId, homeMenuList.get(position).getAnaylystTeacherId()
                            , homeMenuList.get(position).getIsAttention());
                }

                break;
            case R.id.ll_rv_home_menu://跳转到讲师页
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                intent.putExtra("lecturerId", homeMenuList.get(position).getAnaylystTeacherId());//传讲师的id
                intent.putExtra("isFollow", homeMenuList.get(position).getIsAttention());//是否关注
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取首页数据
     */
    private void onGetData(String lat, String lng, int pageNum, String accountId) {
        // The category id goes as orderBy and the longitude under the key lne; the account id is
        // empty when no userId is stored.
        OkGo.<String>post(ApiConfig.HOME_URL)
                .params("orderBy", mCurIndex_ID)
                .params("lat", lat)
                .params("lne", lng)
                .params("pagenum", pageNum)
                .params("id", accountId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more undoes the increment from onPullToRefresh, so the
                        // next attempt asks for the same page again.
                        if (REFRESH_TYPE) {
                            --page;
                        }
                        resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void resultSuccess(String response) {
        Log.e("tag", response);
        try {
            // Set before parsing, so even an error code or a malformed body stops lazyLoad from
            // asking again.
            mHasLoadedOnce = true;
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray jsonArray = dataObject.getJSONArray("homePageResponses");
                // Example: at page 3 a load-more asks for page 4; an empty array moves page back
                // to 3. On refresh the old rows are cleared before the new page-1 rows are added.
                if (REFRESH_TYPE) {//加载更多
                    if (jsonArray.length() == 0) {//没有数据
                        --page;
                    }
                } else {//刷新
                    if (homeMenuList.size() != 0) {
                        homeMenuList.clear();
                    }
                }
                homeMenuList.addAll(Tools.<HomeMenu>getJsonList(jsonArray.toString(), HomeMenu.class));
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                // A non-success code on load-more also rolls the page back.
                if (REFRESH_TYPE) {
                    --page;
                }
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注
     */
    private void follow(String accountInfoId, String analystTeacherId, String isAttention) {
        // The current attention value is sent unchanged, and the value in the server's reply
        // becomes the item's new state.
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", accountInfoId)
                .params("analystTeacherId", analystTeacherId)
                .params("isAttention", isAttention)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        followSuccess(response.body().trim());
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

    private void followSuccess(String response) {
        Log.e("tag", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONObject accountTeacherRelationObject = dataObject.getJSONObject("accountTeacherRelation");
                // Relies on curPosition still indexing the clicked item when the reply arrives.
                homeMenuList.get(curPosition).setIsAttention(accountTeacherRelationObject.getString("isAttention"));
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void resultFailure(String response) {
        // The error text passed in is not shown; the user sees the fixed network hint.
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The task is created with 1 here and with 2 for load-more, and it gets this fragment as
        // its OnComRefreshListener.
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
        // Refresh always restarts from page 1 and marks the reply as one that replaces the list.
        page = 1;
        REFRESH_TYPE = false;
        onGetData(Contants.lat, Contants.lng, page, userId);
    }

    @Override
    public void onPullToRefresh() {
        // The flag is set before the increment and the request so the reply and error handlers
        // know to append or roll back.
        REFRESH_TYPE = true;
        ++page;
        onGetData(Contants.lat, Contants.lng, page, userId);
    }

    @Override
    public void onRefreshComplete() {
        // Closes whichever animation matches the type of the last request.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();//解除订阅
        EventBus.getDefault().unregister(this);//注销EventBus
    }

    /**
     *@Descrip:绑定手机号后收到消息，更新userId和绑定状态
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeThread(BindMessage event) {
        // Only message 0 reloads the cached values, and other values are ignored; ThreadMode.MAIN
        // delivers the event on the main thread, where the click handler reads these fields.
        if (event.getMessage() == 0) {
            userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
            isBind = SharedPreferencesUtil.getInstance(mContext).getStringValue("isRelevance","");

        }
    }
}
