/*
 * Stand-in for the ad server, written for this project: the ad of a position is read from
 * <folder>/<posId>.json, where the system property "adserver.dir" names the folder (stubs/ads by
 * default). No file means no ad. Reports of the SDK stand-in go to the log under the tag "AdServer".
 */
package com.vivo.mobilead.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.callback.AdLoadListener;
import com.vivo.ad.model.AdModel;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class AdServer {
    public static final int NO_AD = 40218;
    public static final int MATERIAL_ERROR = 40220;
    private static final String TAG = "AdServer";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static File getFolder() {
        return new File(System.getProperty("adserver.dir", "stubs/ads")).getAbsoluteFile();
    }

    /**
     * The ad of the position, or null when there is none.
     */
    public static JSONObject fetch(String posId) {
        File file = new File(getFolder(), posId + ".json");
        if (!file.isFile()) {
            Log.i(TAG, "no ad for position " + posId);
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "unreadable ad " + file, e);
            return null;
        }
    }

    /**
     * Loads the model's ad and answers on the main thread, as a request over the network would.
     */
    public static void request(final AdModel model, final AdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (model.load()) {
                    listener.onAdLoaded(model);
                } else {
                    listener.onAdFailed(noAd(model.getPosId()));
                }
            }
        });
    }

    public static AdError noAd(String posId) {
        return new AdError(NO_AD, "no ad for position " + posId);
    }

    /**
     * A URL of the ad, resolved against the ad folder when it is relative.
     */
    public static String resolve(String url) {
        if (url == null || url.isEmpty()) return "";
        return getFolder().toURI().resolve(url).toString();
    }

    public static void report(String event, String posId, String adType, int... numbers) {
        Log.i(TAG, "report " + event + " pos=" + posId + " adType=" + adType + " " + Arrays.toString(numbers));
    }
}
