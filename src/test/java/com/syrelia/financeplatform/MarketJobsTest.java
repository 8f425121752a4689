/*
 * Drives the app's market screens in Robolectric and compares what they show with answers fetched
 * straight from the test server through post. Each test reaches the market tab through marketTab
 * or quotesTab and finds the tab's fragment by searching nested fragment managers. It waits for
 * list rows, adapter counts or SharedPreferences cache entries to appear, then acts on views found
 * by their visible text. The app writes its cache entries under keys such as "tables" or a stock
 * code, and cache reads them back to tell whether a request has run. The helpers share no state
 * beyond the inherited server and the application's preferences.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.financeplatform.activity.LoginActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.ui.LongHuBangActivity;
import com.syrelia.financeplatform.activity.ui.SearchGuPiaoActivity;
import com.syrelia.financeplatform.activity.ui.StockDetailsActivity;
import com.syrelia.financeplatform.activity.ui.StockDetailsNewActivity;
import com.syrelia.financeplatform.fragment.market.HangQingFragment;
import com.syrelia.financeplatform.fragment.market.ZiXuanFragment;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** The market jobs, from the Market tab of MainActivity against the server stand-in. */
public class MarketJobsTest extends JobTest {

    /** Every user past the start has agreed to the privacy terms (App then starts IM, which the login needs). */
    @Before
    public void consented() {
        // The flag is written to the application's preferences before the test body runs, so it is
        // already present when the first screen is built.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "yinsidoushu", 2);
    }

    /** The watchlist shows the stocks I added; a tap opens the stock, a long press deletes it. */
    @Test
    public void watchlistShowsOpensAndDeletes() {
        // The watchlist loads asynchronously, so waitFor polls until both names are on screen. tap
        // throws an AssertionError when no visible label holds the text, so the names must be
        // there before it runs.
        logIn(STUDENT, STUDENT_PW);
        Activity main = marketTab();
        View list = fragment(main, ZiXuanFragment.class).getView();
        assertTrue(waitFor(() -> texts(list).contains("贵州茅台") && texts(list).contains("中国平安")));

        tap(list, "贵州茅台");
        // follow hands back the screen that the tap started from main; the watchlist row must open
        // the new details screen for the tapped stock's code.
        Activity details = follow(main);
        assertTrue(details instanceof StockDetailsNewActivity);
        assertEquals("600519.SH", text(details, R.id.thscode));

        longPress(list, "中国平安");
        // The first dialog is cancelled and must close. A second long press then opens a new
        // dialog, and its OK button does the delete.
        Dialog ask = dialog();
        ask.findViewById(R.id.cancelTv).performClick();          // cancel keeps it
        assertFalse(ask.isShowing());
        longPress(list, "中国平安");
        dialog().findViewById(R.id.okTv).performClick();
        assertTrue(waitFor(() -> !texts(list).contains("中国平安")));
        assertTrue(texts(list).contains("贵州茅台"));
        // Asks the server itself for user 2's watchlist, so the delete is checked where it is
        // stored and not only on screen.
        assertFalse(post("stock/showOptional", "userId=2").contains("601318.SH"));
    }

