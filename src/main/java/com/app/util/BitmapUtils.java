package com.app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

import org.apache.commons.io.FilenameUtils;

public final class BitmapUtils {
    /**
     * PNG is lossless, so the quality argument has no effect. Returns null for null input or when
     * encoding fails.
     */
    public static byte[] bitmapToByte (Bitmap img) { // convert bitmap to byte[]
        byte[] b = null;
        if (img != null) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                img.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                b = baos.toByteArray();
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    baos.close();
                } catch (final Exception e) {

                }
            }
        }

        return b;
    }

    /**
     * Returns null for null or empty input, or when the bytes cannot be decoded.
     */
    public static Bitmap byteArrayToBitmap(byte[] android) {
        Bitmap img = null;
        if (android != null && android.length > 0) {
            img = BitmapFactory.decodeByteArray(android, 0, android.length);
        }
        return img;
    }

    /**
     * Get the smallest power of 2 greater than a value
     * @return the power of 2, or 0 if the value is not positive
     */
    public static int findNearestPow2(int value) {
        // The result is strictly greater than value, so 5 gives 8 and 4 also gives 8.
        int powValue = 0;
        boolean done = false;

        if (value > 0) {
            powValue = 1;
            do {
                if (powValue > value) {
                    done = true;
                } else {
                    powValue <<= 1;
                }
            } while (!done);
        }

        return powValue;
    }

    /**
     * Get the bitmap size
     * @return the bitmap size
     */
    public static long getBitmapSize(Bitmap bitmap) {
        long size = 0;
        if (bitmap == null) {
            return size;
        }
        // Assumes 4 bytes per pixel, so 100x50 gives 20000. The product is computed in int before
        // it is widened.
        size = (bitmap.getHeight() * bitmap.getWidth()) * 4;
        return size;
    }

    /**
     * return the file path of the media item at the given uri
     */
    public static synchronized String getMediaByUri(final Uri uri, final Context context) {
        // Returns null when uri is null, when the query gives no cursor or no row, or when the
        // data column is absent.
        String mediaUri = null;
        if (uri != null) {
            final String[] fileNameColumn = { MediaStore.Images.Media.DATA };
            // Get the cursor
            final Cursor cursor = context.getContentResolver().query(uri, fileNameColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndex(fileNameColumn[0]);
                    if (columnIndex >= 0) {
                        mediaUri = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return mediaUri;
    }

    /**
     * get the size image file name
     * @return the resource file name of size
     */
    public static String getSizeImageFileName(String fileName, int width, int height) {
        String sizeFileName = null;
        if (fileName == null || fileName.length() <= 0) {
            return null;
        }

        try {
            // "photo.jpg", 100, 80 gives "photo_r100x80p.jpg". A name without a dot makes
            // substring throw, and null is returned.
            int index = fileName.lastIndexOf('.');
            String type = fileName.substring(index);
            sizeFileName = fileName.substring(0, index) + "_r" + width + "x" + height + "p" + type;
        } catch (final Exception e) {
        }
        return sizeFileName;
    }

    /**
     * get the thumbnail bitmap of a file given only one side length
     * @return the thumbnail bitmap
     */
    public static Bitmap getThumbnailBitmap(String url, int oneside) {
        BitmapFactory.Options justBounds = new BitmapFactory.Options();
        justBounds.inJustDecodeBounds = true;
        // This bounds-only pass returns no bitmap and only fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(url, justBounds);
        int max = justBounds.outWidth > justBounds.outHeight ? justBounds.outWidth : justBounds.outHeight;
        // oneside must be positive. For 1600x1200 and oneside 200: max is 1600, ratio is 8, sample
        // size is 16, and the image decodes at 100x75.
        int width = max / oneside;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = findNearestPow2(width);

        bitmap = BitmapFactory.decodeFile(url, opts);
        return bitmap;
    }

    /**
     * get the thumbnail bitmap given two side lengths
     * @return the thumbnail bitmap
     */
    public static Bitmap getThumbnailBitmap(URL url, int w, int h) {
        String urlString = url.toExternalForm();
        String base = FilenameUtils.getFullPath(urlString) + FilenameUtils.getBaseName(urlString);
        String ext = FilenameUtils.getExtension(urlString);
        String imgUrl;

        Bitmap bitmap = null;
        // Uses the same naming as getSizeImageFileName, but a side that is not positive is left
        // empty: "a.jpg" with w 100 and h 0 gives "a_r100xp.jpg". Any load failure gives null.
        imgUrl = base + "_r" + (w > 0 ? w + "" : "") + "x" + (h > 0 ? h + "" : "") + "p." + ext;
        try {
            URL full = new URL(imgUrl);
            bitmap = BitmapFactory.decodeStream(full.openStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Transform from Device Independent Pixels to Device Dependent Pixels
     * @return int Device Dependent Pixels
     */
    public static int toDeviceDIP(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel: 11 dip at density 1.5 gives 17.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Obtain a file:// uri on the local file system from the given path
     */
    public static synchronized Uri getUriFromFile(String url) {
        // A null or blank path gives null.
        return (url != null && url.trim().length() > 0) ? Uri.fromFile(new File(url)) : null;
    }

    /**
     * judge the given string is a url or not
     * @return the judged result
     */
    public static boolean isUrl(String urlString) {
        boolean isUrl = false;

        if (urlString == null || urlString.trim().length() <= 0) {
            return false;
        }

        // normalize can return null. The result is true only when the normalized form starts with
        // "http", which also covers https.
        final String normalUrl = FilenameUtils.normalize(urlString);

        if (normalUrl != null && urlString.trim().length() > 0 && normalUrl.startsWith("http")) {
            isUrl = true;
        }

        return isUrl;
    }

    /**
     * Get the media id, or -1 if none is found
     */
    public final long getMediaItemIdFromProvider(Uri image, Context ctx, String path) {
        // Returns the _ID of the first row whose DATA equals path. Returns -1 when no row matches
        // or the query gives no cursor.
        long id = -1;
        // get the ID of the image
        String[] proj = { MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID };
        Cursor c = ctx.getContentResolver().query(image, proj, MediaStore.Images.ImageColumns.DATA + "=?", new String[] { path }, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                int idCol = c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                id = c.getLong(idCol);
            } else {
                id = -1;
            }
            c.close();
        }
        return id;
    }
}
