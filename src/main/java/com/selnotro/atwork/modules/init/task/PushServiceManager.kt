package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.rom.RomUtil

/**
 * The phone maker's push channel. Only Huawei's push service is in this build (HuaweiPushService
 * stores the token it is handed); the other makers' push SDKs are not, so their channels stay off.
 */
class PushServiceManager private constructor() {

    companion object {
        private val sInstance = PushServiceManager()

        @JvmStatic
        fun getInstance(): PushServiceManager = sInstance
    }

    var pushEnabled = false
        private set

    fun initPushSDK(context: Context, enabled: Boolean) {
        val channel = RomUtil.getRomChannel()
        pushEnabled = enabled && RomUtil.CHANNEL_HUAWEI == channel
        LogUtil.i("[push] channel $channel enabled $pushEnabled token ${RomUtil.getPushTokenByRom(context).isNotEmpty()}")
    }
}
