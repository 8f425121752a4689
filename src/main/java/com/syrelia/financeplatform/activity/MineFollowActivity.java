/*
 * Shows a paged list of followed lecturers for the user id stored in shared preferences, and lets
 * the user open a lecturer or change the follow state from a row. Pull-down and load-more gestures
 * each start a ComGetDataTask that reports back through the OnComRefreshListener callbacks here.
 * Those callbacks set page and REFRESH_TYPE and call onGetData, whose reply resultSuccess parses
 * into homeMenuList before the adapter is notified. A refresh clears the list and restarts at page
 * 1, and a load-more appends the next page. page is taken back down whenever a load-more brings
 * nothing or fails. Network replies are observed on the main thread.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HomeRightMenuAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HomeMenu;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.interfaces.ComGetDataTask;
import com.syrelia.financeplatform.interfaces.OnComRefreshListener;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFollowActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnComRefreshListener, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;
    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;
    @BindView(R.id.rv_mine_follow_list)
    RecyclerView rv_mine_follow_list;
    private int page = 1;
    /**
     * True while the last started request is a load-more of the next page, and false for the first
     * load or a refresh. It decides both how resultSuccess merges the reply and which finish call
     * onRefreshComplete makes.
     */
    private boolean REFRESH_TYPE;
    /**
     * Number of refreshes started so far. A load-more reply from before the latest refresh is dropped.
     */
    private int refreshCount;
    /**
     * Empty until init reads the stored id; both requests send it as accountInfoId.
     */
    private String userId = "";
    private ArrayList<HomeMenu> homeMenuList = new ArrayList<>();
    private HomeRightMenuAdapter homeRightMenuAdapter;
    /**
     * Row index of the follow button last tapped. The follow reply recomputes it from the captured
     * item, so it can become -1.
     */
    private int curPosition;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Falls back to an empty string when no id is stored, and that value is then sent as it
        // is.
        userId = SharedPreferencesUtil.getInstance(mContext)
                .getStringValue("userId", "");
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "我的关注", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_mine_follow_list.setLayoutManager(linearLayoutManager);
        rv_mine_follow_list.setItemAnimator(new DefaultItemAnimator());
        homeRightMenuAdapter = new HomeRightMenuAdapter(R.layout.rv_home_right_menu_item, homeMenuList);
        homeRightMenuAdapter.openLoadAnimation(2);
        rv_mine_follow_list.setAdapter(homeRightMenuAdapter);
        // Row child clicks reach onItemChildClick below, which indexes homeMenuList by the same
        // position the adapter reports.
        homeRightMenuAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only these two child ids are handled; taps on any other child view do nothing.
        switch (view.getId()) {
            case R.id.ll_rv_home_menu:
                // Both extras come from the tapped row's HomeMenu.
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                intent.putExtra("lecturerId", homeMenuList.get(position).getAnaylystTeacherId());
                intent.putExtra("isFollow", homeMenuList.get(position).getIsAttention());
                startActivity(intent);
                break;
            case R.id.tv_rv_home_menu_follow:
                // Stored so the reply handler can find the row again; follow reads it at once to
                // capture the item.
                curPosition = position;
                // Sends the row's current attention value; the server's reply code, not this call,
                // decides whether the row is removed.
                follow(userId, homeMenuList.get(position).getAnaylystTeacherId(), homeMenuList.get(position).getIsAttention());
                break;
        }
    }

    @Override
    protected void initData() {
        // The first load runs with page 1 and REFRESH_TYPE false, so resultSuccess treats it like
        // a refresh and clears the list first.
        onGetData(page);
    }

    private void onGetData(int page) {
        // Both values are captured now because a later gesture can change REFRESH_TYPE and
        // refreshCount before this reply comes back.
        final boolean loadMore = REFRESH_TYPE;
        final int generation = refreshCount;
        OkGo.<String>post(ApiConfig.FOLLOW_LECTURER_URL)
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
                    public void onNext(Response<String> response) {
                        // Without this check, a page from the old list could be appended after the
                        // fresh page 1. Example: a load-more starts with refreshCount 0, then a
                        // pull-down raises it to 1; the old reply carries generation 0 and is
                        // ignored.
                        if (loadMore && generation != refreshCount) {
                            return;
                        }
                        resultSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a load-more that is still current rolls page back, so the next
                        // load-more asks for the same page again. A stale one must not do this,
                        // because the refresh has already reset page to 1.
                        if (loadMore && generation == refreshCount) {
                            MineFollowActivity.this.page--;
                        }
                        ErrorJudge.error(MineFollowActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载数据成功
     */
    private void resultSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                JSONObject json = jsonObject.getJSONObject("data");
                // A load-more keeps the existing rows and appends. An empty page means the end was
                // reached, so page goes back. Example: rows are loaded up to page 3, a load-more
                // asks for 4 and gets none, page returns to 3, and the next load-more asks for 4
                // again.
                if (REFRESH_TYPE) {
                    if (json.getJSONArray("homePageResponses").length() == 0) {
                        page--;
                    }
                } else {
                    // A refresh or first load replaces the whole list with the new page.
                    if (homeMenuList.size() != 0) {
                        homeMenuList.clear();
                    }
                }
                // Parsed after the branch, so an empty page simply appends nothing.
                ArrayList<HomeMenu> cours = (ArrayList<HomeMenu>) Tools.getJsonList(json.getJSONArray("homePageResponses").toString(), HomeMenu.class);
                homeMenuList.addAll(cours);
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                // A code other than "1" is handled like a failed load-more: page goes back and the
                // server's message is shown.
                if (REFRESH_TYPE) {
                    page--;
                }
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is logged. The list stays as it was, and a load-more takes the page
            // counter back down.
            if (REFRESH_TYPE) {
                page--;
            }
            e.printStackTrace();
        }
    }

    /**
     * 关注
     */
    private void follow(String userId, String lecturerId, String isFollow) {
        // Captures the row object and not just its index, because a refresh or another removal may
        // shift rows before the reply arrives.
        final HomeMenu target = homeMenuList.get(curPosition);
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", userId)
                .params("analystTeacherId", lecturerId)
                .params("isAttention", isFollow)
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
                    public void onNext(Response<String> response) {
                        // Finds the row's current index; this is -1 when the list no longer holds
                        // the entry, for example after a refresh replaced the rows.
                        curPosition = homeMenuList.indexOf(target);
                        followSuccess(response.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorJudge.error(MineFollowActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 关注成功
     */
    private void followSuccess(String body) {
        Log.e("tag", body);
        try {
            JSONObject jsonObject = new JSONObject(body);
            String status = jsonObject.getString("code");
            if (status.equals("1")) {
                // Guards the -1 case, so a reply for a row that is no longer listed removes
                // nothing.
                if (curPosition >= 0) {
                    homeMenuList.remove(curPosition);
                }
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Each gesture starts its own ComGetDataTask and registers this activity as its
        // OnComRefreshListener. The argument is 1 for pull-down and 2 for load-more.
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
        // Raising refreshCount here makes any load-more still in flight stale; see the check in
        // onNext.
        refreshCount++;
        page = 1;
        REFRESH_TYPE = false;
        onGetData(page);
    }

    @Override
    public void onPullToRefresh() {
        // page is raised before the request so that it asks for the next page; a failure or an
        // empty reply lowers it again.
        page += 1;
        REFRESH_TYPE = true;
        onGetData(page);
    }

    @Override
    public void onRefreshComplete() {
        // Ends whichever gesture matches the kind of the last request started.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the addDisposable call each request makes.
        dispose();
        EventBus.getDefault().unregister(this);
    }
}
