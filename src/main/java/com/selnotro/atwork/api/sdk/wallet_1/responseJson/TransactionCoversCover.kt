/*
 * Gson-mapped, parcelable model of one transaction cover entry, holding its names, timestamps,
 * flags and a list of media items. Both media lookups scan that list and return the media of the
 * first item whose catalog equals COVER or BACKGROUND, or null if there is none.
 */
package com.selnotro.atwork.api.sdk.wallet_1.responseJson

import android.os.Parcelable

import androidx.annotation.Keep

import com.selnotro.atwork.infrastructure.model.wallet_1.BACKGROUND
import com.selnotro.atwork.infrastructure.model.wallet_1.COVER
import com.selnotro.atwork.infrastructure.model.wallet_1.IdDomainId
import com.selnotro.atwork.infrastructure.model.wallet_1.TransactionCoverInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransactionCoversCover(
    @SerializedName("covers")
    var covers: List<TransactionCoverInfo>? = listOf(),
    @SerializedName("create_time")
    var createTime: Long? = 0,
    @SerializedName("disabled")
    var disabled: Boolean? = false,
    @SerializedName("en_name")
    var enName: String? = "",
    @SerializedName("modify_time")
    var modifyTime: Long? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("transaction_cover_id")
    var transactionCoverId: IdDomainId? = IdDomainId(),
    @SerializedName("tw_name")
    var twName: String? = "",
    @SerializedName("type")
    var type: String? = "red_packet",
    @SerializedName("owner")
    var owner: String? = "workplus",
    @SerializedName("sort")
    var sort: Long = 1
) : Parcelable {
    /**
     * Returns null when covers is null or empty, or when no item is COVER. With duplicates, only
     * the first match counts.
     */
    fun getCover() = covers?.firstOrNull {
        it.catalog == COVER
    }?.media

    fun getBackgroundCover() = covers?.firstOrNull {
        it.catalog == BACKGROUND
    }?.media

    /**
     * Returns null when transactionCoverId is null.
     */
    fun getCoverId() = transactionCoverId?.id
}
