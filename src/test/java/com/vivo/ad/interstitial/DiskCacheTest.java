/*
 * Tests BaseDiskCache pruning and periodic clearing on the ad cache folder. files(n) creates empty
 * files named 0 to n-1 with ascending modification times; each cache is built with a maximum of 3,
 * and because its work finishes off the calling thread, the test polls with waitFor. The stored
 * KEY_LAST_CLEAR_DATA_TIME decides what construction does: five or more days ago wipes the folder
 * and stores a new time, fewer keeps the files, and a future time is reset to now without
 * clearing.
 */
package com.vivo.ad.interstitial;

import com.lanvario.AdTestBase;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.FileHelper;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DiskCacheTest extends AdTestBase {
    /**
     * Milliseconds per day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private File folder;

    @Before
    public void setUpFolder() {
        folder = new File(FileHelper.getCacheDirPath());
    }

    /** Files named 0 to count - 1 in the ad cache folder, each a minute newer than the one before. */
    private void files(int count) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(folder, String.valueOf(i));
            file.createNewFile();
            // File i is (count - i) minutes old: with 5 files, file 0 is 5 minutes old and file 4
            // is 1 minute old.
            file.setLastModified(System.currentTimeMillis() - (count - i) * 60000L);
        }
    }

    private String[] names() {
        String[] names = folder.list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void keepsTheNewestFilesUpToTheMaximum() throws Exception {
        // The last clear is set to now, so clearing cannot interfere with pruning.
        SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", System.currentTimeMillis());
        files(5);
        BaseDiskCache cache = new BaseDiskCache(folder.getPath(), 3);
        waitFor(() -> folder.list().length == 3);
        // The two oldest files, 0 and 1, were deleted.
        assertEquals(Arrays.asList("2", "3", "4"), Arrays.asList(names()));
        new File(folder, "5").createNewFile();
        // Registering a fourth file pushes past the maximum and evicts the oldest remaining file,
        // 2.
        cache.addCacheFile("5");
        waitFor(() -> folder.list().length == 3 && !new File(folder, "2").exists());
        assertEquals(Arrays.asList("3", "4", "5"), Arrays.asList(names()));
        // The cache's own count agrees with the folder.
        assertEquals(3, BaseDiskCache.getCachedFileCount(cache).get());
    }

    @Test
    public void clearsTheCacheOnceFiveDaysHavePassed() throws Exception {
        long now = System.currentTimeMillis();
        // Four days ago is under the five-day limit, so nothing is cleared.
        SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", now - 4 * DAY);
        files(2);
        BaseDiskCache recent = new BaseDiskCache(folder.getPath(), 3);
        waitFor(() -> BaseDiskCache.getCachedFileCount(recent).get() == 2);
        assertEquals(2, folder.list().length);
        SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", now - 5 * DAY);
        new BaseDiskCache(folder.getPath(), 3);
        // The stored time moving forward shows that the clear has run.
        waitFor(() -> SettingsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0) >= now);
        // The whole folder is removed, not just its files.
        assertTrue(!folder.exists());
    }

    @Test
    public void aClearTimeInTheFutureIsResetWithoutClearing() throws Exception {
        long now = System.currentTimeMillis();
        SettingsManager.getInstance().putLong("KEY_LAST_CLEAR_DATA_TIME", now + DAY);
        files(2);
        BaseDiskCache cache = new BaseDiskCache(folder.getPath(), 3);
        waitFor(() -> BaseDiskCache.getCachedFileCount(cache).get() == 2);
        assertEquals(2, folder.list().length);
        long stored = SettingsManager.getInstance().getLong("KEY_LAST_CLEAR_DATA_TIME", 0);
        // The stored time is reset to about now: at least now and less than the future value that
        // was set.
        assertTrue(stored >= now && stored < now + DAY);
    }
}
