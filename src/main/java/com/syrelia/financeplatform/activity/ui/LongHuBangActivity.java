/*
 * Shows a stock ranking list chosen by two query values, args (latest, changed or twoChange, one
 * per header cell) and type ("0" or "1"). Tapping a header cell selects its list or flips its
 * type. Each cell owns two arrow images: an xia_* image (iv2, iv4, iv6) and a shang_* image (iv1,
 * iv3, iv5). onClick updates args and type and repaints all six images so that only one is red:
 * the cell's xia image for type "0" and its shang image for type "1". It then calls getData.
 * getData sends args and type and replaces the shown rows only when the response carries a
 * non-empty list. Pull-to-refresh also calls getData with the current args and type.
 */
package com.syrelia.financeplatform.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.IService;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.LongHuBangAdapter;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.bean.ZiXuanBean;
import com.syrelia.financeplatform.databinding.ActivityLonghubangBinding;
import com.syrelia.financeplatform.network.HQResponse;
import com.syrelia.financeplatform.network.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LongHuBangActivity extends ActivityWhiteBase implements View.OnClickListener {
    ActivityLonghubangBinding binding;
    private LongHuBangAdapter adapter;
    private int page = 1;
    /**
     * This is the list handed to the adapter. getData clears and refills this same object and then
     * notifies the adapter, so the reference must never be reassigned.
     */
    private List<ZiXuanBean> list = new ArrayList<>();
    /**
     * The screen starts on the third cell's list (twoChange) with type "0". These are the values
     * the first getData call sends.
     */
    private String args = "twoChange";
    private String type = "0";

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_longhubang);
        binding.titles.title.setText("龙虎榜");
        binding.titles.backIv.setOnClickListener(this);
        binding.ll1.setOnClickListener(this);
        binding.ll2.setOnClickListener(this);
        binding.ll3.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setEmptyView(binding.emptyTv);
        adapter = new LongHuBangAdapter(context, list);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        binding.refreshLayout.setRefreshHeader(binding.classicsHeader);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is ended after App.RefreshTime whether or not the request
                // has finished, so it is not tied to the network result.
                refreshLayout.finishRefresh(App.RefreshTime);
                page = 1;
                getData();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(App.RefreshTime);
                page++;
                getData();
            }
        });
        // Loads the default list as soon as the views are ready, before any tap.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.ll1:
                // Tapping the cell that is already active toggles type and lights the matching
                // image. Tapping a different cell switches args and always restarts at type "0".
                // For example, from twoChange/"0", tapping ll1 gives latest/"0" with iv2 red;
                // tapping ll1 again gives latest/"1" with iv1 red; a third tap returns to
                // latest/"0".
                if ("latest".equals(args)) {
                    if ("0".equals(type)) {
                        type = "1";
                        noselect(binding.iv6);
                        noselect(binding.iv4);
                        noselect(binding.iv2);
                        select1(binding.iv1);
                        noselect1(binding.iv3);
                        noselect1(binding.iv5);
                    } else {
                        type = "0";
                        noselect(binding.iv6);
                        noselect(binding.iv4);
                        select(binding.iv2);
                        noselect1(binding.iv1);
                        noselect1(binding.iv3);
                        noselect1(binding.iv5);
                    }
                } else {
                    args = "latest";
                    type = "0";
                    noselect(binding.iv6);
                    noselect(binding.iv4);
                    select(binding.iv2);
                    noselect1(binding.iv1);
                    noselect1(binding.iv3);
                    noselect1(binding.iv5);
                }
                // Every tap refetches, including a plain type toggle on the same list, because the
                // server applies type.
                getData();
                break;
            case R.id.ll2:
                // Same toggle logic for the changed list, using iv4 as its xia image and iv3 as
                // its shang image.
                if ("changed".equals(args)) {
                    if ("0".equals(type)) {
                        type = "1";
                        noselect(binding.iv6);
                        noselect(binding.iv4);
                        noselect(binding.iv2);
                        noselect1(binding.iv1);
                        select1(binding.iv3);
                        noselect1(binding.iv5);
                    } else {
                        type = "0";
                        noselect(binding.iv6);
                        select(binding.iv4);
                        noselect(binding.iv2);
                        noselect1(binding.iv1);
                        noselect1(binding.iv3);
                        noselect1(binding.iv5);
                    }
                } else {
                    args = "changed";
                    type = "0";
                    noselect(binding.iv6);
                    select(binding.iv4);
                    noselect(binding.iv2);
                    noselect1(binding.iv1);
                    noselect1(binding.iv3);
                    noselect1(binding.iv5);
                }
                getData();
                break;
            case R.id.ll3:

                // Same toggle logic for the twoChange list, using iv6 and iv5. It is also the
                // starting state, so the first tap here flips type to "1".
                if ("twoChange".equals(args)) {
                    if ("0".equals(type)) {
                        type = "1";
                        noselect(binding.iv6);
                        noselect(binding.iv4);
                        noselect(binding.iv2);
                        noselect1(binding.iv1);
                        noselect1(binding.iv3);
                        select1(binding.iv5);
                    } else {
                        type = "0";
                        select(binding.iv6);
                        noselect(binding.iv4);
                        noselect(binding.iv2);
                        noselect1(binding.iv1);
                        noselect1(binding.iv3);
                        noselect1(binding.iv5);
                    }
                } else {
                    args = "twoChange";
                    type = "0";
                    select(binding.iv6);
                    noselect(binding.iv4);
                    noselect(binding.iv2);
                    noselect1(binding.iv1);
                    noselect1(binding.iv3);
                    noselect1(binding.iv5);
                }
                getData();
                break;
        }
    }


    /**
     * select and noselect paint an xia-position image red or grey. select1 and noselect1 do the
     * same with the shang_* resources. Each branch above calls all six so that no highlight from
     * the previous state is left behind.
     */
    private void select(ImageView iv) {
        iv.setBackgroundResource(R.mipmap.xia_red);
    }

    private void noselect(ImageView iv) {
        iv.setBackgroundResource(R.mipmap.xia_gary);
    }

    private void select1(ImageView iv) {
        iv.setBackgroundResource(R.mipmap.shang_red);
    }

    private void noselect1(ImageView iv) {
        iv.setBackgroundResource(R.mipmap.shang_gary);
    }


    public void getData() {
        RetrofitUtil.getRetrofitUtil().getRetrofitToken(App.BaseLH).create(IService.class)
                .winnersList(
                        new HashMap() {
                            {
                                put("args", args);
                                // Both values are read when the map is built, so the request
                                // reflects the state onClick has just set.
                                put("type", type);
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HQResponse<List<ZiXuanBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HQResponse<List<ZiXuanBean>> listHQResponse) {
                        List<ZiXuanBean> listBeans = listHQResponse.allTheStocks;
                        // An empty or null list leaves the earlier rows on screen instead of
                        // clearing them. A list with no stocks therefore never blanks the table.
                        if (listBeans != null && listBeans.size() > 0) {
                            list.clear();
                            list.addAll(listBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Errors keep the old rows visible and show a short message.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
