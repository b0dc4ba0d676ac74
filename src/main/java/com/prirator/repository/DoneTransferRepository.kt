/*
 * Maintains the list of finished transfers by updating the inherited transferList live data;
 * deletion also removes the database row.
 */
package com.prirator.repository

import androidx.lifecycle.MediatorLiveData

import com.prirator.Resource
import com.prirator.data.DocDaoManager
import com.prirator.model.DocTransfer

class DoneTransferRepository: TransferRepository(0){

    fun getTransferList_2(): MediatorLiveData<Resource<ArrayList<DocTransfer>>> {
        return transferList.asLiveData()
    }

    //删除一条传输记录
    fun deleteTransferItem(id: String) {
        DocDaoManager.getInstance().docTransferDao().deleteTransferRecode(id)
        // The row is deleted even when checkLiveData() returns true and the list is left alone.
        // Past this point, value and data are dereferenced with !!.
        if (checkLiveData()) return
        val list = transferList.asLiveData().value!!.data!!
        list.find {
            it.transferId ==  id
        }?.let {
            list.remove(it)
        }
        transferList.value = Resource.Success(list)
    }

    //添加一条已完成的传输记录
    fun addTransferDone(docTransfer: DocTransfer){
        if (checkLiveData()) return
        val list = transferList.asLiveData().value!!.data!!
        // contains uses DocTransfer equality, so a repeated record is not appended twice.
        if (!list.contains(docTransfer)){
            list.add(docTransfer)
        }
        transferList.value = Resource.Success(list)
    }

}
