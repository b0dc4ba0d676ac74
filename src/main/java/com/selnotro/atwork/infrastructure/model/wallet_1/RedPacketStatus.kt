/*
 * Lists the red packet states, pairs each with a fixed integer code, and converts codes back into
 * states.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

/**
 * 红包状态
 * */
enum class RedPacketStatus {
    /** 过期*/
    STATE_EXPIRED {
        override fun intValue(): Int {
            return 2
        }
    },
    /** 退款*/
    STATE_REFUND{
        override fun intValue(): Int {
            return 3
        }
    },
    /** 部分退款*/
    STATE_PARTIAL_REFUND{
        override fun intValue(): Int {
            return 4
        }
    },
    /** 领取完*/
    STATE_SNATCHED_OUT {
        override fun intValue(): Int {
            return 5
        }
    },
    /** 领取*/
    STATE_RECEIVED {
        override fun intValue(): Int {
            return 1
        }
    },
    /** 初始*/
    STATE_INIT {
        override fun intValue(): Int {
            return 0
        }
    };

    /**
     * The codes are 0 init, 1 received, 2 expired, 3 refund, 4 partial refund and 5 snatched out,
     * and each constant overrides this method.
     */
    abstract fun intValue(): Int

    companion object {
        @JvmStatic
        fun toRedPacketStatus(statusInt: Int): RedPacketStatus {
            // Any code outside 1 to 5, such as -1 or 6, falls through to STATE_INIT, so an unknown
            // input never maps back to its own value.
            val statusEnum = when(statusInt) {
                RedPacketStatus.STATE_EXPIRED.intValue() -> RedPacketStatus.STATE_EXPIRED
                RedPacketStatus.STATE_REFUND.intValue() -> RedPacketStatus.STATE_REFUND
                RedPacketStatus.STATE_PARTIAL_REFUND.intValue() -> RedPacketStatus.STATE_PARTIAL_REFUND
                RedPacketStatus.STATE_SNATCHED_OUT.intValue() -> RedPacketStatus.STATE_SNATCHED_OUT
                RedPacketStatus.STATE_RECEIVED.intValue() -> RedPacketStatus.STATE_RECEIVED
                else -> RedPacketStatus.STATE_INIT
            }

            return statusEnum
        }
    }


}
