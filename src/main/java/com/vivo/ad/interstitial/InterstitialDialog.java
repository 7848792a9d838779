/*
 * Builds a dialog whose content is one white vertical column: a right-aligned close text, the ad's
 * first image loaded with Picasso, the title, and an AdButton 36dp high. Taps on the image and on
 * the button both go through click, which passes the tapped view, a screen point and that view's
 * size to the AdClickListener, with a flag telling the button from the image. After the column's
 * first layout, its screen position and size go once to the OnShowListener. Both listeners are
 * read only when their events fire, so setting them after construction but before the dialog lays
 * out is enough.
 */
package com.vivo.ad.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.widget.button.AdButton;
import com.vivo.mobilead.util.DensityUtil;

/**
 * The interstitial ad in a dialog: its image, its title, an AdButton and a close control.
 */
public class InterstitialDialog extends Dialog {
    /**
     * A nested type distinct from DialogInterface.OnShowListener, so setOnShowListener below
     * overloads Dialog's own setter rather than replacing it; it receives the column's screen x
     * and y in pixels plus its width and height.
     */
    public interface OnShowListener {
        void onShow(DialogInterface dialog, int x, int y, int width, int height);
    }

    /**
     * Final because the one-shot layout listener created in the constructor reads it after the
     * constructor returns.
     */
    private final LinearLayout adView;
    private AdClickListener adClickListener;
    private OnShowListener onShowListener;

    public InterstitialDialog(Context context, ADItemData adItemData) {
        super(context);
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adView = new LinearLayout(context);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setBackgroundColor(Color.WHITE);

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.DKGRAY);
        close.setGravity(Gravity.RIGHT);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; it never goes through click, so no click is reported.
                dismiss();
            }
        });
        adView.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // The image loads only when the list has a first entry that is not empty; otherwise the
        // ImageView stays blank but still takes taps.
        if (!adItemData.getImgUrl().isEmpty() && !TextUtils.isEmpty(adItemData.getImgUrl().get(0))) {
            Picasso.with(context).load(adItemData.getImgUrl().get(0)).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the image's top-left corner on screen, not the touch point, with
                // isButton false.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                click(v, location[0], location[1], false);
            }
        });
        adView.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(adItemData.getTitle());
        title.setTextColor(Color.BLACK);
        adView.addView(title);

        final AdButton button = new AdButton(context);
        button.setText("查看");
        // The AdButton supplies its own x and y, which are forwarded unchanged with isButton true.
        button.setOnAWClickListener(new AdButton.AdClickListener() {
            @Override
            public void onAdClick(int x, int y) {
                click(button, x, y, true);
            }
        });
        // 36dp is converted to pixels for the current screen density.
        adView.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 36)));
        setContentView(adView);

        // Reports the ad's place once, after its first layout.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so later layouts, such as after a size change, never report a
                // second time.
                adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                adView.getLocationOnScreen(location);
                // If no listener is set by the first layout, this report is lost for good, because
                // the observer has already been removed.
                if (onShowListener != null) {
                    onShowListener.onShow(InterstitialDialog.this, location[0], location[1], adView.getWidth(), adView.getHeight());
                }
            }
        });
    }

    public void setAdClickListener(AdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * Does nothing when no listener is set; the width and height sent are those of the tapped
     * view, not of the whole dialog.
     */
    private void click(View view, int x, int y, boolean isButton) {
        if (adClickListener != null) {
            adClickListener.onAdClick(view, x, y, view.getWidth(), view.getHeight(), isButton);
        }
    }
}
