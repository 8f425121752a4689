/*
 * Checks the app's own helpers that the job tests depend on: JSON list parsing, the phone-number
 * check, the bind-phone gate that chooses which screen to start, logout clearing the stored
 * session, and the text encoding used for sent questions. Preferences are read and written through
 * the application context directly.
 */
package com.syrelia.financeplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syrelia.financeplatform.activity.BindPhoneActivity;
import com.syrelia.financeplatform.activity.MineFollowActivity;
import com.syrelia.financeplatform.bean.HomeMenu;
import com.syrelia.financeplatform.utils.SharedPreferencesUtil;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.utils.StringUtils;
import com.syrelia.financeplatform.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules of the program's own helpers that the jobs rest on. */
public class RulesTest extends JobTest {
    /**
     * The application context that both preference helpers read and write through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jsonListsMapKeysToFieldsAndAreNeverNull() {
        // Keys map onto bean fields by name, and a key with no matching field is ignored.
        assertEquals("王明远", Tools.getJsonList("[{\"nickName\":\"王明远\",\"unknown\":1}]", HomeMenu.class).get(0).getNickName());
        // The JSON literal null gives an empty list, not null.
        assertTrue(Tools.getJsonList("null", HomeMenu.class).isEmpty());
    }

    @Test
    public void onlyMainlandMobileNumbersPass() {
        assertTrue(Tools.isMobile("13800000002"));
        assertFalse(Tools.isMobile("12800000002"));    // second digit 3-9
        assertFalse(Tools.isMobile("1380000000"));     // 10 digits
        assertFalse(Tools.isMobile(""));
    }

    @Test
    public void bindGateSendsAnUnboundAccountToBindItsPhone() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        // With isRelevance "0" the account is unbound, so the gate starts BindPhoneActivity
        // instead of the target.
        SharedPreferencesUtil.getInstance(app).setStringValue("isRelevance", "0");
        Tools.bindPhone(screen, MineFollowActivity.class);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesUtil.getInstance(app).setStringValue("isRelevance", "1");
        // With "1" the target itself starts.
        Tools.bindPhone(screen, MineFollowActivity.class);
        assertEquals(MineFollowActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheSessionButKeepsTheConsent() {
        SharedPreferencesUtils.setParam(app, "yinsidoushu", 2);
        SharedPreferencesUtil.getInstance(app).setBooleanValue("isLogin", true);
        SharedPreferencesUtil.getInstance(app).setStringValue("token", "t");
        Tools.exit(app);
        assertFalse(SharedPreferencesUtil.getInstance(app).getBooleanValue("isLogin", false));
        assertEquals("", SharedPreferencesUtil.getInstance(app).getStringValue("token", ""));
        // The consent was written through SharedPreferencesUtils, not SharedPreferencesUtil, and
        // exit leaves it at 2.
        assertEquals(2, SharedPreferencesUtils.getParam(app, "yinsidoushu", 0));
    }

    @Test
    public void textSentEncodedComesBackAsTyped() {
        // Encoding then decoding keeps the space, the % sign and the Chinese text intact.
        assertEquals("涨停 100%", StringUtils.decode(StringUtils.encode("涨停 100%")));
        assertEquals("涨了 5%", StringUtils.decode("涨了 5%"));         // never encoded: kept as it is
    }
}
