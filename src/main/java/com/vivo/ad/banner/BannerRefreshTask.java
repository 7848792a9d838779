/*
 * One step of the banner refresh loop. It stops for good once the banner is closed. Otherwise it
 * clears the failure latch so the next load failure reaches the listener, then checks visibility
 * and focus. If the banner is hidden or unfocused it reschedules itself with a delay of 5, and if
 * it is visible and focused it restores the configured interval and posts a refresh.
 */
package com.vivo.ad.banner;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;

import com.vivo.mobilead.util.VADLog;

final class BannerRefreshTask implements Runnable {
    private BannerAdImp banner;

    BannerRefreshTask(BannerAdImp banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        VADLog.d("BannerAdImp", "banner loop mIsClosed : " + BannerAdImp.isAdClosed(this.banner) + " mWindowFocus: " + this.banner.windowFocus);
        if (BannerAdImp.isAdClosed(this.banner)) {
            VADLog.d("BannerAdImp", "ad is closed, stop looper!");
            return;
        }
        // Cleared before any reload so each cycle can report its own failure.
        this.banner.resetFailureFlag();
        Context context = BannerAdImp.getContext(this.banner);
        View view = BannerAdImp.getView(this.banner);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // the banner only counts as visible while the screen is on and the view is shown
        boolean visible = false;
        // Without a PowerManager, view visibility alone decides; with the screen off, visible
        // stays false whatever the view state.
        if (powerManager != null) {
            VADLog.d("CommonHelper", "The Screen is open:" + powerManager.isScreenOn());
            if (powerManager.isScreenOn()) {
                visible = view != null && view.isShown();
            }
        } else if (view != null && view.isShown()) {
            visible = true;
        }
        if (!visible || !this.banner.windowFocus) {
            // The loop keeps polling at this fixed delay until the banner becomes visible and
            // focused or is closed.
            this.banner.refreshDelay = 5;
            BannerAdImp.scheduleRefresh(this.banner);
            return;
        }
        this.banner.refreshDelay = BannerAdImp.getRefreshInterval(this.banner);
        BannerAdImp.postRefresh(this.banner);
    }
}
