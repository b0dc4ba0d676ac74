/*
 * Maps the protect setting to and from stored integers: NONE is 0, START_CLIENT is 1 and UNKNOWN
 * is -1.
 */
package com.selnotro.atwork.modules.biometricAuthentication.model

enum class BiometricAuthenticationProtectSettingType {

    NONE {
        override fun intValue(): Int {
            return 0
        }

    },

    START_CLIENT {
        override fun intValue(): Int {
            return 1
        }

    },

    UNKNOWN {
        override fun intValue(): Int {
            return -1
        }

    }
    ;

    abstract fun intValue(): Int


    companion object {

        /**
         * Reverses intValue only for 0 and 1; any other number, such as -1 or 2, becomes UNKNOWN,
         * whose intValue then gives -1 instead of the input.
         */
        fun intValueOf(type: Int): BiometricAuthenticationProtectSettingType {

            return when (type) {
                0 -> {
                    NONE
                }
                1 -> {
                    START_CLIENT
                }
                else -> {
                    UNKNOWN
                }
            }

        }
    }
}
