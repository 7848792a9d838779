/*
 * Holds the application context taken in onCreate for utilities; getContext returns null until
 * then.
 */
package com.lanvario.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context for the utils' calls that take no context.
 */
public class MainApi {
    public static Context mContext = null;

    public static void onCreate(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
