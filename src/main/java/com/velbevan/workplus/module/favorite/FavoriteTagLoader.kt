/*
 * Loads the stored favorite tags off the main thread as a loader, returning whatever the favorite
 * repository singleton reports.
 */
package com.velbevan.workplus.module.favorite

import android.content.Context

import androidx.loader.content.AsyncTaskLoader

import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.model.favorite.FavoriteTag

class FavoriteTagLoader(context: Context) : AsyncTaskLoader<List<FavoriteTag>>(context) {

    override fun loadInBackground(): List<FavoriteTag> {
        return FavoriteRepository.getInstance().queryFavoriteTags()
    }

}
