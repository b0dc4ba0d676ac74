/*
 * Exposes the repository's searchList of Doc items; the repository has to be assigned before
 * getSearchList is read.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.model.Doc
import com.prirator.repository.DocSearchRepository

/**
 * NAME：DocSearchVM
 * DESC：文档搜索的ViewModel
 */
class DocSearchVM : ViewModel(){
    lateinit var repository: DocSearchRepository

    fun getSearchList() : MediatorLiveData<List<Doc>>  = repository.searchList

}
