package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.activity.ChatActivity;
import com.syrelia.financeplatform.activity.CreateLiveActivity;
import com.syrelia.financeplatform.activity.ImProductMsgActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.PcWatchLiveActivity;
import com.syrelia.financeplatform.activity.WatchLiveActivity;
import com.syrelia.financeplatform.config.Contants;
import com.syrelia.financeplatform.service.ImLoginService;
import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.tencent.imsdk.ImStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jzvd.JzvdStd;

/** Watching a live, a teacher's live, one-to-one chat, the teacher's consulting messages. */
public class LiveJobsTest extends JobTest {
    static final String ROOM4 = "@TGS#room4";

    /** The IM stand-in and the app's statics live as long as the test process: each test starts them as a new process. */
    @Before
    public void freshIm() {
        Contants.paySuccess = false;
        ImStore.inited = false;
        ImStore.user = null;
        ImStore.groups.clear();
        ImStore.messages.clear();
        ImStore.listeners.clear();
        ImStore.kickListeners.clear();
        ImStore.friends.clear();
        ImStore.nickNames.clear();
        ImStore.nickNames.put(TEACHER, "王明远");
        Contants.timMessages.clear();
        Contants.msg_mine = false;
    }

    /** The user buys the product with a balance given here, through the server's own order and pay calls. */
    static void bought(String userId, String productId) throws IOException {
        for (StubServer.M u : server.table("users")) if (u.get("id").equals(userId)) u.put("supMoney", "999");
        String order = post("orderPage", "productionInfoId=" + productId + "&accountInfoId=" + userId)
                .replaceAll(".*\"orderNum\":\"(\\d+)\".*", "$1");
        assertTrue(post("payl/wxpay", "orderNum=" + order + "&payType=1&id=" + userId).contains("\"code\":1"));
    }

    static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "analyst/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The login, then the main screen as the user is in. */
    Activity start(String phone, String password) {
        logIn(phone, password);
        return open(MainActivity.class);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the view with this id around the text shown (a row), or the text's nearest clickable view (id 0). */
    static void tap(View root, String text, int id) {
        if (!waitFor(() -> find(root, text) != null)) throw new AssertionError("not shown: " + text + " in " + texts(root));
        View v = find(root, text);
        while (id == 0 ? !v.isClickable() : v.getId() != id) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static void tap(Activity a, String text, int id) {
        tap(a.getWindow().getDecorView(), text, id);
    }

    static boolean shows(Activity a, String text) {
        return waitFor(() -> screen(a).contains(text));
    }

    /** Writes in the chat input (MsgInputDialog) and sends. */
    static void say(Activity a, String text) {
        click(a, R.id.tv_live_chat);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_live_content)).setText(text);
        d.findViewById(R.id.tv_live_send).performClick();
        settle();
    }

    static String playing(Activity a) {
        JzvdStd p = a.findViewById(R.id.video_pc);
        return p.jzDataSource == null ? null : p.jzDataSource.getCurrentUrl().toString();
    }

    @Test
    public void watchLiveFromSubscriptions() throws IOException {
        bought("2", "4");
        Activity main = start(STUDENT, STUDENT_PW);
        click(main, R.id.rl_main_four);
        tap(main, "直播", 0);
        tap(main, "盘中直播：消费板块", R.id.ll_rv_purchased_info);
        Activity live = follow(main);
        assertTrue(live instanceof PcWatchLiveActivity);
        assertEquals(server.baseUrl() + "live/room4.flv", playing(live));
        assertEquals("正在直播", text(live, R.id.tv_live_exit));

        // the group chat: the teacher's message shows, and one written here goes to the group
        ImStore.join(ROOM4, TEACHER);
        ImStore.send(TEACHER, ROOM4, true, "欢迎来到直播间");
        assertTrue(shows(live, "王明远:欢迎来到直播间"));
        say(live, "老师好");
        assertTrue(shows(live, "小李:老师好"));
        assertEquals("老师好", last().text);
        assertEquals(ROOM4, last().target);

        // the replays: the newest plays at once, another on a tap, then back to the live
        waitFor(() -> ((RecyclerView) live.findViewById(R.id.rv_back_video)).getAdapter().getItemCount() > 0);   // their request
        click(live, R.id.ll_video);
        assertTrue(shows(live, "3月3日盘中直播"));
        assertEquals("返回直播", text(live, R.id.tv_live_exit));
        assertEquals(server.baseUrl() + "files/lb2.mp4", playing(live));
        tap(live, "3月3日盘中直播", R.id.ll_rv_product_video_info);
        assertEquals(server.baseUrl() + "files/lb1.mp4", playing(live));
        click(live, R.id.tv_live_exit);
        assertEquals(server.baseUrl() + "live/room4.flv", playing(live));
        assertEquals("正在直播", text(live, R.id.tv_live_exit));
        assertTrue(shows(live, "老师好"));
    }

