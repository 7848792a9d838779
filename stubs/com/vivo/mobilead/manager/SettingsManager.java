/*
 * Stand-in for the ad SDK's settings, written for this project: kept in SharedPreferences of the
 * context that BaseLib.init was given.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.ic.BaseLib;

public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseLib.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).commit();
    }
}
