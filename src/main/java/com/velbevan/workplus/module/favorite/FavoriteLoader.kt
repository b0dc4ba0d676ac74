package com.velbevan.workplus.module.favorite

import android.content.Context

import androidx.loader.content.AsyncTaskLoader

import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.model.favorite.Favorite

/**
 * Loads all locally stored favorites on the loader's background thread.
 */
class FavoriteLoader(context: Context) : AsyncTaskLoader<List<Favorite>>(context) {

    override fun loadInBackground(): List<Favorite> {
        return FavoriteRepository.getInstance().queryFavorites()
    }
}
