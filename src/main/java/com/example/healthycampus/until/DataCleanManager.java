package com.example.healthycampus.until;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the app's cache folder.
 */
public class DataCleanManager {

    /**
     * Total size in bytes of the files under file (a file gives its own length).
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside the internal cache folder, keeping the folder itself.
     */
    public static void cleanInternalCache(Context context) {
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Bytes as text: below 1 KB in B, then KB, MB or GB with two decimals, e.g. 1536 gives
     * "1.50KB".
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
