/*
 * Searches stocks by keyword and lets the user toggle a result in or out of their selection, while
 * keeping a local search history shown as tappable tags. Typing a query or tapping a tag sets
 * keywords and page, then calls searchContact, whose results fill contactLists, the list the
 * adapter draws from. The history is stored as a JSON string array, oldest first, and kept in list
 * newest first, so initSearch reverses it back before editing it. Pull-to-refresh reloads page 1,
 * and load-more requests the next page. If any toggle succeeded, onDestroy posts
 * RefreshZiXuanEvent once on leaving.
 */
package com.syrelia.financeplatform.activity.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.AppData;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.SearchAdapter;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.ActivitySearchGupiaoBinding;
import com.syrelia.financeplatform.dialog.LoadingDialog;
import com.syrelia.financeplatform.event.RefreshZiXuanEvent;
import com.syrelia.financeplatform.network.GsonUtils;
import com.syrelia.financeplatform.network.MyObserver;
import com.syrelia.financeplatform.network.RetrofitUtil;
import com.syrelia.financeplatform.network.SResponse;
import com.syrelia.financeplatform.network.XResponse;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.view.DensityUtil;
import com.syrelia.financeplatform.view.ToastUtils;
import com.syrelia.financeplatform.view.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自选界面添加股票
 */
public class SearchGuPiaoActivity extends AppCompatActivity implements View.OnClickListener {

