/*
 * Drives the Mine tab and the screens it opens in Robolectric, and checks both the screens and the
 * rows the test server records in its tables. mine logs in and waits until the profile has loaded.
 * gallery places PNG images in the media store, each with an input stream supplier, so the app's
 * pickers can list and decode them. Robolectric does not deliver activity results, so pick and
 * handBack pass a finished screen's result back the way the system would. Some tests change server
 * tables directly, to see a refresh pick up the change.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrelia.financeplatform.activity.LecturerDetailActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.fragment.MineFragment;
import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Mine tab, the analyst application, certification and the teacher tools. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends JobTest {

    /** Every user past the start has agreed to the privacy terms (App then starts IM). */
    @Before
    public void consented() {
        // The same flag as the market tests, written before each test so that every screen starts
        // past the consent step.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "yinsidoushu", 2);
    }

    /** Logs in, opens the main screen and its Mine tab, and waits for the profile. */
    private Activity mine(String phone, String password) {
        logIn(phone, password);
        Activity main = open(MainActivity.class);
        click(main, R.id.rl_main_five);
        // The balance label gains its prefix only once the profile answer is shown, so waiting for
        // it means the whole profile has loaded.
        assertTrue(waitFor(() -> text(main, R.id.tv_mine_balance).startsWith("才币：")));
        return main;
    }

    /** The Mine tab's own views (the home tab, hidden, has views of the same ids). */
    private static View mineTab(Activity main) {
        // Searches only the activity's top-level fragments and answers the MineFragment's view, so
        // its id lookups cannot hit the hidden home tab's views.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    private static boolean shown(Activity a, int id) {
        // isShown is true only when the view and all its ancestors are visible, so a row inside a
        // hidden parent counts as not shown.
        return a.findViewById(id).isShown();
    }

    /** Puts n pictures (PNG) in the device's gallery, where the pickers list and read them; answers their addresses. */
    private static List<Uri> gallery(int n) {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        List<Uri> uris = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // Picture k is modified at time k, 40k pixels wide and coloured rgb(40k, 90, 160); for
            // example k = 1 gives 40×30 and k = 3 gives 120×30, so each picture differs.
            row.put(MediaStore.Images.Media.DATE_MODIFIED, k);
            Uri uri = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            Bitmap b = Bitmap.createBitmap(40 * k, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(40 * k, 90, 160));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The supplier builds a new stream from the PNG bytes on every call, so the same
            // address can be read more than once.
            shadowOf(r).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            uris.add(uri);
        }
        return uris;
    }

    /** In the image picker that {@code from} opened: ticks these grid cells, confirms, and hands the result back. */
    private void pick(Activity from, int... cells) {
        Activity picker = follow(from);
        // Depends on the picker's layout order: the grid is the root's first child, and the
        // confirm button is the second child of the second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(0);
        // Each cell is ticked by its position, with no view, as a tap on that cell would be.
        for (int c : cells) grid.performItemClick(null, c, c);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        handBack(from, picker);
    }

    /** Hands the result of the finished screen {@code to} back to {@code from}, as the system does. */
    private static void handBack(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        // The result goes back with the picker's own intent, result code and data. Idling the main
        // looper then runs the work the result posts.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(Dialog d, String text) {
        clickText(d.getWindow().getDecorView(), text);
    }

    private static boolean clickText(View v, String text) {
        // Depth first, and only the first exact text match is clicked; the answer says whether a
        // click happened.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps a child view of one row of a list. */
    private static void clickRow(Activity a, int list, int row, int child) {
        RecyclerView rv = a.findViewById(list);
        // The row must be bound and attached before its child can be found and clicked.
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(child).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The teacher's own page as a user opens it: the home tab, his row (the first) in the lecturer list. */
    private Activity lecturerPage(Activity main) {
        click(main, R.id.rl_main_one);
        // The lecturer list on the home tab puts the teacher's own row first, so row 0 is his
        // page.
        clickRow(main, R.id.rv_home_more_list, 0, R.id.ll_rv_home_menu);
        Activity page = follow(main);
        assertTrue(page instanceof LecturerDetailActivity && waitFor(() -> screen(page).contains("王明远")));
        return page;
    }

    @Test
    public void profileOnTheMineTab() {
        Activity main = mine(STUDENT, STUDENT_PW);
        assertEquals("小李", text(main, R.id.tv_mine_name));
        assertEquals("才币：0.00", text(main, R.id.tv_mine_balance));
        assertTrue(waitFor(() -> text(main, R.id.tv_mine_we).equals("微信：finance_service")));
        assertEquals("联系客服QQ：800000001", text(main, R.id.tv_mine_qq));
        ImageView avatar = main.findViewById(R.id.iv_mine_img);    // the server's picture, cropped to the view, not the small placeholder
        // The loaded picture's width equals the view's set width, which tells it apart from the
        // smaller placeholder.
        assertTrue(waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == avatar.getLayoutParams().width));
        // a student: apply and my questions, no teacher rows
        assertTrue(shown(main, R.id.ll_mine_apply) && shown(main, R.id.ll_mine_question) && shown(main, R.id.rl_mine_user_recharge));
        // A student sees none of the teacher rows.
        assertFalse(shown(main, R.id.ll_mine_pub) || shown(main, R.id.ll_mine_reply) || shown(main, R.id.ll_mine_im_msg));

        click(main, R.id.tv_mine_call);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call row opens the dialer with a tel: number and does not place the call.
        assertEquals("tel:4000000000", dial.getDataString());

        // pull to refresh shows what changed on the server meanwhile
        server.table("users").get(1).put("nickName", "小李同学");
        ((RefreshLayout) mineTab(main).findViewById(R.id.smartRefreshLayout_layout)).autoRefresh();
        // The second user row's nickname is changed on the server, and the pull to refresh must
        // show the new name.
        assertTrue(waitFor(() -> text(main, R.id.tv_mine_name).equals("小李同学")));

        // the teacher: his tools instead of apply and questions
        Activity teacher = mine(TEACHER, TEACHER_PW);
        assertEquals("王明远", text(teacher, R.id.tv_mine_name));
        assertTrue(shown(teacher, R.id.ll_mine_pub) && shown(teacher, R.id.ll_mine_reply) && shown(teacher, R.id.ll_mine_im_msg)
                && shown(teacher, R.id.rl_mine_lecturer_withdraw) && shown(teacher, R.id.ll_mine_upload_homepage));
        // The teacher sees neither the apply and question rows nor commonLl.
        assertFalse(shown(teacher, R.id.ll_mine_apply) || shown(teacher, R.id.ll_mine_question) || shown(teacher, R.id.commonLl));
    }

    @Test
    public void applyToBecomeAnalyst() {
        Activity main = mine(STUDENT, STUDENT_PW);
        click(main, R.id.ll_mine_apply);
        Activity app = follow(main);
        type(app, R.id.et_apply_name, "李明");
        type(app, R.id.et_apply_iden_num, "110101199001011234");
        type(app, R.id.et_apply_phone, STUDENT);
        click(app, R.id.tv_apply_code);
        // The code is known only after the server records the SMS request, so the test waits for
        // it and types it in.
        assertTrue(waitFor(() -> server.smsCode(STUDENT) != null));
        type(app, R.id.et_apply_code, server.smsCode(STUDENT));
        type(app, R.id.et_apply_account, "li@example.com");
        type(app, R.id.et_apply_qualification_num, "S0010001");

        Uri idPhoto = gallery(1).get(0);                      // ID photo from the gallery
        click(app, R.id.iv_iden_img);
        // The ID photo row asks for ACTION_PICK. Its result is given back with the gallery image's
        // address, and the preview must then hold the decoded picture.
        Intent pickIntent = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(app).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(idPhoto));
        assertNotNull(((ImageView) app.findViewById(R.id.iv_iden_show)).getDrawable());

        click(app, R.id.ll_apply_address);                    // province and city wheels, confirmed
        // The wheels are confirmed without being turned, so their first entries are chosen.
        clickText(dialog(), "确认");
        assertEquals("安徽省", text(app, R.id.tv_apply_province));
        assertEquals("合肥市", text(app, R.id.tv_apply_city));
        click(app, R.id.et_apply_qual_type);
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("期货从业资格证", text(app, R.id.et_apply_qual_type));
        click(app, R.id.tv_apply_auth_type);
        dialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("投顾", text(app, R.id.tv_apply_auth_type));

        click(app, R.id.tv_apply_type);                       // investment style: at most two tags
        Activity types = follow(app);
        clickRow(types, R.id.rv_apply_type_all, 0, R.id.tv_rv_apply_type_all_title);
        clickRow(types, R.id.rv_apply_type_all, 2, R.id.tv_rv_apply_type_all_title);
        // A third tag is refused with a toast; the two chosen tags come back joined by a comma.
        clickRow(types, R.id.rv_apply_type_all, 3, R.id.tv_rv_apply_type_all_title);
        assertEquals("最多添加两个标签", toast());
        click(types, R.id.tb_right_tv);
        handBack(app, types);
        assertEquals("价值投资,宏观", text(app, R.id.tv_apply_type));

        click(app, R.id.btn_apply_in);
        assertTrue(waitFor(() -> "入驻成功,等待审核".equals(toast())));
        // A successful application closes the form.
        assertTrue(app.isFinishing());
        Map<String, Object> sent = server.table("applications").get(0);
        assertEquals("2", sent.get("userId"));
        // All fields are joined into one string, so a mismatch shows every value at once.
        assertEquals("安徽省 合肥市 价值投资,宏观 期货从业资格证 0 男", sent.get("province") + " " + sent.get("city") + " "
                + sent.get("typeName") + " " + sent.get("certificationType") + " " + sent.get("authentication") + " " + sent.get("sex"));
        // The ID photo was sent as a value longer than 100 characters.
        assertTrue(String.valueOf(sent.get("frontPhoto")).length() > 100);
        // Each poll clicks the apply row again, until the reloaded profile makes it show the
        // pending-review hint instead of the form.
        assertTrue(waitFor(() -> {                            // once the Mine tab has reloaded the profile
            click(main, R.id.ll_mine_apply);
            return texts(dialog().getWindow().getDecorView()).contains("申请已提交，审核中。");
        }));
        rotate(main);                                         // turned while it shows: the hint stays
        // The hint dialog must still show after the screen is turned.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("申请已提交，审核中。"));
    }

    @Test
    public void certificationFromHomeArticleEntry() {
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        click(main, R.id.ll_home_article);
        Activity entry = follow(main);
        // The entry screen loads its contact lines from the server, so the test waits for them.
        assertTrue(waitFor(() -> text(entry, R.id.tv_num_01).equals("审核专员QQ：800000001")));
        assertEquals("微信：finance_service", text(entry, R.id.tv_num_02));
        click(entry, R.id.rl_entry_auth_02);
        // Choosing the second option and then next opens the form with that option's title.
        click(entry, R.id.tv_entry_auth_next);
        Activity auth = follow(entry);
        assertEquals("高手认证", text(auth, R.id.tv_auth_apply_type));
        type(auth, R.id.et_auth_apply_name, "李明");
        type(auth, R.id.et_auth_apply_phone, STUDENT);
        type(auth, R.id.et_auth_apply_intro, "五年短线交易经验");
        click(auth, R.id.tv_auth_apply_submit);
        assertTrue(waitFor(() -> "提交成功，等待审核".equals(toast())));
    }

    /** The forms refuse what their code refuses, and a wrong SMS code shows the server's message. */
    @Test
    public void formsRefuseMissingOrWrongFields() {
        Activity main = mine(STUDENT, STUDENT_PW);
        click(main, R.id.ll_mine_apply);
        Activity app = follow(main);
        String[][] steps = {{"", "请输入真实姓名"}, {"李明", "请输入身份证号"}, {"110101199001011234", "请输入手机号"},
                {"12345", "手机号有误"}, {STUDENT, "请输入验证码"}};
        int[] fields = {0, R.id.et_apply_name, R.id.et_apply_iden_num, R.id.et_apply_phone, R.id.et_apply_phone};
        for (int k = 0; k < steps.length; k++) {
            if (k > 0) type(app, fields[k], steps[k][0]);
            click(app, R.id.btn_apply_in);
            assertEquals(steps[k][1], toast());
        }
        // The server rejects a made-up code with its own message, and the form stays open.
        type(app, R.id.et_apply_code, "000000");
        click(app, R.id.btn_apply_in);
        assertTrue(waitFor(() -> "验证码错误".equals(toast())));
        assertFalse(app.isFinishing());
        type(app, R.id.et_apply_phone, "1380000");
        click(app, R.id.tv_apply_code);
        // The code button checks the phone's format before anything is sent.
        assertEquals("手机号格式有误", toast());

        // a refused application leaves the apply row opening the form again
        click(main, R.id.ll_mine_apply);
        // The refused application leaves the apply row opening the form again, not the
        // pending-review hint.
        assertEquals(com.syrelia.financeplatform.activity.ApplicationActivity.class.getName(), startedFrom(main));

        // certification: name and a valid phone are needed
        Activity auth = open(com.syrelia.financeplatform.activity.AuthApplyActivity.class, new Intent().putExtra("type", "达人认证"));
        click(auth, R.id.tv_auth_apply_submit);
        assertEquals("请输入真实姓名", toast());
        type(auth, R.id.et_auth_apply_name, "李明");
        type(auth, R.id.et_auth_apply_phone, "1380000");
        click(auth, R.id.tv_auth_apply_submit);
        assertEquals("手机号有误", toast());

        // a student's settings have no introduction row; his homepage upload is refused by the server
        click(main, R.id.ll_mine_setting);
        Activity settings = follow(main);
        assertFalse(shown(settings, R.id.rl_setting_modify_intro));
        // The picture is placed before the picker opens, so the picker lists it.
        gallery(1);
        click(main, R.id.ll_mine_upload_homepage);
        Activity up = follow(main);
        click(up, R.id.iv_upload_homepage_select);
        pick(up, 0);
        click(up, R.id.tv_upload_homepage_submit);
        assertTrue(waitFor(() -> "上传失败".equals(toast())));
    }

    @Test
    public void teacherPublishesPostWithPhotos() {
        Activity main = mine(TEACHER, TEACHER_PW);
        click(main, R.id.ll_mine_pub);
        Activity pub = follow(main);
        click(pub, R.id.tb_right_tv);
        // Empty content is refused before anything is sent.
        assertEquals("请输入发表内容", toast());
        type(pub, R.id.et_publish_content, "午盘点评：券商板块放量");
        gallery(3);
        click(pub, R.id.iv_publish_img);
        // Of three pictures, cells 0 and 2 are chosen, so two pictures are attached and the server
        // stores two photos with the post.
        pick(pub, 0, 2);
        assertEquals(2, ((RecyclerView) pub.findViewById(R.id.rv_publish_img)).getAdapter().getItemCount());
        click(pub, R.id.tb_right_tv);
        assertTrue(waitFor(() -> "发表成功".equals(toast())));
        assertTrue(pub.isFinishing());
        List<StubServer.M> posts = server.table("posts");
        assertEquals(2, ((List<?>) posts.get(posts.size() - 1).get("photos")).size());

        Activity page = lecturerPage(main);                    // his page lists the post
        // The new post must appear on the lecturer page after it loads.
        assertTrue(waitFor(() -> screen(page).contains("午盘点评：券商板块放量")));
    }

    @Test
    public void teacherEditsIntroduction() {
        Activity main = mine(TEACHER, TEACHER_PW);
        click(main, R.id.ll_mine_setting1);
        Activity settings = follow(main);
        click(settings, R.id.rl_setting_modify_intro);
        Activity intro = follow(settings);
        click(intro, R.id.btn_lecturer_intro_submit);
        // An empty introduction is refused before anything is sent.
        assertEquals("入个人简介不能为空", toast());
        type(intro, R.id.et_lecturer_intro_submit, "二十年投研经验，专注金融板块。");
        click(intro, R.id.btn_lecturer_intro_submit);
        assertTrue(waitFor(() -> "修改成功".equals(toast())));

        Activity page = lecturerPage(main);
        // The lecturer page must show the new introduction.
        assertTrue(waitFor(() -> screen(page).contains("二十年投研经验，专注金融板块。")));
    }

    @Test
    public void teacherUploadsHomepageImage() {
        Activity main = mine(TEACHER, TEACHER_PW);
        click(main, R.id.ll_mine_upload_homepage);
        Activity up = follow(main);
        click(up, R.id.tv_upload_homepage_submit);
        // Submitting with no picture chosen is refused with a toast.
        assertEquals("请选择个人主页图片", toast());
        gallery(2);
        click(up, R.id.iv_upload_homepage_select);
        // Of two pictures, cell 1 is chosen.
        pick(up, 1);
        click(up, R.id.tv_upload_homepage_submit);
        assertTrue(waitFor(() -> "上传成功".equals(toast())));
        assertTrue(up.isFinishing());

        // his page's banner now holds the upload after his video and the two seed pictures
        RecyclerView banner = lecturerPage(main).findViewById(R.id.rv_lecturer_detail_banner);
        // The banner must reach four items once the upload has been added.
        assertTrue(waitFor(() -> banner.getAdapter().getItemCount() == 4));
    }
}
