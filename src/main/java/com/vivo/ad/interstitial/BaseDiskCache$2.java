package com.vivo.ad.interstitial;

/**
 * Records a newly cached file under the cache lock. If the count is already at the maximum, it
 * makes room first.
 */
class BaseDiskCache$2 implements Runnable {
    final BaseDiskCache this$0;
    final String val$fileName;

    BaseDiskCache$2(BaseDiskCache this$0, String str) {
        this.this$0 = this$0;
        this.val$fileName = str;
    }

    @Override
    public void run() {
        synchronized (this.this$0) {
            if (BaseDiskCache.getCachedFileCount(this.this$0).get() >= BaseDiskCache.getMaxCacheNum(this.this$0)) {
                BaseDiskCache.makeRoomForFile(this.this$0);
            }
            BaseDiskCache.getCachedFileCount(this.this$0).addAndGet(1);
            BaseDiskCache.addCacheFile(this.this$0, this.val$fileName);
        }
    }
}