    @Test
    public void liveFromProductPageAndWithoutStream() throws IOException {
        bought("2", "4");
        bought("2", "6");
        Activity main = start(STUDENT, STUDENT_PW);
        // the bought live product from the home list: its page enters the live with the server's address
        tap(main, "盘中直播：消费板块", R.id.ll_rv_home_live);
        Activity product = follow(main);
        assertTrue(waitFor(() -> text(product, R.id.tv_product_detail_pay).equals("进入")));
        click(product, R.id.tv_product_detail_pay);
        assertEquals(server.baseUrl() + "live/room4.flv", playing(follow(product)));

        // a live product with no stream: "not started", nothing plays, also after the replay tab
        click(main, R.id.rl_main_four);
        tap(main, "直播", 0);
        tap(main, "短线复盘直播", R.id.ll_rv_purchased_info);
        Activity live = follow(main);
        assertEquals("尚未开播", text(live, R.id.tv_live_exit));
        assertEquals(View.VISIBLE, live.findViewById(R.id.noPlay).getVisibility());
        assertEquals(null, playing(live));
        click(live, R.id.ll_video);
        click(live, R.id.tv_live_exit);
        assertEquals("尚未开播", text(live, R.id.tv_live_exit));
        assertEquals(View.VISIBLE, live.findViewById(R.id.noPlay).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.video_pc).getVisibility());
    }

    /** The portrait player; the Buy tabs open it for a live whose type is not 0, with these extras. */
    @Test
    public void portraitPlayer() {
        start(STUDENT, STUDENT_PW);
        Intent intent = new Intent().putExtra("liveUrl", server.baseUrl() + "live/room4.flv").putExtra("groupId", ROOM4);
        Activity live = open(WatchLiveActivity.class, intent);
        assertEquals("1", text(live, R.id.tv_live_room_num));
        String group = "@TGS#aDEU3H3FB";   // the screen's own group, whatever the extra says
        ImStore.join(group, TEACHER);
        ImStore.send(TEACHER, group, true, "欢迎来到直播间");
        assertTrue(shows(live, "欢迎来到直播间"));
        say(live, "老师好");
        assertTrue(shows(live, "我: 老师好"));
        assertEquals(group, last().target);
    }

    @Test
    public void teacherLive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImStore.join(ROOM4, STUDENT);
        Activity main = start(TEACHER, TEACHER_PW);
        click(main, R.id.rl_main_five);
        assertTrue(waitFor(() -> main.findViewById(R.id.ll_mine_live).isShown()));
        click(main, R.id.ll_mine_live);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);   // the permission check answers in the background
        Activity rooms = follow(main);
        // a session the server no longer knows: its message shows and no chat starts
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(main);
        String token = prefs.getStringValue("token", "");
        prefs.setStringValue("token", "expired");
        tap(rooms, "盘中直播：消费板块", R.id.rl_rv_live_room);
        follow(rooms);
        assertTrue(waitFor(() -> "登录已过期".equals(toast())));
        assertEquals(1, ImStore.groups.get(ROOM4).size());
        prefs.setStringValue("token", token);

        tap(rooms, "盘中直播：消费板块", R.id.rl_rv_live_room);
        Activity live = follow(rooms);
        assertTrue(live instanceof CreateLiveActivity);
        assertTrue(waitFor(() -> text(live, R.id.tv_live_room_num).equals("2")));   // the student and the teacher
        assertEquals(View.GONE, live.findViewById(R.id.tv_create_live_state_one).getVisibility());  // a valid push address
        assertEquals("打开摄像头成功", text(live, R.id.tv_create_live_state_three));   // the pusher's camera
        assertTrue(waitFor(() -> server.livePushes() == 1));                            // pushing to the server's address
        assertTrue(waitFor(() -> live.findViewById(R.id.tv_create_live_state_two).getVisibility() == View.GONE));

        ImStore.join("@TGS#other", TEACHER);
        ImStore.send(STUDENT, "@TGS#other", true, "别的群");               // another group's message stays out
        ImStore.send(STUDENT, ROOM4, true, "老师好");
        assertTrue(shows(live, "老师好"));
        assertFalse(screen(live).contains("别的群"));
        say(live, "开盘了");
        assertTrue(shows(live, "我: 开盘了"));
        assertEquals(ROOM4, last().target);

        // stopping asks first; cancel keeps the live on, confirm ends it on the server and closes
        StubServer.M product = server.table("products").stream().filter(p -> p.get("id").equals("4")).findFirst().get();
        click(live, R.id.rl_live_stop);
        dialog().findViewById(R.id.btn_confirm_cancel).performClick();
        settle();
        assertFalse(live.isFinishing());
        assertEquals("1", product.get("isLive"));
        click(live, R.id.rl_live_stop);
        dialog().findViewById(R.id.btn_confirm_submit).performClick();
        assertTrue(waitFor(live::isFinishing));
        assertEquals("0", product.get("isLive"));
        gone(live);
        assertTrue(waitFor(() -> server.livePushes() == 0));
    }

    @Test
    public void oneToOneChat() throws IOException {
        bought("2", "2");
        Activity main = start(STUDENT, STUDENT_PW);
        click(main, R.id.rl_main_four);
        tap(main, "一对一投资咨询", R.id.ll_rv_purchased_info);
        Activity chat = follow(main);
        assertTrue(chat instanceof ChatActivity);
        assertEquals("一对一投资咨询", text(chat, R.id.title));
        assertTrue(waitFor(() -> ImStore.friends.get(STUDENT).contains(TEACHER)));   // the lecturer, by phone

        View layout = chat.findViewById(R.id.chat_layout);
        first(layout, EditText.class).setText("我的持仓怎么看？");
        tap(layout, "发送", 0);
        assertTrue(shows(chat, "我的持仓怎么看？"));
        assertEquals("我的持仓怎么看？", ImStore.history(TEACHER, STUDENT).get(0).text);   // the teacher's side has it
        ImStore.send(TEACHER, STUDENT, false, "先说说仓位");
        assertTrue(shows(chat, "先说说仓位"));

        // the product panel unfolds and folds
        click(chat, R.id.hideRl);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.showLl).getVisibility());
        assertEquals("产品说明-投顾服务", text(chat, R.id.tv1));
        assertEquals("与讲师直接沟通持仓", text(chat, R.id.tv2));
        click(chat, R.id.shouTv);
        assertEquals(View.GONE, chat.findViewById(R.id.showLl).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.hideRl).getVisibility());
    }

    @Test
    public void consultingMessages() throws IOException {
        bought("2", "2");
        bought("3", "2");
        Activity main = start(TEACHER, TEACHER_PW);
        ImStore.send("13800000003", TEACHER, false, "我也想问");
        ImStore.send(STUDENT, TEACHER, false, "老师您好");
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_msg_five).getVisibility() == View.VISIBLE));
        click(main, R.id.rl_main_five);
        assertEquals(View.GONE, main.findViewById(R.id.rl_msg_five).getVisibility());
        assertTrue(waitFor(() -> main.findViewById(R.id.ll_mine_im_msg).isShown()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_msg_new).getVisibility());
        click(main, R.id.ll_mine_im_msg);
        Activity msgs = follow(main);
        assertTrue(msgs instanceof ImProductMsgActivity);
        assertTrue(shows(msgs, "阿杰"));
        assertTrue(marked(msgs, "小李") && marked(msgs, "阿杰"));   // both wrote
        tap(msgs, "小李", R.id.ll_rv_im_product_msg);
        Activity chat = follow(msgs);
        assertEquals("小李", text(chat, R.id.title));
        assertTrue(shows(chat, "老师您好"));
    }

    /** MainActivity's IM side for a student (the other tab's dot), and ImLoginService logging in again or ending the session. */
    @Test
    public void messageDotsAndImLoginAgain() {
        Activity main = start(STUDENT, STUDENT_PW);
        ImStore.send(TEACHER, STUDENT, false, "欢迎订阅");
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_msg_four).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.rl_msg_five).getVisibility());
        assertTrue(Contants.timMessages.isEmpty());

        // IM lost its session (as after a restart): the main screen starts the service, which logs in again
        ImStore.user = null;
        Activity again = open(MainActivity.class);
        Robolectric.buildService(ImLoginService.class, shadowOf(again).getNextStartedService()).create();
        assertTrue(waitFor(() -> STUDENT.equals(ImStore.user)));
        // a login IM refuses ends the app's session
        ImStore.user = null;
        SharedPreferencesUtil.getInstance(again).setStringValue("userSig", "");
        Activity third = open(MainActivity.class);
        Robolectric.buildService(ImLoginService.class, shadowOf(third).getNextStartedService()).create();
        assertTrue(waitFor(() -> "登录失效，重新登录".equals(toast())));
        assertFalse(SharedPreferencesUtil.getInstance(third).getBooleanValue("isLogin", false));
        assertEquals(null, ImStore.user);
    }

    /** Whether the row showing this name carries the unread mark. */
    static boolean marked(Activity a, String name) {
        View v = find(a.getWindow().getDecorView(), name);
        while (v.getId() != R.id.ll_rv_im_product_msg) v = (View) v.getParent();
        return v.findViewById(R.id.rl_rv_msg).getVisibility() == View.VISIBLE;
    }

    static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), c);
                if (f != null) return f;
            }
        return null;
    }

    static ImStore.Msg last() {
        return ImStore.messages.get(ImStore.messages.size() - 1);
    }
}