    ActivitySearchGupiaoBinding binding;
    /**
     * History keywords in display order (newest first) between calls; only initSearch flips it
     * temporarily to stored order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Current query, reused by refresh and load-more so they page through the same search.
     */
    private String keywords = "";
    private SearchAdapter adapter;
    /**
     * 1-based page sent as pageNum; page 1 replaces the results, higher pages append.
     */
    private int page = 1;
    /**
     * The same instance is handed to SearchAdapter, so it must be changed in place and followed by
     * a notify call, never reassigned.
     */
    List<ZiXuanBean> contactLists = new ArrayList<>();
    /**
     * Set after any successful add request and read in onDestroy to decide whether to post the
     * refresh event.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_gupiao);

        DensityUtil.statusBarHide(this);

        binding.back.setOnClickListener(this);
        binding.clear.setOnClickListener(this);

        initLishi();
        initSearch();
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager1);
        adapter = new SearchAdapter(this, contactLists);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setRefreshHeader(binding.classicsHeader);
        binding.refreshLayout.setRefreshFooter(binding.classicsFooter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after the fixed AppData.RefreshTime delay, not when the
                // response arrives.
                refreshLayout.finishRefresh(AppData.RefreshTime);
                page = 1;
                searchContact();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(AppData.RefreshTime);
                page++;
                searchContact();
            }
        });

        adapter.setOnClickListening(new SearchAdapter.OnClickListening() {
            @Override
            public void onItemClick(ZiXuanBean bean) {
                addOptional(bean);
            }
        });
    }


    public void addOptional(final ZiXuanBean bean) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        //添加自选股
        loadingDialog.show();
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", SharedPreferencesUtil.getInstance(this).getStringValue("userId", ""));
        mapParams.put("id", bean.id);
        mapParams.put("thscode", bean.thscode);
        mapParams.put("securityName", bean.securityName);

        service.addOptional(mapParams).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<XResponse>(this) {
            @Override
            public void onNext(XResponse value) {
                super.onNext(value);
                loadingDialog.dismiss();

                // The same request acts as a toggle: on code 1, isChose flips from 0 to 1, or from
                // any other value to 0, and the whole list is redrawn because the row position is
                // not tracked.
                if (value.getCode() == 1) {
                    isRefresh = true;
                    if (bean.isChose == 0) {
                        bean.isChose = 1;
                    } else {
                        bean.isChose = 0;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showMsg(SearchGuPiaoActivity.this, value.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is dismissed on both success and error so it cannot stay on screen
                // after a failed request.
                loadingDialog.dismiss();
            }
        });
    }

    //搜索查询
    public void searchContact() {
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseUrl).create(IService.class);
        // Raw map because pageNum is an Integer while the other values are strings.
        Map mapParams = new HashMap();
        mapParams.put("userId", SharedPreferencesUtil.getInstance(this).getStringValue("userId", ""));
        mapParams.put("pageNum", page);
        mapParams.put("queryWords", keywords);
        service.queryOptional(mapParams).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<SResponse<ZiXuanBean>>(this) {
            @Override
            public void onNext(SResponse<ZiXuanBean> value) {
                super.onNext(value);

                // Success is the string "1" here, whereas addOptional's XResponse compares an int
                // code.
                if ("1".equals(value.getCode())) {
                    binding.lishiLl.setVisibility(View.GONE);
                    binding.listRl.setVisibility(View.VISIBLE);
                    //搜索结果列表
                    ZiXuanBean map = value.getData();
                    if (map != null) {
                        // The rows for this page are carried in the OptionalStock field of the
                        // returned data bean.
                        List<ZiXuanBean> maps = map.OptionalStock;

                        // Example: page 1 with 10 rows shows 10 and hides emptyTv; page 2 with 0
                        // rows keeps those 10 and leaves emptyTv hidden. The empty message only
                        // appears for an empty first page.
                        if (page == 1) {
                            contactLists.clear();
                            if (maps == null || maps.size() == 0) {
                                binding.emptyTv.setVisibility(View.VISIBLE);
                            }
                        }
                        if (maps != null && maps.size() > 0) {
                            binding.emptyTv.setVisibility(View.GONE);
                            contactLists.addAll(maps);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMsg(SearchGuPiaoActivity.this, value.getMessage());
                }
            }
        });
    }

    private void initLishi() {
        String lishi = AppData.getLiShi();

        if (!TextUtils.isEmpty(lishi)) {
            binding.flowLayout.setVisibility(View.VISIBLE);
            list.clear();
            List<String> gushows = GsonUtils.getGson().fromJson(lishi, new TypeToken<List<String>>() {
            }.getType());
            list.addAll(gushows);
            // Stored ["a","b","c"] becomes "c","b","a" on screen, newest first.
            Collections.reverse(list);
            flowLayout();
        } else {
            binding.flowLayout.setVisibility(View.GONE);
        }
    }

    private void initSearch() {
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /** 判断是否是搜索键 */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    try {
                        hideKeyboard();
                        // 搜索
                        String content = binding.searchEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            page = 1;
                            keywords = content;

                            // Back to the stored order (list shows newest first), then drops any
                            // earlier copy of this keyword before appending, so a repeated query
                            // is stored once, at the end.
                            Collections.reverse(list);
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (keywords.equals(list.get(i))) {
                                        list.remove(i);
                                    }
                                }
                            }
                            // Example: shown [c,b,a], query "b": reversed to [a,b,c], "b" removed
                            // to [a,c], appended to [a,c,b], saved, then initLishi shows b,c,a.
                            list.add(keywords);
                            AppData.setLiShi(GsonUtils.getGson().toJson(list));
                            // Reloading from storage rebuilds the tags and puts list back in
                            // display order before the search starts.
                            initLishi();
                            searchContact();
                        } else {
                            UITools.showToast("输入股票代码或名称");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void flowLayout() {
        //填充历史搜索
        LayoutInflater inflater = LayoutInflater.from(this);

        // Cleared first so each rebuild replaces the tags instead of adding duplicates.
        binding.flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.lishi_search_layout, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(list.get(i));
            // Copied into a final local so the anonymous listener can capture the index.
            final int position = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    page = 1;
                    // Reads list when the tag is tapped; a tag tap searches without reordering or
                    // saving the history.
                    keywords = list.get(position);
                    binding.searchEt.setText(keywords);
                    //查询
                    searchContact();
                }
            });
            binding.flowLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                // Removes the stored history and the keywords in memory, then reloads it so the
                // tag area matches what is stored.
                SharedPreferencesUtils.clear(App.getInstance(), "LiShi");
                // initLishi only clears list when history exists, so it is cleared here for the
                // empty case.
                list.clear();
                initLishi();
                break;
        }
    }

    /**
     * 关闭键盘事件
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skipped when nothing has focus, since there is then no window token to hide the
            // keyboard from; failures are only logged.
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are notified once per visit, and only when the selection actually changed.
        if (isRefresh) {
            EventBus.getDefault().post(new RefreshZiXuanEvent());
        }
    }
}
