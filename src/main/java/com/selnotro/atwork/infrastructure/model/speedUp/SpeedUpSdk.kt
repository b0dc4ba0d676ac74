/*
 * Enum of speed-up SDKs with a single constant, WANGSU.
 */
package com.selnotro.atwork.infrastructure.model.speedUp

enum class SpeedUpSdk {
    WANGSU
}
