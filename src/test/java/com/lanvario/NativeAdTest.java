/*
 * Tests the native interstitial overlay. setUpOverlay calls NativeAD_New.onCreate and takes as the
 * overlay the window whose root is exactly a FrameLayout. show writes an ad titled 应用 with the
 * given extra fields and shows it with show_ad_delay(5, 0), and view finds overlay children by
 * resource id name. The tests cover app versus H5 layouts, the install or open button background
 * by app status, a tap reaching the game with type 5, closing, the minimum image width, the
 * fallback when there is no image address, and which ad mark is shown.
 */
package com.lanvario;

import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvario.sdk_runtime.NativeAD_New;
import com.lanvario.sdk_runtime.R;
import com.lanvario.utils.Parms;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NativeAdTest extends AdTestBase {
    private FrameLayout overlay;

    @Before
    public void setUpOverlay() {
        NativeAD_New.onCreate(game);
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // The exact class comparison leaves out FrameLayout subclasses; if several roots
            // match, the last one wins, and overlay stays null if none does.
            if (root.getClass() == FrameLayout.class) overlay = (FrameLayout) root;
        }
    }

    /** Loads and shows an ad with these fields beside the title 应用. */
    private void show(String fields) throws Exception {
        ad(Parms.NATIVE_INTER_POS_ID, "{\"title\":\"应用\"," + fields + "}");
        // The 5 comes back in the game message checked after the install tap.
        NativeAD_New.show_ad_delay(5, 0);
        idle(100);
    }

    private String wideImage() throws Exception {
        // 1280 by 720 is wide enough to show; the 240-wide case below shows nothing.
        return "\"imgUrls\":[\"" + file("image.png") + "\"],\"imgWidth\":1280,\"imgHeight\":720";
    }

    private View view(String name) {
        return overlay.findViewById(game.getResources().getIdentifier(name, "id", game.getPackageName()));
    }

    @Test
    public void showsAnAppAdAndATapReachesTheGame() throws Exception {
        show(wideImage() + ",\"iconUrl\":\"" + file("icon.png") + "\",\"adType\":2,\"appStatus\":0,\"adMarkText\":\"广告\"");
        assertEquals("应用", ((TextView) view("tv_app_title")).getText().toString());
        assertEquals(R.drawable.bg_install_btn, shadowOf(view("btn_install").getBackground()).getCreatedFromResId());
        assertEquals("广告", ((TextView) view("tv_ad_mark_text")).getText().toString());
        view("btn_install").performClick();
        // The tap sends exactly one message to the game, carrying type 5, and then empties the
        // overlay.
        assertEquals(Arrays.asList("UnitySendMessage AdManager.onInterAdClick(5)"), logs("UnityPlayer"));
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void afterOnDestroyTheNextActivityHoldsTheOverlay() throws Exception {
        NativeAD_New.onDestroy();
        // The old activity is fully torn down before a new game activity replaces it.
        gameController.pause().stop().destroy();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        NativeAD_New.onCreate(game);
        show(wideImage());
        View title = find("应用");
        // The overlay's window now carries the new activity's token.
        assertEquals(game.getWindow().getAttributes().token, ((WindowManager.LayoutParams) title.getRootView().getLayoutParams()).token);
    }

    @Test
    public void theCloseButtonEmptiesTheOverlay() throws Exception {
        show(wideImage() + ",\"adType\":2,\"appStatus\":1");
        // appStatus 1 gives the open background, while appStatus 0 above gives the install
        // background.
        assertEquals(R.drawable.bg_open_btn, shadowOf(view("btn_install").getBackground()).getCreatedFromResId());
        view("native_ad_close_btn").performClick();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void anImage240WideOrLessShowsNothing() throws Exception {
        show("\"imgUrls\":[\"" + file("image.png") + "\"],\"imgWidth\":240,\"imgHeight\":120");
        // An image 240 wide adds no view to the overlay.
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void withNoImageUrlAddsItsOwnCloseButtonAndMarkText() throws Exception {
        show("\"imgWidth\":1280,\"imgHeight\":720,\"adMarkText\":\"推广\"");
        // the ad, the fallback close button and the mark text
        assertEquals(3, overlay.getChildCount());
        assertEquals("推广", ((TextView) overlay.getChildAt(2)).getText().toString());
        // Child 1 is the fallback close button; tapping it removes all three children.
        overlay.getChildAt(1).performClick();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void anH5AdShowsItsTitleWithoutTheAppInfo() throws Exception {
        show(wideImage() + ",\"adType\":1");
        assertEquals(View.VISIBLE, view("tv_title").getVisibility());
        assertEquals("应用", ((TextView) view("tv_title")).getText().toString());
        assertEquals(View.GONE, view("ll_app_info").getVisibility());
    }

    @Test
    public void theMarkIsTheLogoThenTheTextThenTheTag() throws Exception {
        show(wideImage() + ",\"adMarkUrl\":\"" + file("mark.png") + "\",\"adMarkText\":\"推广\"");
        // When a logo address is given, the logo is shown and the mark text is hidden.
        assertEquals(View.VISIBLE, view("iv_ad_mark_logo").getVisibility());
        assertEquals(View.GONE, view("tv_ad_mark_text").getVisibility());
        // Each row holds the extra fields and the expected mark: 推广 with a tag gives the default
        // 广告, 广告推广 is shown as given, a tag alone is shown, and no fields give 广告.
        String[][] cases = {
                {",\"adMarkText\":\"推广\",\"adTag\":\"标签\"", "广告"},
                {",\"adMarkText\":\"广告推广\"", "广告推广"},
                {",\"adTag\":\"标签\"", "标签"},
                {"", "广告"}};
        for (String[] mark : cases) {
            // Each show rewrites the same position's ad and fills the same overlay again.
            show(wideImage() + mark[0]);
            assertEquals(View.GONE, view("iv_ad_mark_logo").getVisibility());
            assertEquals(mark[1], ((TextView) view("tv_ad_mark_text")).getText().toString());
        }
    }
}
