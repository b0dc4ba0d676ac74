package com.velbevan.workplus.api.login.lifecycle

/**
 * 登录生命周期状态
 */
enum class LoginLifecycleState {

    /**
     * 未登录
     */
    NOT_LOGIN,

    /**
     * 已登录
     */
    LOGINED
}
