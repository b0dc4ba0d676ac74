package com.velbevan.workplus.api.login.spi

import android.content.Context

/**
 * 提供二次认证能力
 */
interface ILoginFlowProvider {

    /**
     * 添加额外验证信息
     */
    fun moreAdditionalCredentials(): Pair<Boolean, HashMap<String, String>?> {
        // By default no extra credentials are added: the flag is false and the map is null, so
        // callers must handle a null map.
        return Pair(false, null)
    }

    /**
     * 登录链
     *
     * @param context Context
     * @param username 登录用户名
     * @param password 密码（原始密码，未经过散列）
     *
     * @return 登录链结果
     */
    suspend fun loginChain(context: Context?, username: String?, password: String?): LoginChainResult

    /**
     * 流程结束时 action 是否判定为失败，默认为 false
     *
     * @param method action 标识
     *
     * @return true if action 执行失败
     */
    fun actionFailOnFlowEnd(method: String?): Boolean = false
}
