package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.DocShare
import com.prirator.repository.DocShareListRepository

/**
 * NAME：DocShareListVM
 * DESC：文档(或我)的分享记录列表
 */
class DocShareListVM : ViewModel() {

    private var repository: DocShareListRepository? = null

    /**
     * The list the repository fills on each callApiShareList; null until setRepository.
     */
    val shareList: MediatorLiveData<ArrayList<DocShare>>?
        get() = repository?.shareList

    fun setRepository(repository: DocShareListRepository) {
        this.repository = repository
    }
}
