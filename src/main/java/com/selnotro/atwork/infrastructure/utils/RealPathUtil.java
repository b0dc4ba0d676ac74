package com.selnotro.atwork.infrastructure.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The local file behind a uri: a file uri's path, a content uri's file (its data column), else a
 * copy of its content saved under a given directory.
 */
public final class RealPathUtil {

    private RealPathUtil() {
    }

    public static String getRealPath(Context context, Uri uri) {
        return getRealPath(context, uri, null);
    }

    /**
     * @param savePath the directory a content uri without a file is copied into; null copies nothing
     * @return the path, or null when the uri names no file that can be had; with no savePath, the media
     *         store's path as it is, which a caller may use even where this process can't read it
     */
    public static String getRealPath(Context context, Uri uri, String savePath) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        if (null == scheme || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }

        String dataPath = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(dataPath) && new File(dataPath).exists()) {
            return dataPath;
        }
        if (null == savePath) {
            return dataPath;
        }

        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = null == uri.getLastPathSegment() ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        }
        name = new File(name).getName();
        File dir = new File(savePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, name);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (null == inputStream) {
                return null;
            }
            outputStream = new FileOutputStream(target);
            IOUtil.copy(inputStream, outputStream);
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtil.release(inputStream);
            IOUtil.release(outputStream);
        }
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (null != cursor && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return -1 == index ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
