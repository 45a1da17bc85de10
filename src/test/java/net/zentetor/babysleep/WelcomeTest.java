/*
 * Tests the welcome screen: forwarding once it has been seen, the start button, the language
 * picker and the terms link. label() scans every tracker hit and returns the label of the last one
 * whose action matches, or null when none does.
 */
package net.zentetor.babysleep;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.relaxfm.babysleep.R;
import java.util.Map;
import net.zentetor.babysleep.sounds.Language;
import net.zentetor.babysleep.utils.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private final AppHost host = new AppHost();
    { GoogleAnalytics.getInstance(host.app).newTracker(R.xml.global_tracker).clearHits(); }

    private String label(Activity a, String action) {
        String label = null;
        for (Map<String, String> hit : GoogleAnalytics.getInstance(a).newTracker(R.xml.global_tracker).getHits()) {
            if (action.equals(hit.get("ea"))) label = hit.get("el");
        }
        return label;
    }

    @Test
    public void welcomeSeenForwardsToMainScreen() {
        Prefs.set(Prefs.WELCOME_SEEN, true);
        assertTrue(host.launch() instanceof MainActivity);
    }

    @Test
    public void backgroundTapAnimatesStartAndStartOpensMain() {
        WelcomeActivity a = (WelcomeActivity) host.launch();
        // The start button has no animation until the background is tapped. Tapping start saves
        // WELCOME_SEEN, finishes, and starts an intent that host.start turns into MainActivity.
        assertNull(a.startButton.getAnimation());
        a.findViewById(R.id.welcome_background).performClick();
        assertNotNull(a.startButton.getAnimation());
        a.startButton.performClick();
        assertTrue(Prefs.get(Prefs.WELCOME_SEEN));
        assertTrue(a.isFinishing());
        assertTrue(host.start(shadowOf(a).getNextStartedActivity()) instanceof MainActivity);
    }

    @Test
    public void languageDialogListsNativeNamesAndChoiceIsApplied() {
        Activity a = host.launch();
        a.findViewById(R.id.btn_language).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // The dialog lists one item per Language in enum order, each written in its native name.
        assertEquals(Language.values().length, items.length);
        assertEquals("Deutsch", items[Language.GERMAN.ordinal()]);
        assertEquals("简体中文", items[Language.CHINESE_SIMPLIFIED.ordinal()]);
        // Picking Chinese Simplified stores zh_CN, logs it as the label of the Lang selected
        // event, and recreates the activity, which is destroyed but not finishing. The next launch
        // uses the zh_CN locale.
        shadowOf(dialog).clickOnItem(Language.CHINESE_SIMPLIFIED.ordinal());
        host.idle();
        assertEquals("zh_CN", Prefs.get(Prefs.LANGUAGE));
        assertEquals("zh_CN", label(a, "Lang selected"));
        assertTrue(a.isDestroyed() && !a.isFinishing());
        Activity next = host.launch();
        assertEquals("zh_CN", next.getResources().getConfiguration().getLocales().get(0).toString());
    }

    @Test
    public void termsFromWelcomeIsLoggedThenOpened() {
        Activity a = host.launch();
        a.findViewById(R.id.txt_terms_of_use).performClick();
        // The click is logged with label welcome before the browser intent is started.
        assertEquals("welcome", label(a, "Terms of use clicked"));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://policy.example/terms", i.getDataString());
    }
}
