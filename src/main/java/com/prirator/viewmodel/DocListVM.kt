/*
 * Passes the request for all files and folders through to a MyDocsRepository and exposes its
 * current result; the repository must be set before either call.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.api.resp.DocsResult
import com.prirator.model.Doc
import com.prirator.repository.MyDocsRepository
import com.prirator.ui.common.CommonDocsAdapter

import java.util.ArrayList

/**
 * NAME：DocListVM
 * DESC：查询所有的文件、文件夹列表
 */
class DocListVM : ViewModel() {
    lateinit var repository: MyDocsRepository

    /**
     * Callers must handle a null return, as the declared type allows one; the adapter goes to the
     * repository unchanged.
     */
    fun getMyDocs(adapter : CommonDocsAdapter?): LiveData<Resource<ArrayList<Doc>>>? {
        return repository.getDocList(adapter)
    }
   fun getCurrentDocResult(): MediatorLiveData<DocsResult.Result> {
       return repository.currentDocResult
   }
}
