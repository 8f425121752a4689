/*
 * Drives the lecturer screens, the follow tab, the followed-lecturers list, a post's detail and
 * its photo viewer through Robolectric, as a logged-in student or as a guest, and checks both what
 * the screens show and what the server tables gain. Each test gets the seed state again because
 * JobTest restarts the server before every test, so counts such as one like or one follow are
 * counted from the seed. The helpers find rows by their text and retry until background requests
 * have answered. They also fake finger drags for refresh and paging, read a player's private field
 * by reflection, and add records to server tables before a screen loads them.
 */
package com.syrelia.financeplatform;

import static com.syrelia.financeplatform.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrelia.financeplatform.activity.ArticleDetailActivity;
import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.LecturerDetailActivity;
import com.syrelia.financeplatform.activity.LecturerInfoActivity;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.MineFollowActivity;
import com.syrelia.financeplatform.activity.PhotoView1Activity;
import com.syrelia.financeplatform.activity.ProductDetailActivity;
import com.syrelia.financeplatform.dialog.MKSharePictureDialog;
import com.syrelia.financeplatform.event.RefreshEvent;
import com.syrelia.financeplatform.fragment.follow.MineFollowFragment;
import com.syrelia.financeplatform.fragment.lecturer.LecturerDynamicFragment;
import com.syrelia.financeplatform.fragment.follow.RecFollowFragment;
import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A lecturer's page, profile, posts and products; the follow tab; my lecturers; a post; its photos.
 * By name, so the first test (the guest's) warms the program before the first login's 10 s wait.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LecturerJobsTest extends JobTest {

    /** Waits for the row (view rowId) under root that shows the text, with all the parts. */
    static View row(View root, String text, int rowId, String... parts) {
        // A one-slot array carries the row out of the lambda, because a lambda cannot assign a
        // local variable.
        View[] r = {null};
        // Each retry looks the row up again, so a row that is rebound or first laid out later is
        // still found; with no parts given, any row that shows the text passes.
        boolean ok = waitFor(() -> {
            r[0] = HomeJobsTest.row(root, text, rowId, null);
            if (r[0] == null) return false;
            // The parts are matched against visible text views only, because texts skips views
            // that are not VISIBLE.
            for (String p : parts) if (!texts(r[0]).contains(p)) return false;
            return true;
        });
        // On timeout the message lists every visible text under root, so a failure shows what the
        // list held instead of the row.
        if (!ok) throw new AssertionError("row " + text + " " + String.join(",", parts) + " not shown in:\n" + texts(root));
        return r[0];
    }

    /**
     * Same search, starting from the whole window of the screen.
     */
    static View row(Activity a, String text, int rowId, String... parts) {
        return row(a.getWindow().getDecorView(), text, rowId, parts);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A finger drag over the view: dy > 0 pulls down (refresh). */
    static void pull(View v, float dy) {
        // All events share the same down time t, so the view reads them as one gesture; the up
        // event comes 20 ms after the last move.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves each add a tenth of dy. With dy = 900 the finger goes 90, 180, … 900 px below
        // the centre, and a negative dy drags upward in the same steps.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // settle gives the refresh or load-more request time to answer and runs what it posts back
        // to the main thread.
        settle();
    }

    /** Media the players open is a minute long and ready at once (a device with the network). */
    @Before
    public void media() {
        // Each media source reports a duration of 60000 ms and a preparation delay of 0, so a
        // player's asynchronous prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Whether the screen's audio player (its mediaPlayer) is playing. */
    static boolean playing(Object screen) throws Exception {
        // getDeclaredField looks only at the object's own class, so the screen or fragment passed
        // in must declare mediaPlayer itself, or NoSuchFieldException is thrown.
        Field f = screen.getClass().getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        // If the field is still null, the call on it throws a NullPointerException instead of
        // answering false.
        return ((MediaPlayer) f.get(screen)).isPlaying();
    }

    /** Taps the video's start, says yes to playing over mobile data, and answers the player's state. */
    static int play(Jzvd video) {
        tap(video.startButton);
        // dialog() returns the latest dialog ever shown, which may be an older one, so the
        // positive button is tapped only when it is an AlertDialog that is still showing.
        if (dialog() instanceof AlertDialog && dialog().isShowing())
            tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The state is read right after the taps, and the tests expect it to still be preparing at
        // that point.
        return video.state;
    }

    /** Loads the next page: scrolls the list to its end, or pulls a short one up. */
    static void more(View layout, RecyclerView list) {
        // canScrollVertically(1) is true while rows lie below the screen. Scrolling to the last
        // adapter position reaches the end, which asks for the next page.
        if (list.canScrollVertically(1)) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        } else pull(layout, -900);
    }

    /** Ten new text posts of the teacher, newer than the seed's. */
    static void addPosts(String teacherId) {
        // The ids run from "90" to "99" and the words from 新动态0 to 新动态9. The create time ends in
        // the index, so post 9 carries the latest time; the tests expect it on the first page
        // after a refresh and expect one more post on the next page.
        for (int i = 0; i < 10; i++)
            server.table("posts").add(record("id", "9" + i, "teacherId", teacherId, "type", "3", "word", "新动态" + i,
                    "photos", List.of(), "createTime", "2025-04-1" + i + " 09:00:00"));
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        // The cast throws ClassCastException for a screen that is not a FragmentActivity; a
        // missing fragment fails with its class name.
        T found = fragment(((FragmentActivity) a).getSupportFragmentManager(), cls);
        if (found == null) throw new AssertionError("no " + cls.getSimpleName());
        return found;
    }

    /** The first fragment of this class in the manager or, nested, in its fragments' own managers. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        // Search is depth-first in the manager's own order, so a direct match wins over one nested
        // in an earlier fragment's children.
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            // Child managers are searched only for fragments that are added, so fragments that are
            // not attached are skipped.
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The list has stopped scrolling with this row first. */
    static boolean settledAt(RecyclerView list, int position) {
        // later(20) moves the clock forward, so the smooth scroll's frames run on each retry.
        return waitFor(() -> {
            later(20);
            // The position alone could match in the middle of a scroll, so the list must also be
            // idle.
            return list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == position;
        });
    }

    static void tab(Activity a, int tabsId, int n) {
        // n counts from zero: in these tests 4 is the fifth tab, and 1 to 4 are the product tabs.
        // The tap goes to the parent of the tab's title view.
        tap((View) ((SlidingTabLayout) a.findViewById(tabsId)).getTitleView(n).getParent());
    }

    /**
     * Arguments alternate key and value, e.g. record("userId", "3", "teacherId", "11") puts two
     * entries. Keys must be Strings, and an odd count throws on the last key.
     */
    static StubServer.M record(Object... kv) {
        StubServer.M r = new StubServer.M();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** The student, logged in, opens the lecturer's page from the home tab. */
    Activity lecturer(String name) {
        // Logs in before the main screen opens, so the home tab loads as a logged-in user; the
        // lecturer named must be listed on the home tab.
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        tap(row(main, name, R.id.ll_rv_home_menu));
        Activity page = follow(main);
        assertTrue(page instanceof LecturerDetailActivity);
        // The page's fields fill in only after its request answers, so the name is waited for
        // rather than read at once.
        assertTrue(waitFor(() -> text(page, R.id.tv_lecturer_detail_name).equals(name)));
        return page;
    }

    /** The student, logged in, on the follow tab (the recommended feed). */
    Activity followTab() {
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        // rl_main_three opens the follow tab; guestsAreSentToLogin shows that a guest is sent to
        // login from the same click.
        click(main, R.id.rl_main_three);
        return main;
    }

    @Test
    public void lecturerHomePage() {
        Activity page = lecturer("王明远");
        // The seed's follower count is 128 for this lecturer; the following steps raise it to 129,
        // then to 130, and lower it back to 129.
        assertEquals("128", text(page, R.id.tv_lecturer_detail_follow_num));
        assertEquals("9.2", text(page, R.id.tv_lecturer_detail_total_num));
        assertEquals("价值投资、中长线", text(page, R.id.tv_lecturer_detail_tag));
        assertEquals("官方认证投顾达人", text(page, R.id.tv_lecturer_detail_type));
        assertEquals("简介：十五年证券从业经验，专注消费与医药行业研究。", text(page, R.id.tv_lecturer_detail_intro));
        SlidingTabLayout tabs = page.findViewById(R.id.tab_lecturer);
        assertEquals(5, tabs.getTabCount());
        assertEquals("课程", tabs.getTitleView(4).getText().toString());

        // the banner: the video, then the two photos; the arrows step through it
        assertEquals(3, ((ViewPager) page.findViewById(R.id.vp_banner)).getAdapter().getCount());
        RecyclerView banner = page.findViewById(R.id.rv_lecturer_detail_banner);
        assertTrue(laidOut(banner, 1));
        assertEquals(3, banner.getAdapter().getItemCount());
        // The right arrow moves the banner list one row forward and the left arrow one row back;
        // settledAt waits out each smooth scroll.
        click(page, R.id.rl_lecturer_right);
        assertTrue(settledAt(banner, 1));
        click(page, R.id.rl_lecturer_left);
        assertTrue(settledAt(banner, 0));
        click(page, R.id.rl_lecturer_right);
        assertTrue(settledAt(banner, 1));
        // Position 1 is the first photo, because the video comes first in the banner. The photo's
        // index among the two photos is therefore 0.
        tap(banner.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_rv_lecturer_banner_img));
        Intent photos = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoView1Activity.class.getName(), photos.getComponent().getClassName());
        assertEquals(0, photos.getIntExtra("img_id", -1));                   // the first photo, after the video
        assertEquals(2, photos.getStringArrayListExtra("img_list").size());
        tap(page.findViewById(R.id.vp_banner).findViewById(R.id.iv_banner_img));   // the same photo in the big banner
        assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("img_id", -1));

        // The follow request adds one row to the empty seed table, and the count goes from 128 to
        // 129.
        click(page, R.id.tv_lecturer_new_detail_follow);
        assertTrue(waitFor(() -> text(page, R.id.tv_lecturer_new_detail_follow).equals("已关注")));
        assertEquals("129", text(page, R.id.tv_lecturer_detail_follow_num));
        assertEquals(1, server.table("follows").size());

        // another user follows; a RefreshEvent (a payment) reloads the page
        server.table("follows").add(record("userId", "3", "teacherId", "11"));
        // With a second follower added straight to the table, the event makes the page reload, and
        // the count reads 130.
        EventBus.getDefault().post(new RefreshEvent());
        assertTrue(waitFor(() -> text(page, R.id.tv_lecturer_detail_follow_num).equals("130")));

        // Unfollowing removes only this student's row, so the other user's follow keeps the table
        // at one row and the count drops to 129.
        click(page, R.id.tv_lecturer_new_detail_follow);                    // unfollow
        assertTrue(waitFor(() -> text(page, R.id.tv_lecturer_new_detail_follow).equals("关注")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_lecturer_new_detail_follow).getVisibility());
        assertEquals("129", text(page, R.id.tv_lecturer_detail_follow_num));
        assertEquals(1, server.table("follows").size());
    }

    @Test
    public void lecturerProfile() {
        Activity page = lecturer("王明远");
        click(page, R.id.tv_lecturer_detail_more);
        Activity info = follow(page);
        assertTrue(info instanceof LecturerInfoActivity);
        assertTrue(waitFor(() -> text(info, R.id.tv_lecturer_info_name).equals("王明远")));
        assertEquals("他的资料", text(info, R.id.tb_center_tv));
        assertEquals("上海上海", text(info, R.id.tv_lecturer_info_area));
        assertEquals("男", text(info, R.id.tv_lecturer_info_sex));
        assertEquals("复旦大学", text(info, R.id.tv_lecturer_info_school));
        assertEquals("持有证券投资顾问资格。", text(info, R.id.tv_lecturer_info_info));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_lecturer_info_school).getVisibility());

        // 李清 gave no school ("") and no description ("null"): both rows are hidden
        Intent other = new Intent().putExtra("lecturerId", "12");
        // Lecturer 12 is opened directly by id, without going through the home tab.
        Activity info2 = open(LecturerInfoActivity.class, other);
        assertTrue(waitFor(() -> text(info2, R.id.tv_lecturer_info_name).equals("李清")));
        assertEquals(View.GONE, info2.findViewById(R.id.ll_lecturer_info_school).getVisibility());
        assertEquals(View.GONE, info2.findViewById(R.id.ll_lecturer_info_info).getVisibility());
    }

    @Test
    public void lecturerPosts() {
        Activity page = lecturer("王明远");
        // The post's row must already show the seed comment as well as its text before it is
        // tapped.
        View post = row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow, "学习了，谢谢老师");
        tap(post.findViewById(R.id.rl_rv_follow_nice));
        post = row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow);
        // The like is counted by the server's likes table, which must grow from zero to one row.
        assertTrue(waitFor(() -> server.table("likes").size() == 1));
        assertTrue(waitFor(() -> text(row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow), R.id.tv_rv_nice_num).equals("1")));

        // Sharing a post opens a picture dialog in place, not a new screen.
        tap(row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow).findViewById(R.id.rl_rv_dynamic_share));
        assertTrue(dialog() instanceof MKSharePictureDialog && dialog().isShowing());
        dialog().dismiss();

        tap(row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow));
        Activity detail = follow(page);
        assertTrue(detail instanceof ArticleDetailActivity);
        assertTrue(waitFor(() -> text(detail, R.id.tv_article_detail_content).startsWith("今天消费板块放量")));

        // refresh shows a new post; the next page holds the 11th
        addPosts("11");
        // A downward drag of 900 px on the refresh layout reloads the list from its first page.
        pull(page.findViewById(R.id.smartRefreshLayout_layout), 900);
        row(page, "新动态9", R.id.ll_rv_com_follow);
        RecyclerView list = page.findViewById(R.id.rv_lecturer_dynamic_list);
        // Ten new posts are newer than the seed's, so the first page holds only new posts.
        assertEquals(10, list.getAdapter().getItemCount());
        // The next page brings one more post, and the list grows from 10 to 11.
        more(page.findViewById(R.id.smartRefreshLayout_layout), list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 11));
    }

    @Test
    public void audioPostPlays() throws Exception {
        Activity page = lecturer("张海");
        // The audio row belongs to the lecturer opened here; tapping its player area starts
        // playback inside the page's posts fragment.
        tap(row(page, "宏观周评（音频）", R.id.ll_rv_com_follow).findViewById(R.id.ll_rv_audio));
        View bar = page.findViewById(R.id.ll_audio);
        // The audio player lives in the fragment, so its mediaPlayer field is read from the
        // fragment and not from the screen.
        LecturerDynamicFragment posts = fragment(page, LecturerDynamicFragment.class);
        assertTrue(bar.getVisibility() == View.VISIBLE && playing(posts));
        // The cancel control both hides the bar and stops the player.
        click(page, R.id.rl_audio_cancel);
        assertTrue(bar.getVisibility() == View.GONE && !playing(posts));
    }

    @Test
    public void lecturerProducts() {
        Activity page = lecturer("王明远");
        // Each entry is the title, the product id and the type expected in the intent for product
        // tabs 1 to 4. For example, tab 1 must open product "2" with type 1.
        String[][] tabs = {{"一对一投资咨询", "2", "1"}, {"王明远的投资圈", "5", "4"}, {"盘中直播：消费板块", "4", "3"}, {"财报分析入门课", "3", "2"}};
        for (int i = 0; i < 4; i++) {
            tab(page, R.id.tab_lecturer, i + 1);
            tap(row(page, tabs[i][0], R.id.ll_rv_lecturer_detail));
            Intent it = shadowOf(page).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), it.getComponent().getClassName());
            assertEquals("11", it.getStringExtra("lecturerId"));
            assertEquals(tabs[i][1], it.getStringExtra("productId"));
            assertEquals(Integer.parseInt(tabs[i][2]), it.getIntExtra("type", -1));
            // The chat id expected is the teacher account's phone number.
            assertEquals(TEACHER, it.getStringExtra("chatID"));
            assertEquals(tabs[i][0], it.getStringExtra("title"));
            // Only the first product is opened in full: its detail screen shows the description
            // and the empty view, because it has no reviews.
            if (i == 0) {
                Activity product = open(ProductDetailActivity.class, it);
                assertTrue(waitFor(() -> screen(product).contains("与讲师直接沟通持仓")));
                assertEquals(View.VISIBLE, product.findViewById(R.id.ll_empty).getVisibility());   // no reviews yet
            }
        }
    }

    @Test
    public void guestsAreSentToLogin() {
        // No login happens here, so every action that needs an account must start the login screen
        // instead.
        Activity main = open(MainActivity.class);
        tap(row(main, "王明远", R.id.ll_rv_home_menu));
        Activity page = follow(main);
        click(page, R.id.tv_lecturer_new_detail_follow);                    // follow
        // startedFrom takes the next screen started from the page, so each check reads the start
        // caused by the action just before it.
        assertEquals(LoginActivity.class.getName(), startedFrom(page));
        tap(row(page, "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow).findViewById(R.id.rl_rv_follow_nice));
        assertEquals(LoginActivity.class.getName(), startedFrom(page));      // like a post
        tab(page, R.id.tab_lecturer, 1);
        tap(row(page, "一对一投资咨询", R.id.ll_rv_lecturer_detail));
        assertEquals(LoginActivity.class.getName(), startedFrom(page));      // open a product
        // None of the guest's taps reached the server: both tables are still empty.
        assertTrue(server.table("follows").isEmpty() && server.table("likes").isEmpty());
        click(main, R.id.rl_main_three);                                     // the follow tab
        assertEquals(LoginActivity.class.getName(), startedFrom(main));
    }

    @Test
    public void followTabFeeds() throws Exception {
        Activity main = followTab();
        RecFollowFragment rec = fragment(main, RecFollowFragment.class);
        // The row must show the unfollowed label and the author's name before anything is tapped.
        View post = row(rec.getView(), "三分钟看懂今天的量价关系", R.id.ll_rv_com_follow, "关注", "李清");
        assertEquals(Jzvd.STATE_PREPARING, play(post.findViewById(R.id.video_rv_play)));
        tap(post.findViewById(R.id.tv_rv_follow_add));                     // follow 李清
        row(rec.getView(), "三分钟看懂今天的量价关系", R.id.ll_rv_com_follow, "已关注");
        tap(row(rec.getView(), "宏观周评（音频）", R.id.ll_rv_com_follow).findViewById(R.id.ll_rv_audio));
        assertTrue(rec.getView().findViewById(R.id.ll_audio).getVisibility() == View.VISIBLE && playing(rec));

        // Tab 1 is the second tab, the feed of followed lecturers; it holds only the lecturer
        // followed just above.
        tab(main, R.id.tab_follow, 1);                                       // 我的关注: only 李清's posts
        MineFollowFragment mine = fragment(main, MineFollowFragment.class);
        View minePost = row(mine.getView(), "三分钟看懂今天的量价关系", R.id.ll_rv_com_follow, "已关注");
        // The audio post's author is not followed, so that post must not appear in this feed.
        assertNull(HomeJobsTest.row(mine.getView(), "宏观周评（音频）", R.id.ll_rv_com_follow, null));
        tap(minePost.findViewById(R.id.rl_rv_follow_nice));
        // A like from this feed shows on the row and adds exactly one row to the likes table.
        row(mine.getView(), "三分钟看懂今天的量价关系", R.id.ll_rv_com_follow, "1");
        assertEquals(1, server.table("likes").size());

        // 李清 posts ten more: pull down shows the newest ten, the next page the eleventh
        addPosts("12");
        // The new posts belong to the followed lecturer, so they reach this feed; a refresh shows
        // ten and the next page an eleventh.
        RecyclerView list = mine.getView().findViewById(R.id.rv_com_follow_list);
        pull(mine.getView().findViewById(R.id.smartRefreshLayout_layout), 900);
        row(mine.getView(), "新动态9", R.id.ll_rv_com_follow);
        assertEquals(10, list.getAdapter().getItemCount());
        more(mine.getView().findViewById(R.id.smartRefreshLayout_layout), list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 11));
    }

    @Test
    public void likeFollowAndCommentNeedABoundPhone() {
        Activity main = followTab();
        // Clearing this flag after login marks the account as having no bound phone.
        SharedPreferencesUtil.getInstance(main).setStringValue("isRelevance", "0");   // an account without a phone
        RecFollowFragment rec = fragment(main, RecFollowFragment.class);
        // onResume is called directly, so the fragment runs its resume step again after the flag
        // has changed.
        rec.onResume();
        View post = row(rec.getView(), "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow);
        // Following and liking from the feed must each start the bind-phone screen.
        for (int id : new int[]{R.id.tv_rv_follow_add, R.id.rl_rv_follow_nice}) {
            tap(post.findViewById(id));
            assertEquals(BindPhoneActivity.class.getName(), startedFrom(main));
        }
        // Opening the post itself is still allowed; liking and sending from its detail screen are
        // then refused in the same way.
        tap(post);
        Activity detail = follow(main);
        for (int id : new int[]{R.id.rl_article_detail_nice, R.id.tv_article_detail_send}) {
            click(detail, id);
            assertEquals(BindPhoneActivity.class.getName(), startedFrom(detail));
        }
        // None of the refused actions wrote a follow or a like to the server.
        assertTrue(server.table("follows").isEmpty() && server.table("likes").isEmpty());
    }

    @Test
    public void lecturersIFollow() {
        // Student 2 follows lecturers 12 and 13 before login, so the list loads with both.
        server.table("follows").add(record("userId", "2", "teacherId", "12"));
        server.table("follows").add(record("userId", "2", "teacherId", "13"));
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        click(main, R.id.rl_main_five);
        click(main, R.id.ll_mine_follow);
        Activity mine = follow(main);
        assertTrue(mine instanceof MineFollowActivity);
        row(mine, "李清", R.id.ll_rv_home_menu, "已关注");
        View zhang = row(mine, "张海", R.id.ll_rv_home_menu);
        // Lecturer 11 is not followed, so that lecturer must not be listed.
        assertNull(HomeJobsTest.row(mine.getWindow().getDecorView(), "王明远", R.id.ll_rv_home_menu, null));
        // Unfollowing removes the row from the list, and the table drops from two rows to one.
        tap(zhang.findViewById(R.id.tv_rv_home_menu_follow));               // unfollow: the row goes
        assertTrue(waitFor(() -> HomeJobsTest.row(mine.getWindow().getDecorView(), "张海", R.id.ll_rv_home_menu, null) == null));
        assertEquals(1, server.table("follows").size());
        tap(row(mine, "李清", R.id.ll_rv_home_menu));
        Intent it = shadowOf(mine).getNextStartedActivity();
        assertEquals(LecturerDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("12", it.getStringExtra("lecturerId"));
    }

    @Test
    public void readLikeCommentReplyShareAPost() {
        Activity main = followTab();
        RecFollowFragment rec = fragment(main, RecFollowFragment.class);
        tap(row(rec.getView(), "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow));
        Activity post = follow(main);
        assertTrue(waitFor(() -> text(post, R.id.tv_article_detail_name).equals("王明远")));
        // The seed holds one comment on this post, so the comment count starts at 1.
        assertEquals("1", text(post, R.id.tv_article_eval));
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rv_article_detail_photo_list)).getAdapter().getItemCount());
        row(post, "学习了，谢谢老师", R.id.rl_rv_article_detail_comm);
        // The replier's name and the reply are separate text views, so screen joins them with a
        // newline.
        assertTrue(waitFor(() -> screen(post).contains("王明远 回复：\n不客气")));

        click(post, R.id.rl_article_detail_nice);
        assertTrue(waitFor(() -> text(post, R.id.tv_article_nice).equals("1")));
        assertEquals(1, server.table("likes").size());
        // The like on the detail screen also updates the same post's row in the feed.
        row(rec.getView(), "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow, "1");   // FollowZanEvent

        type(post, R.id.et_article_detail_eval, "说得好 👍");
        click(post, R.id.tv_article_detail_send);
        row(post, "说得好 👍", R.id.rl_rv_article_detail_comm);
        assertEquals("发送成功", toast());
        // Posting the comment raises the count from 1 to 2, and the new comment reaches the feed
        // row too.
        assertTrue(waitFor(() -> text(post, R.id.tv_article_eval).equals("2")));
        row(rec.getView(), "今天消费板块放量，关注龙头的回踩机会。", R.id.ll_rv_com_follow, "说得好 👍");  // FollowEvent

        // Tapping a comment turns the input into a reply to its author, and the hint names that
        // author.
        tap(row(post, "说得好 👍", R.id.rl_rv_article_detail_comm));        // reply to that comment
        assertEquals("回复：小李", ((TextView) post.findViewById(R.id.et_article_detail_eval)).getHint().toString());
        type(post, R.id.et_article_detail_eval, "+1 同意");
        click(post, R.id.tv_article_detail_send);
        assertTrue(waitFor(() -> screen(post).contains("小李 回复：\n+1 同意")));
        assertEquals("回复成功", toast());

        click(post, R.id.rl_article_detail_share);
        View sheet = dialog().findViewById(R.id.ll_share_wechat);
        // Installing a package with this name makes the share target count as present, so the
        // share intent is started.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(post.getPackageManager()).installPackage(wechat);
        tap(sheet);
        Intent share = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the post's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=2"));
        assertEquals("分享成功", toast());
    }

    @Test
    public void emptyTextIsRefusedAndMediaPostsPlay() throws Exception {
        logIn(STUDENT, STUDENT_PW);
        Activity post = open(ArticleDetailActivity.class, new Intent().putExtra("articleId", "41"));
        // A text of only spaces is refused like an empty one.
        type(post, R.id.et_article_detail_eval, "   ");
        click(post, R.id.tv_article_detail_send);
        assertEquals("请输入评论内容", toast());
        // After a comment is tapped, an empty send is refused with the reply message instead of
        // the comment message.
        tap(row(post, "学习了，谢谢老师", R.id.rl_rv_article_detail_comm));
        click(post, R.id.tv_article_detail_send);
        assertEquals("请输入回复内容", toast());
        // Neither refused send reached the server: the table keeps the seed's three comments.
        assertEquals(3, server.table("comments").size());

        // Post 42 is a video post: the player is shown and the photo grid is hidden.
        Activity video = open(ArticleDetailActivity.class, new Intent().putExtra("articleId", "42"));
        assertTrue(waitFor(() -> video.findViewById(R.id.video_play).getVisibility() == View.VISIBLE));
        assertEquals(Jzvd.STATE_PREPARING, play(video.findViewById(R.id.video_play)));
        assertEquals(View.GONE, video.findViewById(R.id.rv_article_detail_photo_list).getVisibility());
        // Post 43 is an audio post: tapping its player area shows the audio bar and starts the
        // screen's own player.
        Activity audio = open(ArticleDetailActivity.class, new Intent().putExtra("articleId", "43"));
        assertTrue(waitFor(() -> audio.findViewById(R.id.ll_audio_mp3).getVisibility() == View.VISIBLE));
        click(audio, R.id.ll_audio_mp3);
        assertTrue(audio.findViewById(R.id.ll_audio).getVisibility() == View.VISIBLE && playing(audio));
    }

    @Test
    public void photosFullScreen() {
        logIn(STUDENT, STUDENT_PW);
        Activity post = open(ArticleDetailActivity.class, new Intent().putExtra("articleId", "41"));
        RecyclerView grid = post.findViewById(R.id.rv_article_detail_photo_list);
        // The grid must lay out both photos before the second child can be tapped.
        assertTrue(laidOut(grid, 2));
        tap(grid.getChildAt(1).findViewById(R.id.rl_rv_photo));
        Activity photos = follow(post);
        // The title counts from 1, so the second photo reads "2/2" while the pager's current item
        // is 1.
        assertEquals("2/2", text(photos, R.id.tb_center_tv_title));
        ViewPager pager = photos.findViewById(R.id.vp_photo_view_img);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Moving the pager to the first page updates the title to "1/2".
        pager.setCurrentItem(0);
        assertEquals("1/2", text(photos, R.id.tb_center_tv_title));
    }
}
