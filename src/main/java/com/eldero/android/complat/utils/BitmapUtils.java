/*
 * Writes a bitmap to a file path at quality 100 in the given format. It returns false for a null
 * bitmap, an empty path or a failed write.
 */
package com.eldero.android.complat.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Writes the bitmap to path, creating its directory. */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored; if the directory cannot be made, opening the stream
            // throws and the method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails; lossless formats such as PNG ignore the
            // quality value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
