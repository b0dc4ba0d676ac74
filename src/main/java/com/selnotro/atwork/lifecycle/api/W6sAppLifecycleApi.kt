/*
 * Exposes the owner's register and unregister calls as the IW6sAppLifecycleApi service, which the
 * annotation binds to this class.
 */
package com.selnotro.atwork.lifecycle.api

import com.velbevan.workplus.api.IW6sAppLifecycleApi
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleCallbacksOwner
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IW6sAppLifecycleApi::class)
class W6sAppLifecycleApi : IW6sAppLifecycleApi {

    override fun registerActivityLifecycleCallbacks(
        callback: W6sAppActivityLifecycleCallbacks,
        triggerCurrentState: Boolean
    ) {
        W6sAppActivityLifecycleCallbacksOwner.registerActivityLifecycleCallbacks(
            callback, triggerCurrentState
        )
    }

    /**
     * This method lacks override, so it is not part of IW6sAppLifecycleApi and is reachable only
     * through this class type.
     */
    fun unregisterActivityLifecycleCallbacks(callback: W6sAppActivityLifecycleCallbacks) {
        W6sAppActivityLifecycleCallbacksOwner.unregisterActivityLifecycleCallbacks(callback)
    }

}
