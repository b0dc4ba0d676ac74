/*
 * Looks up a service implementation for this Kotlin class through ServiceManager, passing
 * moduleName only when non-null.
 */
package com.selnotro.atwork.infrastructure.utils.extension

import com.xiaojinzi.component.impl.service.ServiceManager
import kotlin.reflect.KClass

fun <T: Any> KClass<T>.fetch(
    moduleName: String? = null): T? {
    if(moduleName == null) {
        // 加载功能组件的 service
        return ServiceManager.get(this.java)
    }

    return ServiceManager.get(this.java, moduleName)
}
