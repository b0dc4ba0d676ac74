/*
 * Publishes the latest device id to listeners through a shared flow that replays one value, so a
 * listener registered after an update still gets the most recent id.
 */
package com.selnotro.atwork.infrastructure.manager

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object DeviceId {

    private val _deviceIdShareFlow = MutableSharedFlow<String>(replay = 1)
    private val deviceIdShareFlow: SharedFlow<String> = _deviceIdShareFlow

    /**
     * 更新最新设备 id
     */
    @JvmStatic
    fun updateDeviceId(context: Context, deviceId: String) {
        // The emit runs in a launched coroutine, so this method returns before listeners receive
        // the id.
        context.getCoroutineScope().launch {
            _deviceIdShareFlow.emit(deviceId)
        }
    }

    /**
     * 监听设备 id
     */
    @JvmStatic
    fun onDeviceIdChanged(context: Context, block: (String) -> Unit) {
        context.getCoroutineScope().launch {
            // Collecting a shared flow never ends on its own, so this keeps running until the
            // scope is cancelled.
            deviceIdShareFlow.collect {
                block(it)
            }
        }
    }

}
