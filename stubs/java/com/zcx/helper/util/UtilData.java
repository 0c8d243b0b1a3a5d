// Replacement for com.zcx.helper.util.UtilData (the app's helper framework, not served by any
// registry): size and clearing of the application's cache folders.
package com.zcx.helper.util;

import android.content.Context;

import com.zcx.helper.app.AppApplication;

import java.io.File;
import java.util.Locale;

public class UtilData {

    public static String getTotalCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        if (size < 1024) {
            return "0K";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        return mb < 1024 ? String.format(Locale.US, "%.2fMB", mb) : String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    public static void clearAllCache() {
        for (File dir : cacheDirs()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static File[] cacheDirs() {
        Context context = AppApplication.application();
        File external = context.getExternalCacheDir();
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }
}
