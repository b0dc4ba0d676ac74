/*
 * Holds the red envelope cover list and the selected position as LiveData for views to observe.
 * The setters assign value directly, so they must run on the main thread.
 */
package com.selnotro.atwork.modules.wallet_1.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover

class RedEnvelopeCoverViewModel : ViewModel() {

    private val _position = MutableLiveData<Int>()
    private val _covers = MutableLiveData<List<TransactionCoversCover>>()

    fun setCovers(coverList: List<TransactionCoversCover>) {
        _covers.value = coverList
    }

    fun updateCovers(coverList: List<TransactionCoversCover>) {
        // Appends to a copy of the current list so observers receive a new list. When no list is
        // set yet, the given one is used as is.
        _covers.value = _covers.value?.toMutableList()?.apply {
            addAll(coverList)
        } ?: kotlin.run {
            coverList
        }
    }

    val covers: LiveData<List<TransactionCoversCover>>
        get() {
            return _covers
        }

    fun setPosition(position: Int) {
        // Assigning only on a change keeps observers from being notified of a repeated position.
        if (_position.value == null || position != _position.value) {
            _position.value = position
        }
    }

    val position: LiveData<Int>
        get() = _position

    private fun defaultCover(context: Context) = TransactionCoversCover(name = context.getString(R.string.red_envelope_cover_default))

    /**
     * The default cover, named from a string resource, is always first, so positions on this page
     * are one higher than in covers.
     */
    fun firstPageData(context: Context, covers: List<TransactionCoversCover>): List<TransactionCoversCover> = arrayListOf<TransactionCoversCover>().apply {
        add(defaultCover(context))
        addAll(covers)
    }
}
