package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.syrelia.financeplatform.activity.MainActivity;
import com.syrelia.financeplatform.activity.SplashActivity;

import org.junit.Test;

/** J1: the start, from the launcher through the privacy consent to the home tab with the server's data. */
public class StartTest extends JobTest {

    @Test
    public void consentLeadsToHomeWithServerData() {
        Activity splash = open(SplashActivity.class);
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.nocancal).performClick();      // disagree: only a hint
        assertTrue(privacy.isShowing());
        assertEquals("提示: 同意相关协议才能继续使用", toast());

        privacy.findViewById(R.id.cancal).performClick();        // agree
        later(2100);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(waitFor(() -> screen(main).contains("王明远")));  // a lecturer from the server

        // the consent is kept: the next start goes on without asking
        Activity again = open(SplashActivity.class);
        assertFalse(dialog() != privacy && dialog() != null && dialog().isShowing());
        later(2100);
        assertEquals(MainActivity.class.getName(), startedFrom(again));
    }
}
