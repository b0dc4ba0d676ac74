package com.selnotro.atwork.modules.main.api

import com.velbevan.workplus.api.ILifecycleApi
import com.xiaojinzi.component.anno.ServiceAnno

/**
 * The app module's ILifecycleApi service (registered by AppServiceGenerated); the main screen's
 * lifecycle reaches other modules through MainLifecycleDispatcher.
 */
@ServiceAnno(ILifecycleApi::class)
class LifecycleApi : ILifecycleApi
