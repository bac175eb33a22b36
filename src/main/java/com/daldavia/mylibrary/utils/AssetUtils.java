package com.daldavia.mylibrary.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files bundled in assets/ onto the file system.
 */
public class AssetUtils {

    /**
     * Copies asset fileName to destPath, replacing any file already there.
     */
    public static void copy(Context context, String fileName, String destPath) {
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Log.e("AssetUtils", "copy " + fileName + " failed", e);
        }
    }
}
