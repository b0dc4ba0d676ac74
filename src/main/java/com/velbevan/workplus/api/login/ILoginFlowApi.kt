package com.velbevan.workplus.api.login

import android.content.Context
import com.velbevan.workplus.api.login.lifecycle.ILoginLifecycleObserver
import com.velbevan.workplus.api.login.spi.ILoginFlowProvider

/**
 * API：原始登录流程
 */
interface ILoginFlowApi {

    /**
     * 注册 LoginFlowProvider，为登录流程注入更多步骤
     *
     * @param key 登录流程提供者标识
     * @param provider 登录流程提供者
     */
    fun registerLoginFlowProvider(key: String, provider: ILoginFlowProvider)


    /**
     * 注册一个观察者，通过订阅登录生命周期变化，来满足某些特殊需求
     *
     * @param context context，默认为 null
     * @param key 登录生命周期提供者标识
     * @param observer 监听器
     */
    fun registerLoginLifecycleObserver(context: Context? = null, key: String, observer: ILoginLifecycleObserver)
}
