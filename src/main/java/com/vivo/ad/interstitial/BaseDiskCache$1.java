package com.vivo.ad.interstitial;

import com.vivo.mobilead.util.VADLog;

import java.io.File;

/**
 * Recounts cached files from disk, then deletes the oldest until the count is within the maximum.
 * It holds the cache lock throughout.
 */
class BaseDiskCache$1 implements Runnable {
    final BaseDiskCache this$0;

    BaseDiskCache$1(BaseDiskCache this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        synchronized (this.this$0) {
            try {
                File[] listFiles = new File(BaseDiskCache.getCachePath(this.this$0)).listFiles();
                // listFiles returns null if the path is not a directory or cannot be read; the
                // count is then left as it was.
                if (listFiles != null) {
                    BaseDiskCache.getCachedFileCount(this.this$0).set(listFiles.length);
                }
                // Relies on deleteOldestFile lowering the count for this loop to end.
                while (BaseDiskCache.getCachedFileCount(this.this$0).get() > BaseDiskCache.getMaxCacheNum(this.this$0)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("before delete, current file num: ");
                    sb.append(BaseDiskCache.getCachedFileCount(this.this$0).get());
                    VADLog.d("BaseDiskCache", sb.toString());
                    BaseDiskCache.deleteOldestFile(this.this$0);
                }
                VADLog.i("BaseDiskCache", "cachedFiles" + BaseDiskCache.getCachedFileCount(this.this$0).get());
            } catch (Exception e) {
                e.printStackTrace();
                VADLog.d("BaseDiskCache", "calculateCacheNumAndFillUsageMap failed, e: " + e);
            }
        }
        return;
    }
}
