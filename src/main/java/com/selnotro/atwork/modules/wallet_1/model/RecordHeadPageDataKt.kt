/*
 * Builds record page header data from an account bind response. Name and avatar fall back to the
 * logged-in user's when the response or that value is null.
 */
@file:JvmName("RecordHeadPageDataKt")

package com.selnotro.atwork.modules.wallet_1.model

import android.content.Context
import com.selnotro.atwork.infrastructure.model.wallet_1.AccountDoBindResponse
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

fun fromAccountInfo(context: Context, response: AccountDoBindResponse?, fromType: Int) = RecordHeadPageData().apply {
    name = response?.getName(context) ?: LoginUserInfo.getInstance().getLoginUserBasic(context).showName
    avatar = response?.getAvatar(context) ?: LoginUserInfo.getInstance().getLoginUserAvatar(context)
    // The explicit this is needed because the parameter shadows the property.
    this.fromType = fromType
}
