/*
 * Forwards the downloading-transfer list, item deletion and pausing to a
 * DownloadingTransferRepository, which must be assigned before any of these calls.
 */
package com.prirator.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.DocTransfer
import com.prirator.repository.DownloadingTransferRepository

import java.util.ArrayList

/**
 * NAME：DownloadingTransferVM
 * DESC：下载中的文档
 */
class DownloadingTransferVM : ViewModel() {

    lateinit var repository : DownloadingTransferRepository

    fun getTransferListByStatus() : LiveData<Resource<ArrayList<DocTransfer>>>? {
        // Generics are erased at runtime, so this cast checks only that the value is a LiveData;
        // its element types are not checked here.
        @Suppress("UNCHECKED_CAST")
        return repository.getTransferList_2() as LiveData<Resource<ArrayList<DocTransfer>>>?
    }

    fun deleteTransferItem(id : String) = repository.deleteTransferItem(id)

    fun pauseDownload(activity: Activity?,id: String) = repository.pauseDownload(activity,id)

}
