/*
 * Covers the app's start on Robolectric. It checks the splash's privacy dialog with its link,
 * refusal and consent, then the home tab filled from the server, its pull-to-refresh, and the load
 * error when the server is down. It also checks the unread-answer badge and the bottom bar that
 * sends logged-out users to login. Other users' actions go straight to the server through post
 * before the screens are checked.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.SplashActivity;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The start and consent, the filled home tab and its refresh, the unread badge, the bottom bar. */
public class StartTest extends JobTest {

    @Test
    public void consentLeadsToHomeWithServerData() {
        Activity splash = open(SplashActivity.class);
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());

        TextView links = privacy.findViewById(R.id.chakan);      // a link in the text opens the legal page
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        assertEquals(WebHtmlActivity.class.getName(), startedFrom(splash));

        privacy.findViewById(R.id.nocancal).performClick();      // disagree: only a hint
        assertTrue(privacy.isShowing());
        assertEquals("提示: 同意相关协议才能继续使用", toast());

        privacy.findViewById(R.id.cancal).performClick();        // agree
        // Lets 2100 ms pass so the splash moves on to the main screen.
        later(2100);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(waitFor(() -> screen(main).contains("王明远")));  // the server's lecturer, live strip and news
        assertTrue(waitFor(() -> screen(main).contains("盘中直播：消费板块")));
        assertTrue(waitFor(() -> screen(main).contains("外资连续三日净流入")));

        Activity again = open(SplashActivity.class);              // the consent is kept
        // The second start shows no new dialog: the latest dialog is still the one from before.
        assertTrue(dialog() == privacy);
        later(2100);
        assertEquals(MainActivity.class.getName(), startedFrom(again));
    }

    @Test
    public void pullToRefreshReloadsTheHomeTab() throws Exception {
        Activity main = open(MainActivity.class);
        // Waits for the first load, with the follower count at 128.
        assertTrue(waitFor(() -> screen(main).contains("粉丝:128")));
        // One more follower on the server, so 128 becomes 129 once the tab reloads.
        post("analyst/attention", "accountInfoId=3&analystTeacherId=11");   // another user follows
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout_layout)).autoRefresh();
        // autoRefresh above starts the refresh from code, without a drag.
        assertTrue(waitFor(() -> screen(main).contains("粉丝:129")));
    }

    @Test
    public void homeTabWithoutTheServerShowsTheLoadError() {
        // With the server stopped, the home tab's load fails and shows the 加载失败 toast.
        server.stop();
        open(MainActivity.class);
        assertTrue(waitFor(() -> "加载失败".equals(toast())));
    }

    @Test
    public void unreadAnswersShowOnTheBadge() throws Exception {
        logIn(STUDENT, STUDENT_PW);
        // An answer to question 71 from analyst 11 makes one unread message for the student.
        post("analyst/addAnsw", "questionId=71&analystTeacherId=11&ansInfo=hold");   // the teacher answers
        Activity main = open(MainActivity.class);
        View badge = main.findViewById(R.id.rl_main_msg);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1", text(main, R.id.tv_main_msg));
    }

    @Test
    public void bottomBarGatesTheTabsOnLogin() {
        Activity main = open(MainActivity.class);
        click(main, R.id.rl_main_two);
        // The second tab opens in place without a login.
        assertEquals(null, startedFrom(main));
        assertTrue(screen(main).contains("自选"));
        // When logged out, the third to fifth tabs each start LoginActivity.
        for (int tab : new int[]{R.id.rl_main_three, R.id.rl_main_four, R.id.rl_main_five}) {
            click(main, tab);
            assertEquals(LoginActivity.class.getName(), startedFrom(main));
        }

        logIn(STUDENT, STUDENT_PW);
        Activity in = open(MainActivity.class);
        click(in, R.id.rl_main_five);
        // Once logged in, the fifth tab opens in place.
        assertNull(startedFrom(in));
        assertTrue(waitFor(() -> screen(in).contains("小李")));   // the Mine tab with the profile

        // The first back press only shows a warning; the second closes the main screen.
        in.onBackPressed();
        assertFalse(in.isFinishing());
        assertEquals("再按一次退出", toast());
        in.onBackPressed();
        assertTrue(in.isFinishing());
    }

    /** A request from another user of the server, outside the app. */
    static void post(String path, String form) throws Exception {
        // form is sent as given, so it must already be URL-encoded. path is appended to the base
        // URL unchanged, so callers include analyst/ themselves.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        // Any status other than 200 fails the test, and the body is closed unread.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
