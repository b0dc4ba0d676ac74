/*
 * Lists the asset kinds, each with a numeric code. toAssetsType reverses intValue: 0 gives USER, 1
 * gives DISCUSSION, and every other int, including -1, gives UNKNOWN, so each constant round-trips
 * through its code.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

enum class AssetsType {

    USER {
        override fun intValue() = 0
    },

    DISCUSSION {
        override fun intValue() = 1
    },

    UNKNOWN {
        override fun intValue() = -1
    };

    abstract fun intValue(): Int

    companion object {

        @JvmStatic
        fun toAssetsType(value: Int): AssetsType {


            return when (value) {
                USER.intValue() -> {
                    USER
                }
                DISCUSSION.intValue() -> {
                    DISCUSSION
                }
                //None of above
                else -> {
                    UNKNOWN
                }
            }
        }

    }

}
