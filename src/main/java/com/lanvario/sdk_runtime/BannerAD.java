/*
 * Keeps one banner ad in a separate window laid over the bottom of the game's activity. The window
 * is built once by onCreate and afterwards only shown or hidden. onCreate wraps the BannerAdImp
 * view in a FrameLayout and adds it through the activity's WindowManager. A later onCreate with a
 * different activity moves that same window instead of building a new one. post_show_ad_visible
 * and post_show_ad_invisible queue delayed messages, and mHandler's handleMessage then changes the
 * container's visibility. Requests posted before onCreate are dropped, because the container is
 * still null.
 */
package com.lanvario.sdk_runtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanvario.utils.MainUtils;
import com.lanvario.utils.Parms;
import com.vivo.ad.banner.BannerAdImp;
import com.vivo.ad.banner.BannerAdListener;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.BannerAdParams;

/**
 * Static facade for the banner: the SDK's banner view sits in an overlay window at the bottom of
 * the screen, and is made visible or invisible through mHandler.
 */
public class BannerAD implements BannerAdListener {
    private final static String TAG = "BannerAD";
    /**
     * The two message codes are queued and cancelled separately, so a request of one kind never
     * removes a pending request of the other kind.
     */
    private static final int SHOW_VISIBLE = 0;
    private static final int SHOW_INVISIBLE = 1;
    /**
     * Holds the activity passed to the latest onCreate. The overlay's hasWindowFocus casts it to
     * Activity, and moveWindow adds the window through it, so it must stay an Activity.
     */
    public static Context mContext;
    private static BannerAdImp mBannerAd;
    private static FrameLayout mllContent;

    /**
     * Set before the window is built. If the window fails to be added, later onCreate calls still
     * take the move path rather than building a second banner.
     */
    public static boolean bannerIsInit = false;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case SHOW_VISIBLE:
                    set_visibility(View.VISIBLE);
                    break;
                case SHOW_INVISIBLE:
                    set_visibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * The context must be an Activity. The first call builds the overlay window; a call with another
     * activity moves the window to it.
     */
    public static void onCreate(Context _context) {
        // The old activity is saved before mContext is replaced, so moveWindow can still reach the
        // old activity's window manager.
        Context oldContext = mContext;
        mContext = _context;
        if (bannerIsInit) {
            MainUtils.show_log(TAG, "横幅已经加载");
            // The same activity again does nothing. A different activity moves the window, so the
            // same BannerAdImp and its refresh loop carry on without a rebuild.
            if (oldContext != _context) moveWindow(oldContext);
            return;
        }
        bannerIsInit = true;
        mllContent = new FrameLayout(mContext) {
            // The overlay window never takes focus, so the banner goes by the game's window.
            @Override
            public boolean hasWindowFocus() {
                // mContext is read on every call, so after a move the focus follows the new
                // activity.
                return ((Activity) BannerAD.mContext).hasWindowFocus();
            }
        };
        BannerAdParams params = new BannerAdParams.Builder(Parms.BANNER_POS_ID).build();
        // The new BannerAD instance serves only as the listener, and its callbacks just log.
        // BannerAdImp starts its first request inside its own constructor.
        mBannerAd = new BannerAdImp((Activity) mContext, params, new BannerAD());
        mllContent.addView(mBannerAd.getBannerView());

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.format = PixelFormat.TRANSPARENT;
        // NOT_FOCUSABLE leaves key input with the game. NOT_TOUCH_MODAL lets touches outside the
        // banner reach the windows behind it. LAYOUT_IN_SCREEN lays the window out against the
        // whole screen.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The window spans the full width and takes its height from the banner, and the gravity
        // pins it to the bottom centre.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A failure here is only logged. The container then exists but is off screen, so later
        // visibility changes show nothing.
        try {
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).addView(mllContent, windowParams);
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    /** Takes the overlay off the old activity's window manager and adds it to the new one's. */
    private static void moveWindow(Context oldContext) {
        // Any failure is logged and ignored. The view may then have left the old window without
        // joining the new one.
        try {
            // Reuses the params stored when the view was first added, so the size, flags and
            // gravity carry over to the new window.
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) mllContent.getLayoutParams();
            ((WindowManager) oldContext.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(mllContent);
            // the new activity gives the window its token and title
            windowParams.token = null;
            windowParams.setTitle("");
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).addView(mllContent, windowParams);
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    /**
     * A new request replaces a pending one of the same kind.
     */
    public static void post_show_ad_visible(long delay_time) {
        // Example: a show queued with 3000 ms and then another with 500 ms leaves only the 500 ms
        // one pending.
        mHandler.removeMessages(SHOW_VISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_VISIBLE, delay_time);
    }

    /**
     * Only pending hides are removed. A show queued earlier still fires at its own time, so the
     * final state depends on which delay ends last.
     */
    public static void post_show_ad_invisible(long delay_time) {
        mHandler.removeMessages(SHOW_INVISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_INVISIBLE, delay_time);
    }

    private static void set_visibility(int visibility) {
        MainUtils.show_log(TAG, "set_visibility " + visibility);
        // Before onCreate the container is null and the request is silently dropped.
        if (mllContent != null) mllContent.setVisibility(visibility);
    }

    /**
     * Load results are only logged. Visibility comes from the post calls alone, not from whether
     * an ad has loaded.
     */
    @Override
    public void onAdLoaded() {
        MainUtils.show_log(TAG, "onAdLoaded");
    }

    @Override
    public void onAdFailed(AdError adError) {
        MainUtils.show_log(TAG, "onAdFailed: " + adError.getErrorMsg());
    }

    @Override
    public void onAdExposed() {
        MainUtils.show_log(TAG, "onAdExposed");
    }

    @Override
    public void onAdClicked() {
        MainUtils.show_log(TAG, "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        MainUtils.show_log(TAG, "onAdClosed");
    }
}
