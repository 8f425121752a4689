/*
 * Collects a user's application to join (name, ID number, phone, SMS code, email, province and
 * city, certificate type and number, sex, an ID photo and two dialog choices) and posts it as one
 * form to ApiConfig.APPLY_IN_URL. Input reaches the class fields by three routes. apply() reads
 * the text boxes at submit time, listeners (city picker, radio group, the two dialogs) write
 * fields as the user chooses, and onActivityResult fills the photo string and project type when
 * the gallery or ApplyTypeActivity returns. init() must run before any click, since it reads the
 * token and builds the loading dialog and city picker that later steps use. The SMS code is
 * requested separately through sendCode(), and an accepted reply starts a 60-second lockout on the
 * send button.
 */
package com.syrelia.financeplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.bean.PayMessage;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.dialog.QualificationTypeDialog;
import com.syrelia.financeplatform.network.ErrorJudge;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.AuthTypeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请入驻页面
 */
public class ApplicationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.btn_apply_in)
    Button btn_apply_in;                     //申请入驻按钮
    @BindView(R.id.et_apply_name)
    EditText et_apply_name;                  //真实姓名
    @BindView(R.id.et_apply_iden_num)
    EditText et_apply_iden_num;              //身份证号码
    @BindView(R.id.et_apply_phone)
    EditText et_apply_phone;                 //申请人手机号
    @BindView(R.id.et_apply_code)
    EditText et_apply_code;                  //验证码
    @BindView(R.id.et_apply_account)
    EditText et_apply_account;               //邮箱账号
    @BindView(R.id.tv_apply_province)
    TextView tv_apply_province;              //所在地-省
    @BindView(R.id.tv_apply_city)
    TextView tv_apply_city;                  //所在地-市
    @BindView(R.id.et_apply_qualification_num)
    EditText et_apply_qualification_num;     //证书编号
    @BindView(R.id.iv_iden_img)
    ImageView iv_iden_img;                   //身份证复印
    /**
     * A TextView, not an edit box: its text is set by the QualificationTypeDialog choice in
     * onClick and read back by apply() as the certificate type.
     */
    @BindView(R.id.et_apply_qual_type)
    TextView et_apply_qual_type;             //资质证书类型
    @BindView(R.id.iv_iden_show)
    ImageView iv_iden_show;                  //身份证预览
    @BindView(R.id.ll_apply_address)
    LinearLayout ll_apply_address;           //所在地
    @BindView(R.id.tv_apply_code)
    TextView tv_apply_code;                  //获取验证码按钮
    /**
     * Tapping it opens ApplyTypeActivity, and the returned type name is shown here.
     */
    @BindView(R.id.tv_apply_type)
    TextView tv_apply_type;
    /**
     * Tapping it opens AuthTypeDialog; this shows the chosen label while the chosen index goes to
     * authType.
     */
    @BindView(R.id.tv_apply_auth_type)
    TextView tv_apply_auth_type;
    @BindView(R.id.rg_apply_sex)
    RadioGroup rg_apply_sex;                 //性别单选按钮

    /**
     * Loaded once in init from shared preferences under "token", with an empty string when nothing
     * is stored, and sent unchanged with the application.
     */
    private String token = "";

    /**
     * These text values are read again from their boxes on every apply(), so an edit made after a
     * failed check is picked up on the next tap.
     */
    private String name = "";                //真实姓名
    /**
     * Sent as is unless onCheckedChanged reports the other radio button.
     */
    private String sex = "男";               //性别
    private String idenNum = "";             //身份证号码
    /**
     * Empty until a photo is picked; afterwards holds the string Tools.Bitmap2StrByBase64 made
     * from the scaled bitmap, sent as frontPhoto.
     */
    private String idenImg = "";             //身份证复印件
    private String phone = "";               //手机号
    private String code = "";                //验证码
    private String account = "";             //邮箱账号

    /**
     * Province and city are set only by the city picker callback; apply() does not check them, so
     * empty strings are sent if nothing was picked.
     */
    private String apply_privonce = "";        //所在地
    private String apply_city = "";
    private String company = "";             //所在公司名称
    private String post = "";                //职务
    private String qualification = "";       //资质证书类型
    private String qualification_num = "";   //证书编号
    private String intro = "";               //个人简介

    /**
     * Filled from the "type" extra when ApplyTypeActivity returns result code 2; sent as typeName.
     */
    private String type = "";
    /**
     * Built once in init; shown when the apply request subscribes and dismissed on its error or
     * completion.
     */
    private MaterialDialog materialDialog;

    private CityPickerView cityPicker;
    /**
     * Index handed back by AuthTypeDialog; stays 0 until a choice is made and is sent as
     * authentication.
     */
    private int authType = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_application;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "申请入驻", null, "");
        StatusBarUtil.setColor(mContext, Color.WHITE);
        token = SharedPreferencesUtil.getInstance(mContext).getStringValue("token", "");
        materialDialog = Tools.createLoadingDialog(mContext, "提交中...");
        // Building the picker here means a tap on ll_apply_address can show it straight away.
        initCityPick();
    }

    @Override
    protected void initListener() {
        // All these views route to onClick with the activity as listener, except the radio group,
        // which goes to onCheckedChanged.
        btn_apply_in.setOnClickListener(this);
        iv_iden_img.setOnClickListener(this);
        rg_apply_sex.setOnCheckedChangeListener(this);
        ll_apply_address.setOnClickListener(this);
        tv_apply_code.setOnClickListener(this);
        tv_apply_type.setOnClickListener(this);
        tv_apply_auth_type.setOnClickListener(this);
        et_apply_qual_type.setOnClickListener(this);

    }

    /**
     * 选择省市
     */
    public void initCityPick() {
        cityPicker = new CityPickerView();
        cityPicker.init(this);
        // Two wheels only (PRO_CITY, province and city), opening on 安徽省 / 合肥市, neither wheel
        // wrapping around, five rows visible.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("城市")
                .titleTextSize(16)  //头部标题字体大小
                .titleTextColor("#585858")  //头部标题字体颜色
                .titleBackgroundColor("#ffffff")   //头部背景颜色
                .confirTextColor("#ff8c00")
                .confirmText("确认")
                .confirmTextSize(14)
                .cancelTextColor("#ff8c00")
                .cancelText("取消")
                .cancelTextSize(14)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .showBackground(true)
                .visibleItemsCount(5)   //设置item个数
                .province("安徽省")
                .city("合肥市")
                .provinceCyclic(false)
                .cityCyclic(false)
                .drawShadows(false)
                .setLineColor("#ffffff")
                .setLineHeigh(0)
                .setShowGAT(false)
                .build();
        cityPicker.setConfig(cityConfig);

        // Picks arrive through mOnCityItemClickListener below.
        cityPicker.setOnCityItemClickListener(mOnCityItemClickListener);

    }

    /**
     * Each of province and city is copied both to the field sent to the server and to its label. A
     * null bean leaves the earlier value in place, the district argument is ignored, and
     * cancelling keeps the previous pick.
     */
    private OnCityItemClickListener mOnCityItemClickListener = new OnCityItemClickListener() {
        @Override
        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
            if (province != null) {
                apply_privonce = province.getName();
                tv_apply_province.setText(province.getName());
            }
            if (city != null) {
                apply_city = city.getName();
                tv_apply_city.setText(city.getName());
            }
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered in initListener; ids not listed do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_apply_in:     //申请入驻
                apply();
                break;
            case R.id.iv_iden_img:      //身份证复印
                // Opens the gallery to pick an image; request code 101 is matched in
                // onActivityResult, which scales, previews and encodes it.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
                break;
            case R.id.et_apply_qual_type:
                QualificationTypeDialog qualificationTypeDialog = new QualificationTypeDialog();
                qualificationTypeDialog.show(getSupportFragmentManager(), "");
                // Only the label is set here; apply() later reads it back as the certificate type.
                qualificationTypeDialog.setOnAuthTypeListener((which, message) -> et_apply_qual_type.setText(message));
                break;
            case R.id.ll_apply_address:
                cityPicker.showCityPicker();
                break;
            case R.id.tv_apply_auth_type:
                AuthTypeDialog authTypeDialog = new AuthTypeDialog();
                authTypeDialog.show(getSupportFragmentManager(), "");
                // The dialog's index goes to authType for the request and its label to the view.
                authTypeDialog.setOnAuthTypeListener((which, message) -> {
                    ApplicationActivity.this.authType = which;
                    tv_apply_auth_type.setText(message);
                });
                break;
            case R.id.tv_apply_code:
                //发送验证码
                sendCode();
                break;
            case R.id.tv_apply_type:    //选择项目类型
                // Request code 1001 is matched in onActivityResult, which expects result code 2
                // and a "type" extra.
                startActivityForResult(new Intent(mContext, ApplyTypeActivity.class), 1001);
                break;
            default:
                break;

        }
    }

    /**
     * 申请入驻
     */
    private void apply() {

        // Every box is read fresh and trimmed, so surrounding spaces never reach the server and a
        // box of only spaces counts as empty.
        name = et_apply_name.getText().toString().trim();
        idenNum = et_apply_iden_num.getText().toString().trim();
        phone = et_apply_phone.getText().toString().trim();
        code = et_apply_code.getText().toString().trim();
        account = et_apply_account.getText().toString().trim();
        qualification_num = et_apply_qualification_num.getText().toString().trim();
        qualification = et_apply_qual_type.getText().toString().trim();

        // Checks run in screen order and stop at the first failure with a toast. Only name, ID
        // number, phone (non-empty and passing Tools.isMobile) and code are required; email,
        // certificate number, place and photo may be empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(idenNum)) {
            Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isMobile(phone)) {
            Toast.makeText(mContext, "手机号有误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Most values travel as arguments, while sex, type, authType and the location are read
        // inside requestApply from fields and Contants.
        requestApply(token, name, idenNum, idenImg, phone, account, apply_privonce, apply_city, company, post,
                qualification, qualification_num, intro, code);

    }

    /**
     * 性别单选按钮切换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves sex unchanged.
        switch (checkedId) {
            case R.id.rb_apply_one:
                sex = "男";
                break;
            case R.id.rb_apply_two:
                sex = "女";
                break;
            default:
                break;
        }
    }

    /**
     * 申请
     */
    private void requestApply(String token, String name, String idenNum, String idenImg, String phone,
                              String account, String privonce, String city, String company, String post,
                              String qualification, String qualification_num, String intro, String code) {

        // One form POST carrying every value, with location from Contants.lat and Contants.lng
        // under the keys lat and lne; the reply body is read as a string. doOnSubscribe sits below
        // subscribeOn, so the loading dialog is shown on the thread that subscribes, the UI thread
        // here, while the network call runs on the io scheduler.
        OkGo.<String>post(ApiConfig.APPLY_IN_URL)
                .params("token", token)
                .params("verificationCode", code)
                .params("name", name)
                .params("identityNum", idenNum)
                .params("frontPhoto", idenImg)
                .params("phoneNum", phone)
                .params("email", account)
                .params("province", privonce)
                .params("city", city)
                .params("company", company)
                .params("duty", post)
                .params("certificationType", qualification)
                .params("certificationNum", qualification_num)
                .params("personageIntroduce", intro)
                .params("sex", sex)
                .params("lat", Contants.lat)
                .params("lne", Contants.lng)
                .params("typeName", type)
                .params("authentication", authType)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> materialDialog.show())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addDisposable; onDestroy later calls
                        // dispose().
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        // Runs on the main thread because of observeOn, so resultSuccess can show
                        // toasts and close the screen directly.
                        resultSuccess(value.body().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError, so the loading dialog must be closed
                        // here as well.
                        e.printStackTrace();
                        ErrorJudge.error(ApplicationActivity.this, e);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Normal end: closes the loading dialog after onNext has handled the
                        // reply.
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Success is a "code" of 200, read with getInt, so a numeric string also passes: it confirms,
     * posts PayMessage(0) on the default EventBus and closes this screen through
     * App.finishActivity. Any other code shows the server's message and leaves the form open for
     * another try. A reply that is not JSON or lacks code is only logged, with no toast.
     */
    private void resultSuccess(String result) {
        Log.e("tag", result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("code") == 200) {     //申请成功，关闭当前页面
                Toast.makeText(mContext, "入驻成功,等待审核", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new PayMessage(0));
                App.finishActivity(mContext);
            } else {
                Toast.makeText(mContext, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Two result shapes are handled: the gallery returns RESULT_OK for request 101, and
        // ApplyTypeActivity returns result code 2 for request 1001. Other combinations are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {     //身份证复印件
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // The same scaled bitmap is both previewed and encoded, so the uploaded
                        // string is the image the user sees.
                        Bitmap bitmap = getBitmapFormUri(this, uri);
                        iv_iden_show.setImageBitmap(bitmap);
                        idenImg = Tools.Bitmap2StrByBase64(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == 2) {
            if (requestCode == 1001) {
                // The extra is read twice, into type for the request and into the label.
                type = data.getStringExtra("type");
                tv_apply_type.setText(data.getStringExtra("type"));
            }
        }
    }

    /*
     * 从uri读取图片，该函数采用BitmapFactory.Options属性
     * 缩放照片，然后decode生成一个缩放的图片
     * 输入参数：ac   Activity对象
     *         uri  照片的uri地址
     * 返回参数：   返回的是Bitmap对象，按照480*800为标准缩放图片
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Two passes over the content. The first decode only fills outWidth and outHeight without
        // allocating pixels, then that stream is closed and a second one is opened for the real
        // decode.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        //inJustDecodeBounds表示Bitmap只解码边缘区域的像素大小（高和宽），这样做很快可以避免内存溢出
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        //inPreferredConfig表示解码编码器，不同解码器占用内存是不同的，具体可查阅相关资料
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 means the decoder could not read a size, and null is returned before any pixel
        // decode.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // be is the sample size, taken from the longer side only: 3000x2000 gives
        // (int)(3000/480)=6, and 1080x1920 gives (int)(1920/800)=2. A square image, or one whose
        // longer side is within 480 or 800, matches neither branch and keeps be=1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Keeps inSampleSize at 1 or more.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // Fresh stream for the sampled decode, which shrinks each dimension by the factor be.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        // The sampled bitmap then goes through ImageUtil.compressImage, and that result is
        // returned.
        return ImageUtil.compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Reads the phone box itself, so a code can be requested before any submit; it applies the
        // same empty and Tools.isMobile checks as apply().
        phone = et_apply_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tools.isMobile(phone)) {
            Toast.makeText(mContext, "手机号格式有误", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Posts only the phone number; unlike requestApply, no loading dialog is shown because
            // doOnSubscribe does nothing.
            OkGo.<String>post(ApiConfig.SEND_CODE_URL)
                    .params("phone", phone)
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
                        public void onNext(Response<String> response) {
                            // The reply is handled on the main thread, where sendSuccess may start
                            // the countdown.
                            sendSuccess(response.body().trim());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a network failure the send button stays clickable, since the
                            // lockout only starts in sendSuccess.
                            e.printStackTrace();
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                            ErrorJudge.error(ApplicationActivity.this, e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * The 60-second lock starts when the server answers code 1; another code shows its message. The
     * button stays unclickable until onFinish, so no second code request can start meanwhile.
     */
    public void sendSuccess(String result) {
        Log.e("tag", result);
        try {
            // getString turns a numeric code into text, so both 1 and "1" pass the check below.
            JSONObject jsonObject = new JSONObject(result);
            // Another code means no code was sent: the reason shows and the button stays free.
            if (!jsonObject.getString("code").equals("1")) {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparseable reply shows the net_hint text, and as with a rejected code the button
            // stays clickable.
            Toast.makeText(mContext, R.string.net_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        tv_apply_code.setClickable(false);

        // Cancels any earlier countdown so two timers never write the label at once.
        if (timer != null) {
            timer.cancel();
        }
        // 60000 ms in all, ticking every 1000 ms; the label shows whole seconds by integer
        // division, so 42300 ms left shows "42秒后可重发".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_apply_code.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                tv_apply_code.setClickable(true);
                tv_apply_code.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from writing to the label after the
        // screen is gone.
        super.onDestroy();
        dispose();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Null until the first accepted code request, then replaced on each later one.
     */
    private CountDownTimer timer;
}
