/*
 * Runs the app's buying, paying, topping-up, subscription, rating, course, article and circle
 * screens under Robolectric against a StubServer, and checks both what the screens show and what
 * lands in the server's tables. The helpers find a view by its exact shown text, climb from it to
 * a row's view with a given id or to the nearest clickable view, and tap it after waiting for it
 * to appear. Tests seed orders and reviews straight into the server tables, then reach each screen
 * the way a user does: start() goes through splash, consent, login and the main screen. An RxJava
 * error handler is installed before each test and reset after it, so that pay paths that fail can
 * be checked for thrown errors.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.syrelia.financeplatform.activity.ArticleAnthDetailActivity;
import com.syrelia.financeplatform.activity.ArticleListActivity;
import com.syrelia.financeplatform.activity.ChatActivity;
import com.syrelia.financeplatform.activity.DisentangleActivity;
import com.syrelia.financeplatform.activity.FreeProductActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.OrderPayActivity;
import com.syrelia.financeplatform.activity.PcWatchLiveActivity;
import com.syrelia.financeplatform.activity.ProductVideoDetailActivity;
import com.syrelia.financeplatform.activity.RechargeActivity;
import com.syrelia.financeplatform.activity.SplashActivity;
import com.syrelia.financeplatform.activity.ui.PayOkActivity;
import com.syrelia.financeplatform.activity.ui.QuestionOkActivity;
import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** Products, orders, payment, the risk questionnaire, subscriptions, reviews, courses, articles, circles. */
public class OrderJobsTest extends JobTest {
    /** What the app's answer handlers threw (RxJava hands it here): a pay path that breaks shows up, though nothing is paid either way. */
    final List<Throwable> thrown = new ArrayList<>();

    @Before
    public void catchThrown() {
        // The RxJava error hook is global to the process, so each test installs its own, and
        // JUnit's new instance per test gives each one an empty list.
        RxJavaPlugins.setErrorHandler(thrown::add);
    }

    @After
    public void stopCatching() {
        // Restores RxJava's default error handling so the handler does not outlive the test and
        // keep adding to this instance's list.
        RxJavaPlugins.reset();
    }

    // ---- finding and tapping what is shown ----

    /** The shown view whose text is this, or null. */
    static View find(View v, String text) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree, so a
        // text on a hidden section or a hidden page is never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match (contentEquals also accepts styled CharSequence text); a text
        // that only contains the wanted string does not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order, so when a text appears twice the earlier one in the
                // tree wins.
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The view with this id in the list row (or part of the screen) around the text shown; for id 0 the text's nearest clickable view. */
    static View at(View root, String text, int id) {
        View v = find(root, text);
        // Climbs from the matched text. With id 0 it stops at the first clickable view, which may
        // be the text view itself. Otherwise it stops at the first view whose subtree holds the
        // id. For example, tapping "王明远" with ll_rv_home_menu stops at the home list row holding
        // that name.
        while (v != null && (id == 0 ? !v.isClickable() : v.findViewById(id) == null))
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        // For a real id, returns the descendant with that id inside the found ancestor, not the
        // ancestor itself.
        return v == null || id == 0 ? v : v.findViewById(id);
    }

    /** Taps the view with this id around the text shown, or the text's nearest clickable view (id 0). */
    static void tap(View root, String text, int id) {
        // Screens fill in from background answers, so this polls before giving up. The
        // AssertionError names the missing text so a failure points at it.
        if (!waitFor(() -> at(root, text, id) != null)) throw new AssertionError("not shown: " + text);
        // Looked up again rather than reused from the wait, because the wait's lambda keeps no
        // result.
        at(root, text, id).performClick();
        // Settling after every tap spares callers from doing it before their next step.
        settle();
    }

    static void tap(Activity a, String text, int id) {
        // Only the activity's own window is searched; dialogs have their own windows, which is why
        // the tests reach them through dialog().getWindow().
        tap(a.getWindow().getDecorView(), text, id);
    }

