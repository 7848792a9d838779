/*
 * Stand-in for the ad SDK's base library, written for this project: it keeps the application
 * context that the other stand-ins use.
 */
package com.vivo.ic;

import android.content.Context;

public class BaseLib {
    private static Context sContext;

    public static void init(Context context, String tag) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
