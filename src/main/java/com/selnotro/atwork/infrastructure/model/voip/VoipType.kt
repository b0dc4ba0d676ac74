/*
 * Distinguishes voice calls from video calls and parses names through EnumLookupUtil.
 */
package com.selnotro.atwork.infrastructure.model.voip

import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil

enum class VoipType {
    VOICE,

    VIDEO;

    companion object {

        @JvmStatic
        fun parse(value: String?): VoipType {
            return parse(value, VIDEO)
        }

        @JvmStatic
        fun parse(value: String?, defaultT: VoipType?): VoipType {

            val result = EnumLookupUtil.lookup(VoipType::class.java, value)
            // When the lookup returns null, parse falls back to defaultT, and then to VIDEO if
            // defaultT is null too.
            return result ?: defaultT ?: VIDEO
        }

    }

}
