package com.velbevan.workplus.api.login.lifecycle

/**
 * 登录生命周期事件
 */
enum class LoginLifecycleEvent {

    /**
     * 登出
     */
    LOGOUT,

    /**
     * 登录中
     */
    LOGINING,

    /**
     * 登录成功
     */
    LOGIN_SUCCESSFUL,

    /**
     * 登录失败
     */
    LOGIN_FAIL
}