    /** The index cards, the top of the winners list, the sector flow grids, refresh and the trading-hours polling. */
    @Test
    public void marketOverviewShowsIndexesWinnersAndSectorFlows() {
        Activity main = quotesTab();
        View v = fragment(main, HangQingFragment.class).getView();
        // Uses the same codes and type=1 as the index cards' request, so the three entries line up
        // in order with the cards tv11, tv21 and tv31.
        JsonArray idx = json(post("stock/THS_RealtimeQuotess", "codes=000001.SH,399001.SZ,399006.SZ&type=1")).getAsJsonArray("data");
        // The winner rows, the outflow grid and the cached index answer come from separate
        // requests, so one wait covers all three whatever order they arrive in.
        assertTrue(waitFor(() -> rows(v, R.id.recyclerView, R.id.name).size() == 6 && count(v, R.id.recyclerView2) == 6
                && !cache("tables").isEmpty()));                 // the index cards' request, cached as it is shown
        int[] cards = {R.id.tv11, R.id.tv21, R.id.tv31};
        for (int n = 0; n < 3; n++)
            assertEquals(cell(idx.get(n), "latest"), ((TextView) v.findViewById(cards[n])).getText().toString());

        // The overview shows the first six entries of the full winners list in server order, so
        // the expected names are entries 0 to 5.
        JsonArray winners = json(post("stock/winnersList", "args=&type=")).getAsJsonArray("allTheStocks");
        List<String> top = new ArrayList<>();
        for (int n = 0; n < 6; n++) top.add(winners.get(n).getAsJsonObject().get("securityName").getAsString());
        assertEquals(top, rows(v, R.id.recyclerView, R.id.name));

        JsonArray flow = json(post("stock/THS_DataPools", "")).getAsJsonArray("data");
        // The inflow grid is expected to hold the first sector of the answer; after the switch
        // below, the outflow grid must hold the last one.
        assertTrue(waitFor(() -> texts(v.findViewById(R.id.recyclerView1)).contains(flow.get(0).getAsJsonObject().get("sector").getAsString())));
        v.findViewById(R.id.zjLl2).performClick();                 // outflow grid instead of inflow
        assertEquals(View.GONE, v.findViewById(R.id.recyclerView1).getVisibility());
        assertTrue(waitFor(() -> texts(v.findViewById(R.id.recyclerView2)).contains(flow.get(flow.size() - 1).getAsJsonObject().get("sector").getAsString())));
        v.findViewById(R.id.shrinkTv).performClick();              // expand: 10 on each side
        // Both grids grow to 10 cells when expanded, and the button's label changes; a second
        // click shrinks the outflow grid back to 6.
        assertTrue(waitFor(() -> count(v, R.id.recyclerView2) == 10 && count(v, R.id.recyclerView1) == 10));
        assertEquals("收起", ((TextView) v.findViewById(R.id.shrinkTv)).getText().toString());
        v.findViewById(R.id.shrinkTv).performClick();
        assertTrue(waitFor(() -> count(v, R.id.recyclerView2) == 6));

        // pull to refresh asks again (the caches are written anew); polling goes on only in trading hours
        for (String k : new String[]{"tables", "longhu", "zijin1"}) SharedPreferencesUtils.clear(main, k);
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        // The three caches were cleared just before the refresh, so seeing them filled again shows
        // that the refresh asked for each one anew and that the values are not leftovers from the
        // first load.
        assertTrue(waitFor(() -> !cache("tables").isEmpty() && !cache("longhu").isEmpty() && !cache("zijin1").isEmpty()));
        SharedPreferencesUtils.clear(main, "tables");
        // The tables cache is cleared once more, then later moves time on by 4100 ms so that a
        // timed poll, if one is scheduled, has come due.
        later(4100);
        LocalTime t = LocalTime.now();
        // The window mirrors the trading sessions: 9:00 counts and 11:31 does not, for example
        // 11:30:59 is trading and 11:31:00 is not; likewise 13:00 up to 15:01. It reads the wall
        // clock, so the branch taken depends on when the test runs.
        boolean trading = !t.isBefore(LocalTime.of(9, 0)) && t.isBefore(LocalTime.of(11, 31))
                || !t.isBefore(LocalTime.of(13, 0)) && t.isBefore(LocalTime.of(15, 1));
        // In trading hours the poll must write the cache again. Outside them, settle runs the
        // pending work and the cache must stay empty; the next assertion checks whichever case
        // applies.
        if (trading) waitFor(() -> !cache("tables").isEmpty()); else settle();   // the poll's answer, or nothing asked
        assertEquals(trading, !cache("tables").isEmpty());

        // ll1 is the first index card, matching the first code asked for above.
        v.findViewById(R.id.ll1).performClick();                   // an index card opens its quote
        Activity sh = follow(main);
        assertTrue(sh instanceof StockDetailsActivity);
        assertEquals("上证指数", text(sh, R.id.name));
    }

