/*
 * Lets the user choose at most two investment-style tags from a list loaded from the server, then
 * returns the chosen names to the calling screen. When the screen starts, `onGetData` posts to the
 * apply-type endpoint and `niceSuccess` fills `data_all`, which a four-column grid shows. Tapping
 * a tag marks it selected and adds the same object to `data_select`, shown in a three-column grid.
 * Tapping a selected tag unmarks it and removes it. The title bar's right-hand "完成" button joins
 * the selected names with commas and finishes with result code 2.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.ApplyTypeAllAdapter;
import com.syrelia.financeplatform.adapter.ApplyTypeSelectAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.ApplyType;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyTypeActivity extends BaseActivity {

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;

    @BindView(R.id.rv_apply_type_all)
    RecyclerView rv_apply_type_all;
    @BindView(R.id.rv_apply_type_select)
    RecyclerView rv_apply_type_select;

    /**
     * Every tag from the server, in response order; filled only by `niceSuccess`.
     */
    private ApplyTypeAllAdapter adapter_all;
    private ArrayList<ApplyType> data_all = new ArrayList<>();

    private ApplyTypeSelectAdapter adapter_select;
    /**
     * Holds the very `ApplyType` objects taken from `data_all`, not copies, so a tag's select flag
     * is shared by both lists.
     */
    private ArrayList<ApplyType> data_select = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // The right title text is the "完成" action; `initListener` routes its clicks to `onClick`.
        Tools.setComTitleBar(ApplyTypeActivity.this, tb_left_rl_back, tb_center_tv, "投资风格", tb_right_tv, "完成");
        StatusBarUtil.setColor(mContext, -1);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        rv_apply_type_all.setLayoutManager(layoutManager);
        rv_apply_type_all.setHasFixedSize(true);
        adapter_all = new ApplyTypeAllAdapter(R.layout.rv_apply_type_all_item, data_all);
        rv_apply_type_all.setAdapter(adapter_all);
        // 选择标签，最多两个
        adapter_all.setOnItemChildClickListener((adapter, view, position) -> {
            // The limit is checked before the already-selected test, so with two tags chosen every
            // tap shows the toast, even a tap on a chosen tag.
            if (data_select.size() >= 2) {
                ToastUtils.showShortToast(mContext, "最多添加两个标签");
                return;
            }
            // Selecting only an unselected tag keeps the same tag from entering `data_select`
            // twice.
            if (!data_all.get(position).isSelect()) {
                data_all.get(position).setSelect(true);
                data_select.add(data_all.get(position));
                adapter_select.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rv_apply_type_select.setLayoutManager(layoutManager1);
        rv_apply_type_select.setHasFixedSize(true);
        adapter_select = new ApplyTypeSelectAdapter(R.layout.rv_apply_type_select_item, data_select);
        rv_apply_type_select.setAdapter(adapter_select);
        // 删除已选标签
        adapter_select.setOnItemChildClickListener((adapter, view, position) -> {
            // Clearing the flag on the shared object also unmarks it in `data_all`, which is why
            // both adapters are refreshed.
            data_select.get(position).setSelect(false);
            data_select.remove(position);
            adapter_select.notifyDataSetChanged();
            adapter_all.notifyDataSetChanged();
        });
    }

    @Override
    protected void initListener() {
        tb_right_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        onGetData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_right_tv:
                // Names are joined with commas and no trailing comma: tags "A" and "B" give "A,B",
                // one tag gives "A", and no selection gives an empty string.
                String type = "";
                for (int i = 0; i < data_select.size(); i++) {
                    if (i == data_select.size() - 1)
                        type = type + data_select.get(i).getTypeName();
                    else
                        type = type + data_select.get(i).getTypeName() + ",";
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // The caller reads the joined names from the "type" extra under result code 2.
                setResult(2, intent);
                App.finishActivity(mContext);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_type;
    }

    /**
     * Posts with no parameters, reads the body as a String on the IO scheduler and delivers it on
     * the main thread, where the lists and adapters may be touched.
     */
    private void onGetData() {
        OkGo.<String>post(ApiConfig.APPLY_TYPE_URL)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable1 -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to `BaseActivity` through `addDisposable`.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // The body is trimmed before parsing.
                        niceSuccess(response.body().trim());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network and conversion failures are logged and handed to `ErrorJudge`;
                        // the tag list stays empty.
                        ErrorJudge.error(ApplyTypeActivity.this, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void niceSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Only code 200 counts as success; any other code shows the server's "message" text.
            if (code == 200) {
                // `addAll` appends, so each successful call adds the parsed tags after any already
                // present.
                data_all.addAll(Tools.getJsonList(jsonObject.getJSONArray("data").toString(), ApplyType.class));
                adapter_all.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(mContext, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // A missing or malformed field ends up here and is only logged: no toast appears, and
            // the list is unchanged because `addAll` runs after every field lookup.
            e.printStackTrace();
        }
    }
}
