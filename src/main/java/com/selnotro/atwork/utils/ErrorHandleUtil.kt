/*
 * Central handling for failed requests. The three token codes are treated as a lost session: they
 * are logged and the app is exited to the login page, with no toast. Any other code shows a toast:
 * a network message for -1, the server's message when there is one, or a generic failure with the
 * code. Throwables that are not HttpResultException are logged and shown as a network failure.
 */
package com.selnotro.atwork.utils

import android.text.TextUtils
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.w6s.base.BasicApplication

/**
 * 接口错误的统一处理: token 失效时踢下线回到登录, 其他错误提示服务端返回的信息
 */
object ErrorHandleUtil {

    /** token 不合法 */
    const val TOKEN_INVALID = 10010

    /** 账号在其他设备登录 / 被踢下线 */
    const val TOKEN_KICKED = 10011

    /** token 过期 */
    const val TOKEN_EXPIRED = 10013

    private val TOKEN_ERROR_CODES = setOf(TOKEN_INVALID, TOKEN_KICKED, TOKEN_EXPIRED)

    /**
     * 出错的业务模块, 用于日志区分
     */
    enum class Module {
        App, BingPost, FaceBio, Group, Login, Voip
    }

    @JvmStatic
    fun isTokenError(errorCode: Int): Boolean = TOKEN_ERROR_CODES.contains(errorCode)

    /**
     * token 失效时退出到登录页(踢下线)
     *
     * @return true 表示是 token 错误且已处理
     */
    @JvmStatic
    fun handleTokenError(errorCode: Int, errorMsg: String?): Boolean {
        if (!isTokenError(errorCode)) {
            return false
        }
        // Logs the error, then exits only when the application object is a BasicApplication; true
        // is returned either way.
        LogUtil.e("[error]", "[error] token error: $errorCode $errorMsg")
        (BasicApplication.application as? BasicApplication)?.exitApp(true)
        return true
    }

    @JvmStatic
    fun handleTokenError(throwable: Throwable?): Boolean {
        val exception = throwable as? HttpResultException ?: return false
        return handleTokenError(exception.errorCode, exception.errorMsg)
    }

    /**
     * token 错误之外的错误: 有信息时提示信息, 否则提示通用的请求失败
     *
     * @return true 表示是 token 错误
     */
    @JvmStatic
    fun handleBaseError(errorCode: Int, errorMsg: String?): Boolean {
        if (handleTokenError(errorCode, errorMsg)) {
            return true
        }
        // -1 stands for no network here. For example, code 500 with an empty message shows the
        // generic failure with 500, while -1 shows the network message whatever the text.
        if (-1 == errorCode) {
            AtworkToast.showResToast(R.string.network_not_avaluable)
        } else if (!TextUtils.isEmpty(errorMsg)) {
            AtworkToast.showToast(errorMsg)
        } else {
            AtworkToast.showResToast(R.string.base_request_fail_code, errorCode)
        }
        return false
    }

    @JvmStatic
    fun handleError(errorCode: Int, errorMsg: String?) {
        handleBaseError(errorCode, errorMsg)
    }

    @JvmStatic
    fun handleError(module: Module, errorCode: Int, errorMsg: String?) {
        // The module appears only in this log line; a token error is logged a second time inside
        // handleTokenError.
        LogUtil.e("[error]", "[error][$module] $errorCode $errorMsg")
        handleBaseError(errorCode, errorMsg)
    }

    @JvmStatic
    fun handleError(module: Module, throwable: Throwable?) {
        if (throwable is HttpResultException) {
            handleError(module, throwable.errorCode, throwable.errorMsg)
            return
        }
        // A null throwable also lands here and logs "null" as its message.
        LogUtil.e("[error]", "[error][$module] ${throwable?.message}")
        AtworkToast.showResToast(R.string.network_not_avaluable)
    }

    @JvmStatic
    fun handleError(throwable: Throwable?) {
        if (throwable is HttpResultException) {
            handleError(throwable.errorCode, throwable.errorMsg)
            return
        }
        LogUtil.e("[error]", "[error] ${throwable?.message}")
        AtworkToast.showResToast(R.string.network_not_avaluable)
    }
}
