/*
 * Drives the question-and-answer screens end to end on Robolectric. Each flow logs in, enters the
 * hub from the home tab's entry, and then follows each started activity by hand. Static helpers
 * find visible text in the view tree, tap the matching row or clickable ancestor, fake a finger
 * drag for refresh and paging, and read a page's list size by its fragment class. Other users'
 * actions reach the same server through post, which sends a form and returns the body without
 * going through the app. The consent flag is stored before each test.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.activity.AnswerActivity;
import com.syrelia.financeplatform.activity.AskQuestionActivity;
import com.syrelia.financeplatform.activity.AskSelectActivity;
import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.MineAnswerActivity;
import com.syrelia.financeplatform.activity.MineQuestionActivity;
import com.syrelia.financeplatform.activity.QuestionActivity;
import com.syrelia.financeplatform.activity.QuestionDetailActivity;
import com.syrelia.financeplatform.activity.QuestionSearchActivity;
import com.syrelia.financeplatform.config.ApiConfig;
import com.syrelia.financeplatform.fragment.question.QueOnlyFragment;
import com.syrelia.financeplatform.fragment.question.QuePublicFragment;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The Q&A hub, asking (public or to one analyst), a question with its answers, my questions, the teacher's answers. */
public class QaJobsTest extends JobTest {

    /** The first shown text view whose text contains this, or null. */
    static View find(View v, String part) {
        // The search is depth-first, with children in index order. A view that is not VISIBLE is
        // skipped with its whole subtree, so text inside a GONE or INVISIBLE row is never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A match is any substring, so the first hit in tree order wins even when later views hold
        // the same text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), part);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Only this activity's own window is searched, on every check that waitFor makes.
     */
    static boolean shows(Activity a, String part) {
        return waitFor(() -> find(a.getWindow().getDecorView(), part) != null);
    }

    /** Taps the row (view with this id) around the text shown, or its nearest clickable view (id 0). */
    static void tap(Activity a, String part, int id) {
        // Fails with the text in the message when it never shows. The search runs again below
        // because waitFor gives back only true or false.
        assertTrue("not shown: " + part, shows(a, part));
        View v = find(a.getWindow().getDecorView(), part);
        while (id == 0 ? !v.isClickable() : v.getId() != id) v = (View) v.getParent();
        // With id 0 the climb above stops at the first clickable view, the text view itself
        // included. Otherwise it stops at the first view with that id, so such a view must enclose
        // the text.
        v.performClick();
        settle();
    }

    /** A finger drag on the view by dy pixels (down > 0: refresh; up < 0: more). */
    static void pull(View v, int dy) {
        // All events share one down time, as one gesture needs.
        long t = SystemClock.uptimeMillis();
        // The four points start at y 100. With dy 600 they are 100, 250, 400 and 700, so the move
        // comes in steps rather than one jump, and x stays at 100.
        int[] ys = {100, 100 + dy / 4, 100 + dy / 2, 100 + dy};
        // The first point is the DOWN and the rest are MOVEs, 20 ms apart.
        for (int k = 0; k < ys.length; k++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[k], 0));
        // The finger lifts at the last point, 100 ms after the down, which ends the gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
        settle();
    }

