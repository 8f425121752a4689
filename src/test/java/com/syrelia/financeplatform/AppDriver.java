/*
 * Runs the app once from the command line. main asks JUnit to run only Session.launch, which
 * Robolectric runs with native graphics on a 360x640dp xhdpi screen. launch starts StubServer and
 * stores its base URL in the system property set in startServer. It then builds the manifest's
 * launcher activity, taps R.id.cancal if a dialog is showing, and lets three seconds pass. Next it
 * opens whatever activity the launcher started, prints its visible texts and saves a PNG of it
 * before stopping the server. The process exits with 0 only when the test passed.
 */
package com.syrelia.financeplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelia.financeplatform.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: runs the server stand-in, then the manifest's LAUNCHER activity under Robolectric as a user starts it. */
public class AppDriver {
    public static void main(String[] a) {
        // Request.method selects the single launch test. Each failure's trace goes to stderr, and
        // the exit status is 0 on success or 1 otherwise.
        Result r = new JUnitCore().run(Request.method(Session.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Starts the server stand-in and points the app's one address setting at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start();
        // A single trailing slash is removed from the base URL before it is stored.
        System.setProperty("financeplatform.server", server.baseUrl().replaceAll("/$", ""));
        return server;
    }

    /** Runs the main looper until the condition holds or the deadline passes (real background I/O). */
    public static void idleUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        // The loop body runs at least once, so the looper is idled even if done already holds.
        // After the loop it idles once more to run work posted during the last sleep.
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets real background threads, such as network I/O, run and post
            // their results to the main looper between idles.
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View v) {
        // A view that is not VISIBLE is skipped with its subtree, and empty texts are not printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor must be laid out before
        // this call.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File f = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots if needed; the path is relative to the working directory.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: " + f.getAbsolutePath());
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        public void launch() throws Exception {
            StubServer server = startServer();
            Application app = RuntimeEnvironment.getApplication();
            // The launcher activity comes from the package's launch intent, so its class is not
            // named in the driver.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("launching " + launch.getComponent().flattenToShortString());
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // A condition that never holds turns this into a fixed 300 ms pump, giving the splash
            // time to show its dialog.
            idleUntil(() -> false, 300);
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                System.out.println("dialog:");
                printTexts(privacy.getWindow().getDecorView());
                privacy.findViewById(R.id.cancal).performClick();   // the user agrees
            }
            // Advances the main looper three seconds, so work the splash posted with a delay gets
            // its turn before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("opening " + next.getComponent().flattenToShortString());
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A fixed 3 s pump lets the main screen's requests answer before the texts are printed
            // and the screenshot is taken.
            idleUntil(() -> false, 3000);
            printTexts(main.getWindow().getDecorView());
            screenshot(main, "app");
            server.stop();
        }
    }
}
