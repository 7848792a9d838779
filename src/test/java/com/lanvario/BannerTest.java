/*
 * Tests the banner: one exposure report, a click and a close, delayed hide and show requests, a
 * timed refresh that loads only while the banner is shown and the window has focus, failure
 * reporting, and a load that arrives after the close. Each test builds the banner with banner(),
 * which writes a banner ad titled 横幅 with a dummy image and calls AdManager.onCreate, optionally
 * on other activities first. Timing is checked by advancing the fake clock with idle and counting
 * tagged log lines.
 */
package com.lanvario;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.lanvario.utils.AdManager;
import com.lanvario.utils.Parms;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BannerTest extends AdTestBase {
    /** The banner with an ad, built as the program does: on the given activities in turn, then on the game's. */
    private View banner(Activity... before) throws Exception {
        // Written before any onCreate, so the first load already finds this ad.
        ad(Parms.BANNER_POS_ID, "{\"title\":\"横幅\",\"imgUrls\":[\"" + file("banner.png") + "\"]}");
        for (Activity activity : before) {
            AdManager.onCreate(activity);
            idle(100);
        }
        AdManager.onCreate(game);
        idle(100);
        // The banner is taken as the title's parent; if the title is not shown, find returns null
        // and this line throws.
        return (View) find("横幅").getParent();
    }

    @Test
    public void showsTheBannerReportsItOnceAndStopsWhenClosed() throws Exception {
        View banner = banner();
        // Three more layouts must not add a second show report or exposure.
        for (int i = 0; i < 3; i++) {
            banner.requestLayout();
            idle(100);
        }
        assertEquals(1, count("AdServer", "report show pos=" + Parms.BANNER_POS_ID));
        assertEquals(1, count("BannerAD", "onAdExposed"));
        banner.performClick();
        assertEquals(1, count("BannerAD", "onAdClicked"));
        find("×").performClick();
        assertEquals(1, count("BannerAD", "onAdClosed"));
        assertNull(find("横幅"));
        // A full minute after the close, no refresh tick has been logged.
        idle(60000);
        assertEquals(0, count("BannerAdImp", "banner loop"));
    }

    @Test
    public void hidesAndShowsAgainAfterTheDelays() throws Exception {
        banner();
        // Hide after 1000ms: still shown at 500ms, gone by 1100ms.
        AdManager.post_hide_banner_invisible(-1, 1000);
        idle(500);
        assertNotNull(find("横幅"));
        idle(600);
        assertNull(find("横幅"));
        // The later request replaces the earlier one: at 2500ms the 2000ms show has not happened,
        // and the banner comes back only after the 3000ms mark.
        AdManager.post_show_banner(-1, 2000);
        AdManager.post_show_banner(-1, 3000);
        idle(2500);
        assertNull(find("横幅"));
        idle(600);
        assertNotNull(find("横幅"));
    }

    @Test
    public void refreshesOnlyWhileShownWithFocusAndPollsEveryFiveSecondsElse() throws Exception {
        // built on the splash's activity, which has no focus, then handed over to the game's window
        View banner = banner(Robolectric.buildActivity(Activity.class).setup().get());
        // The banner's window token is the game window's, so building it first on another activity
        // did not leave it tied to that activity.
        assertEquals(game.getWindow().getAttributes().token, ((WindowManager.LayoutParams) banner.getRootView().getLayoutParams()).token);
        // One 30s refresh: one loop line and two loaded reports, the first load plus the refresh.
        idle(30000);
        assertEquals(1, count("BannerAdImp", "banner loop"));
        assertEquals(2, count("AdServer", "report status loaded"));
        AdManager.post_hide_banner_invisible(-1, 0);
        idle(30000 + 5000);
        gameController.windowFocusChanged(false);
        AdManager.post_show_banner(-1, 0);
        idle(5000);
        // While hidden or without focus the ticks keep logging, but no new load is reported.
        assertEquals(4, count("BannerAdImp", "banner loop"));
        assertEquals(2, count("AdServer", "report status loaded"));
        gameController.windowFocusChanged(true);
        banner.requestLayout();
        // With focus back and the banner laid out again, the next tick loads: five loops and three
        // loaded reports.
        idle(5000);
        assertEquals(5, count("BannerAdImp", "banner loop"));
        assertEquals(3, count("AdServer", "report status loaded"));
    }

    @Test
    public void aFailedLoadReachesTheListenerOncePerRound() {
        // No ad file is written, so every load fails.
        AdManager.onCreate(game);
        idle(100);
        assertEquals(1, count("BannerAD", "onAdFailed"));
        idle(30000);
        // One failure at start and one more after the next 30s round, not one per tick.
        assertEquals(2, count("BannerAD", "onAdFailed"));
    }

    @Test
    public void aLoadArrivingAfterTheCloseIsDropped() throws Exception {
        banner();
        // up to the refresh tick, whose request is then still on its way
        while (count("BannerAdImp", "banner loop") == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        find("×").performClick();
        idle(100);
        // Only the first load reached the listener, and the closed banner did not reappear.
        assertEquals(1, count("BannerAD", "onAdLoaded"));
        assertNull(find("横幅"));
    }
}
