package com.selnotro.atwork.infrastructure.manager

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import com.selnotro.atwork.infrastructure.manager.contentObserver.GalleryObserverExternal
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.ctxApp

/**
 * The phone's photo albums (MediaStore image buckets): loaded at start and reloaded whenever the
 * gallery changes (GalleryObserverExternal).
 */
class FileAlbumService private constructor() {

    companion object {
        const val TAG = "FileAlbumService"

        private val sInstance = FileAlbumService()

        @JvmStatic
        fun getInstance(): FileAlbumService = sInstance

        /** _ID and DATA of the image inserted last into the gallery (empty when there is none). */
        @JvmStatic
        fun getLastInsertImageCv(context: Context): ContentValues {
            val cv = ContentValues()
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use {
                if (it.moveToFirst()) {
                    cv.put(MediaStore.Images.Media._ID, it.getInt(0))
                    cv.put(MediaStore.Images.Media.DATA, it.getString(1))
                }
            }
            return cv
        }
    }

    /** Bucket (album) name to the paths of its images, newest first. */
    @Volatile
    var allBucketList: Map<String, List<String>> = emptyMap()
        private set

    private var observing = false

    fun init() {
        if (!observing) {
            ctxApp.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, GalleryObserverExternal())
            observing = true
        }
        refreshAllBucketList()
    }

    fun refreshAllBucketList() {
        val buckets = LinkedHashMap<String, MutableList<String>>()
        runCatching {
            ctxApp.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA),
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use {
                while (it.moveToNext()) {
                    val path = it.getString(1) ?: continue
                    buckets.getOrPut(it.getString(0) ?: "") { ArrayList() }.add(path)
                }
            }
        }.onFailure { LogUtil.e(TAG, "refreshAllBucketList -> ${it.message}") }
        allBucketList = buckets
    }
}
