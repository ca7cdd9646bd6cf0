/*
 * Resolves path strings to File objects, treating null or empty paths as no file, and copies a
 * regular file byte for byte to a new location. copyFile relies on getFileByPath and isFileExists
 * for its checks and reports failures as false instead of throwing.
 */
package com.eldero.android.complat.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        return StringUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Copies src to dest, creating dest's parent directories. */
    public static boolean copyFile(String src, String dest) {
        File from = getFileByPath(src);
        File to = getFileByPath(dest);
        // Directories, missing sources and empty destination paths are refused before anything is
        // created.
        if (!isFileExists(from) || !from.isFile() || to == null) {
            return false;
        }
        File parent = to.getParentFile();
        // A parent that exists as a plain file is not a directory and cannot be made, so the copy
        // stops here.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        // An existing dest is truncated and overwritten; an IOException mid-copy returns false
        // without removing bytes already written.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