    /** A page of the hub (or of my answers) by its fragment class. */
    static View page(Activity a, Class<? extends Fragment> cls) {
        // Only the activity's top-level fragments are searched. The first instance of the class
        // wins, and its root view is returned, which is null if that view is not created yet.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        // A missing fragment fails the test instead of returning null.
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    static int rows(View page) {
        // This counts the adapter's items, not the rows on screen, so rows loaded by paging count
        // even when they are off screen.
        return ((RecyclerView) page.findViewById(R.id.rv_data_list)).getAdapter().getItemCount();
    }

    /** A form POST to the server stand-in, as another user's app would send it; the answer's text. */
    static String post(String path, String... kv) throws Exception {
        // kv holds key and value in turn and must have an even length. Only values are
        // URL-encoded; keys go as given.
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < kv.length; k += 2)
            b.append(k == 0 ? "" : "&").append(kv[k]).append('=').append(URLEncoder.encode(kv[k + 1], "UTF-8"));
        // Every path sits under analyst/ of the server's base URL, and setDoOutput makes the
        // request a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "analyst/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // For example, post("showOneQues", "analystTeacherId", "12") sends the body
            // analystTeacherId=12.
            os.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 and returned as text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs in and opens the Q&A hub from the home tab's entry. */
    Activity hub(String phone, String pw) {
        // Login comes first so the hub opens as this user, whose role decides the hub's labels and
        // buttons.
        logIn(phone, pw);
        Activity main = open(MainActivity.class);
        click(main, R.id.ll_home_question);
        // follow(main) gives the activity that main started. The type check makes a wrong target
        // fail here rather than in a later step.
        Activity hub = follow(main);
        assertTrue(hub instanceof QuestionActivity);
        return hub;
    }

    /** The student's hub → 问 → the ask choice. */
    Activity askSelect() {
        // Only the student is used here, because for a teacher the tv_question button opens my
        // answers instead.
        Activity hub = hub(STUDENT, STUDENT_PW);
        click(hub, R.id.tv_question);
        Activity select = follow(hub);
        assertTrue(select instanceof AskSelectActivity);
        return select;
    }

    /** The privacy consent was given on an earlier start (it starts the IM that the login needs). */
    @Before
    public void consented() {
        // Stores 2 under the key yinsidoushu. RulesTest checks that logging out keeps this value.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "yinsidoushu", 2);
    }

    @Test
    public void hubForStudent() {
        Activity hub = hub(STUDENT, STUDENT_PW);
        assertTrue(shows(hub, "现在适合定投指数基金吗？"));
        assertTrue(shows(hub, "王明远的回答："));
        assertTrue(shows(hub, "如何看待银行股的高股息？"));
        // For a student the hub's button reads 问 and the 我的问题 link is shown. A teacher gets 答,
        // with the link INVISIBLE.
        assertEquals("问", text(hub, R.id.tv_question));
        assertEquals("我的问题", text(hub, R.id.shuoming));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.shuoming).getVisibility());

        tap(hub, "一对一问答", 0);                           // the student's own one-to-one question
        // The one-to-one page holds exactly one row for this student.
        assertTrue(waitFor(() -> rows(page(hub, QueOnlyFragment.class)) == 1));
        assertTrue(shows(hub, "我的白酒仓位是否过重？"));

