/*
 * The local database key is the lowercase MD5 hex of a fixed prefix plus the logged-in user id, so
 * it has 32 characters and stays the same for each user.
 */
package com.selnotro.atwork.infrastructure.utils.encryption

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.ctxApp

/**
 * 本地加密用的密钥
 */
object EncryptHelper {

    /**
     * 当前登录用户本地数据库的密钥: 由用户 id 算出, 同一用户每次相同, 不同用户不同
     */
    @JvmStatic
    fun getWorkplusEncryptedKey(): String {
        val userId = LoginUserInfo.getInstance().getLoginUserId(ctxApp)
        return MD5Utils.md5ToHex("workplus_db_$userId")
    }
}
