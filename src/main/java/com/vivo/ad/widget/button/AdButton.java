/*
 * Builds a centered, white-text ad button with a rounded background that reports each click
 * together with screen coordinates. The touch listener records raw coordinates on press and
 * release without consuming the event, so the normal click dispatch still runs afterwards. onClick
 * then hands the stored release position to the registered AdClickListener. No click is reported
 * until setOnAWClickListener supplies a listener.
 */
package com.vivo.ad.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.vivo.ad.video.util.ColorUtil;
import com.vivo.mobilead.util.DensityUtil;

public class AdButton extends TextView implements View.OnClickListener, View.OnTouchListener {
    private AdClickListener clickListener;
    /**
     * Raw screen coordinates, in pixels, from the latest press. upX and upY hold the latest
     * release, and all four are 0 before any touch.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public interface AdClickListener {
        void onAdClick(int x, int y);
    }

    public AdButton(Context context) {
        this(context, null);
    }

    public AdButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOnClickListener(this);
        setOnTouchListener(this);
        setGravity(Gravity.CENTER);
        setTextSize(16.0f);
        setTextColor(Color.WHITE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtil.parseColor(""));
        // The corner radius is 18dp converted to pixels for the current display density, so the
        // rounding looks the same on every screen.
        drawable.setCornerRadius(DensityUtil.dp2px(context, 18.0f));
        // setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    public void setOnAWClickListener(AdClickListener adClickListener) {
        this.clickListener = adClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            // Reports the position where the finger was lifted
            this.clickListener.onAdClick(this.upX, this.upY);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) motionEvent.getRawX();
                this.downY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                this.upX = (int) motionEvent.getRawX();
                this.upY = (int) motionEvent.getRawY();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed so the view's own click handling still runs.
        // Because a click is performed on release, upX and upY are already set by the time onClick
        // reads them.
        return false;
    }
}
