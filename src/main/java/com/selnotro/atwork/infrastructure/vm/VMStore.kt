/*
 * Holds a ViewModelStore shared by several lifecycle owners. Each owner calls register, and when
 * the last one is destroyed the store clears its ViewModels and removes its own entry from the
 * global VMStores map; the ViewModelStore itself is created lazily on first access.
 */
package com.selnotro.atwork.infrastructure.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 共享ViewModel作用域的存储仓库
 */
class VMStore : ViewModelStoreOwner {
    private var vmStore: ViewModelStore? = null
    private val bindTargets = arrayListOf<LifecycleOwner>()

    fun register(host: LifecycleOwner) {
        // Duplicate registrations are ignored, so one host adds only one observer.
        if (!bindTargets.contains(host)) {
            bindTargets.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // 取消注册
                        host.lifecycle.removeObserver(this)
                        bindTargets.remove(host)
                        // 绑定目标为空时对ViewModel进行清理
                        if (bindTargets.isEmpty()) {
                            // 移除ViewModel存储仓库
                            VMStores.entries.find { it.value == this@VMStore }?.let {
                                vmStore?.clear()
                                VMStores.remove(it.key)
                            }
                        }
                    }
                }
            })
        }
    }

    override val viewModelStore: ViewModelStore get() {
        // 如果缓存仓库为空则进行初始化存储仓库
        if (vmStore == null) {
            vmStore = ViewModelStore()
        }
        return vmStore!!
    }


}
