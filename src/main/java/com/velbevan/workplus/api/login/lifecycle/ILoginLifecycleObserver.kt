package com.velbevan.workplus.api.login.lifecycle

/**
 * Receives LoginLifecycleEvent values, not LoginLifecycleState.
 */
interface ILoginLifecycleObserver {

    /**
     * 登录生命周期状态变更时
     *
     * @param event 登录生命周期事件
     */
    fun onChanged(event: LoginLifecycleEvent)
}
