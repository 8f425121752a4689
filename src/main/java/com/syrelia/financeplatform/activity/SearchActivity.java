/*
 * Shows a searchable, paged list of analyst entries and lets the user open an entry or toggle
 * following it. A submit tap or the key listener sets type to 1 and triggers the refresh layout.
 * The layout's callbacks start a ComGetDataTask with this activity as its listener, and the
 * listener methods reset or advance page and then call search, which posts to the hot-list URL or
 * the search URL. resultSuccess either replaces or appends homeMenuList from the JSON reply and
 * redraws the adapter, and onRefreshComplete stops whichever indicator REFRESH_TYPE says is
 * running. Follow taps post the row's current state, and followSuccess writes the returned state
 * back into the saved row.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.HomeRightMenuAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.HomeMenu;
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

public class SearchActivity extends BaseActivity implements OnComRefreshListener, OnRefreshListener, OnLoadmoreListener, View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rl_search_submit)
    RelativeLayout rl_search_submit;

    @BindView(R.id.et_center_tv)
    EditText et_center_tv;

    @BindView(R.id.rv_search_list)
    RecyclerView rv_search_list;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.smartRefreshLayout_layout)
    RefreshLayout smartRefreshLayout_layout;

    @BindView(R.id.smartRefreshLayout_header)
    MaterialHeader smartRefreshLayout_header;

    private KProgressHUD kProgressHUD;
    /**
     * Stays empty until a type 1 search reads the text field, so a type 0 request sends an empty
     * nickName.
     */
    private String keyWord = "";
    /**
     * Holds the one-based page of the last requested batch; load-more increments it before the
     * request and decrements it again on an error or an empty batch.
     */
    private int page = 1;
    private String userId = "";
    /**
     * This list is shared with homeRightMenuAdapter and changed in place before the adapter is
     * notified, so the same instance must be kept.
     */
    private ArrayList<HomeMenu> homeMenuList = new ArrayList<>();
    private HomeRightMenuAdapter homeRightMenuAdapter;
    /**
     * type 0 loads the hot analyst list and type 1 the keyword search; curMenu is the row that
     * followSuccess updates while it is still in the list.
     */
    private int type = 0;
    private HomeMenu curMenu;
    /**
     * Set to false for a pull-down refresh (replace the list, finish the refresh) and true for
     * load-more (append, finish the load-more). The listener callbacks set it before search runs,
     * and the response and completion handlers read it.
     */
    private boolean REFRESH_TYPE;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setColor(mContext, Color.WHITE);
        // Holds an empty string when no user id is stored, and that value is then sent in both
        // kinds of request.
        userId = SharedPreferencesUtil.getInstance(mContext).getStringValue("userId", "");
        kProgressHUD = Tools.createProgress(mContext);
        smartRefreshLayout_header.setColorSchemeColors(Color.parseColor("#ff512f"));
        smartRefreshLayout_layout.setOnRefreshListener(this);
        smartRefreshLayout_layout.setOnLoadmoreListener(this);
        // Lets the key handler below start a search from the keyboard.
        et_center_tv.setOnKeyListener(this);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager rm = new LinearLayoutManager(mContext);
        rv_search_list.setLayoutManager(rm);
        rv_search_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds homeMenuList itself, so later clear and addAll calls on that list
        // appear after notifyDataSetChanged.
        homeRightMenuAdapter = new HomeRightMenuAdapter(R.layout.rv_home_right_menu_item, homeMenuList);
        homeRightMenuAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv_search_list.setAdapter(homeRightMenuAdapter);
        homeRightMenuAdapter.setOnItemChildClickListener(this);

        rl_search_submit.setOnClickListener(this);
        tb_left_rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_submit://搜索
                // Switching to keyword mode is sticky: later pull-downs and load-mores keep
                // searching by the text field.
                type = 1;
                // Goes through the refresh listener, so the search takes the same path as a manual
                // pull-down, with page reset to 1.
                smartRefreshLayout_layout.autoRefresh();
                break;
            case R.id.tb_left_rl_back:
                App.finishActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one POST for the current type. With a blank keyword it shows a toast and returns
     * without sending a request.
     */
    private void search(int pageNum) {
        String url = "";
        switch (type) {
            case 0:
                url = ApiConfig.HOME_HOT_TEACHER_URL;
                break;
            case 1:
                url = ApiConfig.SEARCH_URL;
                // The keyword is read again on every page, so a load-more uses whatever text the
                // box holds at that moment.
                keyWord = et_center_tv.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    Toast.makeText(mContext, "请输入分析师名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // The same page number is sent under two parameter names and the user id under two, so one
        // request body serves either URL.
        OkGo.<String>post(url)
                .params("nickName", keyWord)
                .params("pagenum", pageNum)
                .params("pageNum", pageNum)
                .params("accountInfoId", userId)
                .params("id", userId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Goes through runOnUiThread so the HUD is touched on the main thread,
                    // whatever thread the subscribe callback runs on.
                    requsetLoding();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        SearchActivity.this.resultSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls back the increment from onPullToRefresh so the next load-more asks
                        // for the same page; for example, a failed request for page 3 leaves page
                        // at 2.
                        if (REFRESH_TYPE) page--;
                        SearchActivity.this.resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        SearchActivity.this.requestComplete();
                    }
                });
    }

    private void requsetLoding() {
        runOnUiThread(() -> {
            kProgressHUD.show();
        });
    }

    private void requestComplete() {
        if (kProgressHUD != null) kProgressHUD.dismiss();
    }

    /**
     * Only code "1" counts as success. Any other code shows the server's message, and a JSON error
     * is only logged, leaving the list unchanged.
     */
    private void resultSuccess(String resultJsonStr) {
        Log.e("tag", resultJsonStr);
        try {
            JSONObject jsonObject = new JSONObject(resultJsonStr);
            String resultCode = jsonObject.getString("code");
            if (resultCode.equals("1")) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                if (REFRESH_TYPE) {
                    // An empty load-more batch undoes the page increment: if page 4 returns no
                    // rows, page goes back to 3, so the next load-more asks for page 4 again.
                    if (dataJsonObject.getJSONArray(type == 0 ? "analystTeacher" : "homePageResponses").length() == 0) page--;
                } else {
                    // A pull-down result replaces the list instead of appending to it.
                    if (homeMenuList.size() != 0) homeMenuList.clear();
                }
                switch (type) {
                    case 0:
                        homeMenuList.addAll(Tools.<HomeMenu>getJsonList(dataJsonObject.getJSONArray("analystTeacher").toString(), HomeMenu.class));
                        break;
                    case 1:
                        homeMenuList.addAll(Tools.<HomeMenu>getJsonList(dataJsonObject.getJSONArray("homePageResponses").toString(), HomeMenu.class));
                        break;
                }
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                String message = jsonObject.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses the HUD; the list stays as it was.
     */
    private void resultFailure(String errorMessage) {
        if (kProgressHUD != null) kProgressHUD.dismiss();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh and load-more start a ComGetDataTask with codes 1 and 2 and register this
        // activity as its listener. The request itself is sent from the listener methods below,
        // which call search.
        ComGetDataTask dataTask = new ComGetDataTask(1);
        dataTask.execute();
        dataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        ComGetDataTask dataTask = new ComGetDataTask(2);
        dataTask.execute();
        dataTask.setOnComRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // A pull-down always restarts at page 1 and marks the result to replace the list.
        page = 1;
        REFRESH_TYPE = false;
        search(page);
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // Pre-increment: with page at 2, this requests page 3 and leaves page at 3 unless an error
        // or an empty reply rolls it back.
        search(++page);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the indicator that matches the kind of request started last.
        if (!REFRESH_TYPE) {
            smartRefreshLayout_layout.finishRefresh();
        } else {
            smartRefreshLayout_layout.finishLoadmore();
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the release of key code 66, so one press does not search twice. Returning
        // true consumes the event, and other keys pass on to the text field.
        if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
            type = 1;
            smartRefreshLayout_layout.autoRefresh();
            return true;
        } else return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_rv_home_menu:
                Intent intent = new Intent(mContext, LecturerDetailActivity.class);
                // Opens the detail screen with the row's analyst id and its current follow flag.
                intent.putExtra("lecturerId", homeMenuList.get(position).getAnaylystTeacherId());
                intent.putExtra("isFollow", homeMenuList.get(position).getIsAttention());
                startActivity(intent);
                break;
            case R.id.tv_rv_home_menu_follow:
                // Saved because the follow response arrives asynchronously and followSuccess
                // writes to this row.
                curMenu = homeMenuList.get(position);
                // Sends the row's current isAttention value; the server's reply, not a local
                // toggle, decides the new value.
                follow(userId, homeMenuList.get(position).getAnaylystTeacherId(), homeMenuList.get(position).getIsAttention());
                break;
        }
    }

    private void follow(String userId, String anaylystTeacherId, String isAttention) {
        OkGo.<String>post(ApiConfig.FOLLOW_URL)
                .params("accountInfoId", userId)
                .params("analystTeacherId", anaylystTeacherId)
                .params("isAttention", isAttention)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                    public void onNext(Response<String> stringResponse) {
                        SearchActivity.this.followSuccess(stringResponse.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed follow only dismisses the HUD and leaves the row unchanged.
                        SearchActivity.this.resultFailure(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void followSuccess(String resultJsonStr) {
        Log.e("tag", resultJsonStr);
        try {
            JSONObject jsonObject = new JSONObject(resultJsonStr);
            String resultCode = jsonObject.getString("code");
            if (resultCode.equals("1")) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                // The check skips the write when curMenu is no longer found in the list, for
                // example after a refresh rebuilt the list while the follow request was running.
                if (homeMenuList.contains(curMenu)) curMenu.setIsAttention(dataJsonObject.getJSONObject("accountTeacherRelation").getString("isAttention"));
                homeRightMenuAdapter.notifyDataSetChanged();
            } else {
                String message = jsonObject.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
