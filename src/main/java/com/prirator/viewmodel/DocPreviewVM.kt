/*
 * Exposes the repository's destList to the preview screen; assign the repository before calling
 * getDestIds.
 */
package com.prirator.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.prirator.repository.DocPreviewRepository

/**
 * NAME：DocPreviewVM
 * DESC：文档预览的ViewModel
 */
class DocPreviewVM : ViewModel(){
    lateinit var repository: DocPreviewRepository
    fun getDestIds():MediatorLiveData<List<String>> = repository.destList
}
