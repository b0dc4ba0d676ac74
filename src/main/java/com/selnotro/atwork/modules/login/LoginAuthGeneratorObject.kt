package com.selnotro.atwork.modules.login

import android.content.Context

/**
 * The password encryption as the login and wallet code name it (LoginAuthGenerator.x); it runs the
 * function of the same name in this package.
 */
object LoginAuthGenerator {

    suspend fun generateEncryptedSecret(context: Context, rawPwd: String): String =
        com.selnotro.atwork.modules.login.generateEncryptedSecret(context, rawPwd)
}
