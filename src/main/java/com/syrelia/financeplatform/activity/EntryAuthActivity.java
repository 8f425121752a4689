/*
 * Shows three application types on one screen and sends the chosen one on to the application form.
 * Each of the three header buttons highlights its own label, shows or hides the layout sections
 * for that type and stores its name in type; the next button starts AuthApplyActivity with that
 * name as the "type" extra. While the screen is set up, getData asks the server for the support
 * staff's contact details, and checkSuccess writes the QQ and WeChat values into two text views; a
 * failed request only shows a network toast.
 */
package com.syrelia.financeplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.utils.StatusBarTools;
import com.syrelia.financeplatform.utils.Tools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryAuthActivity extends BaseActivity{

    @BindView(R.id.rl_entry_auth_01)
    RelativeLayout rl_entry_auth_01;
    @BindView(R.id.rl_entry_auth_02)
    RelativeLayout rl_entry_auth_02;
    @BindView(R.id.rl_entry_auth_03)
    RelativeLayout rl_entry_auth_03;
    @BindView(R.id.tv_num_01)
    TextView tv_num_01;
    @BindView(R.id.tv_num_02)
    TextView tv_num_02;
    @BindView(R.id.tv_entry_auth_01)
    TextView tv_entry_auth_01;
    @BindView(R.id.tv_entry_auth_02)
    TextView tv_entry_auth_02;
    @BindView(R.id.tv_entry_auth_03)
    TextView tv_entry_auth_03;
    @BindView(R.id.ll_entry_auth_one)
    LinearLayout ll_entry_auth_one;
    @BindView(R.id.ll_entry_auth_two)
    LinearLayout ll_entry_auth_two;
    @BindView(R.id.ll_entry_auth_three)
    LinearLayout ll_entry_auth_three;
    @BindView(R.id.tv_entry_auth_next)
    TextView tv_entry_auth_next;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_entry_auth_four)
    LinearLayout ll_entry_auth_four;
    @BindView(R.id.ll_entry_auth_five)
    LinearLayout ll_entry_auth_five;
    @BindView(R.id.ll_entry_auth_01)
    LinearLayout ll_entry_auth_01;
    @BindView(R.id.ll_entry_auth_02)
    LinearLayout ll_entry_auth_02;
    @BindView(R.id.ll_entry_auth_03)
    LinearLayout ll_entry_auth_03;
    @BindView(R.id.ll_entry_auth_04)
    LinearLayout ll_entry_auth_04;
    @BindView(R.id.ll_entry_auth_05)
    LinearLayout ll_entry_auth_05;
    @BindView(R.id.ll_entry_auth_06)
    LinearLayout ll_entry_auth_06;
    @BindView(R.id.ll_entry_auth_07)
    LinearLayout ll_entry_auth_07;

    /**
     * Starts as the first tab's value, so pressing next without picking a tab sends that type.
     */
    private String type = "投顾认证";

    @Override
    protected int getLayout() {
        return R.layout.activity_entry_auth;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // No right-hand view is passed, so the title bar has only the back button and the title.
        Tools.setComTitleBar(mContext,tb_left_rl_back,tb_center_tv,"入驻认证",null,"");
        StatusBarTools.immersive(mContext);
        StatusBarTools.setPaddingSmart(mContext, toolbar);
        StatusBarTools.darkMode(mContext);

        // The contact request is sent once, in init; its result only fills the two number text
        // views.
        getData();
    }

    @Override
    protected void initListener() {
        rl_entry_auth_01.setOnClickListener(this);
        rl_entry_auth_02.setOnClickListener(this);
        rl_entry_auth_03.setOnClickListener(this);
        tv_entry_auth_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // First tab: sections one to three are shown and four and five are hidden; among the
            // numbered rows 01, 03, 05 and 07 are shown and 02, 04 and 06 are hidden.
            case R.id.rl_entry_auth_01:
                tv_entry_auth_01.setTextColor(Color.parseColor("#ffffff"));
                tv_entry_auth_01.setBackgroundResource(R.drawable.com_entry_auth_bg);
                tv_entry_auth_02.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_02.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_entry_auth_03.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_03.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_entry_auth_one.setVisibility(View.VISIBLE);
                ll_entry_auth_two.setVisibility(View.VISIBLE);
                ll_entry_auth_three.setVisibility(View.VISIBLE);
                ll_entry_auth_four.setVisibility(View.GONE);
                ll_entry_auth_five.setVisibility(View.GONE);
                ll_entry_auth_01.setVisibility(View.VISIBLE);
                ll_entry_auth_02.setVisibility(View.GONE);
                ll_entry_auth_03.setVisibility(View.VISIBLE);
                ll_entry_auth_04.setVisibility(View.GONE);
                ll_entry_auth_05.setVisibility(View.VISIBLE);
                ll_entry_auth_06.setVisibility(View.GONE);
                ll_entry_auth_07.setVisibility(View.VISIBLE);
                type = "投顾认证";
                break;
            // Second tab: the same outer sections as the first tab, but the numbered rows are the
            // other way round, with 02, 04 and 06 shown and 01, 03, 05 and 07 hidden.
            case R.id.rl_entry_auth_02:
                tv_entry_auth_02.setTextColor(Color.parseColor("#ffffff"));
                tv_entry_auth_02.setBackgroundResource(R.drawable.com_entry_auth_bg);
                tv_entry_auth_01.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_01.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_entry_auth_03.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_03.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_entry_auth_one.setVisibility(View.VISIBLE);
                ll_entry_auth_two.setVisibility(View.VISIBLE);
                ll_entry_auth_three.setVisibility(View.VISIBLE);
                ll_entry_auth_four.setVisibility(View.GONE);
                ll_entry_auth_five.setVisibility(View.GONE);
                ll_entry_auth_01.setVisibility(View.GONE);
                ll_entry_auth_02.setVisibility(View.VISIBLE);
                ll_entry_auth_03.setVisibility(View.GONE);
                ll_entry_auth_04.setVisibility(View.VISIBLE);
                ll_entry_auth_05.setVisibility(View.GONE);
                ll_entry_auth_06.setVisibility(View.VISIBLE);
                ll_entry_auth_07.setVisibility(View.GONE);
                type = "高手认证";
                break;
            // Third tab: hides sections one to three and shows four and five; the numbered rows 01
            // to 07 are not changed and keep the state set by the last tab.
            case R.id.rl_entry_auth_03:
                tv_entry_auth_03.setTextColor(Color.parseColor("#ffffff"));
                tv_entry_auth_03.setBackgroundResource(R.drawable.com_entry_auth_bg);
                tv_entry_auth_02.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_02.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_entry_auth_01.setTextColor(Color.parseColor("#2e2e2e"));
                tv_entry_auth_01.setBackgroundColor(Color.parseColor("#ffffff"));
                ll_entry_auth_one.setVisibility(View.GONE);
                ll_entry_auth_two.setVisibility(View.GONE);
                ll_entry_auth_three.setVisibility(View.GONE);
                ll_entry_auth_four.setVisibility(View.VISIBLE);
                ll_entry_auth_five.setVisibility(View.VISIBLE);
                type = "达人认证";
                break;
            // The stored type name is passed on as it is; AuthApplyActivity receives it under the
            // "type" key.
            case R.id.tv_entry_auth_next:
                Intent intent = new Intent(mContext, AuthApplyActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }

    private void getData(){
        // A POST without any parameters; the reply is trimmed and read on the main thread.
        OkGo.<String>post(ApiConfig.SERVER_NUMBER_URL)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity alongside its other
                        // requests.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> t) {
                        checkSuccess(t.body().trim());
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error text is passed along, but resultFailure ignores it and shows
                        // only a generic network toast.
                        resultFailure(e.toString());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkSuccess(String data){
        Log.e("tag",data);
        try {
            JSONObject mjsonObject = new JSONObject(data);
            // Reads "code" with getString and compares it to "1", so both the number 1 and the
            // string "1" count as success, because org.json turns numbers into strings.
            if(mjsonObject.getString("code").equals("1")){
                // Reads data.supportStaff.qq and data.supportStaff.weChat; if any of these keys is
                // missing a JSONException is thrown and caught below, and both text views keep
                // their old text.
                tv_num_01.setText("审核专员QQ："+mjsonObject.getJSONObject("data").getJSONObject("supportStaff").getString("qq"));
                tv_num_02.setText("微信："+mjsonObject.getJSONObject("data").getJSONObject("supportStaff").getString("weChat"));
            }else{
                Toast.makeText(mContext, mjsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same toast for every failure, whatever the cause.
     */
    private void resultFailure(String data) {
        Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
    }
}
