package com.syrelia.financeplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syrelia.financeplatform.stubserver.StubServer;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the job tests: a fresh server stand-in for each test (same port, seed state) and user actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    public static final String TEACHER = "13800000001", TEACHER_PW = "teacher123";
    public static final String STUDENT = "13800000002", STUDENT_PW = "student123";
    private static int port;
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Fixes the server's address before the first screen: App reads its Retrofit base from the property only once. */
    @BeforeClass
    public static void serverAddress() throws Exception {
        if (server == null) new JobTest() { }.freshServer();
    }

    @Before
    public void freshServer() throws Exception {
        if (server != null) server.stop();
        server = StubServer.start(Paths.get("stubs/server/seed.json"), port);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("financeplatform.server", server.baseUrl().replaceAll("/$", ""));
    }

    /** Screens open in touch mode, as on a phone: no view holds focus until it is touched, so a list that relays out
     *  mid-scroll does not scroll back to a row that took focus. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
    }

    /** Opens a screen as the app does (created, started, resumed) and lets its first requests answer. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        settle();
        return c.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** Opens the screen that {@code from} started last, with its intent. */
    protected Activity follow(Activity from) {
        Intent next = nextScreen(from);
        if (next == null) throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Comes back to a screen opened here, as when the screen above it closes: it is paused and resumed again. */
    protected void back(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) c.pause().resume();
        settle();
    }

    /** Turns a screen opened here as a rotation does: it is destroyed and made anew from its saved state. */
    protected Activity rotate(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) {
            c.recreate();
            settle();
            return c.get();
        }
        throw new AssertionError("not opened here: " + a.getClass().getSimpleName());
    }

    /** Lets a screen that finished go, as the system does. */
    protected void gone(Activity a) {
        for (ActivityController<?> c : started) if (c.get() == a) c.pause().stop().destroy();
    }

    /** The class of the screen {@code from} started last, or null. */
    protected static String startedFrom(Activity from) {
        Intent next = nextScreen(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The next screen of the app that {@code from} started (the system's permission requests passed over). */
    protected static Intent nextScreen(Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    /** Runs the main looper while background requests answer, until the condition holds (or 30 s). */
    protected static boolean waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (done.getAsBoolean()) return true;
            } catch (RuntimeException notYet) {   // a view or row that is not there yet
                if (System.currentTimeMillis() > deadline) throw notYet;
            }
            if (System.currentTimeMillis() > deadline) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Waits until the list shows at least {@code n} children: layout runs on frames, which need the clock to move too. */
    protected static boolean laidOut(ViewGroup list, int n) {
        return waitFor(() -> {
            later(20);
            return list.getChildCount() >= n;
        });
    }

    /** Lets pending requests answer (about half a second of real time) and runs what they posted. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        while (shadowOf(a).getNextStartedActivity() != null) ;   // only what this click starts is looked at next
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All texts shown under a view, joined by newlines. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Logs in through the login screen as a user does: phone, password, agreement box, the button. */
    protected void logIn(String phone, String password) {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "yinsidoushu", 2);   // agreed at the start
        Activity login = open(com.syrelia.financeplatform.activity.LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_psw, password);
        click(login, R.id.rl_login_agreement);
        click(login, R.id.btn_login_submit);
        if (!waitFor(() -> SharedPreferencesUtil.getInstance(login).getBooleanValue("isLogin", false)))
            throw new AssertionError("login failed: " + toast());
    }
}
