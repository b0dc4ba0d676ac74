/*
 * Looks up a service for a Kotlin class through ServiceManager, by provider name when one is
 * given.
 */
package com.velbevan.workplus.encryption.extension

import com.xiaojinzi.component.impl.service.ServiceManager
import kotlin.reflect.KClass

fun <T : Any> KClass<T>.fetch(provider: String?): T? {
    if (provider == null) {
        return ServiceManager.get(this.java)
    }
    return ServiceManager.get(this.java, provider)
}
