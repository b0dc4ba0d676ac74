package com.selnotro.atwork.infrastructure.model.biometricAuthentication

/**
 * An area of the app that the biometric lock can protect. Each type is one bit; the stored
 * protect content is the OR of the chosen bits. A page names the area it belongs to with the
 * activity tag of transferToActivityTag.
 */
enum class BiometricAuthenticationProtectItemType(private val value: Int) {

    IM(1),
    CONTACT(1 shl 1),
    WORKBENCH(1 shl 2),
    APP(1 shl 3),
    ME(1 shl 4),
    EMAIL(1 shl 5),
    DROPBOX(1 shl 6),
    FAVORITE(1 shl 7),
    CIRCLE(1 shl 8),
    WALLET(1 shl 9);

    fun intValue(): Int = value

    fun transferToActivityTag(): String = TAG_PREFIX + name

    companion object {

        private const val TAG_PREFIX = "bio_auth_protect_"

        /**
         * Every area protected.
         */
        @JvmField
        val all: Int = values().fold(0) { acc, type -> acc or type.value }

        /**
         * The type an activity tag names, or null for tags that are not protect tags.
         */
        @JvmStatic
        fun transferToBioAuthProtectType(tag: String?): BiometricAuthenticationProtectItemType? {
            if (null == tag || !tag.startsWith(TAG_PREFIX)) {
                return null
            }
            return values().firstOrNull { TAG_PREFIX + it.name == tag }
        }
    }
}
