/*
 * Loads the favorites of one FavoriteType from FavoriteRepository on a background thread through
 * AsyncTaskLoader. The type is fixed when the loader is built.
 */
package com.velbevan.workplus.module.favorite

import android.content.Context

import androidx.loader.content.AsyncTaskLoader

import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite

class FavoriteSearchLoader(context: Context, private val favoriteType: FavoriteType) : AsyncTaskLoader<List<Favorite>>(context){
    override fun loadInBackground(): List<Favorite> {
        return FavoriteRepository.getInstance().queryFavoritesByType(favoriteType)
    }
}
