/*
 * Holds one bound fund account as returned by the server. Gson reads it from JSON, it can be
 * passed between Android components as a Parcelable, and it also gets the members of
 * StatusMessage. The display helpers need a Context because they fall back to the logged-in user's
 * profile when the server left the value null.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.content.Context
import android.os.Parcelable

import androidx.annotation.Keep

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 账户绑定成功的response
 */
@Keep
@Parcelize
data class AccountDoBindResponse(

    @SerializedName("avatar")
    var avatar: String? = null,

    /**
     * 账户创建时间
     */
    @SerializedName("create_time")
    var createTime: Long? = null,

    /**
     * 是否已禁用
     */
    @SerializedName("disabled")
    var disabled: Boolean? = null,

    /**
     * 该绑定记录Id
     */
    @SerializedName("fund_account_id")
    var fundAccountId: IdDomainId? = null,

    @SerializedName("metadata")
    var metadata: ArrayList<MutableMap<String, String>>? = arrayListOf(),

    @SerializedName("modify_time")
    var modifyTime: Long? = 0,

    @SerializedName("name")
    var name: String? = null,

    /**
     * 账户提供商，默认为：workplus
     */
    @SerializedName("provider")
    var provider: String? = "workplus"

) : StatusMessage(), Parcelable {

    /**
     * 是否账户是 illegal的
     */
    fun isIllegal() = disabled == true

    /**
     * Gives null when fundAccountId is null, otherwise the id inside it.
     */
    fun fundAccountId() = fundAccountId?.id

    // 未设置头像时使用当前登录用户的头像
    fun getAvatar(context: Context): String {
        // Only null triggers the fallback, so any non-null avatar from the server is returned
        // unchanged.
        return this.avatar ?: LoginUserInfo.getInstance().getLoginUserAvatar(context)
    }

    // 未设置名称时使用当前登录用户的显示名
    fun getName(context: Context): String {
        // Uses the same rule as getAvatar: a non-null name wins, otherwise the logged-in user's
        // showName is used.
        return this.name ?: LoginUserInfo.getInstance().getLoginUserBasic(context).showName
    }

}
