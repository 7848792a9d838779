/*
 * Extends the empty NativeAdLayout listener and inherits its no-op callbacks; the constructor
 * stores none of its arguments, so the fields keep their initial values.
 */
package com.lanvario.sdk_runtime;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class NativeAdLayout2 extends NativeAdLayout {
    private final String TAG = "NativeAdLayout2";
    private int mRawY;
    private int mRawX;
    private static float fullScreenClickableRate = 0.2f;

    /**
     * @param activity activity的实例
     * @param posId 广告位id
     * @param listener 广告监听器
     */
    public NativeAdLayout2(Activity activity, String posId, IAdListener listener) {
    }
}
