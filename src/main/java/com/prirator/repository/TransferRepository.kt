/*
 * Gives transfer lists a NetworkBoundResource whose data comes from the local transfer DAO. The
 * listType passed in chooses upload, download or finished records. checkLiveData reports whether
 * that resource has not yet delivered any data.
 */
package com.prirator.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.prirator.data.DocDaoManager
import com.prirator.model.DocTransfer

abstract class TransferRepository(listType : Int) : BaseRepository() {

    /**
     * Renamed on the JVM so Java callers use getTransferListResource.
     */
    @get:JvmName("getTransferListResource")
    val transferList = object : NetworkBoundResource<ArrayList<DocTransfer>, ArrayList<DocTransfer>>() {
        override suspend fun saveCallResult(result: HttpResult) {

        }

        /**
         * 从数据库中获取数据（1: 上传中, 2: 下载中, 其他: 已完成）
         */
        override fun loadFromDb(): LiveData<ArrayList<DocTransfer>> {
            when (listType) {
                1 -> {
                    // Each call wraps the query result as it stands at that moment in a new
                    // MutableLiveData. Later database changes are not pushed into it.
                    return MutableLiveData(DocDaoManager.getInstance().docTransferDao().queryUploadTransferList())
                }
                2 -> {
                    return MutableLiveData(DocDaoManager.getInstance().docTransferDao().queryDownloadTransferList())
                }
                else -> {
                    return MutableLiveData(DocDaoManager.getInstance().docTransferDao().queryTransferDoneList())
                }
            }
        }

        override fun shouldFetchRemoteData(data: ArrayList<DocTransfer>?): Boolean {
            return false
        }

        /**
         * 创建进行网络请求的事件
         */
        override fun createCall(): LiveData<ApiResponse<ArrayList<DocTransfer>>>? {
            return null
        }
    }

    fun checkLiveData(): Boolean {
        // Returns true when the resource has no value yet or its value carries null data. It
        // returns false once data is present.
        if (transferList.asLiveData().value != null) {
            val data = transferList.asLiveData().value?.data
            if (data != null) {
                return false
            }
        }
        return true
    }
}
