/*
 * Holds the voice-input setup: an on switch, which speech SDK to use, and the per-vendor settings.
 * parse copies all of these from the BeeWorks voice section when it is present; otherwise the
 * constructor values stay.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksXunfei
import com.selnotro.atwork.infrastructure.beeworks.voice.BeeworksMicrosoft
import com.selnotro.atwork.infrastructure.beeworks.voice.BeeworksVoiceAliyun
import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil

class VoiceConfig(
    isEnabled: Boolean = true,
    sdk: VoiceTypeSdk = VoiceTypeSdk.UNKNOWN,
    private var aliyunSdk: BeeworksVoiceAliyun? = null,
    private var microsoftSdk: BeeworksMicrosoft? = null,
    private var xunfeiSdk: BeeWorksXunfei? = null,
) : BaseConfig() {

    var isEnabled: Boolean = isEnabled
        private set

    var sdk: VoiceTypeSdk = sdk
        private set

    fun parse() {
        BeeWorks.getInstance().config.beeworksVoice?.let { beeworksVoice ->
            isEnabled = beeworksVoice.enabled

            // Upper-casing means "aliyun" is looked up as "ALIYUN".
            val sdk = beeworksVoice.sdk.uppercase()
            // An unmatched name leaves sdk at its previous value.
            EnumLookupUtil.lookup(VoiceTypeSdk::class.java, sdk)?.let {
                this.sdk = it
            }

            // Vendor settings are copied even when sdk did not match.
            this.aliyunSdk = beeworksVoice.aliyunSdk
            this.microsoftSdk = beeworksVoice.microsoftSdk
            this.xunfeiSdk = beeworksVoice.xunfeiSdk
        }

    }
}
