/*
 * Encrypts a password with AES-CBC under a key taken from the MD5 hex of the user name, and
 * returns the ciphertext as Base64 text.
 */
package com.selnotro.atwork.api.sdk.auth.util

import android.content.Context

import com.velbevan.workplus.encryption.aes.AES
import com.velbevan.workplus.encryption.base64.toBase64
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils

object EncryptHelper {

    @JvmStatic
    fun getEncryptedPwd(context: Context, userName: String?, originalPwd: String): String {
        // A userName that StringUtils.isEmpty rejects falls back to the stored login name input,
        // and the !! throws if that is null too.
        val md5UserName = MD5Utils.md5ToHex(if (StringUtils.isEmpty(userName)) LoginUserInfo.getInstance().getLoginUserUserNameInput(context)!! else userName!!)

        val key: String?
        if (16 < md5UserName.length) {
            key = md5UserName.substring(0, 16)
        } else {
            key = md5UserName
        }

        val aesKey = key!!.toByteArray()
        // The same key bytes also serve as the initialization vector.
        val aesInitBytes = key.toByteArray()

        val inputService = originalPwd.toByteArray()
        val encodeByteArrayService = AES.cbcEncrypt(aesKey, aesInitBytes, inputService)

        return encodeByteArrayService.toBase64()
    }
}