    static boolean shows(Activity a, String text) {
        // Returns false instead of throwing when the text never shows, so callers can attach their
        // own message to assertTrue.
        return waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    /** Whether both texts are shown, the first above the second. */
    static boolean before(Activity a, String first, String second) {
        // Compares first occurrences in the screen's text with no waiting; callers wrap it in
        // waitFor. If the second text is missing, indexOf gives -1, so for example 3 < -1 makes
        // the result false.
        String s = screen(a);
        return s.contains(first) && s.indexOf(first) < s.indexOf(second);
    }

    /** Waits until a screen is started (answers come in the background), then opens it. */
    @Override
    protected Activity follow(Activity from) {
        // peekNextStartedActivity only looks and does not consume, so the started intent is still
        // there for super.follow once it appears.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return super.follow(from);
    }

    /** The class of the screen started next, once one is. */
    static String opened(Activity from) {
        // The result is a class name, and the tests compare it with Class.getName() or a literal
        // name.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return startedFrom(from);
    }

    /** Pulls a list up to load its next page (what the refresh layout calls on that gesture). */
    static void more(Object list) {
        ((OnLoadmoreListener) list).onLoadmore(null);
        // Calls the load-more listener directly with a null layout instead of making a gesture;
        // the object passed must implement OnLoadmoreListener or the cast fails.
        settle();
    }

    // ---- the way in, and the state only tests may set ----

    /** The start as a user goes through it: the launcher, the privacy consent, the login, the main screen. */
    Activity start() {
        open(SplashActivity.class);
        // The consent dialog must be answered before the login can go ahead; the test presses its
        // cancal button.
        dialog().findViewById(R.id.cancal).performClick();
        logIn(STUDENT, STUDENT_PW);
        Activity main = open(MainActivity.class);
        // Without this, the intents queued by the permission request and the screens already
        // passed would satisfy follow() and opened() at once and hand back the wrong screen.
        shadowOf(main).clearNextStartedActivities();     // the permission request and the screens of the way in
        return main;
    }

    /** From the start to the page of lecturer 王明远 (home list → lecturer). */
    Activity lecturer() {
        Activity main = start();
        // The lecturer's name sits inside a home list row; ll_rv_home_menu is the clickable part
        // of that row.
        tap(main, "王明远", R.id.ll_rv_home_menu);
        return follow(main);
    }

    /** A product page as a user opens it: the lecturer's product tab, then the product. */
    Activity product(Activity lecturer, String tab, String title) {
        // Id 0 in both taps: the tab label and then the product title are each tapped through
        // their nearest clickable view.
        tap(lecturer, tab, 0);
        tap(lecturer, title, 0);
        return follow(lecturer);
    }

    /** The Subscriptions tab of the main screen, on one of its four lists. */
    Activity subscriptions(String list) {
        Activity main = start();
        // rl_main_four is the main screen's button for this tab; the named list is then picked by
        // its label.
        click(main, R.id.rl_main_four);
        tap(main, list, 0);
        return main;
    }

    static StubServer.M rec(String table, String key, String value) {
        // Values are compared as String.valueOf, so a number and its string both match. The first
        // match in table order is returned, or null when there is none.
        for (StubServer.M r : server.table(table)) if (value.equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    /** Test code only: the student's paid order for a product, as a payment leaves it (paid on that day). */
    static StubServer.M paid(String productId, String payDay) {
        StubServer.M o = new StubServer.M();
        // Passing the price through Double gives it one fixed form, so a stored 49 becomes "49.0".
        // An unknown product id makes rec return null and fails here with a NullPointerException.
        String price = String.valueOf(Double.parseDouble(rec("products", "id", productId).get("price").toString()));
        // The id is "T", the product id and the current order count, so product 5 added to a table
        // of 3 orders gets "T53". userId "2" is the user orderState looks for, and state "1" marks
        // the order paid.
        for (String[] kv : new String[][]{{"id", "T" + productId + server.table("orders").size()}, {"userId", "2"}, {"productId", productId},
                {"price", price}, {"state", "1"}, {"top", "0"}, {"deleted", "0"}, {"evaluated", "0"},
                {"createTime", payDay + " 10:00:00"}, {"payTime", payDay + " 10:00:00"}})
            o.put(kv[0], kv[1]);
        // Appended, so it becomes the last order in the table, which is the one orderState
        // reports.
        server.table("orders").add(o);
        return o;
    }

    static StubServer.M paid(String productId) {
        // LocalDate.toString() gives the ISO year-month-day form, so the order is paid today at
        // 10:00:00.
        return paid(productId, java.time.LocalDate.now().toString());
    }

    static StubServer.M student() {
        // The test student's record, looked up by phone; tests change its riskType and supMoney in
        // place.
        return rec("users", "phone", STUDENT);
    }

    /** The state of the student's last order for a product ("0" unpaid, "1" paid), or null. */
    static String orderState(String productId) {
        String s = null;
        for (StubServer.M o : server.table("orders"))
            if (productId.equals(o.get("productId")) && "2".equals(o.get("userId"))) s = (String) o.get("state");
        return s;
    }

    /** Answers the picker the screen opened with one picked image, as the picker does. */
    static void pickImage(Activity a) {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // An 8×8 bitmap compressed to JPEG gives real image bytes for the screen to read from the
        // content URI.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        // Registers the bytes under the URI so the screen can open them through its
        // ContentResolver.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(out.toByteArray()));
        // Takes the intent the screen started for a result; it must have opened the picker
        // already, or there is none to answer.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(uri);
        // The URI list goes back under the extra key extra_result_selection, with RESULT_OK.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        settle();
    }

    /** Touches a star bar at this many stars, as a finger does. */
    static void rate(View bar, float stars) {
        // Aims just inside the wanted star. With a 500-pixel bar and 4 stars, x = 500·4/5 − 1 =
        // 399, so the touch falls in the fourth fifth and does not reach the fifth.
        float x = bar.getWidth() * stars / 5 - 1;
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and spot, so the bar gets a tap and not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    // ---- product page, buy, open what was bought ----

    /** Test code only: a review of the product by another user (a paid, rated order). */
    static StubServer.M review(String productId, String day, String remark) {
        StubServer.M o = paid(productId, day);
        // Moved to user "3" so the student's own order lookups and lists do not count this order.
        o.put("userId", "3");
        // All three scores are 8.0, and evalTime copies payTime, so a review's day orders it among
        // the others.
        for (String k : new String[]{"serviceAttitude", "professionalAbility", "investmentHelp"}) o.put(k, "8.0");
        o.put("evaluated", "1");
        o.put("evalTime", o.get("payTime"));
        o.put("remark", remark);
        return o;
    }

    @Test
    public void productPageShowsItsSectionsAndReviews() {
        // Eleven paid, rated orders on days 1 to 11, with only the 11th anonymous. Eleven orders
        // give "11人已订阅", and the page shows the newest first.
        for (int n = 1; n <= 11; n++) review("2", String.format("2025-01-%02d", n), "评价" + n).put("isAnonymous", n == 11 ? "1" : "0");
        Activity p = product(lecturer(), "一对一", "一对一投资咨询");
        for (String s : new String[]{"一对一投资咨询", "与讲师直接沟通持仓", "一个月内不限次数的一对一咨询。", "30天", "一对一聊天", "投资有风险，入市需谨慎。", "￥99.0", "11人已订阅", "立即购买"})
            assertTrue(s, shows(p, s));
        assertTrue(shows(p, "匿名用户"));                // the newest review, anonymous
        assertTrue(shows(p, "评价2"));
        // find instead of shows: no waiting, because the first page is already shown after the
        // checks above.
        assertNull(find(p.getWindow().getDecorView(), "评价1"));   // on the second page
        more(p);
        assertTrue(shows(p, "评价1"));
        // A 12th paid order, newer than all the others, so after a refresh it heads the list and
        // the count becomes 12.
        review("2", "2025-01-20", "新的评价");
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) p.findViewById(R.id.smartRefreshLayout_layout)).autoRefresh();
        assertTrue(shows(p, "新的评价"));
        assertTrue(shows(p, "12人已订阅"));
    }

    @Test
    public void emptySectionsAreHiddenAndFreeReadsFree() {
        Activity lecturer = lecturer();
        Activity video = product(lecturer, "课程", "财报分析入门课");
        // The course product shows the permanent validity text.
        assertTrue(shows(video, "永久"));
        assertEquals(View.GONE, video.findViewById(R.id.tv_detail_four).getVisibility());  // no risk statement
        Activity live = product(lecturer, "直播", "盘中直播：消费板块");
        // The live product has no price and reads as free.
        assertTrue(shows(live, "免费"));
    }

    @Test
    public void buyCreatesTheOrderAndOpensItsPayment() {
        Activity p = product(lecturer(), "圈子", "王明远的投资圈");
        click(p, R.id.tv_product_detail_pay);
        Activity pay = follow(p);
        assertTrue(pay instanceof OrderPayActivity);
        // No orders were seeded, so the first order for product 5 is the one the buy button just
        // made.
        StubServer.M order = rec("orders", "productId", "5");
        // "0" means unpaid, so the order exists before any payment.
        assertEquals("0", order.get("state"));
        assertEquals("订单号：" + order.get("id"), text(pay, R.id.tv_order_pay_order_num));
        assertEquals("王明远的投资圈", text(pay, R.id.tv_order_pay_title));
        assertEquals("￥49.0", text(pay, R.id.tv_order_pay_money));
        // The balance comes in a later answer, hence the wait.
        assertTrue(waitFor(() -> text(pay, R.id.tv_order_pay_balance).equals("￥0.00")));
        assertEquals("未风险评估", text(pay, R.id.answerTv));
    }

    @Test
    public void boughtProductsOpenTheirContentByType() {
        // Paid orders for products 1–5 turn each product's button into "进入", and the table pairs
        // each product with the screen its type opens.
        for (String id : new String[]{"1", "2", "3", "4", "5"}) paid(id);
        Activity lecturer = lecturer();
        Object[][] cases = {{"课程", "价值投资专栏", ArticleListActivity.class}, {"一对一", "一对一投资咨询", ChatActivity.class},
                {"课程", "财报分析入门课", ProductVideoDetailActivity.class}, {"直播", "盘中直播：消费板块", PcWatchLiveActivity.class},
                {"圈子", "王明远的投资圈", DisentangleActivity.class}};
        for (Object[] c : cases) {
            // The same lecturer page is reused, so every case taps its tab first and then the
            // title.
            Activity p = product(lecturer, (String) c[0], (String) c[1]);
            assertTrue(shows(p, "进入"));
            click(p, R.id.tv_product_detail_pay);
            Activity content = follow(p);
            assertEquals(c[2], content.getClass());
            if (content instanceof PcWatchLiveActivity)            // the product's own stream, not the caller's extra
                assertEquals(server.baseUrl() + "live/room4.flv", content.getIntent().getStringExtra("liveUrl"));
        }
    }

    @Test
    public void unboughtProductMakesAnOrderInsteadOfOpening() {
        // The order belongs to user "3", so product 3 still counts as unbought for the student.
        paid("3").put("userId", "3");                    // bought by someone else only
        Activity p = product(lecturer(), "课程", "财报分析入门课");
        assertTrue(shows(p, "立即购买"));
        click(p, R.id.tv_product_detail_pay);
        assertEquals(OrderPayActivity.class.getName(), opened(p));
    }

    // ---- pay, the risk questionnaire ----

    @Test
    public void freeOrderPaidWithBalanceEntersTheContent() {
        Activity p = product(lecturer(), "直播", "盘中直播：消费板块");
        click(p, R.id.tv_product_detail_pay);
        Activity pay = follow(p);
        assertEquals(View.GONE, pay.findViewById(R.id.answerLl).getVisibility());   // no gates for a free order
        // Picking a way to pay on a free order only shows a toast.
        click(pay, R.id.weixinRl);
        assertEquals("免费课程无需选择", toast());
        click(pay, R.id.tv_order_pay);
        // The balance button pays the free order, and the server marks product 4's order paid.
        assertTrue(waitFor(() -> "1".equals(orderState("4"))));
        Activity ok = follow(pay);
        assertTrue(ok instanceof PayOkActivity);
        // The product page behind the result screen already shows "进入" before the user goes on.
        assertTrue(waitFor(() -> text(p, R.id.tv_product_detail_pay).equals("进入")));
        // The result screen's next button opens the live content from the product page and closes
        // that page.
        click(ok, R.id.next);
        assertEquals(PcWatchLiveActivity.class.getName(), opened(p));
        assertTrue(p.isFinishing());
    }

    @Test
    public void paidOrderGatesAndWaysToPay() {
        Activity p = product(lecturer(), "一对一", "一对一投资咨询");
        click(p, R.id.tv_product_detail_pay);
        Activity pay = follow(p);
        // The first gate: with no assessment on file, paying stops at this toast.
        click(pay, R.id.tv_order_pay);
        assertEquals("请点击填写风险评估", toast());
        student().put("riskType", "稳健型");                // an assessment on file: a new order says so
        // The first pay screen read the assessment when it opened, so a fresh order is made to
        // show the new value.
        click(p, R.id.tv_product_detail_pay);
        Activity pay2 = follow(p);
        assertEquals("稳健型", text(pay2, R.id.answerTv));
        click(pay2, R.id.tv_order_pay);
        // The second gate: the agreement box duiRl must be ticked.
        assertEquals("未勾选相关协议", toast());
        click(pay2, R.id.duiRl);
        click(pay2, R.id.tv_order_pay);
        // The balance is the way to pay in use by default, and a zero balance is refused.
        assertTrue(waitFor(() -> "余额不足，请先充值".equals(toast())));
        click(pay2, R.id.weixinRl);                         // WeChat is not installed: nothing is paid
        click(pay2, R.id.tv_order_pay);
        settle();
        click(pay2, R.id.zhifubaoRl);                       // Alipay cannot be reached: the order stays unpaid
        click(pay2, R.id.tv_order_pay);
        assertTrue(waitFor(() -> "支付失败".equals(toast())));
        // None of the failing ways to pay leaves an error in RxJava's handler.
        assertEquals("[]", thrown.toString());
        assertEquals("0", orderState("2"));
        // A failed payment opens no result screen.
        assertNull(shadowOf(pay2).peekNextStartedActivity());
        student().put("supMoney", "100.00");                // test code only: a balance to pay with
        click(pay2, R.id.caibiRl);
        click(pay2, R.id.tv_order_pay);
        assertTrue(waitFor(() -> "1".equals(orderState("2"))));
        // 100.00 minus the ￥99.0 price of product 2 leaves "1.00".
        assertEquals("1.00", student().get("supMoney"));
        assertTrue(follow(pay2) instanceof PayOkActivity);
    }

    /** Answers the questionnaire page by page with the first choice, leaving out one page if asked. */
    static void answer(Activity q, int skip) {
        // The questionnaire has 20 pages, numbered 0–19; a skip of -1 matches no page, so every
        // page is answered.
        for (int i = 0; i < 20; i++) {
            // Copied into a final local so the fragment filter lambda can use it.
            final int page = i;
            if (page != skip) {
                // Each page fragment carries its index under "cat"; -1 as the default keeps
                // fragments without it out, and get() throws if the page's fragment is not there.
                Fragment f = ((FragmentActivity) q).getSupportFragmentManager().getFragments().stream()
                        .filter(x -> x.getArguments() != null && x.getArguments().getInt("cat", -1) == page).findFirst().get();
                RecyclerView choices = f.getView().findViewById(R.id.recyclerView);
                // The choice list is laid out so its first row exists as a child view to click.
                laidOut(choices, 1);
                choices.getChildAt(0).findViewById(R.id.itemLl).performClick();
            }
            // Next is pressed on every page, skipped or not, so a skipped page is left unanswered,
            // and the last press asks to submit.
            click(q, R.id.next);
        }
    }

    @Test
    public void questionnaireUnlocksThePayment() {
        Activity p = product(lecturer(), "一对一", "一对一投资咨询");
        click(p, R.id.tv_product_detail_pay);
        Activity pay = follow(p);
        click(pay, R.id.answerLl);
        Activity pro = follow(pay);
        click(pro, R.id.next);
        Activity q = follow(pro);
        answer(q, -1);
        // okTv confirms the submit dialog raised after the last page.
        dialog().findViewById(R.id.okTv).performClick();
        assertTrue(waitFor(() -> "稳健型".equals(student().get("riskType"))));   // 41 points
        assertTrue(waitFor(() -> text(pay, R.id.answerTv).equals("稳健型")));
        // The result screen follows the questionnaire, and its types text repeats the stored risk
        // type.
        Activity result = follow(q);
        assertTrue(result instanceof QuestionOkActivity);
        assertEquals("稳健型", text(result, R.id.types));
        click(pay, R.id.duiRl);
        click(pay, R.id.tv_order_pay);
        assertTrue(waitFor(() -> "余额不足，请先充值".equals(toast())));   // past both gates, to the server
    }

    @Test
    public void unansweredQuestionIsNotSent() {
        Activity p = product(lecturer(), "一对一", "一对一投资咨询");
        click(p, R.id.tv_product_detail_pay);
        Activity pay = follow(p);
        click(pay, R.id.answerLl);
        Activity pro = follow(pay);
        click(pro, R.id.next);
        Activity q = follow(pro);
        // Page 7 is left unanswered, which brings up the confirm dialog checked next.
        answer(q, 7);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("有未做的题目是否确认提交？"));
        dialog().findViewById(R.id.okTv).performClick();
        settle();
        // After confirming, no risk type reaches the student's record, and the pay screen still
        // shows no assessment.
        assertNull(student().get("riskType"));
        assertEquals("未风险评估", text(pay, R.id.answerTv));
    }

    // ---- top up ----

    @Test
    public void topUpThroughWeChatOrAlipayLeavesTheBalance() {
        Activity main = start();
        click(main, R.id.rl_main_five);
        waitFor(() -> text(main, R.id.tv_mine_balance).startsWith("才币："));   // the profile holds the balance handed on
        click(main, R.id.rl_mine_user_recharge);
        Activity top = follow(main);
        assertTrue(top instanceof RechargeActivity);
        // The recharge screen opens on the student's zero balance.
        assertEquals("0.00", text(top, R.id.tv_recharge_balance));
        click(top, R.id.btn_recharge_submit);
        // Submitting with no amount picked is refused with a toast.
        assertEquals("选择充值金额", toast());
        // The ¥200 preset is picked through its tv_rv_recharge view.
        tap(top, "¥200", R.id.tv_rv_recharge);
        click(top, R.id.btn_recharge_submit);            // WeChat is not installed
        settle();
        click(top, R.id.rbtn_recharge_alipay);
        click(top, R.id.btn_recharge_submit);
        assertTrue(waitFor(() -> "充值失败".equals(toast())));
        assertEquals("[]", thrown.toString());
        // Each attempt, WeChat and then Alipay, leaves one recharge record, and the first one
        // stays unpaid.
        assertEquals(2, server.table("recharges").size());
        assertEquals("0", server.table("recharges").get(0).get("state"));
        assertEquals("0.00", student().get("supMoney"));
        // A failed top-up keeps the recharge screen open.
        assertFalse(top.isFinishing());

        type(top, R.id.et_recharge_money, "50");              // typed, a preset tapped, then the field again
        tap(top, "¥200", R.id.tv_rv_recharge);
        top.findViewById(R.id.et_recharge_money).requestFocus();
        click(top, R.id.btn_recharge_submit);
        // The third record carries the typed 50, not the preset 200: the focused field's amount is
        // the one sent.
        assertTrue(waitFor(() -> server.table("recharges").size() == 3));
        assertEquals("50", server.table("recharges").get(2).get("money"));
    }

    // ---- subscriptions ----

    @Test
    public void subscriptionListsOpenWhatWasBought() {
        // Seeded in an order that differs from the list order checked below.
        for (String id : new String[]{"2", "5", "4", "3", "1"}) paid(id);
        Activity main = subscriptions("一对一");
        Object[][] cases = {{"一对一", "一对一投资咨询", ChatActivity.class}, {"圈子", "王明远的投资圈", DisentangleActivity.class},
                {"直播", "盘中直播：消费板块", PcWatchLiveActivity.class},
                {"课程", "财报分析入门课", ProductVideoDetailActivity.class}, {"课程", "价值投资专栏", ArticleListActivity.class}};
        for (Object[] c : cases) {
            // Each case picks its list's label and then opens the product's row through
            // ll_rv_purchased_info.
            tap(main, (String) c[0], 0);
            tap(main, (String) c[1], R.id.ll_rv_purchased_info);
            assertEquals(((Class<?>) c[2]).getName(), opened(main));
        }
        for (Object[] c : new Object[][]{cases[1], cases[0]}) {      // back to pages whose views the pager dropped
            tap(main, (String) c[0], 0);
            tap(main, (String) c[1], R.id.ll_rv_purchased_info);
            assertEquals(((Class<?>) c[2]).getName(), opened(main));
        }
        // Back to the home tab to check the lecturer page's tabs after the subscription lists.
        click(main, R.id.rl_main_one);
        tap(main, "王明远", R.id.ll_rv_home_menu);
        Activity page = follow(main);
        // The circle tab is visited twice and the dynamics tab last, so moving back to a tab seen
        // earlier is covered too.
        String[][] tabs = {{"一对一", "一对一投资咨询"}, {"圈子", "王明远的投资圈"}, {"直播", "盘中直播：消费板块"},
                {"课程", "财报分析入门课"}, {"圈子", "王明远的投资圈"}, {"动态", "今天消费板块放量，关注龙头的回踩机会。"}};
        for (String[] t : tabs) {
            tap(page, t[0], 0);
            assertTrue(t[1], shows(page, t[1]));
        }
    }

    @Test
    public void moreSheetPinDeleteCancelEmptyStateAndExpiry() {
        paid("2");
        paid("9", "2025-01-01");                           // free, 7 days: over
        Activity main = subscriptions("一对一");
        // The product 9 order is free and past its validity, which decides the sheet's buttons
        // checked next.
        tap(main, "资产配置问答", R.id.rl_rv_more);
        View sheet = dialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_dialog_cancel).getVisibility());   // free: may cancel
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_dialog_del).getVisibility());      // over: may delete
        sheet.findViewById(R.id.ll_dialog_top).performClick();
        waitFor(() -> before(main, "资产配置问答", "一对一投资咨询"));   // the list reloads, the pinned row first
        // Pinning writes "1" to the order's top field on the server.
        assertEquals("1", rec("orders", "productId", "9").get("top"));
        tap(main, "一对一投资咨询", R.id.rl_rv_more);
        sheet = dialog().getWindow().getDecorView();
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_dialog_cancel).getVisibility());      // paid: no cancel
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ll_dialog_del).getVisibility());    // running: no delete
        // Closes this sheet through its tv_dialog_cancel view before opening the next one.
        sheet.findViewById(R.id.tv_dialog_cancel).performClick();
        tap(main, "资产配置问答", R.id.rl_rv_more);
        // A pinned row's sheet offers to unpin.
        assertNotNull(find(dialog().getWindow().getDecorView(), "取消置顶"));
        dialog().findViewById(R.id.ll_dialog_top).performClick();
        waitFor(() -> before(main, "一对一投资咨询", "资产配置问答"));
        // Unpinning writes "0" back, and the row falls below the paid product again.
        assertEquals("0", rec("orders", "productId", "9").get("top"));
        tap(main, "资产配置问答", R.id.rl_rv_more);
        dialog().findViewById(R.id.ll_dialog_del).performClick();
        settle();
        // The deleted row leaves the list, but its order is kept with deleted set to "1".
        assertTrue(waitFor(() -> find(main.getWindow().getDecorView(), "资产配置问答") == null));
        assertEquals("1", rec("orders", "productId", "9").get("deleted"));
        // A new paid order for product 10, shown in the circle list.
        paid("10");
        tap(main, "圈子", 0);
        tap(main, "宏观交流圈", R.id.rl_rv_more);
        dialog().findViewById(R.id.ll_dialog_cancel).performClick();
        // okTv confirms the cancel, and the order record for product 10 is removed altogether.
        dialog().findViewById(R.id.okTv).performClick();
        assertTrue(waitFor(() -> rec("orders", "productId", "10") == null));
        assertTrue(waitFor(() -> find(main.getWindow().getDecorView(), "宏观交流圈") == null));
        tap(main, "直播", 0);                                // nothing bought here: on to the free products
        // getUserVisibleHint picks the pager's current page, whose empty view holds
        // btn_empty_more.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(R.id.btn_empty_more) != null)
                f.getView().findViewById(R.id.btn_empty_more).performClick();
        assertEquals(FreeProductActivity.class.getName(), opened(main));
        tap(main, "一对一", 0);
        tap(main, "一对一投资咨询", R.id.rl_rv_more);
        rotate(main);                                      // turned while it shows: the sheet stays as it was
        // The sheet after rotation still hides cancel and delete for the running paid order.
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_dialog_cancel).getVisibility());
        assertEquals(View.INVISIBLE, dialog().findViewById(R.id.ll_dialog_del).getVisibility());
    }

    @Test
    public void expiredSessionLogsOut() {
        paid("2");
        Activity main = start();
        // Overwrites the saved token, so the next request the app makes carries it.
        SharedPreferencesUtil.getInstance(main).setStringValue("token", "expired");
        // Opening subscriptions sends a request with that token, and the test expects the app to
        // log out.
        click(main, R.id.rl_main_four);
        assertTrue(waitFor(() -> "登录已过期".equals(toast())));
        // The login flag is cleared along with the toast.
        assertFalse(SharedPreferencesUtil.getInstance(main).getBooleanValue("isLogin", false));
    }

    // ---- rate an order ----

    @Test
    public void rateAnOrderAndSeeItPreloaded() {
        paid("2");
        Activity main = subscriptions("一对一");
        tap(main, "去评价", 0);
        Activity eval = follow(main);
        rate(eval.findViewById(R.id.star_evaluate_service), 5);
        rate(eval.findViewById(R.id.star_evaluate_ability), 4);
        rate(eval.findViewById(R.id.star_evaluate_normal), 3);
        // Five stars are labelled "非常满意".
        assertEquals("非常满意", text(eval, R.id.tv_evaluate_service));
        type(eval, R.id.et_evaluate_content, "讲解清楚 受益匪浅");
        click(eval, R.id.cb_evaluate_anonymous);
        // Granted before the upload tap so that the tap opens the image picker, which pickImage
        // then answers.
        shadowOf(eval.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(eval, R.id.iv_evaluate_upload_img);
        pickImage(eval);
        click(eval, R.id.tv_evaluate_publish);
        // Publishing closes the rating screen once it is done.
        assertTrue(waitFor(eval::isFinishing));
        StubServer.M o = rec("orders", "productId", "2");
        // Scores are stored doubled: 5 stars give "10.0" and 4 stars give "8.0".
        assertEquals("10.0", o.get("serviceAttitude"));
        assertEquals("8.0", o.get("professionalAbility"));
        assertEquals("1", o.get("isAnonymous"));
        // The one picked image is sent in pictureList.
        assertEquals(1, ((java.util.List<?>) o.get("pictureList")).size());
        // A rated order's row offers to view the review instead of rating it.
        assertTrue(shows(main, "查看评价"));
        tap(main, "查看评价", 0);
        Activity again = follow(main);
        // Reopening the rating screen fills it from the stored review: text, anonymity and star
        // labels.
        assertTrue(waitFor(() -> text(again, R.id.et_evaluate_content).equals("讲解清楚 受益匪浅")));
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cb_evaluate_anonymous)).isChecked());
        assertEquals("非常满意", text(again, R.id.tv_evaluate_service));
        assertEquals("满意", text(again, R.id.tv_evaluate_ability));
        assertEquals("一般", text(again, R.id.tv_evaluate_normal));
    }

    // ---- video course, its reviews ----

    @Test
    public void boughtCoursePlaysAndShowsAllReviews() {
        paid("3");
        // Eleven reviews of product 3 by another user, for the course's full review list.
        for (int n = 1; n <= 11; n++) review("3", String.format("2025-02-%02d", n), "课评" + n);
        Activity main = subscriptions("课程");
        tap(main, "财报分析入门课", R.id.ll_rv_purchased_info);
        Activity course = follow(main);
        assertTrue(shows(course, "第二讲：利润表"));
        // A bought course shows the player and hides the buy bar.
        assertEquals(View.VISIBLE, course.findViewById(R.id.video_product).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.ll_product_buy).getVisibility());
        tap(course, "第二讲：利润表", R.id.ll_rv_product_video_info);
        // Tapping the second lecture loads that lecture's video into the player.
        assertTrue(((cn.jzvd.JzvdStd) course.findViewById(R.id.video_product)).jzDataSource.getCurrentUrl().toString().contains("v32.mp4"));
        click(course, R.id.tv_product_video_eval_more);
        Activity all = follow(course);
        // The newest review is on the first page.
        assertTrue(shows(all, "课评11"));
        RecyclerView.Adapter<?> reviews = ((RecyclerView) all.findViewById(R.id.rv_data_list)).getAdapter();
        // Ten reviews are on the first page, and the eleventh comes with the next page.
        assertEquals(10, reviews.getItemCount());
        more(all);
        assertTrue(waitFor(() -> reviews.getItemCount() == 11));
    }

    @Test
    public void unboughtCourseDoesNotPlay() {
        start();
        // Opened straight by intent with an empty lecturerId; product 3 has no order.
        Activity course = open(ProductVideoDetailActivity.class, new Intent().putExtra("lecturerId", "").putExtra("productId", "3"));
        assertTrue(shows(course, "第一讲：资产负债表"));
        // The course text is loaded into the WebView from the server's richText page.
        assertEquals(server.baseUrl() + "czcfH5/richText.html", shadowOf((android.webkit.WebView) course.findViewById(R.id.wv_custom)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_product_buy).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.video_product).getVisibility());
        tap(course, "第一讲：资产负债表", R.id.ll_rv_product_video_info);
        // An unbought course shows the buy bar and refuses to play a lecture with a toast.
        assertEquals("课程尚未购买", toast());
        click(course, R.id.tv_product_detail_pay);
        // Buying from the course page opens the pay screen.
        assertEquals(OrderPayActivity.class.getName(), opened(course));
        Activity free = open(ProductVideoDetailActivity.class, new Intent().putExtra("lecturerId", "").putExtra("productId", "7"));
        assertTrue(shows(free, "第一讲：锤子线"));
        // Product 7 is free, so its player shows even though nothing was bought.
        assertEquals(View.VISIBLE, free.findViewById(R.id.video_product).getVisibility());   // free: plays unbought
    }

    // ---- article list, an article, tip ----

    @Test
    public void articlesReadOneTipItsAuthor() {
        paid("1");
        Activity main = subscriptions("课程");
        tap(main, "价值投资专栏", R.id.ll_rv_purchased_info);
        Activity list = follow(main);
        assertTrue(shows(list, "白酒行业的护城河"));
        assertTrue(shows(list, "医药集采之后"));
        tap(list, "医药集采之后", R.id.ll_rv_article_list_info);
        Activity article = follow(list);
        assertTrue(article instanceof ArticleAnthDetailActivity);
        assertEquals("医药集采之后", text(article, R.id.tv_article_anth_detail_title));
        android.webkit.WebView web = article.findViewById(R.id.wv_custom);
        assertEquals(server.baseUrl() + "czcfH5/articleDetail.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView runs no pages, so the page-finished callback is made by hand; the
        // app then loads the article body into the view.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The body reaches the view inside the last loaded URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("创新药与仿制药的分化"));
        click(article, R.id.tv_article_anth_detail_Reward);
        Activity tip = follow(article);
        click(tip, R.id.btn_reward_submit);
        // Tipping with no amount picked is refused with a toast.
        assertEquals("请选择打赏金额", toast());
        tap(tip, "¥6", R.id.tv_rv_recharge);
        click(tip, R.id.btn_reward_submit);                 // WeChat is not installed: nothing is paid
        waitFor(() -> !server.table("rewards").isEmpty());
        settle();
        StubServer.M r = server.table("rewards").get(0);
        assertEquals("6", r.get("money"));
        assertEquals("22", r.get("parentListId"));
        // The tip record stays unpaid after the WeChat attempt.
        assertEquals("0", r.get("state"));
        assertEquals("[]", thrown.toString());
    }

    // ---- a lecturer's circle ----

    @Test
    public void circlePostsLikesDiscussionAndDescription() {
        paid("5");
        Activity main = subscriptions("圈子");
        tap(main, "王明远的投资圈", R.id.ll_rv_purchased_info);
        Activity circle = follow(main);
        assertTrue(shows(circle, "2025-03-07 12:00:00"));       // today's posts of the circle
        tap(circle, "2025-03-07 12:00:00", R.id.iv_rv_follow_nice);
        // The like count in the same post's row goes to "1" once the like is stored on the server.
        assertTrue(waitFor(() -> "1".equals(((TextView) at(circle.getWindow().getDecorView(), "2025-03-07 12:00:00", R.id.tv_rv_nice_num)).getText().toString())));
        assertNotNull(rec("likes", "target", "92"));
        tap(circle, "讨论区", 0);
        // The reply box opens from the discussion row's ll_rv_eval view.
        tap(circle, "老师怎么看下午的走势？", R.id.ll_rv_eval);
        type(circle, R.id.et_eval, "我也关注");
        click(circle, R.id.tv_send);
        // The sent reply shows in the discussion list.
        assertTrue(shows(circle, "我也关注"));
        click(circle, R.id.ll_send);
        Activity send = follow(circle);
        click(send, R.id.tb_right_tv);
        // Posting with empty content is refused with a toast.
        assertEquals("请输入发布内容", toast());
        type(send, R.id.et_content, "半仓+观望");
        click(send, R.id.ll_photo_select);
        pickImage(send);
        click(send, R.id.tb_right_tv);
        assertTrue(waitFor(send::isFinishing));
        // Content is stored in StringUtils.encode form, so the lookup encodes the text too; the
        // uploaded image's path lands in img.
        assertTrue(rec("discussions", "content", StringUtils.encode("半仓+观望")).get("img").toString().contains("/files/up"));
        back(circle);
        // Back on the circle, the new post is in the list.
        assertTrue(shows(circle, "半仓+观望"));
        click(circle, R.id.shuoming);
        // The description screen is named by its class name string.
        assertEquals("com.syrelia.financeplatform.activity.ui.ProductDescriptionActivity", opened(circle));
    }
}
