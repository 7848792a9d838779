/*
 * Stand-in for the ad SDK's size helper, written for this project.
 */
package com.vivo.mobilead.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
