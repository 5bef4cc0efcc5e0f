/*
 * Copies a file bundled in the app's assets to a path on disk, 1024 bytes at a time, and returns
 * how many bytes were written.
 */
package com.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    public static synchronized long copyAssetToDesc(Context context, String assetFileName, String desPath) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        final int bufferSize = 1024;
        long size = 0;

        try {
            is = context.getAssets().open(assetFileName);
            final byte[] buffer = new byte[bufferSize];
            final File file = new File(desPath);
            fos = new FileOutputStream(file);

            // The loop ends when read returns -1. Each chunk is written with its own length, so a
            // 2500-byte asset is written as 1024 + 1024 + 452.
            while (true) {
                final int chunk = is.read(buffer, 0, bufferSize);
                if (chunk < 0) {
                    break;
                }
                fos.write(buffer, 0, chunk);
                size += chunk;
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure surfaces as a bare IOException with no cause. The details only reach the
            // printed stack trace.
            throw new IOException();
        } finally {
            try {
                is.close();
                fos.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        return size;
    }
}
