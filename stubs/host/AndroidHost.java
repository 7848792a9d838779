/*
 * Stand-in for the Android host (the device), written for this project. It launches SplashActivity
 * in Robolectric as Android does, answers its permission request, runs the main looper and prints
 * the log and the activity started next. Then it starts that activity and runs the steps of the
 * property host.script, separated by ";": the game's calls on the game's activity (admanager,
 * reward:<type>, native:<type>, privacy, banner-hide, banner-show, interstitial:<posId>), the user's
 * taps on a view by its text, class or id name in the topmost window that has it (tap:<text>), and
 * waits (wait:<ms>). After each step it prints the screen.
 * Start: mvn -q test -Dtest=AndroidHost -Dhost.script=...
 */

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvario.sdk_runtime.NativeAD_New;
import com.lanvario.sdk_runtime.RewardVideoAD;
import com.lanvario.sdk_runtime.SplashActivity;
import com.lanvario.utils.AdManager;
import com.lanvario.utils.PrivacyUtils;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.interstitial.InterstitialAdImp;
import com.vivo.ad.interstitial.InterstitialAdListener;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            System.out.println("HOST grants " + Arrays.toString(request.requestedPermissions));
            // A device asks the user, who may refuse; here every requested permission is granted
            // at once and the result is handed straight to the activity.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        run(1000);
        printScreen();
        run(Long.getLong("host.splash.ms", 6000));
        // A device launches a started activity itself; here the intent is only recorded, and the
        // activity is built by hand below.
        Intent next = shadow.getNextStartedActivity();
        System.out.println("HOST started next: " + (next == null ? "nothing" : next.getComponent().getClassName())
                + ", SplashActivity finished: " + splash.get().isFinishing());
        if (next == null) return;
        splash.windowFocusChanged(false);
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().windowFocusChanged(true).get();
        for (String step : System.getProperty("host.script", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            String[] parts = step.trim().split(":", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            System.out.println("HOST step " + step.trim());
            switch (parts[0]) {
                case "reward": RewardVideoAD.goto_video_activity(Integer.parseInt(arg), 1000, game); break;
                case "native": NativeAD_New.onCreate(game); NativeAD_New.show_ad_delay(Integer.parseInt(arg), 1000); break;
                case "privacy": PrivacyUtils.initView(game); break;
                case "admanager": AdManager.onCreate(game); break;
                case "banner-hide": AdManager.post_hide_banner_invisible(-1, 1000); break;
                case "banner-show": AdManager.post_show_banner(-1, 1000); break;
                case "interstitial": interstitial(game, arg); break;
                case "tap": tap(arg); break;
                case "wait": run(Long.parseLong(arg)); break;
                default: System.out.println("HOST unknown step " + step);
            }
            run(2000);
            printScreen();
        }
    }

    /** The game's part of an interstitial: loads it, shows it when it is ready, prints what it hears. */
    private static void interstitial(Activity game, String posId) {
        InterstitialAdImp[] ad = new InterstitialAdImp[1];
        ad[0] = new InterstitialAdImp(game, new InterstitialAdParams.Builder(posId).build(), new InterstitialAdListener() {
            public void onAdReady() { hear("ready"); ad[0].show(); }
            public void onAdLoaded() { hear("loaded"); }
            public void onAdExposed() { hear("exposed"); }
            public void onAdClicked() { hear("clicked"); }
            public void onAdClosed() { hear("closed"); }
            public void onAdFailed(AdError adError) { hear("failed: " + adError.getErrorMsg()); }
        });
        ad[0].load();
    }

    private static void hear(String callback) {
        System.out.println("HOST interstitial " + callback);
    }

    /** Runs the main looper for ms of its clock, letting background threads answer. */
    private static void run(long ms) throws InterruptedException {
        // A device's looper runs in real time; this one advances its clock in 100 ms steps with 2
        // ms of real sleep each, so delays pass far faster.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    private static void printScreen() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.isShown()) {
                StringBuilder screen = new StringBuilder();
                describe(root, screen);
                System.out.println("HOST screen " + name + ":" + screen);
            }
        }
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            out.append(" [").append(view.getClass().getSimpleName()).append(' ')
                    .append(text.length() > 40 ? text.substring(0, 40) + "…" : text).append(']');
        } else if (view instanceof ImageView || !(view instanceof ViewGroup)) {
            out.append(" [").append(view.getClass().getSimpleName()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tap(String target) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // a touch goes to the topmost window, the one added last
        for (int i = names.length - 1; i >= 0; i--) {
            String name = names[i];
            View view = find(WindowManagerGlobal.getInstance().getRootView(name), target);
            // a touch goes to the nearest view that takes clicks
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                System.out.println("HOST tap " + view.getClass().getSimpleName() + " in " + name);
                // A device sends touch events down the view tree; here performClick is called
                // directly, so touch listeners are skipped.
                view.performClick();
                return;
            }
        }
        System.out.println("HOST nothing to tap: " + target);
    }

    private static View find(View view, String target) {
        if (!view.isShown()) return null;
        if (view.getClass().getSimpleName().equals(target)
                || (view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(target))
                || (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(target))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), target);
            if (found != null) return found;
        }
        return null;
    }
}