    /** Error path: with the server gone, the overview and an index quote show the last data cached. */
    @Test
    public void marketShowsCacheWhenServerIsDown() {
        Activity main = quotesTab();
        View v = fragment(main, HangQingFragment.class).getView();
        // The rows and the inflow grid must be loaded while the server is still up, so that the
        // screen has something to cache.
        assertTrue(waitFor(() -> rows(v, R.id.recyclerView, R.id.name).size() == 6 && count(v, R.id.recyclerView1) == 6));
        List<String> shown = rows(v, R.id.recyclerView, R.id.name);
        v.findViewById(R.id.ll1).performClick();
        Activity index = follow(main);
        // The index quote is cached under its code; waiting for that entry makes sure the open
        // price read next has also been stored.
        assertTrue(waitFor(() -> !cache("000001.SH").isEmpty()));
        String open = text(index, R.id.kai);

        // Once the server is stopped every request fails, so anything shown afterwards can only
        // come from the preferences cache.
        server.stop();
        Activity main2 = quotesTab();
        View again = fragment(main2, HangQingFragment.class).getView();
        // These checks read the screen without waiting, so the cached rows and grid must already
        // be shown when the fresh MainActivity is first built.
        assertEquals(shown, rows(again, R.id.recyclerView, R.id.name));
        assertEquals(6, count(again, R.id.recyclerView1));
        again.findViewById(R.id.ll1).performClick();
        assertEquals(open, text(follow(main2), R.id.kai));
    }

    /** The full winners list sorted by each column, down (first tap) and up (second tap); a row opens the stock. */
    @Test
    public void winnersListSortsByEachColumn() {
        Activity main = quotesTab();
        // The more link on the overview opens the full winners list.
        fragment(main, HangQingFragment.class).getView().findViewById(R.id.more).performClick();
        Activity lh = follow(main);
        assertTrue(lh instanceof LongHuBangActivity);
        View rv = lh.findViewById(R.id.recyclerView);
        // More than five rows are needed because isSorted never reports a list of fewer than five
        // as sorted.
        assertTrue(waitFor(() -> numbers(rv, R.id.changeRatio).size() > 5));
        assertTrue(isSorted(numbers(rv, R.id.changeRatio), -1));    // twoChange, down
        // ll3 flips the change-ratio order to ascending. ll1 and ll2 sort by latest price and by
        // change, descending on the first tap and ascending on the second.
        click(lh, R.id.ll3);
        assertTrue(waitFor(() -> isSorted(numbers(rv, R.id.changeRatio), 1)));
        click(lh, R.id.ll1);
        assertTrue(waitFor(() -> isSorted(numbers(rv, R.id.latest), -1)));
        click(lh, R.id.ll1);
        assertTrue(waitFor(() -> isSorted(numbers(rv, R.id.latest), 1)));
        click(lh, R.id.ll2);
        assertTrue(waitFor(() -> isSorted(numbers(rv, R.id.change), -1)));
        click(lh, R.id.ll2);
        assertTrue(waitFor(() -> isSorted(numbers(rv, R.id.change), 1)));

        // rows needs a root to search from, so the decor view is passed. The first name is taken
        // in the last order set, ascending change.
        String first = rows(lh.getWindow().getDecorView(), R.id.recyclerView, R.id.name).get(0);
        tap(rv, first);
        Activity details = follow(lh);
        assertTrue(details instanceof StockDetailsActivity);
        assertEquals(first, text(details, R.id.name));
    }

