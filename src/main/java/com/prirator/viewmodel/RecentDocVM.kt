/*
 * Serves the recently used document list from a RecentUseListRepository, the same repository type
 * RecentAndFavoriteVM uses for its recent list; assign it before calling.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.DocCollection
import com.prirator.repository.RecentUseListRepository

import java.util.ArrayList

/**
 * NAME：RecentDocVM
 * DESC：最近浏览文档列表
 */
internal class RecentDocVM : ViewModel() {

    lateinit var repository : RecentUseListRepository

    fun getRecentDocList() : LiveData<Resource<ArrayList<DocCollection>>>? {
        return repository.getDocCollectionList()
    }

}
