/*
 * Lays out one banner row: an image, a logo, a title, an action button and a close mark. All of
 * them stay hidden until bind fills them from an AdModel. Clicks on the button, the row or the
 * close mark go to bannerAd with the current model and screen coordinates. While the view is
 * attached, a BannerPreDrawListener sits on its view tree, and the static helpers let that
 * listener report the show, the window focus and the parent's visibility back to bannerAd.
 */
package com.vivo.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.widget.button.AdButton;
import com.vivo.mobilead.util.DensityUtil;

/**
 * Shows the bound banner ad: its image, its title, its ad logo, an AdButton and a close control.
 */
public class BannerView extends LinearLayout {
    BannerAdBase bannerAd;
    private AdModel adModel;
    private final ImageView image;
    private final ImageView logo;
    private final TextView title;
    private final BannerPreDrawListener preDrawListener = new BannerPreDrawListener(this);

    public BannerView(Context context, BannerAdBase bannerAd) {
        super(context);
        this.bannerAd = bannerAd;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // All sizes come from this 56 dp row height. At density 3 the height is 168 px, so the
        // image is 336 by 168, the logo 56 square, the button 252 by 112 and the close padding 42.
        int height = DensityUtil.dp2px(context, 56);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(height * 2, height));
        logo = new ImageView(context);
        addView(logo, new LayoutParams(height / 3, height / 3));
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        // Width 0 with weight 1 makes the title take whatever width the fixed-size children leave.
        addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final AdButton button = new AdButton(context);
        button.setText("查看");
        button.setOnAWClickListener(new AdButton.AdClickListener() {
            @Override
            public void onAdClick(int x, int y) {
                // Button clicks pass the button's size and true as the last flag; clicks on the
                // row pass the row's size and false. adModel is read at click time, so it is null
                // before the first bind.
                BannerView.this.bannerAd.notifyAdClick(adModel, x, y, button.getWidth(), button.getHeight(), true);
            }
        });
        addView(button, new LayoutParams(height * 3 / 2, height * 2 / 3));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(height / 4, 0, height / 4, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerView.this.bannerAd.notifyAdClose(adModel);
            }
        });
        addView(close);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                // These coordinates are the row's top-left corner on screen, not the touch point.
                BannerView.this.bannerAd.notifyAdClick(adModel, location[0], location[1], getWidth(), getHeight(), false);
            }
        });
        // All children start hidden, so only the row's background can show until bind runs.
        showContent(GONE);
    }

    // The listener goes with the window that the banner is drawn in.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on each attach and removed on each detach, so adding the view to a
        // new window does not stack listeners.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    /** Until an ad is bound the banner stays empty. */
    private void showContent(int visibility) {
        // This covers every child, including the logo; bind then hides the logo again when there
        // is no logo url.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    void bind(AdModel adModel, String logoUrl) {
        this.adModel = adModel;
        showContent(VISIBLE);
        title.setText(adModel.getTitle());
        // Only the first image url is used. An empty list or an empty first url leaves the
        // previous image in place.
        if (!adModel.getImgUrl().isEmpty() && !TextUtils.isEmpty(adModel.getImgUrl().get(0))) {
            Picasso.with(getContext()).load(adModel.getImgUrl().get(0)).into(image);
        }
        // The logo is hidden when the url is null or empty.
        logo.setVisibility(TextUtils.isEmpty(logoUrl) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(logoUrl)) {
            Picasso.with(getContext()).load(logoUrl).into(logo);
        }
    }

    /** Reports the show with the view's place and size on screen. */
    static void reportShow(BannerView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Uses the model from the last bind, and passes null if no bind has happened yet.
        view.bannerAd.notifyAdShow(view.adModel, location[0], location[1], view.getWidth(), view.getHeight());
    }

    static void updateWindowFocus(BannerView view, ViewGroup parent) {
        // Focus is read from the parent, not this view. In BannerAD's overlay that parent's
        // hasWindowFocus follows the game activity.
        view.bannerAd.setWindowFocus(parent.hasWindowFocus());
    }

    static void reportParentVisibility(BannerView view, ViewGroup parent) {
        view.bannerAd.onVisibilityChanged(parent.getVisibility());
    }
}
