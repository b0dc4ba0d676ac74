/*
 * Passes folder-content requests through to a DocDirRepository and exposes its current result; set
 * the repository before calling either method, or the lateinit read throws.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.api.resp.DocsResult
import com.prirator.model.Doc
import com.prirator.repository.DocDirRepository
import com.prirator.ui.common.CommonDocsAdapter

import java.util.ArrayList

/**
 * NAME：DocDirVM
 * DESC：根据文件夹ID查询下级文件、文件夹
 */
class DocDirVM : ViewModel() {

    lateinit var repository : DocDirRepository

    /**
     * The adapter, which may be null, is handed on unchanged, and the result is whatever LiveData
     * the repository builds.
     */
    fun getDocDirList(adapter: CommonDocsAdapter?) : LiveData<Resource<ArrayList<Doc>>> {
        return repository.getDocList(adapter)
    }
   fun getCurrentDocResult(): MediatorLiveData<DocsResult.Result> {
       return repository.currentDocResult
   }
}
