/*
 * Stand-in for the ad SDK's download of ad files, written for this project: it copies a file:// or
 * loopback URL into the ad cache folder, on a background thread, records each file it saves in a
 * BaseDiskCache over that folder, and answers on the main thread.
 */
package com.vivo.mobilead.net;

import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.interstitial.BaseDiskCache;
import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestTaskUtil {
    public static final int MAX_CACHE_FILES = 10;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static BaseDiskCache diskCache;
    private static String diskCachePath;

    public interface ADMaterialsLoadListener {
        void onSuccess(ADItemData adItemData);

        void onFail(AdError adError, long cacheSize);
    }

    public interface ADMarkLogoLoadListener {
        void onSuccess();

        void onFail(AdError adError);
    }

    /** Fetches the ad's image. */
    public static void fetchADMaterials(final ADItemData item, final ADMaterialsLoadListener listener) {
        executor.execute(new Fetch(item.getImgUrl().isEmpty() ? "" : item.getImgUrl().get(0), "image") {
            void onSuccess() {
                listener.onSuccess(item);
            }

            void onFail(AdError adError, long cacheSize) {
                listener.onFail(adError, cacheSize);
            }
        });
    }

    /** Fetches the ad's mark logo. */
    public static void fetchAdMarkLogo(ADItemData item, final ADMarkLogoLoadListener listener) {
        executor.execute(new Fetch(item.getAdMarkUrl(), "mark logo") {
            void onSuccess() {
                listener.onSuccess();
            }

            void onFail(AdError adError, long cacheSize) {
                listener.onFail(adError);
            }
        });
    }

    /** One download on the executor, answered on the main thread. */
    private abstract static class Fetch implements Runnable {
        private final String url;
        private final String what;

        Fetch(String url, String what) {
            this.url = url;
            this.what = what;
        }

        abstract void onSuccess();

        abstract void onFail(AdError adError, long cacheSize);

        @Override
        public void run() {
            try {
                fetch(url);
                post(new Runnable() {
                    public void run() {
                        onSuccess();
                    }
                });
            } catch (final IOException e) {
                final long cacheSize = cacheSize();
                post(new Runnable() {
                    public void run() {
                        onFail(new AdError(AdServer.MATERIAL_ERROR, "cannot fetch " + what + " " + url + ": " + e), cacheSize);
                    }
                });
            }
        }
    }

    private static void fetch(String url) throws IOException {
        if (url.isEmpty()) throw new IOException("no address");
        BaseDiskCache cache = openDiskCache();
        File file = new File(FileHelper.getCacheDirPath(), Integer.toHexString(url.hashCode()));
        if (file.isFile()) return;
        file.getParentFile().mkdirs();
        // downloaded beside the cache folder, so the cache never counts a partial file
        File part = new File(file.getParentFile().getParentFile(), file.getName() + ".part");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (!part.renameTo(file)) throw new IOException("cannot save " + file);
        cache.addCacheFile(file.getName());
    }

    /**
     * The disk cache over the ad cache folder. The SDK's init opens it, so that its first clear runs
     * before any download.
     */
    public static synchronized BaseDiskCache openDiskCache() {
        String path = FileHelper.getCacheDirPath();
        if (diskCache == null || !path.equals(diskCachePath)) {
            diskCachePath = path;
            diskCache = new BaseDiskCache(path, MAX_CACHE_FILES);
        }
        return diskCache;
    }

    private static long cacheSize() {
        long size = 0;
        File[] files = new File(FileHelper.getCacheDirPath()).listFiles();
        for (int i = 0; files != null && i < files.length; i++) size += files[i].length();
        return size;
    }

    private static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
