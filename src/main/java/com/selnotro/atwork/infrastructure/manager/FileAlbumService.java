/*
 * Keeps an in-memory map from album name to image paths. refreshAllBucketList rebuilds it from
 * MediaStore and replaces the whole map at once, so readers never see a half-built map. init
 * registers a GalleryObserverExternal with the content resolver, at most once, and then loads the
 * map. getLastInsertImageCv is a separate static query for the image with the highest _ID.
 */
package com.selnotro.atwork.infrastructure.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.selnotro.atwork.infrastructure.manager.contentObserver.GalleryObserverExternal;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photo album: the image paths of MediaStore grouped by album (bucket), newest first,
 * rebuilt whenever the gallery changes.
 */
public class FileAlbumService {

    public static final String TAG = "FileAlbumService";

    private static final FileAlbumService sInstance = new FileAlbumService();

    /**
     * volatile so that a map built on one thread is seen by readers on other threads once
     * refreshAllBucketList assigns it.
     */
    private volatile Map<String, List<String>> mBucketMap = new LinkedHashMap<>();

    /**
     * Only read and set inside the synchronized init, so the observer is registered at most once.
     */
    private boolean mObserving = false;

    public static FileAlbumService getInstance() {
        return sInstance;
    }

    /**
     * Watches the gallery and loads the albums once.
     */
    public synchronized void init() {
        Context context = W6sKt.getCtxApp();
        if (!mObserving) {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, new GalleryObserverExternal());
            mObserving = true;
        }
        // Runs on every init call, not only the first.
        refreshAllBucketList();
    }

    public void refreshAllBucketList() {
        // Built locally and published at the end; LinkedHashMap keeps the albums in the order of
        // their newest image.
        Map<String, List<String>> bucketMap = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = W6sKt.getCtxApp().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the map empty.
            while (null != cursor && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucket = cursor.getString(1);
                // Images whose bucket name is null are grouped under a null key.
                List<String> paths = bucketMap.get(bucket);
                if (null == paths) {
                    paths = new ArrayList<>();
                    bucketMap.put(bucket, paths);
                }
                paths.add(path);
            }
        } catch (Exception e) {
            // On failure the partly filled map is still published below.
            LogUtil.e(TAG, "refreshAllBucketList failed: " + e.getMessage());
        }
        mBucketMap = bucketMap;
    }

    /**
     * The _ID and DATA of the image last added to MediaStore; empty when there is none.
     */
    public static ContentValues getLastInsertImageCv(Context context) {
        ContentValues cv = new ContentValues();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media._ID + " DESC")) {
            // Rows are sorted by _ID descending, so the first row is the image with the highest
            // id.
            if (null != cursor && cursor.moveToFirst()) {
                cv.put(MediaStore.Images.Media._ID, cursor.getInt(0));
                cv.put(MediaStore.Images.Media.DATA, cursor.getString(1));
            }
        }
        return cv;
    }
}
