/*
 * Small static helpers for the game code: a network check that closes the activity, debug and
 * error logging, a random percentage gate and a lookup of the app's label.
 */
package com.lanvario.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

public class MainUtils {
    private static final Random random = new Random();

    /**
     * With no connected network it tells the user and closes the app; with one it does nothing.
     */
    public static void if_no_net_close_app(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, "网络不可用, 请连接网络后再试", Toast.LENGTH_LONG).show();
            // Only this activity is finished; any other activity is left as it is.
            activity.finish();
        }
    }

    public static void show_log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showExceptionLog(String tag, Exception e) {
        Log.e(tag, "exception: " + e, e);
    }

    /**
     * True with a chance of percent in 100, so 100 is always true and 0 never.
     */
    public static boolean can_show_ad_by_rate(int percent) {
        // nextInt(100) returns 0 to 99, so a percent of 30 is true for 30 of the 100 values. A
        // negative percent is never true, and one above 100 is always true.
        return random.nextInt(100) < percent;
    }

    public static String getApplicationName() {
        // Needs MainApi.onCreate to have run first; before that the context is null and this line
        // throws NullPointerException.
        Context context = MainApi.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
