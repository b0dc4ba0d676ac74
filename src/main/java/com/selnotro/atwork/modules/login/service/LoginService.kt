/*
 * Provides the login-side helpers: run the login chain, decide whether the password may be saved,
 * verify a password, and change a password. Each callback-style function wraps its suspend twin in
 * a one-shot flow launched in the context's coroutine scope. The value goes to the listener, and
 * any exception goes to NetworkHttpResultErrorHandler. The suspend versions run on Dispatchers.IO.
 * They send either plaintext or LoginAuthGenerator-encrypted secrets, depending on
 * AtworkConfig.OPEN_LOGIN_ENCRYPTION.
 */
package com.selnotro.atwork.modules.login.service

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.auth.LoginAsyncNetService
import com.selnotro.atwork.api.sdk.auth.authSync
import com.selnotro.atwork.api.sdk.auth.model.AuthPostJson
import com.selnotro.atwork.api.sdk.auth.modifyPasswordSync
import com.selnotro.atwork.api.sdk.users.requestJson.ModifyPasswordJson
import com.selnotro.atwork.api.sdk.users.responseJson.ModifyPasswordResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.login.LoginAuthGenerator
import com.selnotro.atwork.modules.login.listener.LoginNetListener
import com.selnotro.atwork.modules.login.spi.LoginFlowOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 启动登录 chain, 完成整个流程, 或者任意节点中断流程
 * */
fun startLoginChain(context: Context, loginUsername: String, password: String, loginNetListener: LoginNetListener, nextChain: () -> Unit) {
    // The chain is awaited inside the launched coroutine, so exactly one of nextChain or
    // networkFail runs, and only after the chain returns.
    context.getCoroutineScope().launch {
        val interruption = LoginFlowOwner.loginChain(context, loginUsername, password)

        // An interruption is reported only as code -1 with an empty message; the failing step is
        // not passed on.
        if (!interruption.interrupted) {
            //chain 正常执行完毕, 执行下一步分支内容
            nextChain.invoke()

        } else {
            //chain 执行被中断
            loginNetListener.networkFail(-1, "")
        }
    }
}

fun persistencePwd(): Boolean {
    // The environment setting overrides the build config: "1" returns false and "0" returns true.
    // Null or any other value, e.g. "2", falls through to AtworkConfig.PERSISTENCE_PWD.
    val pwdValue = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("DISABLE_SAVE_PASSWORD")

    if (pwdValue != null) {
        if ("1" == pwdValue) {
            return false

        }else if ("0" == pwdValue) {
            return true
        }
    }

    return AtworkConfig.PERSISTENCE_PWD
}

fun auth(context: Context, password: String, secureCode: String?, onAuthListener: LoginAsyncNetService.OnAuthListener) {
    // The suspend lambda becomes a single-emission flow. Because catch comes after onEach, an
    // exception thrown by onAuth itself is also routed to the error handler.
    suspend { auth(context, password, secureCode) }.asFlow()
        .onEach { onAuthListener.onAuth(it) }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, onAuthListener)
        }
        .launchIn(context.getCoroutineScope())
}

/**
 * 签名验证
 * */
suspend fun auth(context: Context, password: String, secureCode: String?): Boolean = withContext(Dispatchers.IO) {
    val authPostJson = AuthPostJson()
    // originalPassword is always the plaintext; only clientSecret changes with the encryption
    // mode.
    authPostJson.originalPassword = password

    // secureCode is set only when StringUtils.isEmpty reports it non-empty; otherwise the field
    // keeps its default.
    if (!StringUtils.isEmpty(secureCode)) {
        authPostJson.secureCode = secureCode
    }

    when {
        //未开启登录加密
        !AtworkConfig.OPEN_LOGIN_ENCRYPTION -> {
            authPostJson.apply {
                clientSecretEncrypt = false
                clientSecret = password
            }
        }

        else -> {
            authPostJson.apply {
                clientSecretEncrypt = true
                clientSecret = LoginAuthGenerator.generateEncryptedSecret(context, password)
            }
        }
    }

    // The Boolean from authSync is the function's result.
    return@withContext authSync(context, authPostJson)
}

/**
 * 直接修改密码
 * */
fun modifyPassword(context: Context, prePwd: String, newPwd: String, listener: BaseNetWorkListener<ModifyPasswordResponse>) {
    // Uses the same single-emission flow pattern as auth, so errors from onSuccess also reach
    // handleHttpError.
    suspend { modifyPassword(context, prePwd, newPwd) }.asFlow()
        .onEach { listener.onSuccess(it) }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}


/**
 * 直接修改密码
 * */
suspend fun modifyPassword(context: Context, prePwd: String, newPwd: String) = withContext(Dispatchers.IO) {
    val requestJson = ModifyPasswordJson()

    // The plaintext branch leaves encrypt at its default. The encrypted branch encrypts the old
    // and new passwords with separate generateEncryptedSecret calls.
    if (!AtworkConfig.OPEN_LOGIN_ENCRYPTION) {
        requestJson.apply {
            password = prePwd
            newPassword = newPwd
        }

    } else {
        val encryptPre = LoginAuthGenerator.generateEncryptedSecret(context, prePwd)
        val encryptNew = LoginAuthGenerator.generateEncryptedSecret(context, newPwd)

        requestJson.apply {
            encrypt = true
            password = encryptPre
            newPassword = encryptNew
        }
    }

    return@withContext modifyPasswordSync(context, requestJson)
}
