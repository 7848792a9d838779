package com.vivo.ad.interstitial;

import android.text.TextUtils;

import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.FileHelper;

import java.io.File;

class BaseDiskCache$4 implements Runnable {
    final BaseDiskCache this$0;

    BaseDiskCache$4(BaseDiskCache this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClearTime = SettingsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0L);
        // A stored time in the future is reset to now. lastClearTime keeps the old value, so this
        // run does not clear.
        if (lastClearTime > currentTimeMillis) {
            SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", currentTimeMillis);
        }
        // clear at most once every five days
        if (currentTimeMillis - lastClearTime >= 432000000L) {
            // 432000000 ms is 5 × 86400000. The whole cache directory is deleted, and the time is
            // stored even when the path is empty.
            String path = FileHelper.getCacheDirPath();
            if (!TextUtils.isEmpty(path)) {
                FileHelper.deleteFile(new File(path));
            }
            SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", currentTimeMillis);
        }
    }
}
