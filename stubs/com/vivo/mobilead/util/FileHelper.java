/*
 * Stand-in for the ad SDK's file helper, written for this project.
 */
package com.vivo.mobilead.util;

import com.vivo.ic.BaseLib;

import java.io.File;

public class FileHelper {
    /** The ad cache folder, under the app's cache folder. */
    public static String getCacheDirPath() {
        return new File(BaseLib.getContext().getCacheDir(), "ad_cache").getAbsolutePath();
    }

    /** Deletes a file, or a folder with its contents. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
