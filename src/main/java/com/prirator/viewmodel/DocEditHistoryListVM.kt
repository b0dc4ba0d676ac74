package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.DocEditHistory
import com.prirator.repository.DocEditHistoryListRepository

/**
 * NAME：DocEditHistoryListVM
 * DESC：文档的历史版本列表
 */
class DocEditHistoryListVM : ViewModel() {

    private var repository: DocEditHistoryListRepository? = null

    /**
     * The list the repository fills on each callApiEditHistoryList; null until setRepository.
     */
    val docEditHistoryList: MediatorLiveData<ArrayList<DocEditHistory>>?
        get() = repository?.docEditHistoryList

    fun setRepository(repository: DocEditHistoryListRepository) {
        this.repository = repository
    }
}
