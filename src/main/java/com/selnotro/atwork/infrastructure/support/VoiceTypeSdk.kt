/*
 * Speech SDK choices for VoiceConfig; UNKNOWN is its default.
 */
package com.selnotro.atwork.infrastructure.support

enum class VoiceTypeSdk {
    ALIYUN,
    XUNFEI,
    MICROSOFT,
    UNKNOWN
}
