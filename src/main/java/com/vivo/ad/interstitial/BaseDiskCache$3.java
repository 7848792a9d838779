package com.vivo.ad.interstitial;

/**
 * Runs deleteOldestFile as a task and takes no lock of its own.
 */
class BaseDiskCache$3 implements Runnable {
    final BaseDiskCache this$0;

    BaseDiskCache$3(BaseDiskCache this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        BaseDiskCache.deleteOldestFile(this.this$0);
    }
}
