package com.velbevan.workplus.api

import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks

/**
 * API：应用生命周期事件（Activity 维度）
 */
interface IW6sAppLifecycleApi {
    /**
     * 注册 Activity 生命周期回调
     *
     * @param callbacks Activity 生命周期回调
     * @param triggerCurrentState 默认为 false
     */
    fun registerActivityLifecycleCallbacks(callbacks: W6sAppActivityLifecycleCallbacks, triggerCurrentState: Boolean = false)
}
