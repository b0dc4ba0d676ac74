package com.prirator.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ApiFailureResponse
import api.ApiResponse
import api.ApiSuccessResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.prirator.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A generic class that can provide a resource backed by both the local database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor() {
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        setValue(Resource.Loading(null))
        GlobalScope.launch(Dispatchers.IO) {
            val loadFromDbId = loadFromDb()
            withContext(Dispatchers.Main) {
                // The first database emission only decides whether to fetch. The source is then
                // re-attached so this value and all later ones are published as Success.
                result.addSource(loadFromDbId) { value ->
                    result.removeSource(loadFromDbId)
                    result.addSource(loadFromDbId) { value ->
                        setValue(Resource.Success(value))
                    }

                    // Called on the main thread here, despite the @WorkerThread mark.
                    if (shouldFetchRemoteData(value)) {
                        GlobalScope.launch(Dispatchers.IO) {
                            loadFromRemote(loadFromDbId)
                        }
                    }
                }
            }
        }
    }

    @MainThread
    fun setValue(value: Resource<ResultType>) {
        result.setValue(value)
    }

    suspend fun loadFromRemote(loadFromDbId: LiveData<ResultType>) {
        val networkSource = createCall()
        // With no call to make, no fetch happens and the database source keeps publishing.
        if (networkSource == null) {
            return
        }
        // addSource must run on the main thread.
        withContext(Dispatchers.Main) {
            result.addSource(networkSource) { response ->
                if (response is ApiSuccessResponse) {
                    // Both old sources are detached before saving, so neither the old query nor a
                    // repeated response publishes alongside the fresh reload.
                    result.removeSource(networkSource)
                    result.removeSource(loadFromDbId)
                    GlobalScope.launch(Dispatchers.IO) {
                        saveCallResult(processResponse(response))
                        // A new LiveData is loaded after the save so the published data reflects
                        // what was just stored.
                        val newDbValue = loadFromDb()

                        withContext(Dispatchers.Main) {
                            result.addSource(newDbValue) { newData ->
                                setValue(Resource.Success(newData))
                            }
                        }
                    }
                } else if (response is ApiFailureResponse) {
                    // The response's errorCode fills the httpCode slot, and -1 fills errorCode.
                    // The published value is left unchanged.
                    onFetchFail(response.errorCode, -1, response.errorMessage)
                }
            }
        }
    }

    fun asLiveData(): MediatorLiveData<Resource<ResultType>> {
        return result
    }

    /** The published value; repositories assign it as `resource.value = ...` (same as setValue). */
    var value: Resource<ResultType>?
        get() = result.value
        @JvmName("setResourceValue") set(value) { result.value = value }

    @WorkerThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): HttpResult {
        return response.result
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract suspend fun saveCallResult(item: HttpResult)

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @WorkerThread
    protected abstract fun shouldFetchRemoteData(data: ResultType?): Boolean

    // Called to get the cached data from the database
    @WorkerThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    // Called to create the API call.
    @WorkerThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>?

    // Called when the fetch fails.
    protected open fun onFetchFail(httpCode: Int, errorCode: Int, errorMessage: String?) {}
}
