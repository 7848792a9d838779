/*
 * Stand-in for the ad SDK's colour helper, written for this project.
 */
package com.vivo.ad.video.util;

import android.graphics.Color;

public class ColorUtil {
    // a visible blue for a colour that is not given
    private static final int DEFAULT_COLOR = 0xFF2C7EF8;

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }
}
