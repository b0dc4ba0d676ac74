/*
 * Serves three document lists to one screen: recently used, favorite and expiring, each from its
 * own repository. Each getter reads only its own lateinit repository, so only the repositories
 * behind the lists actually requested need to be assigned.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.Doc
import com.prirator.model.DocCollection
import com.prirator.repository.DocExpiringRepository
import com.prirator.repository.DocFavoriteListRepository
import com.prirator.repository.RecentUseListRepository

import java.util.ArrayList

/**
 * NAME：RecentAndFavoriteVM
 * DESC：收藏文档列表与最近浏览文档列表与即将过期文档列表
 */
internal class RecentAndFavoriteVM : ViewModel() {

    lateinit var recentUseRepository : RecentUseListRepository

    lateinit var favoriteRepository : DocFavoriteListRepository

    lateinit var expiringDocRepository: DocExpiringRepository

    fun getRecentDocList() : LiveData<Resource<ArrayList<DocCollection>>>? {
        return recentUseRepository.getDocCollectionList()
    }

    fun getFavoriteList() : LiveData<Resource<ArrayList<DocCollection>>>? {
        return favoriteRepository.getDocCollectionList()
    }

    /**
     * dueTime is passed to the repository unchanged; how it bounds the expiring list is decided
     * there.
     */
    fun getExpiringDocList(dueTime: Long) :LiveData<Resource<ArrayList<Doc>>>{
        return expiringDocRepository.getExpiringDocList(dueTime)
    }
}
