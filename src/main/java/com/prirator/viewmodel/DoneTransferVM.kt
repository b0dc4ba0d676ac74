/*
 * Serves the finished-transfer list and item deletion by delegating to a DoneTransferRepository
 * that must be assigned first.
 */
package com.prirator.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.prirator.Resource
import com.prirator.model.DocTransfer
import com.prirator.repository.DoneTransferRepository

import java.util.ArrayList

/**
 * NAME：DoneTransferVM
 * DESC：传输完成记录
 */
class DoneTransferVM : ViewModel() {

    lateinit var repository : DoneTransferRepository

    fun getTransferListByStatus() : LiveData<Resource<ArrayList<DocTransfer>>>? {
        return repository.getTransferList_2()
    }

    /**
     * Deletion goes straight to the repository, and this returns whatever the repository call
     * returns.
     */
    fun deleteTransferItem(id : String) = repository.deleteTransferItem(id)

}
