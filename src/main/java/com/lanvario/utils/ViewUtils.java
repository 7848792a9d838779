/*
 * Static view helpers: orientation and screen size from a context, a cancellable progress dialog,
 * a toast posted to the main thread, resource ids looked up by name, and dp to pixel conversion.
 * The toast and the resource lookups use MainApi's context, so MainApi.onCreate must run before
 * them.
 */
package com.lanvario.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ViewUtils {
    /**
     * Bound to the main looper, so a Runnable posted from any thread runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static boolean get_orientation_is_land(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The dialog is shown at once and can be cancelled with back. The caller keeps the returned
     * dialog so it can dismiss it later.
     */
    public static ProgressDialog show_progress_dialog_can_cancel(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the toast on the main thread, whatever thread calls it.
     */
    public static void post_show_toast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The context is read when the Runnable runs, not when it is posted.
                Toast.makeText(MainApi.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int getLayoutResourceId(String name) {
        return getResourceId("layout", name);
    }

    public static int getIdResourceId(String name) {
        return getResourceId("id", name);
    }

    /**
     * Looks the resource up by name in the app's package; 0 when there is none.
     */
    public static int getResourceId(String type, String name) {
        Context context = MainApi.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
