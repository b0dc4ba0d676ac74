package com.selnotro.atwork.infrastructure.manager.config

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * 配置变化的订阅: 按配置项 (如 "watermark", "vpn") 登记观察者, 该项配置更新后 notifyChanged 通知它们重读
 */
object ConfigCenter {

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<IConfigObserver>>()

    /**
     * @return 登记的配置项, 即 key
     */
    @JvmStatic
    fun addObserver(context: Context, key: String, observer: IConfigObserver): String {
        observers.getOrPut(key) { CopyOnWriteArrayList() }.add(observer)
        return key
    }

    /**
     * 配置项 key 已更新: 依次通知它的观察者
     */
    @JvmStatic
    fun notifyChanged(key: String) {
        observers[key]?.forEach { it.onChanged() }
    }
}
