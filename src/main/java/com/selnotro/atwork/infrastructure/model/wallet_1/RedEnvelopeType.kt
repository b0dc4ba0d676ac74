/*
 * Lists the red packet kinds and turns type strings into constants, falling back to
 * identical_red_packet when nothing else matches.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil

enum class RedEnvelopeType {
    random_red_packet,
    identical_red_packet,
    red_packet_collection,
    red_packet_refund,
    red_packet_partial_refund

    ;

    companion object {

        @JvmStatic
        val default: RedEnvelopeType
            get() = RedEnvelopeType.identical_red_packet

        @JvmStatic
        fun parse(typeName: String?): RedEnvelopeType {
            return parse(typeName, RedEnvelopeType.identical_red_packet)
        }

        @JvmStatic
        fun parse(typeName: String?, def: RedEnvelopeType?): RedEnvelopeType {

            // The name is lowercased before lookup to match the lowercase constants. A null lookup
            // result falls back to def, and a null def falls back to identical_red_packet.
            return EnumLookupUtil.lookup(
                RedEnvelopeType::class.java,
                typeName?.lowercase()
            ) ?: def ?: default
        }


    }
}
