/*
 * Runs before each draw of a BannerView whose ad is a BannerAdImp. When the view is shown and not
 * closed, it reports exposure and passes the parent's window focus and visibility on to the
 * banner.
 */
package com.vivo.ad.banner;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private BannerView adView;

    BannerPreDrawListener(BannerView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onPreDraw() {
        if (this.adView.bannerAd instanceof BannerAdImp) {
            boolean closed = ((BannerAdImp) this.adView.bannerAd).isClosed();
            // isShown is false unless the view and all its ancestors are visible and attached, so
            // a hidden parent blocks the report.
            if (this.adView.isShown() && !closed) {
                ((BannerAdImp) this.adView.bannerAd).resetClosed();
                BannerView.reportShow(this.adView);
                ViewGroup viewGroup = (ViewGroup) this.adView.getParent();
                BannerView.updateWindowFocus(this.adView, viewGroup);
                BannerView.reportParentVisibility(this.adView, viewGroup);
            }
        }
        // Returning true lets every draw go ahead; this listener only observes.
        return true;
    }
}
