package com.vivo.ad.interstitial;

import android.view.View;

import com.lanvario.AdTestBase;
import com.lanvario.utils.Parms;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterstitialTest extends AdTestBase {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time; tests
     * compare it whole, so order and repeats both count.
     */
    private final List<String> heard = new ArrayList<>();

    /** The SDK's init at start-up opens the cache of ad files, which first clears it. */
    @Before
    public void setUpSdk() throws Exception {
        VivoAdManager.getInstance().init(game.getApplication(), Parms.APP_ID);
        // Blocks until the settings hold a nonzero KEY_LAST_CLEAR_DATA_TIME, so no test starts a
        // load before that value is written.
        waitFor(() -> SettingsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0) > 0);
    }

    private InterstitialAdImp interstitial() {
        return new InterstitialAdImp(game, new InterstitialAdParams.Builder("inter").build(), new InterstitialAdListener() {
            public void onAdClicked() { heard.add("clicked"); }
            public void onAdClosed() { heard.add("closed"); }
            public void onAdExposed() { heard.add("exposed"); }
            public void onAdFailed(AdError adError) { heard.add("failed"); }
            public void onAdLoaded() { heard.add("loaded"); }
            public void onAdReady() { heard.add("ready"); }
        });
    }

    private void adWith(String image, String mark) throws Exception {
        // The image and mark are pasted into the JSON unescaped, so they must hold no quotes; an
        // empty mark gives an empty adMarkUrl.
        ad("inter", "{\"title\":\"插屏\",\"imgUrls\":[\"" + image + "\"],\"adMarkUrl\":\"" + mark + "\"}");
    }

    @Test
    public void showsTheAdReportsShowAndClickOnceAndCloses() throws Exception {
        adWith(file("inter.png"), file("mark.png"));
        InterstitialAdImp ad = interstitial();
        ad.load();
        waitFor(() -> heard.contains("ready"));
        ad.show();
        idle(100);
        // "ready" comes from load alone; "loaded" and "exposed" appear only after show has run.
        assertEquals(Arrays.asList("ready", "loaded", "exposed"), heard);
        assertEquals(1, count("AdServer", "report show pos=inter"));
        View button = find("查看");
        button.performClick();
        button.performClick();
        // Both clicks are reported as button clicks, yet the third-party click is reported only
        // once for the ad.
        assertEquals(2, count("AdServer", "report click button pos=inter"));
        assertEquals(1, count("AdServer", "report third-party click pos=inter"));
        ShadowDialog.getLatestDialog().dismiss();
        idle(10);
        assertEquals(Arrays.asList("ready", "loaded", "exposed", "clicked", "clicked", "closed"), heard);
    }

    @Test
    public void noAdFailsOnceUntilACloseResetsIt() throws Exception {
        InterstitialAdImp ad = interstitial();
        ad.load();
        // With no ad, the second load adds no second "failed"; only after an ad is shown and
        // closed does a load with no ad fail again, which makes the final count two.
        ad.load();
        idle(10);
        assertEquals(Arrays.asList("failed"), heard);
        adWith(file("inter.png"), "");
        ad.load();
        waitFor(() -> heard.contains("ready"));
        ad.show();
        ShadowDialog.getLatestDialog().dismiss();
        new File(ads.getRoot(), "inter.json").delete();
        ad.load();
        idle(10);
        assertEquals(2, heard.stream().filter("failed"::equals).count());
    }

    @Test
    public void anImageThatCannotBeFetchedFails() throws Exception {
        // A relative name is resolved against the ad folder, where no such file exists, so the
        // image fetch fails and the load fails.
        adWith("missing.png", "");
        interstitial().load();
        waitFor(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("failed"), heard);
    }

    @Test
    public void aFailedMarkLogoDoesNotFailTheAd() throws Exception {
        adWith(file("inter.png"), "missing.png");
        interstitial().load();
        // The mark failure comes later and is only logged, so the test waits for that line, then
        // checks the ad is still just "ready".
        waitFor(() -> count("InterstitialAdImp", "interstitial ad download ad mark logo failed error code") == 1);
        assertEquals(Arrays.asList("ready"), heard);
    }
}
