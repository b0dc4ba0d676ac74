/*
 * Observes content changes and answers each one by logging and asking FileAlbumService to rebuild
 * every bucket list.
 */
package com.selnotro.atwork.infrastructure.manager.contentObserver

import android.database.ContentObserver

import com.selnotro.atwork.infrastructure.manager.FileAlbumService
import com.selnotro.atwork.infrastructure.utils.LogUtil

class GalleryObserverExternal : ContentObserver(null) {

    /**
     * selfChange is ignored, so every notification triggers a full refresh.
     */
    override fun onChange(selfChange: Boolean) {
        LogUtil.e(FileAlbumService.TAG, "GalleryObserverExternal   onChange")
        FileAlbumService.getInstance().refreshAllBucketList()
    }
}
