/*
 * Tests the splash activity. With a splash ad, it presents the ad, dismisses it after the ad's
 * duration and then starts the game activity and finishes. With no ad, it starts the game after
 * about two seconds. With no network, it shows a toast and finishes at once. launch() builds the
 * splash and answers its latest permission request as granted; next() returns the class name of
 * the next started activity, passing over intents that have no component.
 */
package com.lanvario;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.lanvario.sdk_runtime.SplashActivity;
import com.lanvario.utils.Parms;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AdTestBase {
    /** Android launches the splash and the user grants its permission request. */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Answers the request with a single granted result.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    /** The next activity started, past the permission requests. */
    private static String next(SplashActivity splash) {
        Intent intent;
        do {
            // Each call consumes one intent; null means nothing more was started.
            intent = shadowOf(splash).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void showsTheSplashAdThenStartsTheGame() throws Exception {
        ad(Parms.SPLASH_POS_ID, "{\"title\":\"开屏\",\"imgUrls\":[\"" + file("splash.png") + "\"],\"duration\":3}");
        SplashActivity splash = launch();
        assertTrue(logs("SplashActivity").contains("onADPresent"));
        // 3000ms matches the ad's duration of 3 seconds.
        idle(3000);
        assertTrue(logs("SplashActivity").contains("onADDismissed"));
        // The game is started within a further 500ms of the dismissal.
        idle(500);
        assertEquals(UnityPlayerActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoAdStartsTheGameAfterTwoSeconds() {
        SplashActivity splash = launch();
        assertEquals(1, count("SplashActivity", "onNoAD:no ad for position " + Parms.SPLASH_POS_ID));
        // Not started by 1800ms but started by 2100ms, so the delay falls between the two.
        idle(1800);
        assertNull(next(splash));
        idle(300);
        assertEquals(UnityPlayerActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoNetworkTellsTheUserAndCloses() {
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info counts as no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check happens during setup, before any permission is requested.
        assertTrue(splash.isFinishing());
        assertEquals("网络不可用, 请连接网络后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withANetworkStays() {
        // Robolectric's default active network is enough to keep the splash open.
        assertFalse(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }
}
