/*
 * Base for the Robolectric tests. Each test gets a fresh temporary folder whose path is published
 * as the adserver.dir property; ad writes a posId.json ad description there, and file writes a
 * small dummy file that those ads can name. setUpGame resets the banner init flags, builds the
 * game's activity with window focus and runs the runtime's start-up calls. The helpers advance the
 * paused main looper (idle, waitFor), read Robolectric's captured log (logs, count) and search
 * every window for a shown TextView with an exact text (find).
 */
package com.lanvario;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanvario.sdk_runtime.BannerAD;
import com.lanvario.sdk_runtime.NativeAD_New;
import com.lanvario.utils.MainApi;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ic.BaseLib;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test has its own ad folder and the game's activity, set up as the program does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * JUnit creates a new folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder ads = new TemporaryFolder();
    protected ActivityController<UnityPlayerActivity> gameController;
    protected Activity game;

    @Before
    public void setUpGame() {
        // Set first, so everything built below already sees this test's folder.
        System.setProperty("adserver.dir", ads.getRoot().getPath());
        // the runtime's overlays are built once per process; each test is a new process
        NativeAD_New.bannerIsInit = false;
        BannerAD.bannerIsInit = false;
        // setup alone leaves the window without focus, so focus is granted explicitly; BannerTest
        // depends on it.
        gameController = Robolectric.buildActivity(UnityPlayerActivity.class).setup().windowFocusChanged(true);
        game = gameController.get();
        BaseLib.init(game, "vivo");
        MainApi.onCreate(game);
    }

    protected void ad(String posId, String json) throws Exception {
        // Overwrites any earlier ad for the same position, so a test can change an ad between
        // shows; UTF-8 keeps the Chinese titles intact.
        Files.write(new File(ads.getRoot(), posId + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A file in the ad folder, for the image and video addresses of an ad. */
    protected String file(String name) throws Exception {
        // Returns the bare name rather than the path, so ads name their files relative to the
        // folder.
        Files.write(new File(ads.getRoot(), name).toPath(), new byte[]{1, 2, 3});
        return name;
    }

    protected static void idle(long ms) {
        // Runs every main-looper task that falls due within ms on the fake clock, and moves the
        // clock forward by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each advancing the fake clock 10ms and sleeping 5ms of real time so
        // background threads can progress: roughly 5s of fake time before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(5);
        }
        // Checked once more, so a condition met during the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    protected static int count(String tag, String message) {
        int n = 0;
        // Prefix match: "report show pos=1" would also count a line reading "report show pos=12".
        for (String m : logs(tag)) if (m.startsWith(message)) n++;
        return n;
    }

    /** The shown view with this text in any window, or null. */
    protected static View find(String text) {
        // Windows are searched in the order getViewRootNames gives them, and the first match wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = find(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String text) {
        // A hidden view's whole subtree is skipped, so a null result means the text is not shown,
        // not that the view was removed.
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // Depth-first search over the children, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
