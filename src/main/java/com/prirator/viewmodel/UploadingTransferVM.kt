/*
 * Forwards the uploading-transfer list, item deletion and pausing to an
 * UploadingTransferRepository, which must be assigned before any call.
 */
package com.prirator.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.DocTransfer
import com.prirator.repository.UploadingTransferRepository

import java.util.ArrayList

/**
 * NAME：UploadingTransferVM
 * DESC：上传中的文档
 */
class UploadingTransferVM : ViewModel() {

    lateinit var repository : UploadingTransferRepository

    fun getTransferListByStatus() : LiveData<Resource<ArrayList<DocTransfer>>>? {
        // Unlike the downloading and finished lists, this calls getTransferList rather than
        // getTransferList_2.
        return repository.getTransferList()
    }

    fun deleteTransferItem(id: String) = repository.deleteTransferItem(id)

    fun pauseUpload(activity: Activity?,id: String) = repository.pauseUpload(activity,id)

}
