/*
 * Exercises the home tab and the screens it opens, against the server held by JobTest. Tests enter
 * through start(), which goes splash, consent, then the next screen, or through home(), which also
 * logs the student in. They find list rows by a text and a row id, tap them, drag refresh layouts,
 * page lists and tap banner pages. Each test checks the activity started, the toast shown or a
 * list's row count. Some tests add rows to server tables partway through to force a second or
 * third page. The row lookups wait and print the whole screen on failure.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.EntryAuthActivity;
import com.syrelia.financeplatform.activity.FreeProductActivity;
import com.syrelia.financeplatform.activity.H5Activity;
import com.syrelia.financeplatform.activity.HomeMoreActivity;
import com.syrelia.financeplatform.activity.HoursNewsActivity;
import com.syrelia.financeplatform.activity.LecturerDetailActivity;
import com.syrelia.financeplatform.activity.LiveMoreActivity;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.QuestionActivity;
import com.syrelia.financeplatform.activity.SearchActivity;
import com.syrelia.financeplatform.activity.SplashActivity;
import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.youth.banner.Banner;

import org.junit.Test;

/** The home tab and what it leads to. */
public class HomeJobsTest extends JobTest {

    /** The shown row (the view with rowId) holding a text equal to {@code text}, or null. */
    static View row(View v, String text, int rowId, View in) {
        // A view that is not VISIBLE is skipped with its subtree. in is the nearest view on the
        // path, the current view included, whose id equals rowId. A text matches only once such a
        // view has been seen, and that row view is returned rather than the text view.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == rowId) in = v;
        if (in != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return in;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text, rowId, in);
                if (r != null) return r;
            }
        return null;
    }

    /** Waits until the row of {@code text} shows all the parts, and answers it. */
    static View row(Activity a, String text, int rowId, String... parts) {
        // The one-element array lets the lambda hand out the found row. Each poll searches from
        // the decor again, because a refreshing list can rebind its rows.
        View[] r = {null};
        boolean ok = waitFor(() -> {
            r[0] = row(a.getWindow().getDecorView(), text, rowId, null);
            if (r[0] == null) return false;
            // Every part must occur in the row's texts, for example a follow label and a fan
            // count. This lets a wait target a row's updated state, not just its presence.
            for (String p : parts) if (!texts(r[0]).contains(p)) return false;
            return true;
        });
        if (!ok) throw new AssertionError("row " + text + " " + String.join(",", parts) + " not shown in:\n" + screen(a));
        return r[0];
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    /** Taps the clickable view around a text (a tab title). */
    static void tapText(Activity a, String text) {
        View v = row(a, text, View.NO_ID);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int rows(Activity a, int listId) {
        // Counts the adapter's items, not the views on screen, so rows scrolled out of view still
        // count.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static boolean rows(Activity a, int listId, int n) {
        return waitFor(() -> rows(a, listId) == n);
    }

    /** A finger drag over the view: dy > 0 pulls down (refresh), dy < 0 pulls up (more). */
    static void drag(Activity a, int id, float dy) {
        View v = a.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // Events go to the view's centre in its own coordinates. There are ten moves over 100 ms,
        // then the up event at 120 ms; for example, a dy of 900 moves 90 px per step.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Loads the next page: scrolls a long list to its end, or pulls a short one up. */
    static void more(Activity a, int layoutId, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // A list that can still scroll down jumps to its last item. One that fits on screen cannot
        // scroll, so a 900 px upward drag on the layout asks for the next page instead.
        if (rv.canScrollVertically(1)) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
        } else drag(a, layoutId, -900);
    }

    /** Taps the banner's picture number {@code n} (a looping banner adds a page before the first). */
    static void tapBanner(Activity a, int id, int n) {
        Banner b = a.findViewById(id);
        // The wait's result is ignored. If the banner never reaches n+1 pictures, the holder
        // lookup below fails instead.
        waitFor(() -> b.getRealCount() > n);                    // the banner's own request
        // A looping banner's adapter has more items than real pictures, with an extra page before
        // the first, so picture n sits at position n+1. For example, picture 0 is page 1.
        // Otherwise n is used as is.
        int page = n + (b.getAdapter().getItemCount() > b.getRealCount() ? 1 : 0);
        b.setCurrentItem(page, false);
        // The first child of ViewPager2 is its inner RecyclerView. The page's holder exists only
        // after layout, so the lookup polls up to 100 times, 20 ms apart.
        RecyclerView pages = (RecyclerView) b.getViewPager2().getChildAt(0);
        for (int i = 0; i < 100 && pages.findViewHolderForAdapterPosition(page) == null; i++) later(20);
        tap(pages.findViewHolderForAdapterPosition(page).itemView);
    }

    /** The start: the launcher, the privacy consent (it starts the IM that the login needs), the home tab. */
    Activity start() {
        Activity splash = open(SplashActivity.class);
        // R.id.cancal closes the consent dialog. later(2100) then advances 2.1 s so the splash can
        // start the next screen before follow reads it.
        dialog().findViewById(R.id.cancal).performClick();
        later(2100);
        return follow(splash);
    }

    /** The student logged in, on the home tab with the server's lecturers. */
    Activity home() {
        start();
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        // Waiting for a lecturer row ensures the home list has loaded from the server before the
        // test goes on.
        row(main, "王明远", R.id.ll_rv_home_menu);
        return main;
    }

    void addTeachers(int from, int n) {
        for (int i = from; i < from + n; i++) {
            StubServer.M t = new StubServer.M();
            // Ids are "2" followed by the index, so from 0 with n 10 gives 20 to 29. Nicknames are
            // 讲师 plus the same index.
            t.put("id", "2" + i);
            t.put("nickName", "讲师" + i);
            server.table("teachers").add(t);
        }
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        Activity home = home();
        // Each pair is an entry view and the activity it must start for a logged-in user.
        // startedFrom gives the class name of what the click started.
        Object[][] entries = {{R.id.ll_home_more, HomeMoreActivity.class}, {R.id.rl_home_notice, HoursNewsActivity.class},
                {R.id.ll_home_question, QuestionActivity.class}, {R.id.ll_home_hot_topics, FreeProductActivity.class},
                {R.id.ll_home_article, EntryAuthActivity.class}, {R.id.ll_home_live_more, LiveMoreActivity.class},
                {R.id.rl_home_title_search, SearchActivity.class}};
        for (Object[] e : entries) {
            click(home, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), startedFrom(home));
        }
        // The live entry shows a toast and starts nothing.
        click(home, R.id.ll_home_live);
        assertEquals("暂未开放，敬请期待。", toast());
        assertNull(startedFrom(home));

        // Once loaded, the notice marquee holds four items. Tapping the one currently shown opens
        // the news screen.
        assertTrue(waitFor(() -> ((ViewFlipper) home.findViewById(R.id.up_home_notice)).getChildCount() == 4));
        tap(((ViewFlipper) home.findViewById(R.id.up_home_notice)).getCurrentView());     // the news marquee
        assertEquals(HoursNewsActivity.class.getName(), startedFrom(home));

        tapBanner(home, R.id.home_banner, 0);                                           // type 0: a lecturer
        Activity lecturer = follow(home);
        assertTrue(lecturer instanceof LecturerDetailActivity);
        assertTrue(waitFor(() -> screen(lecturer).contains("十五年证券从业经验")));
        tapBanner(home, R.id.home_banner, 2);                                           // type 2: a web page
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        // The web banner passes its page address in the web_url extra, built on the server's base
        // URL.
        assertEquals(server.baseUrl() + "h5/event.html", web.getStringExtra("web_url"));

        tap(row(home, "盘中直播：消费板块", R.id.ll_rv_home_live));                       // a live product
        Activity product = follow(home);
        assertTrue(waitFor(() -> screen(product).contains("盘中实时解读")));
    }

    @Test
    public void gatesLoginFirstAndABoundPhoneToFollow() {
        Activity guest = start();
        // As a guest, tapping follow, the more, search and live entries, or a live product each
        // starts the login screen.
        tap(row(guest, "王明远", R.id.ll_rv_home_menu).findViewById(R.id.tv_rv_home_menu_follow));
        assertEquals(LoginActivity.class.getName(), startedFrom(guest));
        for (int id : new int[]{R.id.ll_home_more, R.id.rl_home_title_search, R.id.ll_home_live}) {
            click(guest, id);
            assertEquals(LoginActivity.class.getName(), startedFrom(guest));
        }
        tap(row(guest, "盘中直播：消费板块", R.id.ll_rv_home_live));
        assertEquals(LoginActivity.class.getName(), startedFrom(guest));

        // An account without a phone (WeChat sign-in, which fails with the stand-ins: it stores isRelevance "0")
        logIn(STUDENT, STUDENT_PW);
        // With isRelevance "0", follow opens the bind screen. The row stays unfollowed with its
        // fan count unchanged.
        SharedPreferencesUtil.getInstance(guest).setStringValue("isRelevance", "0");
        Activity home = open(MainActivity.class);
        tap(row(home, "王明远", R.id.ll_rv_home_menu).findViewById(R.id.tv_rv_home_menu_follow));
        assertEquals(BindPhoneActivity.class.getName(), startedFrom(home));
        row(home, "王明远", R.id.ll_rv_home_menu, "+关注", "粉丝:128");
    }

    @Test
    public void allLecturersPagedWithBanner() {
        Activity home = home();
        click(home, R.id.ll_home_more);
        Activity more = follow(home);
        assertEquals("名师在线", text(more, R.id.tb_center_tv));
        assertTrue(rows(more, R.id.rv_home_more_list, 3));
        row(more, "王明远", R.id.ll_rv_home_menu, "粉丝:128");

        addTeachers(0, 10);                                      // 13 lecturers: two pages
        // Pulling down reloads the first page, which holds 10 rows. The next page brings the
        // remaining 3.
        drag(more, R.id.smartRefreshLayout_layout, 900);
        assertTrue(rows(more, R.id.rv_home_more_list, 10));
        more(more, R.id.smartRefreshLayout_layout, R.id.rv_home_more_list);
        assertTrue(rows(more, R.id.rv_home_more_list, 13));
        more(more, R.id.smartRefreshLayout_layout, R.id.rv_home_more_list);   // page 3 is empty: the page steps back
        settle();
        assertEquals(13, rows(more, R.id.rv_home_more_list));
        addTeachers(10, 8);                                      // 21: page 3 now holds one
        more(more, R.id.smartRefreshLayout_layout, R.id.rv_home_more_list);   // asked again, not page 4
        assertTrue(rows(more, R.id.rv_home_more_list, 14));

        // Picture 0 of this screen's banner opens the ad page named in web_url.
        tapBanner(more, R.id.banner, 0);
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals(server.baseUrl() + "h5/ad1.html", web.getStringExtra("web_url"));
        ((RecyclerView) more.findViewById(R.id.rv_home_more_list)).scrollToPosition(0);
        tap(row(more, "李清", R.id.ll_rv_home_menu));
        Activity lecturer = follow(more);
        assertTrue(waitFor(() -> screen(lecturer).contains("擅长量价分析与短线节奏把握")));
    }

    @Test
    public void searchLecturersByNickname() {
        Activity home = home();
        click(home, R.id.rl_home_title_search);
        Activity search = follow(home);
        assertEquals(0, rows(search, R.id.rv_search_list));      // no first load
        type(search, R.id.et_center_tv, "李");
        click(search, R.id.rl_search_submit);
        // A one-character keyword matches by nickname and returns exactly one lecturer.
        row(search, "李清", R.id.ll_rv_home_menu, "粉丝:86");
        assertEquals(1, rows(search, R.id.rv_search_list));

        type(search, R.id.et_center_tv, "张");                   // Enter searches too
        View field = search.findViewById(R.id.et_center_tv);
        // Both Enter down and Enter up are dispatched, as a real key press would deliver.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        tap(row(search, "张海", R.id.ll_rv_home_menu));
        // The list still holds the single match when the lecturer screen opens.
        assertEquals(1, rows(search, R.id.rv_search_list));
        Activity lecturer = follow(search);
        assertTrue(waitFor(() -> screen(lecturer).contains("关注宏观周期与大类资产配置")));
    }

    @Test
    public void emptyKeywordPullsTheHotListAndCannotBeSubmitted() {
        Activity home = home();
        click(home, R.id.rl_home_title_search);
        Activity search = follow(home);
        drag(search, R.id.smartRefreshLayout_layout, 900);         // no keyword yet: the hot lecturers
        assertTrue(rows(search, R.id.rv_search_list, 3));
        click(search, R.id.rl_search_submit);
        settle();
        // An empty keyword is refused with a toast and leaves the hot list as it was. An unknown
        // name then empties the list.
        assertEquals("请输入分析师名称", toast());
        assertEquals(3, rows(search, R.id.rv_search_list));
        type(search, R.id.et_center_tv, "无此人");
        click(search, R.id.rl_search_submit);
        assertTrue(rows(search, R.id.rv_search_list, 0));
    }

    @Test
    public void bannerWebPageAndItsHistory() {
        Activity home = home();
        tapBanner(home, R.id.home_banner, 1);
        Activity h5 = follow(home);
        WebView web = h5.findViewById(R.id.wv_custom);
        // Banner picture 1 opens this notice page. The link pushed after it gives the history two
        // entries, which the back steps below rely on.
        String page = server.baseUrl() + "h5/notice.html", link = server.baseUrl() + "h5/event.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(page);                  // what the web engine does once a page is shown
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);   // a link in the page
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(link);
        click(h5, R.id.tb_left_rl_back);                         // back: the previous page
        assertEquals(page, web.getUrl());
        assertFalse(h5.isFinishing());
        h5.onBackPressed();                                      // back on the first page: leaves
        assertTrue(h5.isFinishing());
    }

    @Test
    public void freeProductsInFourTabs() {
        Activity home = home();
        click(home, R.id.ll_home_hot_topics);
        Activity free = follow(home);
        assertEquals("免费订阅", text(free, R.id.tb_center_tv));
        // The first tab is open on arrival. Each other tab title is tapped in turn and must show a
        // row of its own product type.
        row(free, "资产配置问答", R.id.ll_rv_lecturer_detail, "免费订阅");    // 一对一
        String[][] tabs = {{"圈子", "宏观交流圈"}, {"直播", "盘中直播：消费板块"}, {"课程", "K线形态十讲"}};
        for (String[] t : tabs) {
            tapText(free, t[0]);
            row(free, t[1], R.id.ll_rv_lecturer_detail);
        }
        // Only free products are listed, so the paid course must not be on screen.
        assertFalse(screen(free).contains("财报分析入门课"));      // not free
        tap(row(free, "K线形态十讲", R.id.ll_rv_lecturer_detail));
        Activity product = follow(free);
        assertTrue(waitFor(() -> screen(product).contains("常见K线形态")));
    }

    @Test
    public void followAndUnfollowFromHomeHomeMoreAndSearch() {
        Activity home = home();
        tap(row(home, "王明远", R.id.ll_rv_home_menu, "+关注", "粉丝:128").findViewById(R.id.tv_rv_home_menu_follow));
        // Following switches the label and raises the fan count from 128 to 129.
        row(home, "王明远", R.id.ll_rv_home_menu, "已关注", "粉丝:129");

        click(home, R.id.ll_home_more);
        Activity more = follow(home);
        // Unfollowing on the more screen changes the label at once. The count returns to 128 only
        // after a refresh.
        tap(row(more, "王明远", R.id.ll_rv_home_menu, "已关注", "粉丝:129").findViewById(R.id.tv_rv_home_menu_follow));
        row(more, "王明远", R.id.ll_rv_home_menu, "+关注");
        drag(more, R.id.smartRefreshLayout_layout, 900);
        row(more, "王明远", R.id.ll_rv_home_menu, "+关注", "粉丝:128");
        tap(row(home, "王明远", R.id.ll_rv_home_menu, "已关注").findViewById(R.id.tv_rv_home_menu_follow));   // out of date: unfollows
        row(home, "王明远", R.id.ll_rv_home_menu, "+关注");

        click(home, R.id.rl_home_title_search);
        Activity search = follow(home);
        type(search, R.id.et_center_tv, "张海");
        click(search, R.id.rl_search_submit);
        // From search, following shows the new label at once. The count goes from 64 to 65 only
        // after a pull-to-refresh reload.
        tap(row(search, "张海", R.id.ll_rv_home_menu, "+关注", "粉丝:64").findViewById(R.id.tv_rv_home_menu_follow));
        row(search, "张海", R.id.ll_rv_home_menu, "已关注");
        drag(search, R.id.smartRefreshLayout_layout, 900);
        row(search, "张海", R.id.ll_rv_home_menu, "已关注", "粉丝:65");
    }

    @Test
    public void newsFeedPagedWithLikes() {
        Activity home = home();
        click(home, R.id.rl_home_notice);
        Activity news = follow(home);
        assertEquals("才知24小时", text(news, R.id.tb_center_tv));
        // The feed starts with 4 news items, and each row shows its comment text.
        assertTrue(rows(news, R.id.rv_data_list, 4));
        View first = row(news, "央行开展逆回购操作", R.id.ll_rv_hours_news, "利好落地");     // with its comment
        tap(first.findViewById(R.id.ll_rv_hours_news_nice));
        assertTrue(waitFor(() -> "点赞成功".equals(toast())));
        // A like shows its toast, and the row's like count becomes 1.
        assertTrue(waitFor(() -> text(row(news, "央行开展逆回购操作", R.id.ll_rv_hours_news), R.id.tv_rv_hours_news_nice).equals("1")));

        for (int i = 0; i < 10; i++) {                          // 14 news: two pages
            StubServer.M n = new StubServer.M();
            n.put("id", "70" + i);
            n.put("title", "旧闻" + i);
            n.put("content", "旧闻内容" + i);
            n.put("createTime", "2025-03-0" + (i % 5 + 1) + " 08:00:00");
            n.put("isRed", "0");
            server.table("news").add(n);
        }
        // Refreshing reloads the first page, with 10 of the 14 items and the like count still 1.
        // The next page adds the other 4.
        drag(news, R.id.refresh_layout, 900);
        assertTrue(rows(news, R.id.rv_data_list, 10));
        assertEquals("1", text(row(news, "央行开展逆回购操作", R.id.ll_rv_hours_news), R.id.tv_rv_hours_news_nice));  // kept
        more(news, R.id.refresh_layout, R.id.rv_data_list);
        assertTrue(rows(news, R.id.rv_data_list, 14));
    }

    @Test
    public void newsItemReadCommentLike() {
        Activity home = home();
        click(home, R.id.rl_home_notice);
        Activity news = follow(home);
        tap(row(news, "两市成交额突破万亿", R.id.ll_rv_hours_news));
        Activity item = follow(news);
        assertTrue(waitFor(() -> text(item, R.id.tv_hours_news_detail_content).equals("沪深两市午间成交额合计突破一万亿元。")));
        // The title line joins the headline and its time with two spaces.
        assertEquals("两市成交额突破万亿  2025-03-07 11:30:00", text(item, R.id.tv_hours_news_detail_title));
        assertEquals("0", text(item, R.id.tv_hours_news_eval));

        click(item, R.id.tv_hours_news_detail_send);             // nothing typed: refused
        assertEquals("请输入评论内容", toast());
        type(item, R.id.et_hours_news_detail_eval, "量能回来了");
        click(item, R.id.tv_hours_news_detail_send);
        assertTrue(waitFor(() -> text(item, R.id.tv_hours_news_eval).equals("1") && screen(item).contains("量能回来了")));
        assertEquals("评价成功", toast());
        // A sent comment raises the count to 1, appears on the screen and clears the input field.
        assertEquals("", text(item, R.id.et_hours_news_detail_eval));

        click(item, R.id.ll_hours_news_nice);
        assertTrue(waitFor(() -> text(item, R.id.tv_hours_news_nice).equals("1")));
        assertEquals("点赞成功", toast());
        // A second tap undoes the like, so the count goes from 1 back to 0.
        click(item, R.id.ll_hours_news_nice);
        assertTrue(waitFor(() -> text(item, R.id.tv_hours_news_nice).equals("0")));
    }

    @Test
    public void liveProductsOpenTheirPage() {
        Activity home = home();
        click(home, R.id.ll_home_live_more);
        Activity live = follow(home);
        assertEquals("精彩直播", text(live, R.id.tb_center_tv));
        row(live, "盘中直播：消费板块", R.id.ll_rv_home_live);
        tap(row(live, "收盘后复盘", R.id.ll_rv_home_live));       // a replay shows the lecturer as its title
        Activity product = follow(live);
        assertTrue(waitFor(() -> screen(product).contains("每晚八点复盘")));
    }
}
