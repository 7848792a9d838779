/*
 * Stand-in for the ad SDK's click listener, written for this project.
 */
package com.vivo.ad.view;

import android.view.View;

public interface AdClickListener {
    void onAdClick(View view, int x, int y, int width, int height, boolean isButtonClicked);
}
