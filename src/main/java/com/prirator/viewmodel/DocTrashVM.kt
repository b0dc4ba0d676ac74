/*
 * Fetches the deleted-document list through a DocTrashRepository.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.DocCollection
import com.prirator.repository.DocTrashRepository

import java.util.ArrayList

/**
 * NAME：DocTrashVM
 * DESC：文档已删除列表
 */
class DocTrashVM : ViewModel() {

    /**
     * Nullable rather than lateinit, so an unset repository makes getTrashList return null instead
     * of throwing.
     */
    var repository : DocTrashRepository? = null

    fun getTrashList() : LiveData<Resource<ArrayList<DocCollection>>>?{
       return repository?.getDocCollectionList()
    }

}
