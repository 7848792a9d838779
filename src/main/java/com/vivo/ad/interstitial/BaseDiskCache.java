package com.vivo.ad.interstitial;

import com.vivo.mobilead.util.FileHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps at most maxCacheNum files in a cache folder, deleting the least recently used first. The
 * whole ad cache is cleared every five days. All work runs on a background executor.
 */
public class BaseDiskCache {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String cachePath;
    private final int maxCacheNum;
    private final AtomicInteger cachedFileCount = new AtomicInteger();
    // file name to the time it was last used
    private final Map<String, Long> lastUsage = new HashMap<>();

    public BaseDiskCache(String cachePath, int maxCacheNum) {
        this.cachePath = cachePath;
        this.maxCacheNum = maxCacheNum;
        executor.execute(new BaseDiskCache$4(this));
        executor.execute(new BaseDiskCache$1(this));
    }

    /** Records a file newly saved in the folder, making room for it first when the cache is full. */
    public void addCacheFile(String fileName) {
        executor.execute(new BaseDiskCache$2(this, fileName));
    }

    public void deleteOldestFile() {
        executor.execute(new BaseDiskCache$3(this));
    }

    static String getCachePath(BaseDiskCache cache) {
        return cache.cachePath;
    }

    static AtomicInteger getCachedFileCount(BaseDiskCache cache) {
        return cache.cachedFileCount;
    }

    static int getMaxCacheNum(BaseDiskCache cache) {
        return cache.maxCacheNum;
    }

    /**
     * Deletes the least recently used file of the folder (a file with no recorded use counts from
     * its last change) and lowers the count; with no file left, the count is 0.
     */
    static void deleteOldestFile(BaseDiskCache cache) {
        File oldest = null;
        long oldestTime = Long.MAX_VALUE;
        File[] files = new File(cache.cachePath).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Long used = cache.lastUsage.get(files[i].getName());
            long time = used != null ? used : files[i].lastModified();
            if (time < oldestTime) {
                oldest = files[i];
                oldestTime = time;
            }
        }
        if (oldest == null) {
            cache.cachedFileCount.set(0);
            return;
        }
        FileHelper.deleteFile(oldest);
        cache.lastUsage.remove(oldest.getName());
        cache.cachedFileCount.decrementAndGet();
    }

    static void makeRoomForFile(BaseDiskCache cache) {
        deleteOldestFile(cache);
    }

    static void addCacheFile(BaseDiskCache cache, String fileName) {
        cache.lastUsage.put(fileName, System.currentTimeMillis());
    }
}
