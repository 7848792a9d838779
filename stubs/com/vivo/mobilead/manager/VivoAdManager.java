/*
 * Stand-in for the ad SDK's manager, written for this project: it logs its set-up and opens the
 * cache of ad files.
 */
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.net.RequestTaskUtil;
import com.vivo.mobilead.util.VADLog;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId) {
        VADLog.i("VivoAdManager", "init appId=" + appId);
        RequestTaskUtil.openDiskCache();
    }

    public void enableHotSplash(Application application, String posId, int orientation) {
        VADLog.i("VivoAdManager", "enableHotSplash posId=" + posId + " orientation=" + orientation);
    }
}
