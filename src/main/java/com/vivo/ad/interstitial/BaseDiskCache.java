/*
 * Keeps the number of files in one cache folder near maxCacheNum. Each constructor queues a check
 * that may clear the whole ad cache directory, followed by a recount of its own folder.
 * addCacheFile and deleteOldestFile queue their own tasks. Every BaseDiskCache shares one static
 * single-thread executor, so all tasks run one at a time in the order they were queued. Files
 * found on disk without a recorded use are aged by their last-modified time.
 */
package com.vivo.ad.interstitial;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.FileHelper;
import com.vivo.mobilead.util.VADLog;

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
    /**
     * Because the executor is static, every cache instance shares one worker thread, and a slow
     * delete in one cache delays the tasks of all the others.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String cachePath;
    private final int maxCacheNum;
    /**
     * Stays at 0 until RecountTask reads the folder.
     */
    private final AtomicInteger cachedFileCount = new AtomicInteger();
    // file name to the time it was last used
    private final Map<String, Long> lastUsage = new HashMap<>();

    public BaseDiskCache(String cachePath, int maxCacheNum) {
        this.cachePath = cachePath;
        this.maxCacheNum = maxCacheNum;
        // The clear is queued before the recount. If cachePath lies inside the cleared directory,
        // the recount then finds no listing and leaves the count at 0.
        executor.execute(new ClearCacheTask());
        executor.execute(new RecountTask(this));
    }

    /** Records a file newly saved in the folder, making room for it first when the cache is full. */
    public void addCacheFile(String fileName) {
        executor.execute(new AddFileTask(this, fileName));
    }

    public void deleteOldestFile() {
        executor.execute(new DeleteOldestTask(this));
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
        // Any real file time is below Long.MAX_VALUE, so the first file always becomes the first
        // candidate.
        long oldestTime = Long.MAX_VALUE;
        // A null listing, for a missing or unreadable folder, is handled like an empty folder.
        File[] files = new File(cache.cachePath).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Long used = cache.lastUsage.get(files[i].getName());
            // Example: a.png recorded as used at 5000 ms and b.png with no record but modified at
            // 3000 ms; b.png has the lower time and is deleted.
            long time = used != null ? used : files[i].lastModified();
            if (time < oldestTime) {
                oldest = files[i];
                oldestTime = time;
            }
        }
        if (oldest == null) {
            // An empty folder resets the count to 0, which also ends RecountTask's loop when the
            // count was higher than the real number of files.
            cache.cachedFileCount.set(0);
            return;
        }
        FileHelper.deleteFile(oldest);
        // The record and the count are updated after the delete call without checking its result.
        cache.lastUsage.remove(oldest.getName());
        cache.cachedFileCount.decrementAndGet();
    }

    static void makeRoomForFile(BaseDiskCache cache) {
        deleteOldestFile(cache);
    }

    static void addCacheFile(BaseDiskCache cache, String fileName) {
        // Stamps the use with the wall clock. Adding the same name again only moves its time
        // forward, while AddFileTask still raises the count by one.
        cache.lastUsage.put(fileName, System.currentTimeMillis());
    }

    /**
     * Recounts cached files from disk, then deletes the oldest until the count is within the maximum.
     * It holds the cache lock throughout.
     */
    private static class RecountTask implements Runnable {
        final BaseDiskCache cache;

        RecountTask(BaseDiskCache cache) {
            this.cache = cache;
        }

        @Override
        public void run() {
            synchronized (this.cache) {
                try {
                    File[] listFiles = new File(BaseDiskCache.getCachePath(this.cache)).listFiles();
                    // listFiles returns null if the path is not a directory or cannot be read; the
                    // count is then left as it was.
                    if (listFiles != null) {
                        BaseDiskCache.getCachedFileCount(this.cache).set(listFiles.length);
                    }
                    // Relies on deleteOldestFile lowering the count for this loop to end.
                    while (BaseDiskCache.getCachedFileCount(this.cache).get() > BaseDiskCache.getMaxCacheNum(this.cache)) {
                        VADLog.d("BaseDiskCache", "before delete, current file num: " + BaseDiskCache.getCachedFileCount(this.cache).get());
                        BaseDiskCache.deleteOldestFile(this.cache);
                    }
                    VADLog.i("BaseDiskCache", "cachedFiles" + BaseDiskCache.getCachedFileCount(this.cache).get());
                } catch (Exception e) {
                    e.printStackTrace();
                    VADLog.d("BaseDiskCache", "calculateCacheNumAndFillUsageMap failed, e: " + e);
                }
            }
        }
    }

    /**
     * Records a newly cached file under the cache lock. If the count is already at the maximum, it
     * makes room first.
     */
    private static class AddFileTask implements Runnable {
        final BaseDiskCache cache;
        final String fileName;

        AddFileTask(BaseDiskCache cache, String fileName) {
            this.cache = cache;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            synchronized (this.cache) {
                // At or above the maximum, one file is deleted before the new one is counted: with
                // a maximum of 10 and a count of 10, the count drops to 9 and then rises back to
                // 10.
                if (BaseDiskCache.getCachedFileCount(this.cache).get() >= BaseDiskCache.getMaxCacheNum(this.cache)) {
                    BaseDiskCache.makeRoomForFile(this.cache);
                }
                BaseDiskCache.getCachedFileCount(this.cache).addAndGet(1);
                BaseDiskCache.addCacheFile(this.cache, this.fileName);
            }
        }
    }

    /**
     * Runs deleteOldestFile as a task and takes no lock of its own.
     */
    private static class DeleteOldestTask implements Runnable {
        final BaseDiskCache cache;

        DeleteOldestTask(BaseDiskCache cache) {
            this.cache = cache;
        }

        @Override
        public void run() {
            BaseDiskCache.deleteOldestFile(this.cache);
        }
    }

    /**
     * Acts on FileHelper's shared cache directory rather than cachePath. Every constructor queues
     * it, and the stored time limits it to one clear per five days across all instances.
     */
    private static class ClearCacheTask implements Runnable {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            // With no stored time the value is 0, so the difference is the whole current time and
            // the first run clears.
            long lastClearTime = SettingsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0L);
            // A stored time in the future is reset to now. lastClearTime keeps the old value, so this
            // run does not clear.
            if (lastClearTime > currentTimeMillis) {
                SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", currentTimeMillis);
            }
            // clear at most once every five days
            if (currentTimeMillis - lastClearTime >= 5 * DateUtils.DAY_IN_MILLIS) {
                // The whole cache directory is deleted, and the time is stored even when the path is
                // empty.
                String path = FileHelper.getCacheDirPath();
                if (!TextUtils.isEmpty(path)) {
                    FileHelper.deleteFile(new File(path));
                }
                // Storing now restarts the five-day window: after a clear on day 0, a run on day 4
                // skips and a run on day 5 clears again.
                SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", currentTimeMillis);
            }
        }
    }
}