    /** A stock's quote (from the server, cached under its code) and its four charts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stockQuoteAndCharts() {
        // The class runs this test with native graphics so that coloured can count real drawn
        // pixels. The first winner row opens StockDetailsActivity, whose code field supplies the
        // code for the server query.
        Activity main = quotesTab();
        View v = fragment(main, HangQingFragment.class).getView();
        assertTrue(waitFor(() -> rows(v, R.id.recyclerView, R.id.name).size() == 6));
        tap(v, rows(v, R.id.recyclerView, R.id.name).get(0));
        Activity details = follow(main);
        String code = text(details, R.id.thscode);
        // type=2 asks for a single stock, so the answer's data is an object and not an array as
        // for the index query.
        JsonObject quote = json(post("stock/THS_RealtimeQuotess", "codes=" + code + "&type=2")).getAsJsonObject("data");
        assertTrue(waitFor(() -> !cache(code).isEmpty()));
        assertEquals(cell(quote, "latest"), text(details, R.id.latest));
        assertEquals(cell(quote, "open"), text(details, R.id.kai));
        assertEquals(cell(quote, "high"), text(details, R.id.gao));

        TabLayout tabs = details.findViewById(R.id.tabLayout);
        FragmentManager fm = ((FragmentActivity) details).getSupportFragmentManager();
        for (int n = 0; n < 4; n++) {
            tabs.getTabAt(n).view.performClick();
            // The tag is the one FragmentPagerAdapter gives its pages: "android:switcher:", the
            // pager's id and the position. A page exists only after its tab has been selected, so
            // the wait checks both the fragment and its view.
            String tag = "android:switcher:" + R.id.viewpager + ":" + n;
            assertTrue(waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null));
            ViewGroup page = (ViewGroup) fm.findFragmentByTag(tag).getView();
            // The chart is taken to be the page's last child.
            View chart = page.getChildAt(page.getChildCount() - 1);
            // More than 50 pixels in the two price colours counts as a drawn chart; an empty chart
            // draws none.
            assertTrue("chart " + tabs.getTabAt(n).getText() + " drew no prices", waitFor(() -> coloured(chart) > 50));
        }

        // a second stock opened before the first screen is gone keeps its own code for its charts
        tap(v, rows(v, R.id.recyclerView, R.id.name).get(1));
        // The first details screen is destroyed only after the second exists, so both are alive
        // together for a moment. The second screen's fourth chart must still draw its prices.
        Activity second = follow(main);
        gone(details);
        ((TabLayout) second.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        FragmentManager fm2 = ((FragmentActivity) second).getSupportFragmentManager();
        String tag = "android:switcher:" + R.id.viewpager + ":3";
        assertTrue(waitFor(() -> fm2.findFragmentByTag(tag) != null && fm2.findFragmentByTag(tag).getView() != null));
        ViewGroup page = (ViewGroup) fm2.findFragmentByTag(tag).getView();
        assertTrue(waitFor(() -> coloured(page.getChildAt(page.getChildCount() - 1)) > 50));
    }

    /** Search, history and its clear button, add to and remove from the watchlist, which then shows it. */
    @Test
    public void searchAddsToAndRemovesFromWatchlist() {
        // A user whose watchlist starts empty, as the empty hint shows.
        logIn("13800000003", "student456");
        Activity main = marketTab();
        View list = fragment(main, ZiXuanFragment.class).getView();
        assertTrue(waitFor(() -> texts(list).contains("暂无自选股")));

        // The controller is kept so that close can end the search screen's lifecycle.
        ActivityController<?> c = search(main);
        Activity s = c.get();
        query(s, "银行");
        View results = s.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(results).contains("招商银行") && texts(results).contains("工商银行")));
        // The query is added to the history list as soon as it has been searched.
        assertTrue(texts(s.findViewById(R.id.flowLayout)).contains("银行"));
        // The first toggle adds the stock. The watchlist must show it after the search screen is
        // closed.
        toggle(s, "招商银行");
        close(c);
        assertTrue(waitFor(() -> texts(list).contains("招商银行")));

        c = search(main);
        s = c.get();
        // Tapping a history entry fills the query and searches again.
        tap(s.findViewById(R.id.flowLayout), "银行");               // the history searches again
        View again = s.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> texts(again).contains("招商银行")));
        toggle(s, "招商银行");                                       // chosen: this removes it
        tap(again, "工商银行");
        // Tapping a result row starts the details screen; startedFrom checks which class was
        // started.
        assertEquals(StockDetailsActivity.class.getName(), startedFrom(s));
        click(s, R.id.clear);
        assertEquals(View.GONE, s.findViewById(R.id.flowLayout).getVisibility());
        // The queries are typed in the order 工商, 招商, 平安, and the history lists the newest first,
        // one per line, so the expected text is that order reversed.
        for (String k : new String[]{"工商", "招商", "平安"}) query(s, k);   // after the clear: these only, newest first
        assertEquals("平安\n招商\n工商\n", texts(s.findViewById(R.id.flowLayout)));
        close(c);
        assertTrue(waitFor(() -> texts(list).contains("暂无自选股") && !texts(list).contains("招商银行")));
        // A new search screen shows the same history, so it is kept beyond the screen that made
        // it.
        Activity third = search(main).get();
        assertEquals("平安\n招商\n工商\n", texts(third.findViewById(R.id.flowLayout)));
    }

    /** Search rules: the search needs a login, an empty query is refused, a query with no match shows the empty hint. */
    @Test
    public void searchRules() {
        Activity main = marketTab();
        // Without a login, the search icon leads to LoginActivity.
        main.findViewById(R.id.searchIv).performClick();
        assertEquals(LoginActivity.class.getName(), startedFrom(main));

        logIn(STUDENT, STUDENT_PW);
        Activity s = search(marketTab()).get();
        // A whitespace-only query is refused with a toast and never reaches the history, which
        // stays hidden.
        query(s, "  ");
        assertEquals("输入股票代码或名称", toast());
        assertEquals(View.GONE, s.findViewById(R.id.flowLayout).getVisibility());
        query(s, "不存在的股票");
        // A query with no match leaves the result list empty and shows emptyTv.
        assertTrue(waitFor(() -> s.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE));
    }

    // ---- helpers of this class ----

    /** MainActivity with its market tab (交易) open, on its first page 自选. */
    private Activity marketTab() {
        Activity main = open(MainActivity.class);
        // rl_main_two switches MainActivity to its market tab; settle lets that tab's fragment
        // build and start its first requests.
        click(main, R.id.rl_main_two);
        settle();
        return main;
    }

    /** The market tab on its page 行情. */
    private Activity quotesTab() {
        Activity main = marketTab();
        // The tabs of tab_trade are found by label, so the tap walks up from the label to the
        // clickable tab view.
        tap(main.findViewById(R.id.tab_trade), "行情");
        return main;
    }

    /** Opens the search from the market tab's icon and keeps its controller, to close it as the back key does. */
    private ActivityController<?> search(Activity main) {
        main.findViewById(R.id.searchIv).performClick();
        // Robolectric records a started activity but does not create it, so the intent is taken
        // here. buildActivity with setup then creates, starts and resumes the search screen with
        // that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGuPiaoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SearchGuPiaoActivity> c = Robolectric.buildActivity(SearchGuPiaoActivity.class, next).setup();
        settle();
        return c;
    }

    /**
     * The back view must finish the search screen. The controller then drives pause, stop and
     * destroy, as the system would after a back press.
     */
    private static void close(ActivityController<?> c) {
        c.get().findViewById(R.id.back).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /**
     * type fills the field. Then the search action is fired on it, as the keyboard's search key
     * would do.
     */
    private static void query(Activity s, String words) {
        type(s, R.id.searchEt, words);
        ((TextView) s.findViewById(R.id.searchEt)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Taps the add/remove icon of a search row and waits for its answer. */
    private static void toggle(Activity s, String name) {
        // The add icon's background resource changes once the server answers, so the wait compares
        // it with the resource from before the click. The row is looked up again on each poll
        // because the list may have rebuilt it, and a missing row just keeps the wait going.
        View row = row(s.findViewById(R.id.recyclerView), name);
        int before = shadowOf(row.findViewById(R.id.addIv).getBackground()).getCreatedFromResId();
        row.findViewById(R.id.addIv).performClick();
        assertTrue(waitFor(() -> {
            View r = row(s.findViewById(R.id.recyclerView), name);
            return r != null && shadowOf(r.findViewById(R.id.addIv).getBackground()).getCreatedFromResId() != before;
        }));
    }

    /**
     * Throws instead of returning null, so a test fails with the missing fragment class named.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        T f = find(((FragmentActivity) a).getSupportFragmentManager(), cls);
        if (f == null) throw new AssertionError("no " + cls.getSimpleName());
        return f;
    }

    /**
     * Depth first: each fragment is checked, then the fragments it holds. A fragment that is not
     * added is skipped without being asked for its child manager.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The row (a direct child of a list) that shows this text. */
    private static View row(View list, String text) {
        // Searches only direct children, so a nested view holding the text returns its row.
        // Returns null when no row holds the text, which toggle's wait relies on.
        ViewGroup g = (ViewGroup) list;
        for (int n = 0; n < g.getChildCount(); n++) if (texts(g.getChildAt(n)).contains(text)) return g.getChildAt(n);
        return null;
    }

    /**
     * Subtrees that are not VISIBLE are skipped whole, so a hidden page with the same label is
     * never matched. The text must match exactly.
     */
    private static TextView label(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
                TextView t = label(((ViewGroup) root).getChildAt(n), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Clicks the nearest clickable view around the label with this text, as a finger on it would. */
    private static void tap(View root, String text) {
        // Labels are often not clickable themselves, so the search climbs from the label to the
        // first ancestor with a click listener.
        View v = label(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static void longPress(View root, String text) {
        // Climbs from the label to the first long-clickable ancestor, which is the row that owns
        // the long press.
        View v = label(root, text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** The texts of one view of every row of the list {@code listId} under root, in order. */
    private static List<String> rows(View root, int listId, int id) {
        // Reads only the rows the list has laid out, so the result can be shorter than the
        // adapter's item count that count returns.
        ViewGroup list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int n = 0; n < list.getChildCount(); n++) out.add(((TextView) list.getChildAt(n).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Drops the percent sign before parsing, so "1.25%" reads as 1.25.
     */
    private static List<Double> numbers(View list, int id) {
        List<Double> out = new ArrayList<>();
        for (int n = 0; n < ((ViewGroup) list).getChildCount(); n++)
            out.add(Double.parseDouble(((TextView) ((ViewGroup) list).getChildAt(n).findViewById(id)).getText().toString().replace("%", "")));
        return out;
    }

    /**
     * direction is -1 for descending and 1 for ascending. Each pair fails when compare(next,
     * previous) times direction is negative; for example [3, 2, 2, 1, 0] passes with -1 because
     * equal neighbours give 0. Lists of fewer than five count as unsorted, so a list still loading
     * never passes.
     */
    private static boolean isSorted(List<Double> l, int direction) {
        if (l.size() < 5) return false;
        for (int n = 1; n < l.size(); n++) if (Double.compare(l.get(n), l.get(n - 1)) * direction < 0) return false;
        return true;
    }

    private static int count(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        // Counts the adapter's items, including rows that are not laid out.
        return rv.getAdapter().getItemCount();
    }

    private static String cache(String key) {
        // The default "" means a missing key reads as empty, the same as a cleared one.
        return (String) SharedPreferencesUtils.getParam(App.getInstance(), key, "");
    }

    /** Pixels of the chart in the rise or fall colour, drawn at a phone's size. */
    private static int coloured(View chart) {
        // Measures and lays the chart out at exactly 720 by 480, whatever size the test window
        // has. It then draws it into a bitmap of the same size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 480);
        Bitmap b = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(b));
        int[] px = new int[720 * 480];
        b.getPixels(px, 0, 720, 0, 0, 720, 480);
        int n = 0;
        // Only exact matches of the two colours count, so blended edge pixels are not counted.
        for (int p : px) if (p == 0xFFFF3333 || p == 0xFF1BB070) n++;
        return n;
    }

    private static String cell(com.google.gson.JsonElement t, String key) {
        // Expects each answer element to hold a "table" object whose fields are arrays, and takes
        // the first value of the named field as a string.
        return t.getAsJsonObject().getAsJsonObject("table").getAsJsonArray(key).get(0).getAsString();
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** What the server answers this form (to compare the screen with). */
    private static String post(String path, String form) {
        try {
            // Posts the form as UTF-8 form data to the same server the app uses. Any failure is
            // wrapped in an AssertionError, including an error status, since getInputStream throws
            // for one.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