        click(hub, R.id.tv_question);
        // The ask choice is only started here, not followed.
        assertEquals(AskSelectActivity.class.getName(), startedFrom(hub));
    }

    @Test
    public void refreshAndMore() throws Exception {
        // Eleven new public questions on top of the two the hub already shows make 13. That gives
        // a full first page of ten and a second page of three.
        for (int k = 1; k <= 11; k++) post("addOpenQues", "accountInfoId", "3", "queInfo", "q" + k);
        Activity hub = hub(STUDENT, STUDENT_PW);
        View pub = page(hub, QuePublicFragment.class);
        assertTrue(waitFor(() -> rows(pub) == 10));         // pages of ten, newest first
        RecyclerView list = pub.findViewById(R.id.rv_data_list);

        // The URL is a static field, so it is saved here and put back in finally. Without the
        // restore, the refused address would stay in place for the rest of this test and for later
        // tests.
        String pages = ApiConfig.QUESTION_PUBLIC_LIST_URL;
        ApiConfig.QUESTION_PUBLIC_LIST_URL = ApiConfig.RESET_PSW_URL;  // the next page is refused once: no page is skipped
        try {
            list.scrollToPosition(9);
            settle();
        } finally {
            ApiConfig.QUESTION_PUBLIC_LIST_URL = pages;
        }
        // The refused load added nothing. The page counter must not have moved on either, since
        // the next scroll to the end still fetches the second page.
        assertEquals(10, rows(pub));
        // Going back to the top first lets the next scroll to 9 reach the end again and ask for
        // more.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(9);                             // to the end: the next page
        // 10 + 3 = 13 rows.
        assertTrue(waitFor(() -> rows(pub) == 13));
        list.scrollToPosition(12);                            // past the last page: nothing more
        settle();
        // The last page held three rows, fewer than ten, so no further page is asked for.
        assertEquals(13, rows(pub));

        // A fourteenth question is now on the server but not yet on screen.
        post("addOpenQues", "accountInfoId", "3", "queInfo", "newest");
        list.scrollToPosition(0);
        settle();
        pull(pub.findViewById(R.id.smartRefreshLayout_layout), 600);   // pull down: page 1 again
        // Refresh replaces the list with page one: 10 rows, not 14, and the newest question among
        // them.
        assertTrue(waitFor(() -> rows(pub) == 10));
        assertTrue(shows(hub, "newest"));
    }

    @Test
    public void chooseAnalyst() {
        Activity select = askSelect();
        // Public asking opens the ask screen without the analyst row.
        click(select, R.id.btn_ask_select_public);
        Activity pub = follow(select);
        assertTrue(pub instanceof AskQuestionActivity);
        assertEquals(View.GONE, pub.findViewById(R.id.nameLl).getVisibility());

        // The choice screen stays open under the ask screen, so it can be clicked again.
        click(select, R.id.btn_ask_select_only);
        Activity search = follow(select);
        assertTrue(search instanceof QuestionSearchActivity);
        assertTrue(shows(search, "王明远") && shows(search, "李清") && shows(search, "张海"));   // the hot list

        View box = search.findViewById(R.id.et_question_search_content);
        // An ENTER key-up on the search box starts the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入分析师", toast());                   // nothing typed: refused
        type(search, R.id.et_question_search_content, "李");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Searching for 李 drops 王明远 from the list.
        assertTrue(waitFor(() -> find(search.getWindow().getDecorView(), "王明远") == null));
        tap(search, "李清", R.id.ll_rv_question_search);
        Activity ask = follow(search);
        // Choosing an analyst closes the search and hands the name to the ask screen.
        assertTrue(search.isFinishing());
        assertEquals("李清", text(ask, R.id.name));
        assertEquals(View.VISIBLE, ask.findViewById(R.id.nameLl).getVisibility());
    }

    @Test
    public void postQuestions() {
        Activity hub = hub(STUDENT, STUDENT_PW);
        click(hub, R.id.tv_question);
        Activity select = follow(hub);
        click(select, R.id.btn_ask_select_public);
        Activity ask = follow(select);
        click(ask, R.id.btn_ask_question_confirm);
        assertEquals("问题不能为空", toast());                 // empty: refused, nothing sent
        // After the refusal the ask screen stays open.
        assertFalse(ask.isFinishing());
        type(ask, R.id.et_ask_question_content, "医药股还能拿吗？");
        click(ask, R.id.btn_ask_question_confirm);
        // A sent question closes the ask screen, and the toast is read after it closes.
        assertTrue(waitFor(ask::isFinishing));
        assertEquals("提问成功", toast());
        click(select, R.id.btn_ask_select_public);
        Activity second = follow(select);
        type(second, R.id.et_ask_question_content, "我的光伏持仓要止损吗？");
        click(second, R.id.btn_ask_question_confirm);
        assertTrue(waitFor(second::isFinishing));
        // A downward drag refreshes the hub's public page so the two new questions load.
        pull(page(hub, QuePublicFragment.class).findViewById(R.id.smartRefreshLayout_layout), 600);
        for (String q : new String[]{"医药股还能拿吗？", "我的光伏持仓要止损吗？"}) {   // rows that showed answers before: none now
            assertTrue(shows(hub, q));
            View row = find(hub.getWindow().getDecorView(), q);
            while (row.getId() != R.id.ll_rv_question_container) row = (View) row.getParent();
            assertEquals(View.GONE, row.findViewById(R.id.ll_rv_question_answer).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.tv_rv_question_answer).getVisibility());
        }

        click(select, R.id.btn_ask_select_only);               // to one analyst
        Activity search = follow(select);
        tap(search, "张海", R.id.ll_rv_question_search);
        Activity toZhang = follow(search);
        type(toZhang, R.id.et_ask_question_content, "债券基金怎么选？");
        click(toZhang, R.id.btn_ask_question_confirm);
        assertTrue(waitFor(toZhang::isFinishing));

        // My questions is opened directly here, not through the hub.
        Activity mine = open(MineQuestionActivity.class);       // both show in my questions
        assertTrue(shows(mine, "医药股还能拿吗？") && shows(mine, "债券基金怎么选？"));
        // The hub is still alive behind the other screens. Its one-to-one tab now lists the
        // question sent to 张海.
        tap(hub, "一对一问答", 0);
        assertTrue(shows(hub, "债券基金怎么选？"));
    }

    @Test
    public void searchFromAskScreenChangesItsAnalyst() throws Exception {
        Activity select = askSelect();
        click(select, R.id.btn_ask_select_only);
        Activity search = follow(select);
        tap(search, "王明远", R.id.ll_rv_question_search);
        Activity ask = follow(search);
        click(ask, R.id.tb_right_tv);                          // 搜索: choose another analyst
        Activity again = follow(ask);
        tap(again, "李清", R.id.ll_rv_question_search);
        // Choosing from the second search starts an ask screen. The lines below show that the
        // first screen now sends to 李清.
        assertEquals(AskQuestionActivity.class.getName(), startedFrom(again));

        type(ask, R.id.et_ask_question_content, "which-one");   // the first screen now asks 李清
        click(ask, R.id.btn_ask_question_confirm);
        assertTrue(waitFor(ask::isFinishing));
        // Analyst 12's one-to-one list holds the question and analyst 11's does not, so the first
        // screen's analyst was replaced.
        assertTrue(post("showOneQues", "analystTeacherId", "12").contains("which-one"));
        assertFalse(post("showOneQues", "analystTeacherId", "11").contains("which-one"));
    }

    @Test
    public void questionWithAnswersReloadsAfterAnswer() throws Exception {
        // Sent encoded with StringUtils.encode, as the app sends it, so it reads back as typed.
        post("addOpenQues", "accountInfoId", "2", "queInfo", StringUtils.encode("我的光伏持仓要止损吗？"));   // as the student's app asks
        Activity hub = hub(TEACHER, TEACHER_PW);
        tap(hub, "我的光伏持仓要止损吗？", R.id.ll_rv_question_container);
        Activity detail = follow(hub);
        assertTrue(detail instanceof QuestionDetailActivity);
        // The answer count starts at 0, and the teacher gets the answer button for this question.
        assertTrue(waitFor(() -> text(detail, R.id.tv_question_detail_num).equals("0")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_question_answer).getVisibility());

        click(detail, R.id.tv_question_answer);
        Activity answer = follow(detail);
        assertEquals("我的光伏持仓要止损吗？", text(answer, R.id.tv_question_answer_content));
        click(answer, R.id.tv_question_answer_send);
        assertEquals("请输入回复内容", toast());               // empty: refused
        String said = "建议顶格申购+中签后首日卖出。";
        type(answer, R.id.et_question_answer_content, said);
        click(answer, R.id.tv_question_answer_send);
        assertTrue(waitFor(answer::isFinishing));
        assertEquals("回答成功", toast());
        assertTrue(shows(detail, said));                       // MainMessage(0): reloaded
        // After the reload the count goes from 0 to 1.
        assertEquals("1", text(detail, R.id.tv_question_detail_num));
        pull(page(hub, QuePublicFragment.class).findViewById(R.id.smartRefreshLayout_layout), 600);
        assertTrue(shows(hub, said));
        click(hub, R.id.tv_question);                          // 我的回答
        Activity mine = follow(hub);
        // My answers shows each question with 提问 in front of it.
        assertTrue(shows(mine, "提问我的光伏持仓要止损吗？") && shows(mine, said));
        // Logging in again as the student switches the session within the same test.
        Activity student = hub(STUDENT, STUDENT_PW);
        click(student, R.id.shuoming);                         // 我的问题
        assertTrue(shows(follow(student), said));
    }

    @Test
    public void answerButtonOnlyForTeacherAndUnansweredPrivate() {
        Activity hub = hub(STUDENT, STUDENT_PW);
        tap(hub, "如何看待银行股的高股息？", R.id.ll_rv_question_container);
        Activity detail = follow(hub);
        assertTrue(shows(detail, "高股息适合稳健配置"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_question_answer).getVisibility());   // a student

        Activity teacher = hub(TEACHER, TEACHER_PW);
        tap(teacher, "一对一问答", 0);
        tap(teacher, "我的白酒仓位是否过重？", R.id.ll_rv_question_container);
        Activity open = follow(teacher);
        assertTrue(shows(open, "我的白酒仓位是否过重？"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_question_answer).getVisibility());  // private, unanswered
        click(open, R.id.tv_question_answer);
        Activity answer = follow(open);
        type(answer, R.id.et_question_answer_content, "减到三成。");
        click(answer, R.id.tv_question_answer_send);
        assertTrue(waitFor(answer::isFinishing));
        assertTrue(waitFor(() -> open.findViewById(R.id.tv_question_answer).getVisibility() == View.GONE));   // reloaded as answered

        // Tapping the row again opens a fresh detail screen for the question, which is now
        // answered.
        tap(teacher, "我的白酒仓位是否过重？", R.id.ll_rv_question_container);
        Activity answered = follow(teacher);
        assertTrue(shows(answered, "减到三成。"));
        assertEquals(View.GONE, answered.findViewById(R.id.tv_question_answer).getVisibility());  // private, answered
    }

    @Test
    public void myQuestions() {
        Activity hub = hub(STUDENT, STUDENT_PW);
        click(hub, R.id.shuoming);
        Activity mine = follow(hub);
        assertTrue(mine instanceof MineQuestionActivity);
        // Both of the student's own questions, public and one-to-one, are listed with 提问 in front.
        assertTrue(shows(mine, "提问现在适合定投指数基金吗？") && shows(mine, "提问我的白酒仓位是否过重？"));
        assertNull(find(mine.getWindow().getDecorView(), "银行股"));   // another user's question
        tap(mine, "提问现在适合定投指数基金吗？", R.id.ll_rv_question_container);
        Activity detail = follow(mine);
        assertTrue(shows(detail, "长期看可以分批定投"));
    }

    @Test
    public void teacherAnswersPrivateQuestionAndStudentSeesIt() {
        Activity hub = hub(TEACHER, TEACHER_PW);
        // The teacher's hub reads 答 and hides the 我的问题 link while keeping its space in the layout.
        assertEquals("答", text(hub, R.id.tv_question));
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.shuoming).getVisibility());
        click(hub, R.id.tv_question);
        Activity mine = follow(hub);
        assertTrue(mine instanceof MineAnswerActivity);
        assertTrue(shows(mine, "提问现在适合定投指数基金吗？"));     // 我的回答
        // Switches my answers to its tab of questions still waiting for an answer.
        tap(mine, "待回答", 0);
        tap(mine, "我的白酒仓位是否过重？", R.id.ll_rv_question_container);
        Activity answer = follow(mine);
        // From my answers, a row opens the answer screen directly, with no detail screen in
        // between.
        assertTrue(answer instanceof AnswerActivity);
        type(answer, R.id.et_question_answer_content, "白酒占比过半，建议分散。");
        click(answer, R.id.tv_question_answer_send);
        assertTrue(waitFor(answer::isFinishing));
        assertEquals("回答成功", toast());

        Activity student = hub(STUDENT, STUDENT_PW);
        tap(student, "一对一问答", 0);
        // The student's one-to-one tab shows the teacher's new answer.
        assertTrue(shows(student, "白酒占比过半，建议分散。"));
    }
}
