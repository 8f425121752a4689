/*
 * Drives the account screens end to end under Robolectric against the server held by JobTest. It
 * types into fields, taps views, follows the activities that get started, and checks toasts,
 * stored preferences, the IM login user and the server's tables. Helpers here press dialog
 * buttons, wait for toasts, reach the login and settings screens the way a user would, and fetch
 * the SMS code the server issued. A @Before step stores the privacy consent, so every test begins
 * past that prompt. One test swaps the static ApiConfig.SEND_CODE_URL and restores it in a finally
 * block.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrelia.financeplatform.activity.AboutActivity;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.ForgotPasswordActivity;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.RegisterActivity;
import com.syrelia.financeplatform.activity.SettingActivity;
import com.syrelia.financeplatform.activity.ui.FeedbackActivity;
import com.syrelia.financeplatform.activity.ui.ServiceAgreementProActivity;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.fragment.HomeNewFragment;
import com.syrelia.financeplatform.fragment.MineFragment;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.Tools;
import com.syrelia.financeplatform.widget.UpDateApkDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

/** Log in, WeChat, register, reset, bind a phone, legal pages, settings, log out, cancel, feedback. */
public class AccountJobsTest extends JobTest {

    static SharedPreferencesUtil sp() {
        // Tests check login state through this helper: isLogin, userId, openid, isRelevance,
        // nickName and phone.
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps the button with this text in a dialog. */
    static void press(Dialog d, String text) {
        // Only touchable views are searched, and the whole button text must match. The first match
        // is clicked, then settle() is called before returning.
        for (View v : d.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                v.performClick();
                settle();
                return;
            }
        // Reaching here means no touchable Button had this text. The test fails here rather than
        // carrying on without the tap.
        throw new AssertionError("no button " + text);
    }

    /** Waits for this toast. */
    static boolean toastShows(String text) {
        // The toast must equal the text exactly, not just start with it. A wait that gives up
        // returns false instead of failing.
        return waitFor(() -> text.equals(toast()));
    }

    /** Does an action with the toasts cleared, then waits for this toast. */
    static void expectToast(String text, Runnable action) {
        // Resetting first stops an earlier toast with the same text from passing the check. The
        // failure message shows whatever toast did appear.
        ShadowToast.reset();
        action.run();
        assertTrue("toast " + text + " but " + toast(), toastShows(text));
    }

    /** Every user past the start has agreed to the privacy terms (App then starts IM, push and Umeng). */
    @Before
    public void consented() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "yinsidoushu", 2);
    }

    /** The login screen as a logged-out user reaches it: a gated tab of the main screen. */
    Activity loginScreen() {
        // rl_main_five is the gated tab. With no login stored, tapping it starts the login screen,
        // which follow returns.
        Activity main = open(MainActivity.class);
        click(main, R.id.rl_main_five);
        return follow(main);
    }

    /**
     * Set by settings(), so logOut can tap the main screen that opened settings later on. It stays
     * null until settings() runs.
     */
    Activity main;

    /** Logs the student in and opens the settings screen from the "mine" tab. */
    Activity settings() {
        logIn(STUDENT, STUDENT_PW);
        main = open(MainActivity.class);
        click(main, R.id.rl_main_five);
        // Waiting for the profile name on the mine tab ensures the page has loaded before the
        // settings row is tapped.
        assertTrue(waitFor(() -> screen(main).contains("小李")));
        click(main, R.id.ll_mine_setting);
        return follow(main);
    }

    /** Sends an SMS code to the phone typed on the screen and types the code the phone received. */
    static void smsCode(Activity a, int phone, int send, int code) {
        // The phone is read back from the field, so the caller must type it before calling. The
        // code is then fetched by that phone from the server.
        String p = ((EditText) a.findViewById(phone)).getText().toString();
        click(a, send);
        // There are two waits. First the server must hold a code for this phone. Then the send
        // button must show its countdown. resetRefusals shows that a refused send leaves the
        // button's idle text, so the countdown means the app accepted the send.
        assertTrue(waitFor(() -> server.smsCode(p) != null));
        assertTrue(waitFor(() -> text(a, send).endsWith("秒后可重发")));
        type(a, code, server.smsCode(p));
    }

    /** The server's record of the user with this id, or null. */
    static Map<String, Object> user(String id) {
        // Linear scan of the users table, comparing ids as strings; for example, the student is
        // "2".
        for (Map<String, Object> u : server.table("users")) if (id.equals(u.get("id"))) return u;
        return null;
    }

    @Test
    public void passwordLoginOpensTheGatedTabs() {
        Activity login = loginScreen();
        type(login, R.id.et_login_phone, STUDENT);
        type(login, R.id.et_login_psw, STUDENT_PW);
        click(login, R.id.rl_login_agreement);
        click(login, R.id.btn_login_submit);
        // Three checks confirm the login: the stored flag, the stored userId "2", and the IM login
        // user equal to the student's phone.
        assertTrue(waitFor(() -> sp().getBooleanValue("isLogin", false)));
        assertEquals("2", sp().getStringValue("userId", ""));
        assertEquals(STUDENT, V2TIMManager.getInstance().getLoginUser());
        // The login screen must hand over to MainActivity and finish itself.
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        // With the login stored, tapping any of the three gated tabs starts no activity, which
        // startedFrom returning null shows.
        for (int tab : new int[]{R.id.rl_main_three, R.id.rl_main_four, R.id.rl_main_five}) {
            click(main, tab);
            assertNull(startedFrom(main));
        }
        assertTrue(waitFor(() -> screen(main).contains("小李")));
    }

    @Test
    public void loginRefusals() {
        Activity login = open(LoginActivity.class);
        assertEquals("返回\n", texts((View) login.findViewById(R.id.backIv).getParent()));          // the image buttons' words
        assertEquals("微信\n", texts((View) login.findViewById(R.id.iv_login_wechat).getParent()));
        type(login, R.id.et_login_phone, STUDENT);
        type(login, R.id.et_login_psw, STUDENT_PW);
        // The agreement starts unticked, so even correct credentials get the agreement toast. Once
        // it is ticked, the password check runs.
        expectToast("请同意隐私协议", () -> click(login, R.id.btn_login_submit));
        click(login, R.id.rl_login_agreement);
        type(login, R.id.et_login_psw, "wrong");
        expectToast("账号或密码错误", () -> click(login, R.id.btn_login_submit));
        // An empty phone and password get the same credentials toast as a wrong password, not a
        // separate empty-field message.
        type(login, R.id.et_login_phone, "");
        type(login, R.id.et_login_psw, "");
        expectToast("账号或密码错误", () -> click(login, R.id.btn_login_submit));
        // None of the refused attempts stored a login or left the screen.
        assertFalse(sp().getBooleanValue("isLogin", false));
        assertNull(startedFrom(login));
    }

    /** 微信登录 with the agreement ticked; true once logged in. */
    static boolean weChatLogIn(Activity login) {
        click(login, R.id.rl_login_agreement);
        click(login, R.id.iv_login_wechat);
        // Returns the wait's result instead of asserting, so each caller decides what a timeout
        // means.
        return waitFor(() -> sp().getBooleanValue("isLogin", false));
    }

    @Test
    public void weChatLoginMakesANewUserOncePerInstall() {
        // The user count is taken first. The first WeChat login must add exactly one user. A
        // second login after logout adds none and returns the same userId.
        int users = server.table("users").size();
        Activity login = loginScreen();
        assertTrue(weChatLogIn(login));
        assertTrue(follow(login) instanceof MainActivity);
        String id = sp().getStringValue("userId", "");
        assertEquals(users + 1, server.table("users").size());
        // The openid stored on the device must match the server's record for the new id.
        assertEquals(sp().getStringValue("openid", ""), user(id).get("openid"));
        assertEquals("0", sp().getStringValue("isRelevance", ""));   // no phone yet
        assertTrue(sp().getStringValue("nickName", "").startsWith("微信用户"));

        // Tools.exit logs out before the second WeChat login. An unchanged user count and the same
        // userId show the existing account was reused.
        Tools.exit(login);
        assertTrue(weChatLogIn(open(LoginActivity.class)));
        assertEquals(id, sp().getStringValue("userId", ""));
        assertEquals(users + 1, server.table("users").size());
    }

    @Test
    public void registerThenLogIn() {
        Activity login = loginScreen();
        click(login, R.id.tv_login_register);
        Activity reg = follow(login);
        assertTrue(reg instanceof RegisterActivity);
        type(reg, R.id.et_register_phone, "13900000009");
        // smsCode types the code the server issued for this phone, so the register request passes
        // the code check.
        smsCode(reg, R.id.et_register_phone, R.id.tv_register_send_code, R.id.et_register_code);
        type(reg, R.id.et_register_psw, "pw1234");
        type(reg, R.id.et_register_confirm_psw, "pw1234");
        click(reg, R.id.rl_login_agreement);
        // The register screen must show the success toast and finish. Logging in with the new
        // phone and password then shows the account exists.
        expectToast("注册成功，请去登录", () -> click(reg, R.id.btn_register_submit));
        assertTrue(reg.isFinishing());
        logIn("13900000009", "pw1234");
    }

    @Test
    public void registerRefusals() {
        Activity reg = open(RegisterActivity.class);
        type(reg, R.id.et_register_phone, STUDENT);
        type(reg, R.id.et_register_psw, "pw1234");
        type(reg, R.id.et_register_confirm_psw, "pw1234");
        type(reg, R.id.et_register_code, "000000");
        // Refusals are checked in order. The agreement comes first. Then the code, since 000000
        // was never sent. Last comes the already-registered phone, which is only reached once a
        // real code is typed.
        expectToast("请同意隐私协议", () -> click(reg, R.id.btn_register_submit));
        click(reg, R.id.rl_login_agreement);
        expectToast("验证码错误", () -> click(reg, R.id.btn_register_submit));
        smsCode(reg, R.id.et_register_phone, R.id.tv_register_send_code, R.id.et_register_code);
        expectToast("该手机号已注册", () -> click(reg, R.id.btn_register_submit));
        // A refused register keeps the screen open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetPasswordThenLogIn() {
        Activity login = loginScreen();
        click(login, R.id.tv_login_psw_reset);
        Activity reset = follow(login);
        assertTrue(reset instanceof ForgotPasswordActivity);
        type(reset, R.id.et_forgot_psw_phone, STUDENT);
        smsCode(reset, R.id.et_forgot_psw_phone, R.id.tv_forgot_psw_send_code, R.id.et_forgot_psw_code);
        type(reset, R.id.et_forgot_psw_reset, "fresh789");
        // After a successful reset the screen finishes, and the new password must work for login.
        expectToast("修改成功，请重新登录", () -> click(reset, R.id.btn_forgot_psw_submit));
        assertTrue(reset.isFinishing());
        logIn(STUDENT, "fresh789");
    }

    @Test
    public void resetRefusals() {
        Activity reset = open(ForgotPasswordActivity.class);
        // Each step fills one more field, so each toast shows the next check reached. The order
        // is: missing phone, bad phone format, missing code, missing password, wrong code, then an
        // unregistered phone.
        expectToast("请输入手机号", () -> click(reset, R.id.tv_forgot_psw_send_code));
        type(reset, R.id.et_forgot_psw_phone, "12345");
        expectToast("手机号格式有误", () -> click(reset, R.id.btn_forgot_psw_submit));
        type(reset, R.id.et_forgot_psw_phone, STUDENT);
        expectToast("请输入验证码", () -> click(reset, R.id.btn_forgot_psw_submit));
        type(reset, R.id.et_forgot_psw_code, "000000");
        expectToast("请输入密码", () -> click(reset, R.id.btn_forgot_psw_submit));
        type(reset, R.id.et_forgot_psw_reset, "fresh789");
        expectToast("验证码错误", () -> click(reset, R.id.btn_forgot_psw_submit));
        type(reset, R.id.et_forgot_psw_phone, "13900000001");
        expectToast("该手机号未注册", () -> click(reset, R.id.btn_forgot_psw_submit));
        // For one tap, the send-code address points at the reset address, so the send request gets
        // a refusal answer. The finally block restores it even if the toast check fails, because
        // the static field would otherwise carry over to later tests.
        String sendCode = ApiConfig.SEND_CODE_URL;
        ApiConfig.SEND_CODE_URL = ApiConfig.RESET_PSW_URL;                // a send-code answer that refuses: no countdown
        try {
            expectToast("该手机号未注册", () -> click(reset, R.id.tv_forgot_psw_send_code));
        } finally {
            ApiConfig.SEND_CODE_URL = sendCode;
        }
        // The button keeps its idle text, so a refused send starts no countdown.
        assertEquals("获取验证码", text(reset, R.id.tv_forgot_psw_send_code));
        // None of the refusals changed the student's password.
        logIn(STUDENT, STUDENT_PW);
    }

    @Test
    public void weChatUserBindsAPhone() {
        Activity login = loginScreen();
        assertTrue(weChatLogIn(login));
        Activity main = follow(login);
        click(main, R.id.rl_main_five);
        click(main, R.id.ll_mine_follow);            // 我的关注, behind the bind gate
        Activity bind = follow(main);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.et_bindphone_phone, "13900000007");
        smsCode(bind, R.id.et_bindphone_phone, R.id.tv_bind_phone_send_code, R.id.et_bindphone_code);
        // Binding must finish the screen, set isRelevance to "1" and switch the IM login user to
        // the bound phone.
        click(bind, R.id.btn_bindphone_bind);
        assertTrue(waitFor(bind::isFinishing));
        assertEquals("1", sp().getStringValue("isRelevance", ""));
        assertEquals("13900000007", V2TIMManager.getInstance().getLoginUser());

        // after a logout, the next WeChat login finds the account with its phone (the openid went with the binding)
        Tools.exit(main);
        assertTrue(weChatLogIn(open(LoginActivity.class)));
        assertEquals("13900000007", sp().getStringValue("phone", ""));
        assertEquals("1", sp().getStringValue("isRelevance", ""));
    }

    @Test
    public void bindRefusals() {
        Activity bind = open(BindPhoneActivity.class);
        // An empty phone, a short phone, an empty code and a wrong code are each refused with
        // their own toast, in that order. The screen stays open throughout.
        expectToast("手机号不能为空", () -> click(bind, R.id.btn_bindphone_bind));
        type(bind, R.id.et_bindphone_phone, "1390000");
        expectToast("手机号有误", () -> click(bind, R.id.btn_bindphone_bind));
        type(bind, R.id.et_bindphone_phone, "13900000007");
        expectToast("验证码不能为空", () -> click(bind, R.id.btn_bindphone_bind));
        type(bind, R.id.et_bindphone_code, "000000");
        expectToast("验证码错误", () -> click(bind, R.id.btn_bindphone_bind));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void legalPagesOpen() {
        Activity login = loginScreen();
        // This link on the login screen opens WebHtmlActivity. The test checks the privacy-policy
        // title and the address the WebView last loaded.
        click(login, R.id.tv_login_agreement_one);
        Activity web = follow(login);
        assertTrue(web instanceof WebHtmlActivity);
        assertEquals("隐私政策", text(web, R.id.title));
        assertEquals("https://platform.example/h5/test/yinsi.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The shown view with this text, or null. */
    static View find(View v, String text) {
        // A view that is not VISIBLE is skipped along with its whole subtree. The search is depth
        // first and returns the first match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the text's nearest clickable view, or (id not 0) the view with this id in the row around the text. */
    static void tap(Activity a, String text, int id) {
        // Waits for the text to appear, printing the screen on failure. It then searches again,
        // because the lambda cannot hand back the view it found.
        assertTrue("not shown: " + text + " in " + a.getClass().getSimpleName() + ":\n" + screen(a),
                waitFor(() -> find(a.getWindow().getDecorView(), text) != null));
        View v = find(a.getWindow().getDecorView(), text);
        while (id == 0 ? !v.isClickable() : v.findViewById(id) == null) v = (View) v.getParent();
        (id == 0 ? v : v.findViewById(id)).performClick();
        settle();
    }

    @Test
    public void serviceAgreementAndRiskDisclosureFromThePayment() {
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        // Opens a lecturer from the home list, picks the 一对一 tab and its product, then taps pay.
        // The assertion message is the current toast, so a refused payment shows its reason.
        tap(main, "王明远", R.id.ll_rv_home_menu);
        Activity lecturer = follow(main);
        tap(lecturer, "一对一", 0);
        tap(lecturer, "一对一投资咨询", 0);
        Activity product = follow(lecturer);
        click(product, R.id.tv_product_detail_pay);
        assertTrue(toast(), waitFor(() -> shadowOf(product).peekNextStartedActivity() != null));
        Activity pay = follow(product);
        TextView terms = pay.findViewById(R.id.chakan);
        // The clickable spans in the terms text are used in order. Span 0 must open the service
        // agreement and span 1 the risk disclosure. Each opens in ServiceAgreementProActivity with
        // the matching title and string resource as its body.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        String[] titles = {"证券投资顾问（咨询）服务协议", "风险揭示书"};
        for (int n = 0; n < 2; n++) {
            links[n].onClick(terms);
            Activity page = follow(pay);
            assertTrue(page instanceof ServiceAgreementProActivity);
            assertEquals(titles[n], text(page, R.id.title));
            assertEquals(page.getString(n == 0 ? R.string.fuwuxieyi : R.string.fengxianshu), text(page, R.id.name));
        }
    }

    @Test
    public void settingsNicknameAvatarVersionCacheAbout() throws Exception {
        Activity setting = settings();
        assertTrue(setting instanceof SettingActivity);
        assertEquals("小李", text(setting, R.id.tv_setting_modify_nickname));

        click(setting, R.id.rl_setting_modify_nickname);
        Dialog nick = dialog();
        ((EditText) nick.findViewById(R.id.et_dialog_modify_info_nickname)).setText("  李同学 ");
        nick.findViewById(R.id.btn_dialog_modify_info_confirm).performClick();
        assertTrue(waitFor(() -> text(setting, R.id.tv_setting_modify_nickname).equals("李同学")));

        // The content resolver answers this uri with an 8x8 JPEG built in memory, so the avatar
        // upload sends real image bytes.
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");  // the gallery's answer
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        shadowOf(setting.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpg.toByteArray()));
        click(setting, R.id.rl_settimg_img);
        // The avatar row must start an ACTION_PICK request for a result. Feeding back RESULT_OK
        // with the photo uri plays the part of the user's choice.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The upload is complete once the server's headimg for user 2 is a path of the form
        // files/up<number>.jpg.
        assertTrue(waitFor(() -> user("2").get("headimg").toString().matches(".*/files/up\\d+\\.jpg")));

        assertEquals("1.0.0", text(setting, R.id.tv_setting_check_version));
        click(setting, R.id.rl_setting_check_version);                     // the newest already: no update
        settle();
        // No UpDateApkDialog fragment may be attached while the server's version matches the
        // app's.
        assertFalse(((FragmentActivity) setting).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpDateApkDialog));
        server.table("version").get(0).put("versionInfo", "1.0.10");       // a newer version comes out
        click(setting, R.id.rl_setting_check_version);
        assertTrue(waitFor(() -> ((FragmentActivity) setting).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UpDateApkDialog)));
        Activity turned = rotate(setting);                                 // turned while it shows: it stays, with its address
        // The update button must start an activity whose data ends with files/app-latest.apk, and
        // that start is read from the rotated activity.
        dialog().findViewById(R.id.btn_update_apk).performClick();
        assertTrue(shadowOf(turned).getNextStartedActivity().getDataString().endsWith("files/app-latest.apk"));

        // An empty file placed in the cache directory must be removed by the clear row, which then
        // shows 0K.
        File cached = new File(turned.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        click(turned, R.id.rl_setting_clear);
        assertFalse(cached.exists());
        assertEquals("0K", text(turned, R.id.tv_setting_clear_size));

        click(turned, R.id.tv_setting_about);
        assertTrue(follow(turned) instanceof AboutActivity);
        // The mianze row on the settings screen opens a page whose title is 免责申明.
        click(turned, R.id.mianze);
        assertEquals("免责申明", text(follow(turned), R.id.title));

        // what the server keeps shows on the next visit of the "mine" tab
        Activity again = open(MainActivity.class);
        click(again, R.id.rl_main_five);
        assertTrue(waitFor(() -> screen(again).contains("李同学")));
    }

    @Test
    public void logOut() {
        Activity setting = settings();
        click(setting, R.id.tv_setting_exit);
        // The dialog's button is matched by the same string resource the settings screen uses.
        press(dialog(), setting.getString(R.string.sure));
        assertTrue(setting.isFinishing());
        assertFalse(sp().getBooleanValue("isLogin", false));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // On the main screen saved by settings(), the home fragment must now be visible and the
        // mine fragment hidden. Other fragments are not checked.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeNewFragment || f instanceof MineFragment) assertEquals(f instanceof MineFragment, f.isHidden());
        click(main, R.id.rl_main_five);
        // The mine tab is gated again, so tapping it starts the login screen.
        assertEquals(LoginActivity.class.getName(), startedFrom(main));
    }

    @Test
    public void cancelTheAccount() {
        Activity setting = settings();
        click(setting, R.id.tv_setting_logout);
        press(dialog(), setting.getString(R.string.sure));
        // After cancelling, the old credentials get the same toast as a wrong password, so the
        // account no longer logs in.
        assertTrue(toastShows("注销成功"));
        assertTrue(setting.isFinishing());
        assertFalse(sp().getBooleanValue("isLogin", false));
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_login_phone, STUDENT);
        type(login, R.id.et_login_psw, STUDENT_PW);
        click(login, R.id.rl_login_agreement);
        expectToast("账号或密码错误", () -> click(login, R.id.btn_login_submit));
    }

    @Test
    public void feedback() {
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        click(main, R.id.rl_main_five);
        click(main, R.id.feedback);
        Activity fb = follow(main);
        assertTrue(fb instanceof FeedbackActivity);
        // An empty submit is refused. A filled one succeeds and finishes the screen. The server's
        // first feedback row must then hold user id 2, the text and the contact phone.
        expectToast("请输入您要反馈的问题", () -> click(fb, R.id.tijiao));
        type(fb, R.id.contentEt, "行情页加载慢");
        type(fb, R.id.phone, "13900000005");
        expectToast("反馈成功", () -> click(fb, R.id.tijiao));
        assertTrue(fb.isFinishing());
        Map<String, Object> sent = server.table("feedback").get(0);
        assertEquals("2 行情页加载慢 13900000005", sent.get("userId") + " " + sent.get("feedback") + " " + sent.get("phone"));
    }
}
